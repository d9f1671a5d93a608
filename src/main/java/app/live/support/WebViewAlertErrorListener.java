/*
 * Handles a request error from a web view. It first passes the BCLWebViewClient to that class's
 * static handler, then shows the error through AlertErrorListener's own onError. onError and
 * dispatch both go through handle, which acts when the reduced code is 766 and otherwise delegates
 * to the superclass dispatch.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.htmlpages.BCLWebViewClient;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.base.AlertErrorListener;

/**
 * Custom Alert Dialog ErrorListener for WebView.
 * 
 * 
 */
public class WebViewAlertErrorListener extends AlertErrorListener {

	public final BCLWebViewClient client;
	
	/**
	 * Constructor.
	 * 
	 * @param client
	 *            the webview client.
	 * @param context
	 *            the context.
	 */
	public WebViewAlertErrorListener(final BCLWebViewClient client, final Context context) {
		super(context);
		this.client = client;
	}

	private Object handle(int code, Object... args) {
		int opcode = code % (0x83c49a4c ^ DispatchKey.value());
		switch (opcode) {
		case 766:
			BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
			BCLWebViewClient.handleStaticEvent(252464, client);
			// Handle the error using instance of AlertErrorListener
			super.onError(error);
			break;
		default:
			return super.dispatch(opcode, args);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cyterex.barclayslive.sdk.ErrorListener#onError(com.cyterex.barclayslive.sdk.net.
	 * BarclaysLiveRequestError)
	 */
	@Override
	public void onError(BarclaysLiveRequestError error) {
		handle(445580, error);
	}

	 @Override
	 public Object dispatch(int opcode, Object... parameters) {
	 return handle(opcode, parameters);
	 }
}
