/*
 * Multipart JSON POST request that adds a two-factor token to the headers from its superclass when
 * TwoFAData is present. getHeaders goes through a private dispatcher whose selector must reduce to
 * case 11. Other selectors go to the superclass dispatch. Throwables raised inside are rethrown
 * unchanged through a generic helper, so an AuthFailureError from super.getHeaders still reaches
 * the caller of getHeaders.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.auth.twofa.TwoFAData;
import com.cyterex.barclayslive.sdk.net.volley.JsonObjectMultipartPostRequest;
import com.cyterex.barclayslive.volley.AuthFailureError;
import com.cyterex.barclayslive.volley.Response;

import java.util.Map;

public class TwoFARequest extends JsonObjectMultipartPostRequest {

    /**
     * The Auth engine.
     */
    public final AuthEngine authEngine;

    /**
     * The Two fa data.
     */
    public final TwoFAData twoFAData;

    public TwoFARequest(AuthEngine authEngine2, String url, Map headers, Response.Listener responseHandler,
            Response.ErrorListener errorListener, TwoFAData twoFAData2) {
        // The superclass keeps the URL, headers and both listeners, and this class adds only the
        // auth engine and the two-factor data.
        super(url, headers, responseHandler, errorListener);
        this.authEngine = authEngine2;
        this.twoFAData = twoFAData2;
    }

    private Object buildParams(final int selector, final Object... args) {
        try {
            int caseId = selector % (0x83c49a4c ^ DispatchKey.value());
            switch (caseId) {
                case 11: {
                    // The map from super.getHeaders is updated with put and returned as-is, not
                    // copied.
                    Map<String, String> cJu = super.getHeaders();
                    TwoFAData data = this.twoFAData;
                    // With no TwoFAData, the superclass headers are returned untouched.
                    if (data != null) {
                        // String.valueOf turns the token into text whatever its declared type.
                        String value = String.valueOf(data.token);
                        // decode the parameter name
                        short keyA = (short) (LabelKey.value() ^ 0xffffeed2);
                        short keyB = (short) (LabelKey.value() ^ 0xffffad7c);
                        int[] codes = new int["".length()];
                        CodePointIterator iterator = new CodePointIterator("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Each code point is reduced by (index * keyB) XOR keyA. Unlike the
                            // other such loops, no KeyTable entry is mixed in.
                            codes[index] = codec.fromCode(codec.toCode(codePoint) - (index * keyB ^ keyA));
                            index++;
                        }
                        // A header of the same name from the superclass is overwritten by the
                        // token.
                        cJu.put(new String(codes, 0, index), value);
                    }
                    return cJu;
                }
                default:
                    // Unmatched remainders go to the superclass dispatch with the reduced case id.
                    return super.dispatch(caseId, args);
            }
        } catch (Throwable thrown) {
            // Every Throwable is caught and rethrown as the same object. The RuntimeException
            // return type only lets the throw statement compile.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object dispatch(final int selector, final Object... args) {
        return buildParams(selector, args);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Runs only if 504935 reduces to case 11. Otherwise the superclass dispatch result is cast
        // to Map.
        return (Map) buildParams(504935);
    }

    // rethrows checked exceptions from the dispatcher unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable be thrown without a matching throws
        // clause. Erasure makes the cast a no-op at run time.
        throw (T) thrown;
    }

}
