/*
 * When run, delivers a stored exception to a CacheLoader's error listener, wrapped as a
 * BarclaysLiveRequestError of type EXCEPTION with a decoded message. run routes a fixed code
 * through deliverError, whose switch picks the delivery branch by remainder.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import support.ParseStrings;

public class ErrorDeliveryRunnable
implements Runnable {
    public final CacheLoader task;
    public final Exception error;

    public ErrorDeliveryRunnable(CacheLoader cachedRequestLoader, Exception exception) {
        this.task = cachedRequestLoader;
        this.error = exception;
    }

    private Object deliverError(int action, Object... args) {
        switch (action % (0x83c49a4c ^ KeyProvider.value())) {
            case 4732: {
                // A cancelled task gets no callback, so the listeners of an abandoned load are
                // never invoked.
                if (this.task.task.isCancelled()) {
                    return null;
                }
                this.task.errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.EXCEPTION, ParseStrings.decodeString("", (short)(KeyOffsetProvider.value() ^ 0xFFFFF2FC)), this.error));
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int action, Object... args) {
        return deliverError(action, args);
    }

    @Override
    public void run() {
        this.deliverError(10743, new Object[0]);
    }
}
