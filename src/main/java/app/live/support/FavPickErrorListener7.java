/*
 * Wraps an error listener supplied at construction and hands each request error straight to it
 * once the selector resolves to the handling case.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class FavPickErrorListener7 implements ErrorListener {
    public final FavPickManager favPickManager;
    public final ErrorListener listener;

    public FavPickErrorListener7(FavPickManager favPickManager, ErrorListener errorListener) {
        this.favPickManager = favPickManager;
        this.listener = errorListener;
    }

    /**
     * Only a selector that reduces to 766 reaches the forwarding case. Any other value returns
     * null and drops the error.
     */
    private Object forwardError(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 766:
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) a[0];
                // The wrapped listener is called without a null check, so it must not be null.
                this.listener.onError(error);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... a) {
        return forwardError(i, a);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        forwardError(505690, error);
    }
}
