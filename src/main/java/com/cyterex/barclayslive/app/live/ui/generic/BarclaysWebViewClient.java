/*
 * A WebViewClient that logs load errors and serves some requests from the app's assets.
 * shouldInterceptRequest() passes each URL to handleRequest(). That method builds a prefix string
 * and, when the URL starts with it, opens the rest of the URL's path as an asset stream. A stream
 * is wrapped in a WebResourceResponse, and with no stream the WebView's default loading applies.
 * onReceivedError() writes three verbose log lines, one each for the error code, description and
 * failing URL.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.ShortLookup;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;

import java.io.IOException;
import java.io.InputStream;

public class BarclaysWebViewClient extends WebViewClient {
	/**
	 * Built once when the class loads and used as the tag for every log line here.
	 */
	public static String logTag = EventsErrorListener3.decodeString("",
					(short) (RandomLong.nextInt() ^ 0xffff9e35),
					(short) (RandomLong.nextInt() ^ 0xffffc784));

	public final Context context;

	public BarclaysWebViewClient(Context context) {
		this.context = context;
	}


	/**
	 * Logs error responses without handling them.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {

		// Each of the three log lines builds its own message string, here by subtracting a table
		// entry xored with (key plus position) from each code, and passes the error value as an
		// argument.
		short key = (short) (RandomLong.nextInt() ^ 0xffffeaa3);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int code = cursor.next();
			CodeTransform transform = CodeTransform.of(code);
			short[] table = ShortLookup.table;
			codes[length] = transform.encode(transform.decode(code) - (table[length % table.length] ^ key + length));
			length++;
		}
		BLog.logVerbose(logTag, new String(codes, 0, length), errorCode);
		BLog.logVerbose(logTag,
				ByteKey.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xfffff339)),
				description);

		key = (short) (RandomSeeds.nextSeed() ^ 0xffffa21c);
		codes = new int["".length()];
		cursor = new CharCursor("");
		length = 0;
		while (cursor.hasNext()) {
			int code = cursor.next();
			CodeTransform transform = CodeTransform.of(code);
			codes[length] = transform.encode(transform.decode(code) - (key ^ length));
			length++;
		}
		BLog.logVerbose(logTag, new String(codes, 0, length), failingUrl);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		InputStream stream =  handleRequest(url);
		// The response is given a null MIME type and encoding, so the WebView decides how to read
		// the asset.
		return stream != null ? new WebResourceResponse(null, null, stream) : super.shouldInterceptRequest(view, url);
	}

	/**
	 * Serves requests that start with the local prefix from the app's assets.
	 */
	private InputStream handleRequest(String url) {

		// The prefix is built by adding ((position times step) xor mask) to each decoded code,
		// with mask and step taken from HashMixer seeds.
		short mask = (short) (HashMixer.seed() ^ 0x6a);
		short step = (short) (HashMixer.seed() ^ 0x9e7);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int code = cursor.next();
			CodeTransform transform = CodeTransform.of(code);
			codes[length] = transform.encode((length * step ^ mask) + transform.decode(code));
			length++;
		}
		String prefix = new String(codes, 0, length);
		
		if (url.startsWith(prefix)) {
			// After the prefix is removed, the rest is parsed as a Uri and only its path is used;
			// for example, a remainder of "web/index.html?x=1" opens the asset "web/index.html".
			String localAssetPath = url.replaceFirst(prefix, "");
			Uri uri = Uri.parse(localAssetPath);
			try {
				// A missing or unreadable asset throws IOException, which is swallowed, so the
				// method returns null and the WebView loads the URL normally.
				return context.getAssets().open(uri.getPath(),
						AssetManager.ACCESS_STREAMING);
			} catch (IOException e) {
			}
		}

		return null;
	}
}
