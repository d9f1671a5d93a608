/*
 * Passes parsed help data to a wrapped success listener, then stores the raw JSON response in the
 * help manager's cache under the help data file.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.ce.CeHelpManager;
import com.cyterex.barclayslive.sdk.SuccessListener;

import java.util.List;

import org.json.JSONObject;

public class HelpDataListener implements SuccessListener
{
	public final SuccessListener listener;
	public final CeHelpManager helpManager;

	public HelpDataListener(CeHelpManager helpManager, final SuccessListener listener)
	{
		this.helpManager = helpManager;
		this.listener = listener;
	}

	@Override
	public Object invoke(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		switch (id % (0x83c49a4c ^ SwitchKeys.current()))
		{
			case 5879:
				onSuccess(args[0], (JSONObject) args[1]);
				return null;
			default:
				return null;
		}
	}

	@Override
	public void onSuccess(Object result, JSONObject response)
	{
		// A result that is not a List throws ClassCastException here, before anything is passed on
		// or cached.
		List<Object> parsedData = (List<Object>) result;
		// The wrapped listener runs before the cache write, so if it throws, the response is not
		// stored.
		listener.onSuccess(parsedData, response);
		helpManager.jsonCache.store(DataFileProvider.Help.DATA_FILE, response);
	}
}
