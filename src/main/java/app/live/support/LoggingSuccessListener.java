/*
 * Success listener that writes a fixed log entry: onSuccess passes its data and JSON response to
 * dispatch, and the matching case logs the stored tag and message.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;

public class LoggingSuccessListener implements SuccessListener {
    public final String tag;
    public final String message;

    public LoggingSuccessListener(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }
    @Override
    public Object dispatch(int commandId, Object... parameters) {
        switch (commandId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                JSONObject response = (JSONObject) parameters[1];
                // The log call takes only the constructor's tag and message and an empty argument
                // array, so the response contents never reach the log.
                BLog.dispatchLog(444823, this.tag, this.message, new Object[0]);
                break;
            default:
                break;
        }
        return null;
    }
    @Override
    public void onSuccess(Object data, JSONObject response) {
        this.dispatch(294407, data, response);
    }
}
