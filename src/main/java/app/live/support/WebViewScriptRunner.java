/*
 * Decodes a script string and evaluates it in the bridge's WebView, with the result going to a
 * JsValueCallback2 built around this runner. run passes a fixed key to handle. As a Runnable it
 * can be posted to the WebView's UI thread, which evaluateJavascript requires. exceedsThreshold
 * compares a value with ThresholdHolder.threshold.
 */
package app.live.support;

import android.webkit.WebView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

public class WebViewScriptRunner implements Runnable {
   public final NativeDeviceBridge bridge;
   public final Callback callback;

   public WebViewScriptRunner(NativeDeviceBridge nativeDeviceBridge, Callback callback2) {
      this.bridge = nativeDeviceBridge;
      this.callback = callback2;
   }

   private Object handle(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 4732: {
            WebView webView = NativeDeviceBridge.getWebView(this.bridge);
            JsValueCallback2 valueCallback = new JsValueCallback2(this);
            short key = (short) (KeySource.value() ^ 0x2add);
            int[] codePoints = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            // Decode the string handed to the web view one character at a time.
            while (cursor.hasNext()) {
               int c = cursor.nextChar();
               CharCodec codec = CharCodec.of(c);
               int value = codec.toValue(c);
               short[] keys = KeyTable.keys;
               // Each character is reduced by a table entry, chosen by cycling through
               // KeyTable.keys with the index, and XORed with key plus index, because + binds
               // tighter than ^; at index 2 with key 5 the entry is XORed with 7.
               codePoints[count] = codec.fromValue(value - (keys[count % keys.length] ^ key + count));
               count++;
            }
            webView.evaluateJavascript(new String(codePoints, 0, count), valueCallback);
            return null;
         }
         default:
            return null;
      }
   }

   /**
    * Negative values always give false; otherwise the result is true only when the value is
    * strictly above the threshold, so a value equal to it gives false.
    */
   public static boolean exceedsThreshold(int value) {
      if (value < 0) {
         return false;
      }
      return ThresholdHolder.threshold < value;
   }

   public Object dispatch(int i, Object... objArr) {
      return handle(i, objArr);
   }

   @Override
   public void run() {
      handle(263205, new Object[0]);
   }
}
