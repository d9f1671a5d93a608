/*
 * Computes an offline data size for an OfflineService on a background thread. It hands the Long
 * result to onPostExecute on the main thread, which updates the service's cached size and clears
 * the service's reference to this task.
 */
package app.live.support;

import android.os.AsyncTask;

import com.cyterex.barclayslive.app.live.offline.OfflineService;

public class OfflineCacheCalculationTask extends AsyncTask<Void, Void, Long> {
    public static int step = 10;
    public static int count;
    public static int limit = 100;

    public final OfflineService service;

    public OfflineCacheCalculationTask(OfflineService service) {
        this.service = service;
    }

    // Routes an encoded operation code to the matching handler.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                return doInBackground((Void[]) args[0]);
            case 3:
                onPostExecute((Long) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Long doInBackground(Void... params) {
        // The static helper returns an Object, which is cast to Long and unboxed, then boxed again
        // as the task's result.
        return ((Long) FolderClickListener.getFreeSpaceMb(426783, service)).longValue();
    }

    @Override
    public void onPostExecute(Long offlineDataSize) {
        // Progress listeners are notified only when the size changed; for example, a result of 120
        // against a cached 120 fires nothing.
        if (service.mCachedOfflineSize != offlineDataSize.longValue()) {
            service.mCachedOfflineSize = offlineDataSize;
            service.fireProgressChanged();
        }
        // The reference is cleared whether or not the size changed, so the service never keeps a
        // finished task.
        service.mOfflineCacheCalculationTask = null;
    }
}
