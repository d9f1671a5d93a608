package support;

import app.live.support.WebViewLongClickListener;

/**
 * Session's name for the keyed value formatter: hands on to WebViewLongClickListener.formatMessage,
 * which takes the same operation (2: a message, a label and a value) with the same arguments.
 */
public class ValueResolver {
    public static Object dispatch(int op, Object... args) {
        return WebViewLongClickListener.formatMessage(op, args);
    }
}
