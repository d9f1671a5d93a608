/*
 * Receives a success callback that carries a subscription result and its JSON response. onSuccess
 * packs both values into an argument array and passes a fixed opcode to dispatchSuccess.
 * dispatchSuccess takes the remainder of that opcode modulo a divisor built from
 * DispatchKey.nextInt() and runs the branch whose case matches.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class CeSubscriptionListener4 implements SuccessListener {
    public final CeMultimediaManager manager;

    public CeSubscriptionListener4(CeMultimediaManager manager) {
        this.manager = manager;
    }

    private Object dispatchSuccess(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ DispatchKey.nextInt())) {
            case 5879: {
                // The matched branch reads the two arguments in the order onSuccess packed them
                // and casts the result to CeSubscriptionData.
                Object result = args[0];
                JSONObject response = (JSONObject) args[1];
                CeSubscriptionData data = (CeSubscriptionData) result;
                return null;
            }
        }
        // A remainder with no matching case falls through to here and returns null.
        return null;
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchSuccess(opcode, args);
    }

    @Override
    public void onSuccess(Object result, JSONObject response) {
        dispatchSuccess(438671, result, response);
    }
}
