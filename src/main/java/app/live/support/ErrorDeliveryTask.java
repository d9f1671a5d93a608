/*
 * Wraps a callback and an error so the error can be delivered later as a Runnable, either by
 * calling run() directly or through dispatch() with a matching selector.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.callback.BaseCallback;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ErrorDeliveryTask implements Runnable {

    public final BaseCallback callback;
    public final BarclaysLiveRequestError error;

    public ErrorDeliveryTask(BaseCallback callback, BarclaysLiveRequestError error) {
        this.callback = callback;
        this.error = error;
    }

    // Runs the task when the selector maps to it.
    public Object dispatch(int selector, Object... args) {
        if (selector % (0x83c49a4c ^ KeySource.value()) == 4732) {
            run();
        }
        return null;
    }

    @Override
    public void run() {
        // Passes the stored error unchanged to the callback's onError.
        callback.onError(error);
    }
}
