/*
 * Shows one fixed alert dialog for any request error. The title and message are settled when the
 * listener is built and the error object itself is never read. One constructor takes ready
 * strings. The other resolves string resources right away, filling the message's format arguments.
 */
package com.cyterex.barclayslive.sdk.net.base;

import android.app.AlertDialog;
import android.content.Context;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import app.live.support.DialogDismissListener;
import app.live.support.ResourceFlagHolder;

/**
 * Simple alert pop-up showing a fixed title and message.
 */
public class MessageErrorListener implements ErrorListener 
{

	public final Context context;
	public final String title;
	public final String message;
	
	public MessageErrorListener(Context context, String title, String message) 
	{
		this.context = context;
		this.title = title;
		this.message = message;
	}
	
	/**
	 * The resources are resolved at construction, so the text uses the context's locale and the
	 * args as they are at that moment, not when the error occurs.
	 */
	public MessageErrorListener(Context context, int title, int message, Object... args) 
	{
		
		this.context = context;
		this.title = context.getString(title);
		this.message = context.getString(message, args);
	}

	/**
	 * Every call opens a new dialog with the same text, whatever the error's type.
	 */
	@Override
	public void onError(BarclaysLiveRequestError error) 
	{
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		
		adb.setTitle(title);
		adb.setMessage(message);
		
		adb.setPositiveButton(ResourceFlagHolder.confirmLabel, new DialogDismissListener(this));
		
		adb.create().show();
	}
	
}
