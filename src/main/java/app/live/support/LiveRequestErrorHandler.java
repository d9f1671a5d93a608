/*
 * Retries a failed request. onError passes a fixed opcode and the error into handleError. When the
 * reduced opcode lands on case 766, handleError asks the owner's manager's detector for a new
 * request, using the stored success and error listeners.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.inspector.HookDetectionManager;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class LiveRequestErrorHandler implements ErrorListener {
    public final ErrorListener errorListener;
    public final HookDetectionManager hookDetector;
    public final RoguePackagesRequest owner;
    public final SuccessListener successListener;

    private Object handleError(int opcode, Object... args) {
        // The opcode is taken modulo a value derived from DispatchSeed, so which case runs is
        // settled at run time. Any remainder without a case returns null and has no effect.
        switch (opcode % (0x83c49a4c ^ DispatchSeed.value())) {
            case 766:
                {
                    BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                    RoguePackagesRequest owner = this.owner;
                    // The new request replaces owner.request, so the owner always holds the most
                    // recent attempt rather than the failed one.
                    owner.request = owner.manager.detector.sendRequest(successListener, errorListener);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handleError(i, objArr);
    }

    public LiveRequestErrorHandler(RoguePackagesRequest roguePackagesRequest, HookDetectionManager hookDetectionManager, SuccessListener successListener, ErrorListener errorListener) {
        this.owner = roguePackagesRequest;
        this.hookDetector = hookDetectionManager;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        handleError(271261, barclaysLiveRequestError);
    }
}
