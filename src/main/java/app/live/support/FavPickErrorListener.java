/*
 * Wraps another ErrorListener so that a failed favourites request is first logged at debug level
 * and then passed on to the wrapped listener. The log tag is taken from FavPickManager. onError
 * sends a fixed id through handleError, which the runtime key reduces to pick the logging branch;
 * any other id does nothing and returns null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

public class FavPickErrorListener implements ErrorListener {

    public final ErrorListener errorListener;
    public final FavPickManager manager;

    public FavPickErrorListener(final FavPickManager manager, final ErrorListener errorListener) {
        this.manager = manager;
        this.errorListener = errorListener;
    }

    @Override
    public void onError(final BarclaysLiveRequestError err) {
        handleError(493668, err);
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handleError(method, args);
    }

    private Object handleError(int method, Object... args) {
        // the method id is reduced by a runtime key before routing
        switch (method % (0x83c49a4c ^ DispatchKey.value())) {
            case 766: {
                BarclaysLiveRequestError err = (BarclaysLiveRequestError) args[0];
                String tag = (String) FavPickManager.dispatchStatic(504938);
                // decode the log message prefix
                short key = (short) (FavoritesKey.value() ^ 0xfffff0a1);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    chars[count] = mapper.codePointAt(mapper.indexOf(codePoint) - (key + count));
                    count++;
                }
                String prefix = new String(chars, 0, count);
                String msg = prefix + err.toString();
                BLog.logDebug(tag, msg);
                // Forwarding happens after logging and passes the same error object on, so the
                // wrapped listener sees exactly what the request produced.
                errorListener.onError(err);
                return null;
            }
            default:
                return null;
        }
    }
}
