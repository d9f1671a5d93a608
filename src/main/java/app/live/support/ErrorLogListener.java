/*
 * Error listener that logs each request error through BLog, under the tag and message given at
 * construction. Each error is passed as the single extra log argument. onError and dispatch both
 * route through the request-code switch.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

public class ErrorLogListener implements ErrorListener {
    public final String tag;
    public final String message;

    public ErrorLogListener(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public Object dispatch(int request, Object... args) {
        return handle(request, args);
    }
    private Object handle(int request, Object... args) {
        // request codes are matched modulo the shared switch key
        switch (request % (0x83c49a4c ^ SwitchKey.value())) {

            case 766: {
                final BarclaysLiveRequestError error = (BarclaysLiveRequestError) args [0];
                // The error is wrapped in a one-element Object array so the logger receives it as
                // its argument list.
                BLog.dispatchLog(480897,tag,message,new Object[]{error});
                break;
            }

        }
        return null;
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {handle(451591,error);}

}
