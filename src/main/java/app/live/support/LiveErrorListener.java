/*
 * Turns a failed request into the search session leaving its loading state. onError passes the
 * error to handleError, which on its handled case calls setLoading(false) on the owner's session.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class LiveErrorListener implements ErrorListener {

    public final SearchStatusListener owner;

    public LiveErrorListener(SearchStatusListener owner) {
        this.owner = owner;
    }

    private Object handleError(int x, Object... args) {
        switch (x % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 766:
                // The error is cast but not inspected; any error stops loading the same way.
                BarclaysLiveRequestError barclaysLiveRequestError =
                        (BarclaysLiveRequestError) args[0];
                // No break is needed here because this is the last case, and control falls through
                // to the return.
                owner.session.setLoading(false);
        }
        return null;
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return handleError(selector, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        handleError(60876, barclaysLiveRequestError);
    }

}
