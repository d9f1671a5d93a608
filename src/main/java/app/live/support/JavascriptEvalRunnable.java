package app.live.support;

import android.webkit.WebView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

public class JavascriptEvalRunnable implements Runnable {
  public final NativeDeviceBridge bridge;
  public final Callback callback;

  public JavascriptEvalRunnable(NativeDeviceBridge bridge, Callback callback) {
    this.bridge = bridge;
    this.callback = callback;
  }

  private Object evaluateScript(int id, Object... arguments) {
    switch (id % (0x83c49a4c ^ DispatchSeed.get())) 
    {case 4732 : 
      WebView webView = NativeDeviceBridge._$$Nest$fgetmWebView(this.bridge);
      JsValueCallback valueCallback = new JsValueCallback(this);
      webView.evaluateJavascript(ScriptDecoder.decode("",
          (short) (TextSeed.get() ^ 0xfffff96d), (short) (TextSeed.get() ^ 0xffff8d7c)),
        valueCallback);
      return null;
    }
    return null;
  }

  public Object dispatch(int id, Object... args) {
    return evaluateScript(id,args);
  }

  @Override
  public void run() {
    evaluateScript(185062);
  }
}
