/*
 * Shows an error dialog whose title and message string resources are picked by the error's type. A
 * static table maps each BarclaysLiveRequestError.Type to a title/message pair. Types missing from
 * the table fall back to the static default pair. setDefaultMessages edits both the table and the
 * defaults. Every instance reads these statics, so a change made through it applies to all later
 * alerts.
 */
package com.cyterex.barclayslive.sdk.net.base;

import android.app.AlertDialog;
import android.content.Context;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import app.live.support.ClippingsLoader;
import app.live.support.DialogDismissListener4;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.IntPair;
import app.live.support.RandomGenerator;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.TextCodec;

import java.util.HashMap;
import java.util.Map;

public class AlertErrorListener implements ErrorListener
{

	/**
	 * Copied when each instance is created; the static block has already assigned TAG by then, so
	 * instances get the built tag, not the empty initial value.
	 */
	public String tag = TAG;
	public static String TAG = "";
	
	public final Context context;

	public static int defaultMessageRes;
	public static int defaultTitleRes;

	public static Map<BarclaysLiveRequestError.Type, IntPair> alertMessages;

	public static int confirmLabelRes;
	
	public AlertErrorListener(Context context) 
	{
		this.context = context;
	}


	public Context getContext()
	{
		return context;
	}
	

	@Override
	public void onError(BarclaysLiveRequestError error) 
	{
		
		BLog.ld(tag, ClippingsLoader.decode("", (short) (HashMixer.get() ^ 0x1354)), error);

		int title;
		int message;
		
		title = defaultTitleRes;
		message = defaultMessageRes;
		
		// A null error.type or a type removed through setDefaultMessages is not in the map, so the
		// default title and message are used.
		if(alertMessages.containsKey(error.type))
		{
			IntPair resIds = alertMessages.get(error.type);
			title = resIds.first;
			message = resIds.second;
		}
		
		try 
		{
			// Failures while building or showing the dialog are logged and dropped, so onError
			// never throws to the request layer.
			AlertDialog.Builder adb = new AlertDialog.Builder(context);
		
			adb.setTitle(title);
			adb.setMessage(message);
		
			adb.setPositiveButton(confirmLabelRes, new DialogDismissListener4(this));
		
			adb.create().show();	
		} 
		catch (Exception e) 
		{
			BLog.le(TAG, FavPickErrorListener5.decode("", (short) (SeedGenerator.get() ^ 0x19ea)));		
		}

	
	}

	/**
	 * Rules: all three empty throws. A null type sets the fallback pair. A type with both ids 0 is
	 * removed so it uses the fallback. Otherwise a 0 id is filled from the fallback as it stands
	 * at this call. For example, setDefaultMessages(TIMEOUT, 0, X) stores (defaultTitleRes, X),
	 * and later changes to the defaults do not alter that entry.
	 */
	public static void setDefaultMessages(BarclaysLiveRequestError.Type type, int title, int message)
	{
		
		if(type == null && title == 0 && message == 0)
		{
			throw new IllegalArgumentException(SearchResultsListener.decode("", (short) (RandomGenerator.get() ^ 0x2b1), (short) (RandomGenerator.get() ^ 0x3d95)));
		}
		
		if(type == null)
		{
			defaultTitleRes = title;
			defaultMessageRes = message;			
		}
		else if(title == 0 && message == 0)
		{
			alertMessages.remove(type);
		}
		else
		{
			title = (title == 0) ? defaultTitleRes : title;
			message = (message == 0) ? defaultMessageRes : message;
			
			alertMessages.put(type, new IntPair(title,message));
		}

	}

	public static void setConfirmLabel(int confirmLabelRes)
	{
		AlertErrorListener.confirmLabelRes = confirmLabelRes;
	}
	
	/**
	 * The order here matters: the default ids and the map must exist before the setDefaultMessages
	 * calls. Those calls read the defaults and write into the map.
	 */
	static
	{
		TAG = TextCodec.decode("", (short) (SeedGenerator.get() ^ 0x324f));
		defaultMessageRes = R.string.ERROR_UNKNOWN_ALERT_MESSAGE;
		defaultTitleRes = R.string.ERROR_UNKNOWN_ALERT_TITLE;
		confirmLabelRes = R.string.ERROR_MESSAGE_CONFIRM;

		alertMessages = new HashMap<BarclaysLiveRequestError.Type, IntPair>();

		setDefaultMessages(BarclaysLiveRequestError.Type.NETWORK, R.string.ERROR_NETWORK_ALERT_TITLE, R.string.ERROR_NETWORK_ALERT_MESSAGE);
		setDefaultMessages(BarclaysLiveRequestError.Type.NO_CONNECTION, R.string.ERROR_NO_CONNECTION_ALERT_TITLE, R.string.ERROR_NO_CONNECTION_ALERT_MESSAGE);
		setDefaultMessages(BarclaysLiveRequestError.Type.TIMEOUT, R.string.ERROR_TIMEOUT_ALERT_TITLE, R.string.ERROR_TIMEOUT_ALERT_MESSAGE);
		setDefaultMessages(BarclaysLiveRequestError.Type.SERVER, R.string.ERROR_SERVER_ALERT_TITLE, R.string.ERROR_SERVER_ALERT_MESSAGE);
		setDefaultMessages(BarclaysLiveRequestError.Type.AUTH, R.string.ERROR_AUTH_ALERT_TITLE, R.string.ERROR_AUTH_ALERT_MESSAGE);
		setDefaultMessages(BarclaysLiveRequestError.Type.PARSE, R.string.ERROR_PARSE_ALERT_TITLE, R.string.ERROR_PARSE_ALERT_MESSAGE);
		// UNKNOWN gets the same pair as the defaults, so it looks the same as a type with no
		// entry.
		setDefaultMessages(BarclaysLiveRequestError.Type.UNKNOWN, R.string.ERROR_UNKNOWN_ALERT_TITLE, R.string.ERROR_UNKNOWN_ALERT_MESSAGE);

	}
}
