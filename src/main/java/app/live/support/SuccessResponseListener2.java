/*
 * Turns a response callback into a SuccessListener call: onResponse and dispatchOp both pass a
 * code and arguments to handle, which branches on the code's remainder. Only remainder 498 acts,
 * reporting the first argument with an empty JSONObject.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.entitlement.EntitlementEngine;
import com.cyterex.barclayslive.volley.Response;

import org.json.JSONObject;

public class SuccessResponseListener2 implements Response.Listener
{
    public final EntitlementEngine engine;

    public final SuccessListener successListener;

    public SuccessResponseListener2(final EntitlementEngine entitlementEngine, final SuccessListener successListener) {
        this.successListener = successListener;
        engine = entitlementEngine;
    }

    // Routes a call code to its handler; the modulus comes from DispatchKeys at run time.
    private Object handle(int code, Object... args) {
        // A zero modulus throws ArithmeticException, and a negative code gives a remainder that is
        // zero or negative, so it always ends in default.
        switch (code % (0x83c49a4c ^ DispatchKeys.base())) {
            case 498:
                {
                    // A missing or non-String first argument throws here.
                    String s = (String) args[0];
                    successListener.onSuccess(s, new JSONObject());
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public Object dispatchOp(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void onResponse(Object response) {
        // The raw response is the only argument.
        handle(577554, response);
    }

}
