package app.live.support;

import android.webkit.WebView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

public class JavascriptRunner
implements Runnable {
    public final NativeDeviceBridge bridge;
    public final Callback callback;

    public JavascriptRunner(NativeDeviceBridge nativeDeviceBridge, Callback callback) {
        this.bridge = nativeDeviceBridge;
        this.callback = callback;
    }

    private Object evaluateScript(int code, Object ... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            default: {
                return null;
            }
            case 4732: 
        }
        WebView webView = NativeDeviceBridge._$$Nest$fgetmWebView(this.bridge);
        WebMessageCallback resultCallback = new WebMessageCallback(this);
        short key = (short) (MersenneTwister.nextInt() ^ 0xffffdd85);
        short step = (short) (MersenneTwister.nextInt() ^ 0xffff86e7);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toInt(codePoint);
            short[] table = KeyTable.values;
            codes[length] = codec.fromInt((table[length % table.length] ^ key + key + length * step) + value);
            length++;
        }
        webView.evaluateJavascript(new String(codes, 0, length), resultCallback);
        return null;
    }

    public Object dispatch(int code, Object ... args) {
        return this.evaluateScript(code, args);
    }

    @Override
    public void run() {
        this.evaluateScript(449546, new Object[0]);
    }

}
