package com.cyterex.barclayslive.volley;

import android.os.Process;

import app.live.support.CacheWriteTask;

import java.net.HttpURLConnection;
import java.util.concurrent.BlockingQueue;

/**
 * Thread that answers queued requests from the cache and passes misses and expired entries on
 * to the network queue.
 */
public class CacheDispatcher extends Thread {
    public final BlockingQueue<Request<?>> mCacheQueue;
    public final BlockingQueue<Request<?>> mNetworkQueue;
    public final Cache mCache;
    public final ExecutorDelivery mDelivery;
    public volatile boolean mQuit;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
            Cache cache, ExecutorDelivery delivery) {
        mCacheQueue = cacheQueue;
        mNetworkQueue = networkQueue;
        mCache = cache;
        mDelivery = delivery;
    }

    public void quit() {
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        mCache.initialize();
        while (true) {
            try {
                Request<?> request = mCacheQueue.take();
                request.addMarker("cache-queue-take");
                if (request.isCanceled()) {
                    request.finish("cache-discard-canceled");
                    continue;
                }
                Cache.Entry entry = mCache.get(request.getCacheKey());
                if (entry == null || entry.isExpired()) {
                    request.setCacheEntry(entry);
                    mNetworkQueue.put(request);
                    continue;
                }
                Response<?> response = request.parseNetworkResponse(
                        new NetworkResponse(HttpURLConnection.HTTP_OK, entry.data, entry.responseHeaders, false, 0));
                request.addMarker("cache-hit-parsed");
                if (!entry.refreshNeeded()) {
                    mDelivery.postResponse(request, response);
                } else {
                    // Soft-expired: deliver the cached answer, then refresh it from the network.
                    request.setCacheEntry(entry);
                    response.intermediate = true;
                    mDelivery.postResponse(request, response, new CacheWriteTask(this, request));
                }
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
            }
        }
    }
}
