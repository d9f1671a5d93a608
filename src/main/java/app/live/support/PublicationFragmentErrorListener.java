/*
 * Handles request errors for a publication fragment by logging the error verbosely and then
 * cancelling the loading state of the owner's fragment. The public handleError override passes a
 * fixed code and the error to the private varargs handleError, which also serves dispatch. Codes
 * it does not handle go to FragmentErrorListener.dispatch.
 */
package app.live.support;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.util.FragmentErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

/**
 * Logs request errors in the fragment case and stops the owner's loading state.
 */
public class PublicationFragmentErrorListener extends FragmentErrorListener {
    public final HighlightDeleteCallback owner;

    public PublicationFragmentErrorListener(
            HighlightDeleteCallback owner, String name, Fragment fragment) {
        // The name and fragment go to FragmentErrorListener; owner is kept separately because the
        // loading state to cancel is reached through owner.fragment.
        super(name, fragment);
        this.owner = owner;
    }

    private Object handleError(int id, Object... args) {
        int code = id % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (code) {
            case 0x00000002: {
                Object[] error = {
                        (BarclaysLiveRequestError) args[0]
                };
                BLog.logVerbose((String) ViewPublicationFragment.dispatchStatic(282757),
                        TextCodec.decode("", (short) (HashMixer.seed() ^ 0x2a25), (short) (HashMixer.seed() ^ 0x6e50)),
                        error);

                // Cancel loading and let the UI be reactivated
                owner.fragment.cancelLoading();
                return null;
            }
            default:
                return super.dispatch(code, args);
        }
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return this.handleError(id, args);
    }

    @Override
    public void handleError(BarclaysLiveRequestError error) {
        // Overload resolution picks the private handleError(int, Object...) here because the first
        // argument is an int, so this call does not recurse into itself.
        handleError(534981, error);
    }
}
