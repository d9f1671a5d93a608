/*
 * Handles a request error from the subscriptions work. It clears the manager's pending key request
 * and forwards the error to the wrapped listener, if one is set. It then asks the manager, through
 * its static dispatcher, to run a follow-up step.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class CeSubscriptionsErrorListener implements ErrorListener {
    public final ErrorListener listener;
    public final CeSubscriptionsManager manager;

    public CeSubscriptionsErrorListener(CeSubscriptionsManager ceSubscriptionsManager, ErrorListener errorListener) {
        this.manager = ceSubscriptionsManager;
        this.listener = errorListener;
    }

    /**
     * Acts only when the opcode's remainder under the computed modulus is 766. Any other remainder
     * returns null without touching the manager or the wrapped listener.
     */
    private Object handleError(int op, Object... args) {
        switch (op % (0x83c49a4c ^ SeedStore.getCachedInt())) {
            case 766:
                BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) args[0];
                // Cleared before the callback runs, so the wrapped listener and the follow-up step
                // both see no pending key request.
                this.manager.keyRequest = null;
                if (this.listener != null) {
                    this.listener.onError(barclaysLiveRequestError);
                }
                CeSubscriptionsManager.dispatchStatic(264502, this.manager);
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return handleError(op, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        handleError(589844, barclaysLiveRequestError);
    }
}
