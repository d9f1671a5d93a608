/*
 * Listens for the outcome of a multimedia subscription load and updates the CeMultimediaManager
 * that owns it. Cancel, success and error callbacks each pass an op code to handleEvent, and each
 * matched branch clears the manager's pendingLoad. Success and error then run the same manager
 * step, after which success picks a follow-up call depending on whether subscription data arrived.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.CacheLiveListener;
import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import org.json.JSONObject;

public class MultimediaLiveListener extends CacheLiveListener {

    public final CeMultimediaManager multimediaManager;

    public MultimediaLiveListener(CeMultimediaManager multimediaManager) {
        this.multimediaManager = multimediaManager;
    }

    private Object handleEvent(final int op, final Object... args) {
        final int selector = op % (0x83c49a4c ^ MersenneTwister.nextInt());
        // Remainders other than 3331, 5879 and 766 go to the superclass dispatch with the reduced
        // selector, not the original op.
        switch (selector) {
            case 3331:
                multimediaManager.pendingLoad = null;
                break;
            case 5879:
                final Object result = args[0];
                final JSONObject headers = (JSONObject) args[1];
                CeSubscriptionData ceSubscriptionData = (CeSubscriptionData) result;

                multimediaManager.pendingLoad = null;

                // This step runs for both success and error, always after pendingLoad is cleared.
                CeMultimediaManager.staticDispatch(222423, multimediaManager);

                // A null payload takes the 174330 call with only the manager; otherwise the data
                // is passed along with op 216411.
                if (ceSubscriptionData == null) {
                    CeMultimediaManager.staticDispatch(174330, multimediaManager);
                } else {
                    CeMultimediaManager.staticDispatch(216411, multimediaManager, ceSubscriptionData);
                }
                break;
            case 766:
                final BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                multimediaManager.pendingLoad = null;
                CeMultimediaManager.staticDispatch(222423, multimediaManager);
                break;
            default:
                return super.dispatch(selector, args);
        }
        return null;
    }

    @Override
    public Object dispatch(final int op, final Object... args) {
        return handleEvent(op, args);
    }

    @Override
    public void onCancel() {
        this.handleEvent(3331);
    }

    @Override
    public void onSuccess(Object result, JSONObject headers) {
        this.handleEvent(41945, result, headers);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveError) {
        this.handleEvent(24810, barclaysLiveError);
    }
}
