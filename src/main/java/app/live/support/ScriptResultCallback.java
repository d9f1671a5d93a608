/*
 * Receives a value from a ValueCallback and forwards it as a String to the callback held by the
 * owning JavascriptRunner2.
 */
package app.live.support;

import android.webkit.ValueCallback;

public class ScriptResultCallback implements ValueCallback {

    public final JavascriptRunner2 host;

    public ScriptResultCallback(JavascriptRunner2 host) {
        this.host = host;
    }

    // Runs the value handler when the selector maps to it.
    public Object dispatch(int selector, Object... args) {
        if (selector % (0x83c49a4c ^ KeySource.value()) == 3911) {
            onReceiveValue(args[0]);
        }
        return null;
    }

    @Override
    public void onReceiveValue(Object value) {
        // A value that is not a String throws ClassCastException here, while a null value is
        // forwarded as null.
        String result = (String) value;
        host.callback.onResult(result);
    }
}
