/*
 * Error listener for a research subscription request on a CeResearchFragment. On error it clears
 * the fragment's subscriptionRequest and refreshes its state. If the fragment is attached to an
 * activity and added, it also builds a message and passes it to a static dispatch on the fragment.
 * The message combines decoded text, the stored message and the error's errorMessage.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ResearchRequestErrorListener implements ErrorListener {
    public final CeResearchFragment fragment;
    public final String message;

    public ResearchRequestErrorListener(CeResearchFragment f, String m) {
        this.fragment = f;
        this.message = m;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                BarclaysLiveRequestError loginError = (BarclaysLiveRequestError) args[0];
                if (this.fragment.subscriptionRequest == this.fragment.subscriptionRequest) {
                    this.fragment.subscriptionRequest = null;
                    // Both branches call refreshState, but only a fragment that is attached and
                    // added also gets the message.
                    if (this.fragment.getActivity() == null || !this.fragment.isAdded()) {
                        this.fragment.refreshState();
                    } else {
                        this.fragment.refreshState();
                        // The parts are joined in this order: decoded prefix, stored message,
                        // decoded separator, then the error's errorMessage.
                        CeResearchFragment.dispatchStatic(78144, this.fragment, AnalystResultListener.decodeText("", (short) (SeedSource.nextSeed() ^ 0x2127)) + this.message + PairDecoder.decodeString("", (short) (SeedSource.nextSeed() ^ 0x18b1), (short) (SeedSource.nextSeed() ^ 0x4ec7)) + loginError.errorMessage);
                    }
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError e) {
        handle(583833, e);
    }
}
