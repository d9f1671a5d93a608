/*
 * Error listener for the events screen. Whatever request error arrives, the acting branch ignores
 * it and calls EventsFragment's static loadMenuItems for the fragment with its own selector.
 * onError and dispatch share the selector switch, so a call to dispatch reaches that branch only
 * with a matching selector.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.EventsFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class EventsErrorListener implements ErrorListener {
    public final EventsFragment fragment;

    public EventsErrorListener(final EventsFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleError(final int n, final Object... array) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766: {
                EventsFragment.loadMenuItems(132245, this.fragment);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(final int n, final Object... array) {
        return this.handleError(n, array);
    }

    @Override
    public void onError(final BarclaysLiveRequestError barclaysLiveRequestError) {
        this.handleError(199129, barclaysLiveRequestError);
    }
}
