/*
 * Network response listener that forwards the response, cast to String, to the success listener
 * together with a newly created empty JSONObject. The work runs in notifySuccess, reached through
 * an opcode switch chosen at runtime.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.tou.TouEngine;
import com.cyterex.barclayslive.volley.Response;

import org.json.JSONObject;

public class TouResponseListener implements Response.Listener {
    public final TouEngine engine;
    /**
     * <p>
     * The listener to notify on success.
     * </p>
     */
    public final SuccessListener listener;

    public TouResponseListener(final TouEngine engine, final SuccessListener listener) {
        this.engine = engine;
        this.listener = listener;
    }

    @Override
    public void onResponse(final Object response) {
        notifySuccess(391213, response);
    }

    private Object notifySuccess(int opcode, Object ... args) {
        switch (opcode % (0x83c49a4c ^ (MersenneTwister.nextInt()))) {
            case 498: {
                // A response that is not a String throws ClassCastException here. onSuccess always
                // gets a fresh empty JSONObject, not parsed response data.
                final String response = (String)args[0];
                listener.onSuccess(response, new JSONObject());
            }
            default: {
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int opcode, Object ... args) {
        return notifySuccess(opcode, args);
    }
}
