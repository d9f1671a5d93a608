package com.cyterex.barclayslive.volley;

import android.net.TrafficStats;
import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * Thread that carries out queued requests over the network, parses the answers, stores them in
 * the cache and posts the result or error.
 */
public class NetworkDispatcher extends Thread {
    public final BlockingQueue<Request<?>> mQueue;
    public final Network mNetwork;
    public final Cache mCache;
    public final ExecutorDelivery mDelivery;
    public volatile boolean mQuit;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, Network network, Cache cache, ExecutorDelivery delivery) {
        mQueue = queue;
        mNetwork = network;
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
        while (true) {
            Request<?> request;
            try {
                request = mQueue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                continue;
            }
            try {
                request.addMarker("network-queue-take");
                if (request.isCanceled()) {
                    request.finish("network-discard-cancelled");
                    continue;
                }
                TrafficStats.setThreadStatsTag(request.getTrafficStatsTag());
                NetworkResponse networkResponse = mNetwork.performRequest(request);
                if (networkResponse.notModified && request.hasHadResponseDelivered()) {
                    request.finish("not-modified");
                    continue;
                }
                Response<?> response = request.parseNetworkResponse(networkResponse);
                if (response == null) {
                    throw new ParseError();
                }
                if (request.shouldCache() && response.cacheEntry != null && mCache != null) {
                    mCache.put(request.getCacheKey(), response.cacheEntry);
                }
                mDelivery.postResponse(request, response);
            } catch (VolleyError volleyError) {
                mDelivery.postError(request, request.parseNetworkError(volleyError));
            } catch (Exception e) {
                VolleyLog.e(e, "Unhandled exception %s", e.toString());
                mDelivery.postError(request, new VolleyError(e));
            }
        }
    }
}
