package app.live.support;

import android.webkit.ValueCallback;

/** Hands the page script's answer of a JavascriptRunner to its callback. */
public class WebMessageCallback implements ValueCallback {
    public final JavascriptRunner runner;

    public WebMessageCallback(JavascriptRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onReceiveValue(Object value) {
        runner.callback.onResult(value);
    }
}
