/*
 * Volley error listener for NavigationActivity that only logs. On selector 451 it writes a debug
 * message, with the VolleyError as its cause, under the activity's tag; other selectors return
 * null. A static helper, swapHalves, recombines an int's two 16-bit halves after mixing each one
 * with ShortMixer.mix.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;

public class NavigationErrorListener2 implements Response.ErrorListener {
    public final NavigationActivity activity;

    public NavigationErrorListener2(NavigationActivity navigationActivity) {
        this.activity = navigationActivity;
    }

    @Override // com.cyterex.barclayslive.volley.Response.ErrorListener
    public void onErrorResponse(final VolleyError error) {
        dispatchInternal(30506, error);
    }

    private Object dispatchInternal(int i, Object... objArr) {
        int op = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (op != 451) {
            return null;
        }
        VolleyError error = (VolleyError) objArr[0];
        String tag = NavigationActivity._$$Nest$sfgetTAG();
        Object[] logArgs = new Object[0];
        // The message text comes from EventsErrorListener3.decodeString, and an empty argument
        // array is passed, so no format arguments are used.
        BLog.logDebugWithCause(tag, EventsErrorListener3.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffc594), (short) (MersenneTwister.nextInt() ^ 0xffff84c2)), error, logArgs);
        return null;
    }

    // Swaps the 16-bit halves of the value, passing each half through ShortMixer.mix.
    public static int swapHalves(int i) {
        // The input's low half, once mixed, becomes the result's high half.
        int high = ShortMixer.mix((short) i) << 16;
        short low = ShortMixer.mix((short) (i >>> 16));
        int mask = 0x5afcc17d ^ 0x60ed429e;
        // Since -1 - x equals ~x, this reduces to low & mask-expression, so the sign-extended low
        // value is ANDed with a constant before being ORed in; that constant decides whether low's
        // sign bits reach the high half.
        return high | -1 - (-1 - low | -1 - ((mask | 0x3a117c1c) & (~mask | ~974224412)));
    }

    @Override // com.cyterex.barclayslive.volley.Response.ErrorListener
    public Object dispatchOp(int i, Object... objArr) {
        return dispatchInternal(i, objArr);
    }
}
