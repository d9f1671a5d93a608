/*
 * Handles a failed fav pick request. It passes the error to FavPickManager's static dispatch, then
 * reports false to the success listener with no JSON. onError and dispatch share one private
 * switch on a reduced code.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

/**
 * Error listener for fav pick operations. Passes the error to the manager
 * and reports false to the listener.
 */
public class FavPickErrorListener8 implements ErrorListener {

    public final FavPickManager manager;
    public final SuccessListener listener;

    public FavPickErrorListener8(FavPickManager manager, SuccessListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    private Object dispatchError(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766: // onError
                // args[0] must be a BarclaysLiveRequestError. The manager call runs before the
                // listener hears of the failure.
                FavPickManager.dispatchStatic(66131, manager, (BarclaysLiveRequestError) args[0]);
                listener.onSuccess(false, null);
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return dispatchError(code, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        dispatchError(60876, error);
    }
}
