/*
 * Makes threads on behalf of a FavPickManager. newThread hands the runnable to a guarded handler,
 * which names each thread with a decoded prefix plus a running count, lowers its priority and
 * marks it as a daemon.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class FavPickThreadFactory implements ThreadFactory {
    public final FavPickManager manager;
    /**
     * Shared by all calls. Starting at 1 makes the suffixes 1, 2, 3 and so on, and getAndIncrement
     * keeps them distinct when threads are created concurrently.
     */
    public final AtomicInteger threadCount;

    public FavPickThreadFactory(FavPickManager favPickManager) {
        this.manager = favPickManager;
        this.threadCount = new AtomicInteger(1);
    }

    private Object createThread(int code, Object... args) {
        int code2 = code % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (code2 != 3134) {
            return null;
        }
        Runnable runnable = (Runnable) args[0];
        Thread thread = new Thread(runnable, SubscriptionSuccessListener.decryptLiteral("", (short) (SeedGenerator.getSeedInt() ^ 5947)) + this.threadCount.getAndIncrement());
        // Priority 3 is below Thread.NORM_PRIORITY (5). The daemon flag lets the JVM exit without
        // waiting for these threads.
        thread.setPriority(3);
        thread.setDaemon(true);
        return thread;
    }

    public Object dispatch(int code, Object... args) {
        return createThread(code, args);
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        return (Thread) createThread(3134, runnable);
    }
}
