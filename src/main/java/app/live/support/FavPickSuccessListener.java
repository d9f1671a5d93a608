/*
 * Passes a successful favourite-pick request on to a wrapped success listener. The response object
 * is replaced with true, and the request payload is kept.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.SuccessListener;

import org.json.JSONObject;

public class FavPickSuccessListener implements SuccessListener {
	public final FavPickManager manager;
    public final SuccessListener listener;

	public FavPickSuccessListener(FavPickManager manager, SuccessListener listener) {
		this.manager = manager;
        this.listener = listener;
	}

	@Override
	public void onSuccess(Object object, JSONObject requestPayload) {
        // The response object goes in as objArr[0], but the forwarding branch reads only
        // objArr[1].
        onSuccess(300418, object, requestPayload);
    }

    @Override // com.cyterex.barclayslive.sdk.SuccessListener
    public Object dispatch(int i, Object... objArr) {
        return this.onSuccess(i, objArr);
    }

    /**
     * Only the matching branch forwards the call. objArr[1] must be a JSONObject or null, or the
     * cast throws. Any other code returns null.
     */
    private Object onSuccess(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
            case 5879:
                this.listener.onSuccess(true, (JSONObject) objArr[1]);
                return null;
            default:
                return null;
        }
    }
}
