/*
 * ValueCallback for a BarclaysWebView whose one dispatch case hands a JavaScript result to a
 * Callback as a String. onReceiveValue forwards the value with a fixed opcode reduced modulo a
 * seed-derived value.
 */
package app.live.support;

import android.webkit.ValueCallback;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.generic.BarclaysWebView;

public class WebViewValueCallback implements ValueCallback {

  public final BarclaysWebView webView;
  public final Callback callback;


  public WebViewValueCallback(BarclaysWebView webView, Callback callback) {
    this.webView = webView;
    this.callback = callback;
  }


  // Forwards the received value to the callback.
  private Object dispatch(int opcode, Object... args) {
    switch (opcode % (0x83c49a4c ^ EnvScanner.detectSeed())) {
      case 3911:
        // A value that is not a String throws ClassCastException here.
        String javascriptResult = (String) args[0];
        callback.onResult(javascriptResult);
        return null;
    }
    return null;
  }


  public Object invoke(int opcode, Object... args) {
    return dispatch(opcode, args);
  }


  @Override
  public void onReceiveValue(Object value) {
    dispatch(256373, value);
  }
}
