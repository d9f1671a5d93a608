/*
 * Creates threads for an executor. Each thread is named with a prefix, built code by code through
 * CodeTransform and KeyTable, followed by a shared counter, and each gets priority 8. newThread
 * enters createThread with a fixed code.
 */
package app.live.support;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@link ThreadFactory} that names every thread it hands out with a fixed
 * prefix plus a monotonically increasing counter, and raises the thread's
 * priority.
 */
public class NamedThreadFactory implements ThreadFactory {

    /**
     * Starts at 1 and is atomic, so threads created at the same time still get distinct numbers:
     * the first thread is named prefix plus 1, the second prefix plus 2.
     */
    public final AtomicInteger counter = new AtomicInteger(1);

    private Object createThread(int code, Object... args) {
        // Only a reduced code of 3134 builds a thread. Any other code returns null, which
        // newThread passes straight back to its caller.
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            case 3134:
                {
                    Runnable runnable = (Runnable) args[0];
                    short key = (short) (KeyProvider.get() ^ 0xffffa540);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int cp = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(cp);
                        int offset = transform.keyOffset(cp);
                        short[] table = KeyTable.keys;
                        codes[n] = transform.mapChar(offset - (table[n % table.length] ^ key + n));
                        n++;
                    }
                    String prefix = new String(codes, 0, n);

                    final String threadName = prefix + counter.getAndIncrement();

                    Thread thread = new Thread(runnable, threadName);
                    // Priority 8 lies between NORM_PRIORITY (5) and MAX_PRIORITY (10). The thread
                    // is created here but not started.
                    thread.setPriority(8);
                    return thread;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return createThread(code, args);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return (Thread) createThread(405871, runnable);
    }
}
