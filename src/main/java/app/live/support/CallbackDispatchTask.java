/*
 * Wraps a callback, a result payload and a JSON response so that running the task hands both to
 * BaseCallback.deliverResult. run() and dispatch() share one private switch on a reduced code.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.callback.BaseCallback;

import org.json.JSONObject;

/**
 * Runnable that passes a result and its JSON response to a BaseCallback.
 */
public class CallbackDispatchTask implements Runnable {

    public final BaseCallback callback;
    public final Object payload;
    public final JSONObject response;

    public CallbackDispatchTask(BaseCallback callback, Object payload, JSONObject response) {
        this.callback = callback;
        this.payload = payload;
        this.response = response;
    }

    private Object dispatchCallback(int code, Object... args) {
        // The code is reduced modulo 0x83c49a4c xor MersenneTwister.nextInt(). Only remainder 4732
        // delivers the result; any other returns null and does nothing.
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732: // run()
                callback.deliverResult(payload, response);
                return null;
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return dispatchCallback(code, args);
    }

    @Override
    public void run() {
        dispatchCallback(587799);
    }
}
