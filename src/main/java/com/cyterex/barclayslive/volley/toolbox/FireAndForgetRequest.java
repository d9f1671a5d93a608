/*
 * A Volley request with a Void result whose parsing and delivery both run through one opcode
 * switch. When parsing, dispatch reads cookies from the response headers through HttpHeaderParser.
 * It hands them to MultimediaServiceInitializer.cookieManager when that manager is set, then
 * returns a response built by PublicationSuccessListener2. Delivery ignores the value. Every
 * instance reports errors to one static VolleyErrorLogger, and any opcode dispatch does not match
 * goes to the base Request.
 */
package com.cyterex.barclayslive.volley.toolbox;

import com.cyterex.barclayslive.volley.NetworkResponse;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.Response;

import app.live.support.LiteralDecoder;
import app.live.support.MersenneTwister;
import app.live.support.MultimediaServiceInitializer;
import app.live.support.PublicationSuccessListener2;
import app.live.support.RandomGenerator2;
import app.live.support.VolleyErrorLogger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class FireAndForgetRequest extends Request<Void> {
    /**
     * Created once in the static block and passed to the base constructor, so all instances share
     * this listener.
     */
    public static final Response.ErrorListener errorListener;

    /**
     * Read only through getTag; the static block overwrites the first assignment.
     */
    public static String tag;

    // Runs the request operation selected by the opcode; unknown ones go to the base request.
    public Object dispatch(int opcode, Object... args) {
        // The case is the opcode's remainder by a divisor that depends on
        // MersenneTwister.nextInt(), and this reduced code, not the raw opcode, is what the
        // default branch forwards.
        int code = opcode % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (code) {
        case 5:
            // The delivered value is cast but never used, so delivery has no effect.
            Void response = (Void) args[0];
            return null;
        case 30:
            NetworkResponse networkResponse = (NetworkResponse) args[0];
            try {
                Map<String, String> cookies = HttpHeaderParser.parseCookies(networkResponse.headers);
                // Cookies are parsed every time but synced only when a cookie manager has been
                // installed.
                if (MultimediaServiceInitializer.cookieManager != null)
                    MultimediaServiceInitializer.cookieManager.syncCookies(cookies);
            } catch (UnsupportedEncodingException e) {
                // Rethrown unchecked because parseNetworkResponse cannot declare the checked
                // exception.
                throw new RuntimeException(e);
            }
            return (Response<?>) PublicationSuccessListener2.newResponse(168310, null, null);
        default:
            return super.dispatchOp(code, args);
        }
    }

    static {
        FireAndForgetRequest.tag = "";
        // Decoded with a key taken from RandomGenerator2.initSeedInt().
        FireAndForgetRequest.tag = LiteralDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xFFFFF057));
        errorListener = new VolleyErrorLogger();
    }

    public FireAndForgetRequest(int method, String url) {
        super(method, url, FireAndForgetRequest.errorListener);
    }

    @Override
    public Object dispatchOp(int opcode, Object... args) {
        // Routes base-class calls into this switch; dispatch's default then calls
        // super.dispatchOp, so unmatched codes do not loop back here.
        return this.dispatch(opcode, args);
    }

    public static Object getTag(int opcode, Object... args) {
        // Every case other than this one yields null.
        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
        case 39:
            return tag;
        default:
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Response<Void> parseNetworkResponse(NetworkResponse response) {
        return (Response<Void>) dispatch(396756, response);
    }

    @Override
    public void deliverResponse(Void response) {
        dispatch(589083, response);
    }
}
