/*
 * Error listener that, when onError fires, sends a fresh request for help content to the
 * configured help URL. The handler takes the engine from the owner's manager and builds the
 * request with a HelpParser and the stored success and error listeners. It then gives the request
 * a short retry policy, submits it and stores the submitted request on owner. The incoming error
 * is cast but plays no further part.
 */
package app.live.support;

import com.cyterex.barclayslive.app.common.framework.enums.ValidationConstants;
import com.cyterex.barclayslive.app.live.manager.ce.CeHelpManager;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.help.HelpParser;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

public class HelpConfigLoader implements ErrorListener {
	public final CeHelpRequest owner;
	public final CeHelpManager helpManager;
	public final SuccessListener successListener;
	public final ErrorListener errorListener;

	public HelpConfigLoader(final CeHelpRequest owner, final CeHelpManager helpManager, final SuccessListener successListener, final ErrorListener errorListener) {
		this.owner = owner;
		this.helpManager = helpManager;
		this.successListener = successListener;
		this.errorListener = errorListener;
	}

	private Object fetchHelpConfig(final int selector, final Object... args) {
		// Only remainder 766 builds and submits the request; other selector remainders return null
		// without sending anything.
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 766:
			BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];

			// Request the help content from the configured help URL
			EngineBase engine = owner.manager.helpEngine;
			Request helpRequest = engine.createRequest(engine.getConfigString(R.string.CONFIG_SERVER_URL_HELP), new HelpParser(), successListener, errorListener);
			// The retry policy is set before submitRequest, so the request is submitted with the
			// short policy already attached.
			helpRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
			// owner.request is overwritten with whatever submitRequest returns, replacing any
			// earlier value.
			owner.request = engine.submitRequest(helpRequest);
			return null;
		}
		return null;
	}

	@Override
	public Object dispatch(int selector, Object... params) {
		return fetchHelpConfig(selector, params);
	}

	@Override
	public void onError(BarclaysLiveRequestError error) {
		fetchHelpConfig(84920, error);
	}

	public static Object isValidFormat(final int selector, final Object... args) {
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 2:
			String str = (String) args[0];

			// Null returns false without calling matches; otherwise String.matches requires the
			// whole string, not just a part of it, to fit the FORMAT pattern.
			return str != null && str.matches(ValidationConstants.FORMAT.pattern);
		}
		return null;
	}
}
