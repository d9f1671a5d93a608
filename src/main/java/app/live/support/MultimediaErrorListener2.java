/*
 * Handles a failed multimedia subscription request for the manager. It clears the manager's
 * subscriptionCall and then makes two static dispatch calls on the manager, the first with the
 * error and the second with the manager alone.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class MultimediaErrorListener2 implements ErrorListener {
	public final CeMultimediaManager manager;

	public MultimediaErrorListener2(CeMultimediaManager manager) {
		this.manager = manager;
	}

    private Object onMultimediaError(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) objArr[0];
                // Cleared first, so the manager no longer holds the failed call when the two
                // follow-up dispatches run.
                this.manager.subscriptionCall = null;
                CeMultimediaManager.dispatchStatic(456842, this.manager, error);
                CeMultimediaManager.dispatchStatic(222423, this.manager);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        onMultimediaError(205140, error);
    }

    @Override // com.cyterex.barclayslive.sdk.ErrorListener
    public Object dispatch(int i, Object... objArr) {
        return onMultimediaError(i, objArr);
    }
}
