/*
 * On a request error, builds an address at runtime and loads it into the web view given at
 * construction. The address depends only on seeds, the key table and position, so every error
 * leads to the same page.
 */
package app.live.support;

import android.webkit.WebView;

import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

/**
 * Loads a fixed page into the web view when a request fails.
 */
public class WebViewErrorListener implements ErrorListener {
	public final BCLWebViewClient client;
	public final WebView view;

	public WebViewErrorListener(BCLWebViewClient client, WebView view) {
		this.client = client;
		this.view = view;
	}

	private Object loadErrorPage(int i, Object... objArr) {
		switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
			case 766: {
				BarclaysLiveRequestError error = (BarclaysLiveRequestError) objArr[0];
				WebView view = this.view;
				short s = (short) (KeySeed.value() ^ 0x29d);
				short s1 = (short) (KeySeed.value() ^ 0x329e);
				// decode the obfuscated address
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int count = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					int value = codec.decode(codePoint);
					short[] keys = KeyTable.values;
					// keys is indexed by count % keys.length, so a string longer than the table
					// reuses it from the start. Because + binds tighter than ^, the XOR takes s +
					// s + count * s1 as its right operand.
					codes[count] = codec.encode((keys[count % keys.length] ^ s + s + count * s1) + value);
					count++;
				}
				// loadUrl is a WebView call, so it must run on the thread that owns the view.
				view.loadUrl(new String(codes, 0, count));
				return null;
			}
			default:
				return null;
		}
	}

	@Override
	public Object dispatch(int i, Object... objArr) {
		return loadErrorPage(i, objArr);
	}

	@Override
	public void onError(BarclaysLiveRequestError error) {
		loadErrorPage(277272, error);
	}
}
