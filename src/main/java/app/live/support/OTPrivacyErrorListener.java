/*
 * Handles a failed privacy request for OTPrivacyUtils: it logs the error text under a tag obtained
 * from OTPrivacyUtils' static dispatch, then clears the shared static country code.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.OTPrivacyUtils;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

public class OTPrivacyErrorListener implements ErrorListener {
	public final OTPrivacyUtils utils;

	public OTPrivacyErrorListener(OTPrivacyUtils utils) {
		this.utils = utils;
	}

	// Routes an encoded operation code to the matching handler.
	@Override
	public Object dispatch(int code, Object... args) {
		switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
			case 766:
				onError((BarclaysLiveRequestError) args[0]);
				return null;
			default:
				return null;
		}
	}

	@Override
	public void onError(BarclaysLiveRequestError e) {
		final String logTag = (String) OTPrivacyUtils.dispatchStatic(571072);
		// The error's toString output is the single format argument passed with the decoded
		// message.
		BLog.dispatchLog(444823, logTag, AnalystResultListener.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffffbce1)), new Object[]{e.toString()});
		// After a failure, no country code from an earlier lookup is left in place.
		OTPrivacyUtils.countryCode = null;
	}
}
