/*
 * Handles a failed subscription request. It passes the error to CeSubscriptionsManager, clears the
 * manager's loadRequest, then calls a second manager routine. onError passes a fixed code to
 * dispatch, which hands it to handleError to choose a branch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class SubscriptionErrorListener implements ErrorListener {

    public final CeSubscriptionsManager manager;

    public SubscriptionErrorListener(CeSubscriptionsManager ceSubscriptionsManager) {
        this.manager = ceSubscriptionsManager;
    }

    private Object handleError(int code, Object... args) {
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            /**
             * onError(requestError)
             * [args: 0:requestError BarclaysLiveRequestError]
             */
            case 766: {
                BarclaysLiveRequestError requestError = (BarclaysLiveRequestError) args[0];
                CeSubscriptionsManager.dispatchStatic(174333, manager, requestError);
                // The field is cleared between the two manager calls, so the second call runs with
                // loadRequest already null.
                manager.loadRequest = null;
                CeSubscriptionsManager.dispatchStatic(264502, manager);
                return null;
            }

            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int message, Object... args) { return handleError(message, args); }

    @Override
    public void onError(BarclaysLiveRequestError p0) { dispatch(505690, p0); }
}
