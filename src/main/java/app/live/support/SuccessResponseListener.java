/*
 * Adapts a network response listener to a SuccessListener, passing the JSON response on with a
 * null first argument. It also has a static helper, reached through its own selector switch, that
 * removes every non-digit character from a string.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.volley.Response;

import org.json.JSONObject;

public class SuccessResponseListener implements Response.Listener {
    public final SuccessListener successListener;

    public static Object extractDigits(final int n, final Object... array) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2: {
                final String s = (String)array[0];
                final StringBuffer sb = new StringBuffer();
                // Digits stay in their order, so "+44 (0)20-7" yields "440207". Character.isDigit
                // also accepts non-ASCII digits.
                for (int i = 0; i < s.length(); ++i) {
                    final char char1 = s.charAt(i);
                    if (Character.isDigit(char1)) {
                        sb.append(char1);
                    }
                }
                return sb.toString();
            }
            default: {
                return null;
            }
        }
    }

    public SuccessResponseListener(final SuccessListener successListener) {
        this.successListener = successListener;
    }

    private Object handleResponse(final int n, final Object... array) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 498: {
                // The response is cast to JSONObject, so any other response type throws a
                // ClassCastException here.
                this.successListener.onSuccess(null, (JSONObject)array[0]);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatchOp(final int n, final Object... array) {
        return this.handleResponse(n, array);
    }

    @Override
    public void onResponse(final Object o) {
        this.handleResponse(397224, o);
    }
}
