/*
 * Forwards request errors to a wrapped ErrorListener through a numeric dispatch step. onError and
 * dispatch both call handleError, which casts the first argument to a BarclaysLiveRequestError and
 * passes it on only when the reduced op code reaches its branch.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.entitlement.EntitlementEngine;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class EntitlementErrorListener implements ErrorListener {

    public final ErrorListener errorListener;
    public final EntitlementEngine entitlementEngine;

    public EntitlementErrorListener(final EntitlementEngine entitlementEngine, final ErrorListener errorListenerIn) {
        this.entitlementEngine = entitlementEngine;
        this.errorListener = errorListenerIn;
    }

    @Override
    public Object dispatch(final int op, final Object... args) {
        return handleError(op, args);
    }

    private Object handleError(final int op, final Object... args) {
        // The divisor mixes a constant with the next MersenneTwister value. The op 547767 sent by
        // onError forwards only if it leaves remainder 766, and any other remainder does nothing.
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                this.errorListener.onError((BarclaysLiveRequestError) args[0]);
                break;
        }
        return null;
    }

    @Override
    public void onError(final BarclaysLiveRequestError barclaysLiveError) {
        handleError(547767, barclaysLiveError);
    }
}
