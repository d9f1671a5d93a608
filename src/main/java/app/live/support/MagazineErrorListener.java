/*
 * Error listener for a magazine request that answers a failure by starting a network fetch for the
 * same magazine id with the success and error listeners it was built with. The request returned by
 * MagazineManager.fetchFromNetwork replaces the one stored on the MagazineDownloadTask, so later
 * code working through that task sees the new request.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.MagazineManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class MagazineErrorListener implements ErrorListener {
    public final MagazineDownloadTask holder;
    public final MagazineManager magazineManager;
    public final String magazineId;
    public final SuccessListener successListener;
    public final ErrorListener errorListener;

    public MagazineErrorListener(MagazineDownloadTask holder, MagazineManager magazineManager, String magazineId,
                                 SuccessListener successListener, ErrorListener errorListener) {
        this.holder = holder;
        this.magazineManager = magazineManager;
        this.magazineId = magazineId;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) objArr[0];
                MagazineDownloadTask holder = this.holder;
                // The fetch uses the manager held by the task rather than the magazineManager
                // field; the assignment must follow the call so the task keeps the newest request.
                holder.request = MagazineManager.fetchFromNetwork(holder.manager, this.magazineId, this.successListener, this.errorListener);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        handle(181096, error);
    }
}
