package app.live.support;

import android.webkit.ValueCallback;

public class JsValueCallback2 implements ValueCallback {
    public final WebViewScriptRunner holder;

    public JsValueCallback2(WebViewScriptRunner holder) {
        this.holder = holder;
    }

    @Override
    public void onReceiveValue(Object value) {
        handle(358560, value);
    }

    private Object handle(int n, Object... objects) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3911:
                String value = (String) objects[0];
                holder.callback.onResult(value);
                return null;
        }
        return null;
    }

    public Object dispatch(int n, Object... objects) {
        return handle(n, objects);
    }
}
