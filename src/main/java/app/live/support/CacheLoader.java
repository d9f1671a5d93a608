/*
 * Loads a cached JSON data file on a worker thread and hands the parsed result or an error to the
 * cache's main handler. The constructor wraps the loader in a FutureTask. If that task is
 * cancelled with interruption, run stops at its next interrupt check and posts nothing. When
 * loading yields no JSON, run posts a RequestTimeoutTask. Otherwise it refreshes the file, parses
 * it, reports the file's modification time to a timestamped listener if there is one, and posts a
 * CancellableCallbackRunnable. Other exceptions post an ErrorDeliveryRunnable unless the thread
 * was interrupted.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.AsyncJSONCache;
import com.cyterex.barclayslive.app.live.data.TimestampedSuccessListener;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.concurrent.FutureTask;

import org.json.JSONObject;
import support.SaltMask;

public class CacheLoader<O> implements Runnable {

    public final AsyncJSONCache cache;
    public DataFile dataFile;
    public Parser<O> parser;
    public SuccessListener<O> successListener;
    public ErrorListener errorListener;

    /**
     * Runs this loader with a null result, so cancelling it can interrupt a load in progress.
     */
    public FutureTask<Void> task;

    public CacheLoader(AsyncJSONCache cache, DataFile dataFile, Parser<O> parser,
                SuccessListener<O> successListener, ErrorListener errorListener) {
        this.cache = cache;
        this.dataFile = dataFile;
        this.parser = parser;
        this.successListener = successListener;
        this.errorListener = errorListener;

        this.task = new FutureTask<Void>(this, null);
    }

    // Routes an operation id to checkInterrupted() or run()
    public Object dispatch(int id, Object... args) {
        try {
            // The id is reduced modulo a masked constant before matching. Any remainder other than
            // the two cases returns null and does nothing.
            switch (id % (0x83c49a4c ^ KeyMask.value())) {
                case 3:
                    checkInterrupted();
                    break;
                case 4732:
                    run();
                    break;
                default:
                    return null;
            }
            return null;
        } catch (Throwable thrown) {
            // Lets checked exceptions such as InterruptedException leave this Object-returning
            // method without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void run() {
        try {
            String tag = (String) AsyncJSONCache.dispatchStatic(210386);
            // Decode the start message
            short mask = (short) (KeyMask.value() ^ 0xffffef7d);
            short step = (short) (KeyMask.value() ^ 0xffffecd9);
            int[] chars = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = KeyTable.values;
                chars[index] = codec.fromValue((table[index % table.length] ^ mask + mask + index * step) + value);
                index++;
            }
            String startMessage = new String(chars, 0, index);
            BLog.dispatch(492906, tag, startMessage, new Object[0]);
            JSONObject jsonObject;
            // Checking before the file read means a load cancelled while queued does no I/O.
            checkInterrupted();
            // Try loading the cached file
            jsonObject = dataFile.load(cache.context);
            // Checking after the read means a result from a cancelled load is never posted.
            checkInterrupted();
            if (jsonObject == null) {
                // No cached file could be read
                cache.mainHandler.post(new RequestTimeoutTask(this));
            } else {
                // Correctly read file
                dataFile.refresh();
                final O results = parser.parse(jsonObject);
                String successTag = AsyncJSONCache.tagText;
                String successMessage = StringDecoder.decode("",
                        (short) (SaltMask.value() ^ 0xffff972e), (short) (SaltMask.value() ^ 0xffff9fd1));
                BLog.dispatch(492906, successTag, successMessage, new Object[0]);
                if (successListener instanceof TimestampedSuccessListener) {
                    TimestampedSuccessListener<O> listener = (TimestampedSuccessListener<O>) successListener;
                    long lastModified;
                    // The modification time is read while holding the data file's lock.
                    synchronized (dataFile) {
                        lastModified = (Long) FileStorageManager.dispatch(330625, dataFile.fileName, cache.context);
                    }
                    // The timestamp reaches the listener on this worker thread, before the results
                    // are posted to the main handler.
                    listener.onTimestamp(lastModified);
                }
                // A cancellation that arrives during parsing still suppresses delivery.
                checkInterrupted();
                cache.mainHandler.post(new CancellableCallbackRunnable(this, results, jsonObject));
            }
        } catch (InterruptedException ie) {
        } catch (Exception ex) {
            // Thread.interrupted also clears the flag; a failure caused by cancellation is dropped
            // rather than reported.
            if (!Thread.interrupted()) {
                cache.mainHandler.post(new ErrorDeliveryRunnable(this, ex));
            }
        }
    }

    /**
     * Thread.interrupted clears the interrupt status, so the catch in run ends the load quietly
     * with the flag reset.
     */
    private void checkInterrupted() throws InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged;
        // callers write throw sneakyThrow(...) to satisfy flow analysis.
        throw (T) thrown;
    }
}
