/*
 * Error listener for requests made by CeMultimediaManager. On error it hands the error to the
 * manager's static dispatcher, clears the manager's subscriptionCall, and then dispatches once
 * more on the manager. It also offers a static factory that builds a LoggingSuccessListener from a
 * key and a value.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class MultimediaErrorListener implements ErrorListener {
    public final CeMultimediaManager manager;

    public MultimediaErrorListener(final CeMultimediaManager manager) {
        this.manager = manager;
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handleError(method, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError err) {
        handleError(391481, err);
    }

    private Object handleError(int method, Object... args) {
        // the method id is reduced by a runtime key before routing
        switch (method % (0x83c49a4c ^ DispatchKey.value())) {
            case 766: {
                BarclaysLiveRequestError err = (BarclaysLiveRequestError) args[0];
                CeMultimediaManager.dispatchStatic(456842, manager, err);
                // subscriptionCall is cleared between the two manager calls, so it is already null
                // when the second dispatch runs.
                manager.subscriptionCall = null;
                CeMultimediaManager.dispatchStatic(222423, manager);
                return null;
            }
            default:
                return null;
        }
    }

    public static Object createPair(int method, Object... args) {
        switch (method % (0x83c49a4c ^ DispatchKey.value())) {
            case 2: {
                String key = (String) args[0];
                String value = (String) args[1];
                // Both arguments are cast to String, so a non-string argument throws
                // ClassCastException.
                return new LoggingSuccessListener(key, value);
            }
            default:
                return null;
        }
    }
}
