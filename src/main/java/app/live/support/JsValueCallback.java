package app.live.support;

import android.webkit.ValueCallback;

/**
 * Value callback for JavaScript evaluation results.
 */
public class JsValueCallback implements ValueCallback {
    public final JavascriptEvalRunnable owner;

    public JsValueCallback(JavascriptEvalRunnable owner) {
        this.owner = owner;
    }

    private Object handle(int method, Object... args) {
        switch (method % (0x83c49a4c ^ SeedSource.value())) {

            case 3911:
                {
                    final String value = (String) args[0];
                    boolean val = SearchResultsListener.decodeString("", (short) (SeedSource.value() ^ 0xffffb017)).equals(value);
                    owner.callback.onResult(val);
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return handle(method, args);
    }

    @Override
    public void onReceiveValue(Object value) {
        handle(580967, value);
    }
}
