package app.live.support;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.inspector.HookDetectionManager;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

/** First fetch of the rogue package list (none cached yet): one retry on error, then the error listener. */
public class RoguePackagesRequest extends CancellableBase {

    public final HookDetectionManager manager;
    public final Object dataFile;
    public final SuccessListener successListener;
    public Cancellable request;

    public RoguePackagesRequest(HookDetectionManager manager, Object dataFile, SuccessListener listener,
            SuccessListener reportListener, ErrorListener errorListener) {
        this.manager = manager;
        this.dataFile = dataFile;
        this.successListener = listener;
        this.request = manager.detector.sendRequest(reportListener,
                new LiveRequestErrorHandler(this, manager, reportListener, errorListener));
    }

    @Override
    public void onCancelRequested() {
        if (request != null) {
            request.cancel();
        }
    }
}
