package com.cyterex.barclayslive.app.live.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;

import app.live.support.CacheClearTask;
import app.live.support.CacheLoader;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomLong;
import app.live.support.SaveJsonRunnable;
import app.live.support.SeedGenerator;
import app.live.support.ShortLookup;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * An "asynchronous" file-based json cache. Methods in this cache are asynchronous in the
 * sense that they immediately return and load or store data in the background.
 */
public class AsyncJSONCache implements JSONCache {

    public static String tagText = "";

    public final Context context;

    /**
     * A handler on the main thread
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * An executor shared by all instances for background loads and writes
     */
    public static ThreadPoolExecutor executor;

    /**
     * The number of processors available on this device. Determines the number of background threads
     */
    public static final int processorCount = Runtime.getRuntime().availableProcessors();

    public static final int poolCoreSize = 1;

    /**
     * The time unit for keep-alive
     */
    public static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    static {
        tagText = EventsErrorListener3.decodeString("",
                (short) (SeedGenerator.getSeedInt() ^ 0x4f05),
                (short) (SeedGenerator.getSeedInt() ^ 0x5bf9));
    }

    public AsyncJSONCache(Context context) {
        this.context = context;
        // the executor is shared by all instances
        synchronized (AsyncJSONCache.class) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(
                        processorCount, processorCount,
                        poolCoreSize,
                        keepAliveUnit,
                        new LinkedBlockingQueue<Runnable>()
                );
            }
        }
    }

    @Override
    public <O> Cancellable loadJsonAsync(DataFile file, Parser<O> parser, SuccessListener<O> listener,
                                         ErrorListener errorListener) {
        return (Cancellable) dispatch(512130, file, parser, listener, errorListener);
    }

    @Override
    public void writeJsonAsync(DataFile file, JSONObject json) {
        dispatch(2534, file, json);
    }

    // the names that the managers' listeners use
    public <O> Cancellable load(DataFile file, Parser<O> parser, SuccessListener<O> listener, ErrorListener errorListener) { return loadJsonAsync(file, parser, listener, errorListener); }

    public void store(DataFile file, JSONObject json) { writeJsonAsync(file, json); }

    public void put(DataFile file, JSONObject json) { writeJsonAsync(file, json); }

    public static Object dispatchStatic(int id, Object... args) {
        String result = null;
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                result = tagText;
                break;
            case 4:
                // lets the pool's threads time out and drops the shared executor
                synchronized (AsyncJSONCache.class) {
                    ThreadPoolExecutor pool = executor;
                    if (pool != null) {
                        pool.allowCoreThreadTimeOut(true);
                        executor = null;
                    }
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    @Override
    public Object dispatchOverride(int id, Object... args) {
        return dispatch(id, args);
    }

    private Object dispatch(int id, Object... args) {
        CacheClearTask cancellable = null;
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1195:
                {
                    DataFile file = (DataFile) args[0];
                    Parser parser = (Parser) args[1];
                    SuccessListener listener = (SuccessListener) args[2];
                    ErrorListener errorListener = (ErrorListener) args[3];
                    CacheLoader loader = new CacheLoader<>(this, file, parser, listener, errorListener);
                    ThreadPoolExecutor pool = executor;
                    if (pool != null) {
                        pool.execute(loader.task);
                        cancellable = new CacheClearTask(this, loader);
                        break;
                    }
                    short key = (short) (RandomLong.nextInt() ^ 0xffffc97f);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform transform = CodeTransform.forChar(c);
                        int code = transform.toCode(c);
                        short[] table = ShortLookup.table;
                        codes[index] = transform.fromCode(code - (table[index % table.length] ^ key + index));
                        index++;
                    }
                    String message = new String(codes, 0, index);
                    throw new IllegalStateException(message);
                }
            case 2534:
                {
                    DataFile file = (DataFile) args[0];
                    JSONObject json = (JSONObject) args[1];
                    ThreadPoolExecutor pool = executor;
                    if (pool == null) {
                        String message = NavigationServiceInitializer.decodeString("",
                                (short) (RandomLong.nextInt() ^ 0xffffece2),
                                (short) (RandomLong.nextInt() ^ 0xffffe2be));
                        throw new IllegalStateException(message);
                    }
                    pool.execute(new SaveJsonRunnable(this, file, json));
                    break;
                }
            default:
                return null;
        }
        return cancellable;
    }

}
