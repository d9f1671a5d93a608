/*
 * Bundles a request with a key and a timestamp so that its timing can be recorded later when the
 * Runnable runs, and dispatch code 4732 runs it as well.
 */
package app.live.support;

import com.cyterex.barclayslive.volley.Request;

public class RequestLogTask implements Runnable {
    public final Request request;
    public final String key;
    public final long timestamp;

    public RequestLogTask(Request request, String key, long timestamp) {
        this.request = request;
        this.key = key;
        this.timestamp = timestamp;
    }

    // routes a call code to the matching handler
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 4732:
                run();
                return null;
            default:
                return null;
        }
    }

    public void run() {
        // The key and timestamp go to the request's timing tracker first. The request's string
        // form is passed on after that.
        this.request.timingTracker.dispatch(174320, this.key, this.timestamp);
        this.request.timingTracker.dispatch(150277, this.request.toString());
    }
}
