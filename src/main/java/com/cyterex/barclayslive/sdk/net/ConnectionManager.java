/*
 * Installs the process-wide HTTPS settings that every HttpsURLConnection uses from then on.
 * installSslSocketFactory should run before any connection is opened. Connections opened earlier
 * keep whatever factory they already had.
 */
package com.cyterex.barclayslive.sdk.net;

import com.cyterex.barclayslive.sdk.net.factory.BarclaysLiveSSLSocketFactoryNet;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.AnalystResultListener;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.RandomGenerator2;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;

import javax.net.ssl.HttpsURLConnection;

public class ConnectionManager
{

	public static String TAG = "";
	
	/**
	 * Runs once when the class loads. It builds TAG by passing each code of the stored text
	 * through CodeTransform, shifted by a key plus its index.
	 */
	static
	{
		// decode the log tag
		short key = (short) (SeedGenerator.get() ^ 0x677a);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext())
		{
			int code = cursor.next();
			CodeTransform transform = CodeTransform.of(code);
			codes[count] = transform.fromValue(key + count + transform.toValue(code));
			count++;
		}
		TAG = new String(codes, 0, count);
	}
	
	public static void installSslSocketFactory() 
	{
		
		try 
		{
			// Replaces the default factory for the whole process, not just for this SDK's
			// requests.
			HttpsURLConnection.setDefaultSSLSocketFactory(new BarclaysLiveSSLSocketFactoryNet());
			// Sets the hostname verifier back to the current default, so only the socket factory
			// changes.
			HttpsURLConnection.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
		} 
		catch (Exception e) 
		{
			// The failure is logged and then rethrown unchecked, so a caller cannot continue
			// without the socket factory.
			BLog.lw(TAG, AnalystResultListener.decode("", (short) (SeedStore.get() ^ 0xffffa0e4)), e);
			throw new RuntimeException(EventsErrorListener3.decode("", (short) (RandomGenerator2.get() ^ 0xffffb7f6), (short) (RandomGenerator2.get() ^ 0xffffb96f)), e);
		}
	}
}
