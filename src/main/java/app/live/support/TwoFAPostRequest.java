/*
 * Sends a multipart JSON POST request that adds a two-factor token to its headers. getHeaders
 * takes the parent's headers and, when TwoFAData is present, adds the token under a name built
 * from a character cursor and KeyTable. Other dispatch codes go to the parent's dispatchOp. Any
 * Throwable from the parent is rethrown without wrapping.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.twofa.TwoFAData;
import com.cyterex.barclayslive.sdk.net.volley.JsonObjectMultipartPostRequest;
import com.cyterex.barclayslive.volley.AuthFailureError;
import com.cyterex.barclayslive.volley.Response;

import java.util.Map;

/**
 * Authorized post request
 */
public class TwoFAPostRequest extends JsonObjectMultipartPostRequest {

    public final AuthEngine engine;
    /**
     * When null, the headers go out exactly as the parent built them.
     */
    public final TwoFAData twoFAData;

    public TwoFAPostRequest(AuthEngine engine, String str, Map map,
                            Response.Listener listener,
                            Response.ErrorListener errorListener,
                            TwoFAData twoFAData) {
        super(str, map, listener, errorListener);
        this.engine = engine;
        this.twoFAData = twoFAData;
    }

    private Object buildParams(int i, Object... objArr) {
        try {
            // The remainder decides whether this class or the parent handles the code.
            int code = i % (0x83c49a4c ^ MersenneTwister.nextInt());
            switch (code) {
                case 11:
                    // Starts from the parent's header map; the token is added to this same map.
                    Map<String, String> params = super.getHeaders();
                    TwoFAData twoFAData = this.twoFAData;

                    if (null != twoFAData) {
                        // The token is turned into text whatever its type.
                        String str = String.valueOf(twoFAData.token);
                        // the parameter name is decoded at runtime
                        short base = (short) (HashMixer.seed() ^ 0x2b27);
                        short step = (short) (HashMixer.seed() ^ 0x590b);
                        int[] codePoints = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int current = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(current);
                            int offset = transform.keyOffset(current);
                            short[] keys = KeyTable.keys;
                            // Each output character comes from a KeyTable entry, cycled by index
                            // modulo the table length, XORed with twice base plus index times
                            // step, plus the transform's offset.
                            codePoints[index] = transform.mapChar((keys[index % keys.length] ^ base + base + index * step) + offset);
                            index++;
                        }
                        params.put(new String(codePoints, 0, index), str);
                    }

                    return params;
                default:
                    // Codes not handled here go to the parent, so behaviour inherited from
                    // JsonObjectMultipartPostRequest keeps working.
                    return super.dispatchOp(code, objArr);
            }
        } catch (Throwable thrown) {
            // Lets AuthFailureError and any other Throwable leave unchanged, even from a method
            // that does not declare it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object dispatchOp(int i, Object... objArr) {
        return buildParams(i, objArr);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Casts the handler's result to the header map.
        return (Map) buildParams(450836);
    }

    // rethrows checked exceptions from the super call without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
