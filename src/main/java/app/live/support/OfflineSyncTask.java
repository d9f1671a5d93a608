/*
 * On each run, works out how many sync intervals have passed since manager.startTime and logs each
 * missed one. It then asks the service to perform an offline sync if a service is attached, and
 * finally moves startTime to the moment this run began.
 */
package app.live.support;

import support.XorDecoder;
import com.cyterex.barclayslive.app.live.offline.OfflineServiceManager;
import com.cyterex.barclayslive.sdk.util.BLog;

/** Task that runs an offline sync, logging the intervals missed since the last run.
 */
public final class OfflineSyncTask implements Runnable {

    public final OfflineServiceManager manager;

    public OfflineSyncTask(OfflineServiceManager manager) {
        this.manager = manager;
    }

    @Override public void run() {
        final long now = System.currentTimeMillis();
        final long missThresholdMillis = 72000L;
        final long syncIntervalMillis = 648000L;
        // Example: a run 792000 ms after startTime gives (792000 - 72000) / 720000 = 1 missed
        // interval. Anything earlier gives 0, because Math.max clamps negative results.
        final long missIntervalMillis = missThresholdMillis + syncIntervalMillis;
        final long missedSyncs = Math.max(0,
                (now - manager.startTime - missThresholdMillis) / missIntervalMillis);

        if(missedSyncs > 0) BLog.logVerbose(OfflineServiceManager.logTag,
                SingleKeyDecoder.decode("", (short) (ShiftSeed.get() ^ 0xffffdd54)), missedSyncs);
        for(int i = 0; i < missedSyncs; ++i) {
            if(manager.service != null) {
                // missed intervals are only logged
                BLog.logVerbose(OfflineServiceManager.logTag,
                        XorDecoder.decode("", (short) (OffsetSeed.get() ^ 0x4f68)), i+1, System.currentTimeMillis());
            }
        }

        if(manager.service != null) {
            manager.service.performOfflineSync(false);
            BLog.logVerbose(OfflineServiceManager.logTag,
                    DualKeyDecoder.decode("", (short) (RotationSeed.get() ^ 0xffffbe18),
                            (short) (RotationSeed.get() ^ 0xfffff6c2)), System.currentTimeMillis());
        }
        // Uses the time captured at the start rather than the current time, so time spent syncing
        // counts toward the next run's interval.
        manager.startTime = now;
    }
}
