/*
 * Reacts to a failed request by reloading the events menu. onError passes the error to
 * handleError, which calls EventsFragment.loadMenuItems on the fragment held by the host
 * ResearchMappingListener.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.EventsFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class EventsErrorListener2 implements ErrorListener {

    public final ResearchMappingListener host;

    /**
     * Only a reduced opcode of 766 acts. The error itself is ignored, so every failure leads to
     * the same reload; other values return null.
     */
    private Object handleError(int opcode, Object... args) {
        switch (opcode % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                EventsFragment.loadMenuItems(132245, this.host.fragment);
                return null;
            }
            default:
                return null;
        }
    }

    public EventsErrorListener2(ResearchMappingListener listener) {
        this.host = listener;
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return handleError(opcode, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        handleError(169074, error);
    }
}
