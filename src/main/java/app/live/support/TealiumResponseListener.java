/*
 * Handles a JSON response for TealiumEventSender by posting a SuccessRunnable, built from this
 * listener, to the sender's main handler. The follow-up work therefore runs later on that
 * handler's thread, after onResponse has returned.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.TealiumEventSender;
import com.cyterex.barclayslive.volley.Response;

import org.json.JSONObject;

public class TealiumResponseListener implements Response.Listener<JSONObject> {
    public final TealiumEventSender sender;
    public final ResultCallback callbackHolder;

    public TealiumResponseListener(TealiumEventSender sender, ResultCallback callback) {
        this.sender = sender;
        this.callbackHolder = callback;
    }

    // Routes an encoded operation code to the matching handler.
    @Override
    public Object dispatch(int code, Object... args) {
        // Two case values lead to the same onResponse call; every other code returns null without
        // touching the arguments.
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                onResponse((JSONObject) args[0]);
                break;
            case 498:
                onResponse((JSONObject) args[0]);
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The response body is not passed on; the runnable receives only this listener, through
        // which it can reach the sender and the stored callback.
        sender.mainHandler.post(new SuccessRunnable(this));
    }
}
