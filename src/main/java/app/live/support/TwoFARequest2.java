/*
 * A multipart POST request that adds the two-factor token to its headers. getHeaders forwards a
 * fixed opcode to dispatchParams. For remainder 11, that branch takes the parent's headers and,
 * when twoFAData is set, puts the token as a string under a header name produced by
 * HelpSectionsLoadListener.decryptString. Other remainders go, already reduced, to the parent's
 * dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.twofa.TwoFAData;
import com.cyterex.barclayslive.sdk.net.volley.JsonObjectMultipartPostRequest;
import com.cyterex.barclayslive.volley.AuthFailureError;
import com.cyterex.barclayslive.volley.Response;

import java.util.Map;

public class TwoFARequest2 extends JsonObjectMultipartPostRequest {
    public final AuthEngine engine;
    public final TwoFAData twoFAData;

    public TwoFARequest2(AuthEngine engine, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener, TwoFAData twoFAData) {
        super(url, params, listener, errorListener);
        this.engine = engine;
        this.twoFAData = twoFAData;
    }

    private Object dispatchParams(int op, Object... args) {
        try {
            int reduced = op % (0x83c49a4c ^ DispatchKey.nextInt());
            Map<String, String> map;
            switch (reduced) {
                case 11:
                    // The map that the parent returns is written to and returned directly, so the
                    // parent's headers and the added token travel together.
                    map = super.getHeaders();
                    // Without TwoFAData, the parent's headers are returned with nothing added.
                    if (this.twoFAData != null) {
                        // String.valueOf turns the token into the string form that a header value
                        // needs.
                        map.put(HelpSectionsLoadListener.decryptString("", (short) (RandomSeeds.nextSeed() ^ 0xfffffe1f), (short) (RandomSeeds.nextSeed() ^ 0xffffbe81)), String.valueOf(this.twoFAData.token));
                        return map;
                    }
                    return map;
                default:
                    return super.dispatch(reduced, args);
            }
        } catch (Throwable thrown) {
            // Any Throwable, including an AuthFailureError from the parent, passes through rethrow
            // unchanged. That lets getHeaders surface its declared checked exception without
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchParams(opcode, args);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return (Map) dispatchParams(72143);
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape without a declaration. Callers
        // write "throw rethrow(...)" so the compiler treats the branch as ending there.
        throw (T) thrown;
    }
}
