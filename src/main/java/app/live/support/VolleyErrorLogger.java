/*
 * Logs each Volley error through BLog, with a tag taken from FireAndForgetRequest and a message
 * string, and passes the error object itself. onErrorResponse and dispatchOp share one handler
 * selected by a remainder.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;
import com.cyterex.barclayslive.volley.toolbox.FireAndForgetRequest;

public class VolleyErrorLogger implements Response.ErrorListener {
    public static int count = 0;
    public static double weight = 0.0;

    private Object logVolleyError(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 451:
                // The error is handed to the log call so its details are recorded; nothing is
                // retried or reported back to the caller.
                VolleyError error = (VolleyError) objArr[0];
                BLog.dispatchLog(240456, (String) FireAndForgetRequest.getTag(390754),
                        FavPickErrorListener5.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffeb4b)),
                        error,
                        new Object[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatchOp(int caseCode, Object... args) {
        return logVolleyError(caseCode, args);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Passes the error as objArr[0], where the logging case reads it.
        logVolleyError(433243, error);
    }

}
