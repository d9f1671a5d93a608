package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;
import support.KeyProviderD;

public class JavascriptEvaluator implements Runnable{

    public final NativeDeviceBridge bridge;
    public final Callback callback;

    public JavascriptEvaluator(NativeDeviceBridge bridge, Callback callback) {

        this.bridge = bridge;
        this.callback = callback;
    }

    private Object evaluateJS(final int i , Object... objArr){

        switch (i % (0x83c49a4c ^ KeyProvider.value())) {
            case 4732:
                NativeDeviceBridge._$$Nest$fgetmWebView(bridge).evaluateJavascript(StringDecoderC.decodeText("", (short) (KeyProviderD.value() ^ -6740)), new ReceiveValueCallback(this));
                break;
        }
        return null;
    }
    @Override
    public void run() {
        evaluateJS(10743);
    }

    public Object dispatch(int i , Object... objects){
    return evaluateJS(i , objects);
    }
}
