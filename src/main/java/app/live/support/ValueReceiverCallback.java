/*
 * Passes a value received from the WebView back to the owning JavascriptRunner2's result callback.
 */
package app.live.support;

import android.webkit.ValueCallback;

public class ValueReceiverCallback implements ValueCallback {
    public final JavascriptRunner2 owner;

    public ValueReceiverCallback(JavascriptRunner2 owner) {
        this.owner = owner;
    }

    private Object handleReceivedValue(int functionId, Object... args) {
        switch (functionId % (0x83c49a4c ^ KeyProvider.value())) {
            case 3911: {
                // The value must be a String or null; any other type fails this cast before the
                // owner's callback is reached.
                String value = (String) args[0];
                this.owner.callback.onResult(value);
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int functionId, Object... args) {
        return handleReceivedValue(functionId, args);
    }

    @Override
    public void onReceiveValue(Object value) {
        handleReceivedValue(478780, value);
    }
}
