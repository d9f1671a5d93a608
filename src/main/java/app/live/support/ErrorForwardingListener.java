/*
 * Relays a request error to the research menu listener's own error listener and then, when one is
 * set, to its manager's listener, so both layers receive the same error object.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ErrorForwardingListener implements ErrorListener {
    public final ResearchMenuListener holder;

    public ErrorForwardingListener(ResearchMenuListener researchMenuListener) {
        this.holder = researchMenuListener;
    }

    private Object forwardFailure(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 766:
                BarclaysLiveRequestError e = (BarclaysLiveRequestError) a[0];
                // The holder's error listener is called without a null check, so it must be set.
                // It runs before the manager's listener.
                this.holder.errorListener.onError(e);
                if (this.holder.manager.listener != null) {
                    this.holder.manager.listener.onError(e);
                }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... a) {
        return forwardFailure(i, a);
    }

    @Override // com.cyterex.barclayslive.sdk.ErrorListener
    public void onError(BarclaysLiveRequestError error) {
        forwardFailure(133008, error);
    }
}
