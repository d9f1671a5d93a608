/*
 * Forwards the result of a terms-of-use accept request to an attach-aware success/error listener.
 * onSuccess and onError pack their arguments into an array and hand an id to dispatch, which
 * reduces it modulo a seed-derived value to pick a case. invoke reaches the same switch with any
 * caller-chosen id.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.TermOfUseManager;
import com.cyterex.barclayslive.app.live.util.AttachAwareSuccessErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.tou.TouAcceptListener;

import org.json.JSONObject;

public class TouAcceptAdapter implements TouAcceptListener {

    public final TermOfUseManager touManager;
    public final AttachAwareSuccessErrorListener acceptListener;


    public TouAcceptAdapter(TermOfUseManager touManager,
                            AttachAwareSuccessErrorListener acceptListener) {
        this.touManager = touManager;
        this.acceptListener = acceptListener;
    }

    @Override
    public Object invoke(int what, Object... args) {
        return dispatch(what, args);
    }

    @Override
    public void onSuccess(String entity, JSONObject response) {
        // Argument order matters, because the success case reads args[0] as the entity and args[1]
        // as the JSONObject.
        dispatch(522825, entity, response);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        dispatch(157052, error);
    }


    // The method id is reduced by a runtime key to select the operation.
    public Object dispatch(int what, Object... args) {
        switch (what % (0x83c49a4c ^ DispatchKey.seed())) {
            case 5879: {
                Object entity = args[0];
                JSONObject response = (JSONObject) args[1];
                // A non-String entity would throw ClassCastException here.
                String text = (String) entity;
                // The listener receives null for both values, so the entity and response read
                // above are not passed on.
                acceptListener.onSuccess(null, null);
                break;
            }
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                // The request error is forwarded to the listener unchanged.
                acceptListener.onError(error);
                break;
            }
            default:
                return null;
        }
        return null;
    }
}
