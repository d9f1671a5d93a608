/*
 * Passes request errors on to a FavPickManager. onError routes each error through forwardError,
 * which hands it to the manager's static dispatch along with the owning manager instance.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

/**
 * {@link ErrorListener} that hands request errors back to the
 * {@link FavPickManager}.
 */
public class FavPickErrorListener6 implements ErrorListener {

    public final FavPickManager manager;

    /**
     * @param manager owning favorites-pick manager.
     */
    public FavPickErrorListener6(FavPickManager manager) {
        this.manager = manager;
    }

    /**
     * The code is reduced modulo a divisor derived from KeyProvider. Only a result of 766 forwards
     * the error; any other result does nothing and returns null.
     */
    private Object forwardError(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            case 766:
                {
                    BarclaysLiveRequestError volleyError = (BarclaysLiveRequestError) args[0];
                    // The manager instance is passed explicitly because staticDispatch is a static
                    // call and has no receiver of its own.
                    FavPickManager.staticDispatch(66131, manager, volleyError);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return forwardError(code, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError volleyError) {
        // 337382 must reduce to 766, or the error never reaches the manager.
        forwardError(337382, volleyError);
    }
}
