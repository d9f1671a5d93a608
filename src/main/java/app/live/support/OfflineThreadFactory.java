/*
 * Makes threads for an OfflineService. newThread passes the runnable to a guarded handler, which
 * names each thread with a decoded prefix and a running count and sets priority 3. These threads
 * are not marked as daemons here, so they inherit the daemon status of the creating thread.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.offline.OfflineService;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class OfflineThreadFactory implements ThreadFactory {
    public final OfflineService service;
    /**
     * getAndIncrement from 1 gives the suffixes 1, 2, 3 and so on, and keeps them unique under
     * concurrent calls.
     */
    public final AtomicInteger threadCount;

    public OfflineThreadFactory(OfflineService offlineService) {
        this.service = offlineService;
        this.threadCount = new AtomicInteger(1);
    }

    private Object createThread(int code, Object... args) {
        int code2 = code % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (code2 != 3134) {
            return null;
        }
        Runnable runnable = (Runnable) args[0];
        Thread thread = new Thread(runnable, ClippingCommentSaveListener2.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffbc34)) + this.threadCount.getAndIncrement());
        thread.setPriority(3);
        return thread;
    }

    public Object dispatch(int code, Object... args) {
        return createThread(code, args);
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        return (Thread) createThread(171442, runnable);
    }
}
