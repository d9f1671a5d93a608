package app.live.support;

import android.webkit.WebView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

public class JavascriptRunner2 implements Runnable
{
    public final NativeDeviceBridge bridge;
    public final Callback callback;

    public JavascriptRunner2(NativeDeviceBridge bridge, Callback callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    public Object invoke(int operation, Object... args){
        return handle(operation, args);
    }

    private Object handle(int operation, Object... args){
        switch(operation % (0x83c49a4c ^ SwitchKey.value())){
            case 4732:
                WebView webView = this.bridge.mWebView;
                ScriptResultCallback resultCallback = new ScriptResultCallback(this);
                short offset = (short) (CharKey.value() ^ 0xffffa79b);
                short shift = (short) (CharKey.value() ^ 0xfffff4a5);
                // decode the first script
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int c = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(c);
                    codes[count] = transform.mapChar(offset + count + transform.keyOffset(c) - shift);
                    count++;
                }
                webView.evaluateJavascript(new String(codes, 0, count), resultCallback);
                WebView webView2 = this.bridge.mWebView;
                ValueReceiverCallback valueCallback = new ValueReceiverCallback(this);
                short step = (short) (ShiftKey.value() ^ 0xffff9df1);
                // decode the second script
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int c2 = cursor2.nextChar();
                    CodeTransform transform2 = CodeTransform.forIndex(c2);
                    codes2[count2] = transform2.mapChar(transform2.keyOffset(c2) - (step + step + count2));
                    count2++;
                }
                webView2.evaluateJavascript(new String(codes2, 0, count2), valueCallback);
                return null;
        }
        return null;
    }

    @Override
    public void run()
    {
        handle(209106);
    }
}
