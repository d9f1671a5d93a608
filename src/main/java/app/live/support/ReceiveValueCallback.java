/*
 * Bridges a WebView ValueCallback to the evaluator's callback. A received value goes through a
 * keyed dispatcher that, on its handled case, casts it to String and passes it to
 * evaluator.callback.onResult. A separate static dispatcher shows a plain alert dialog built from
 * resource ids.
 */
package app.live.support;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.ValueCallback;

public class ReceiveValueCallback implements ValueCallback {
    public final JavascriptEvaluator evaluator;

    public ReceiveValueCallback(final JavascriptEvaluator evaluator) {
        this.evaluator = evaluator;
    }

    @Override
    public void onReceiveValue(Object value) {
        dispatchValue(274406, value);
    }

    /**
     * A remainder of 2 expects a Context followed by title, message and button-text resource ids.
     * It builds and shows a dialog whose positive button uses a DismissDialogClickListener; other
     * remainders return null.
     */
    public static Object dialogDispatch(int key, Object... args) {
        switch (key % (0x83c49a4c ^ RandomGenerator2.seed())) {
            case 2: {
                Context context = (Context) args[0];
                int titleId = (Integer) args[1];
                int messageId = (Integer) args[2];
                int buttonTextId = (Integer) args[3];
                new AlertDialog.Builder(context).setTitle(titleId)
                        .setMessage(messageId)
                        .setPositiveButton(buttonTextId, new DismissDialogClickListener())
                        .create().show();
                return null;
            }
            default:
                return null;
        }
    }

    private Object dispatchValue(int key, Object... args) {
        switch (key % (0x83c49a4c ^ RandomGenerator2.seed())) {
            case 3911: {
                // This cast throws ClassCastException if the received value is not a String.
                String value = (String) args[0];
                evaluator.callback.onResult(value);
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int key, Object... args) {
        return dispatchValue(key, args);
    }
}
