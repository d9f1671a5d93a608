package com.cyterex.barclayslive.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.RequestQueue;
import com.cyterex.barclayslive.volley.Response;

import app.live.support.ImageLoadErrorListener;
import app.live.support.ImageLoadListener;
import app.live.support.ImageLoaderResetRunnable;
import app.live.support.ImageRequestTracker;

import java.util.HashMap;

/**
 * Loads images through a request queue, with a memory cache, joining requests for the same
 * image and delivering their answers in batches on the main thread.
 */
public class ImageLoader {

    /** Memory cache of bitmaps. */
    public interface ImageCache {
        default Object dispatch(int op, Object... args) {
            return null;
        }

        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    /** Receives the image, first at once (maybe without a bitmap), then when it has loaded. */
    public interface ImageListener extends Response.ErrorListener {
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    /** One caller's hold on an image load. */
    public class ImageContainer {
        public Bitmap mBitmap;
        public final ImageListener mListener;
        public final String mCacheKey;
        public final String mRequestUrl;

        public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
            mBitmap = bitmap;
            mRequestUrl = requestUrl;
            mCacheKey = cacheKey;
            mListener = listener;
        }

        /** Drops this hold; the request is cancelled when no hold is left. */
        public void cancelRequest() {
            if (mListener == null) {
                return;
            }
            ImageRequestTracker tracker = mInFlightRequests.get(mCacheKey);
            if (tracker != null) {
                if ((Boolean) tracker.dispatch(1, this)) {
                    mInFlightRequests.remove(mCacheKey);
                }
            } else {
                tracker = mBatchedResponses.get(mCacheKey);
                if (tracker != null) {
                    tracker.containers.remove(this);
                    if (tracker.containers.isEmpty()) {
                        mBatchedResponses.remove(mCacheKey);
                    }
                }
            }
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public String getRequestUrl() {
            return mRequestUrl;
        }
    }

    public final RequestQueue mRequestQueue;
    /** The bitmap cache. */
    public final ImageCache mImageCache;
    /** Requests in flight, by cache key. */
    public final HashMap<String, ImageRequestTracker> mInFlightRequests = new HashMap<>();
    public final HashMap<String, ImageRequestTracker> mBatchedResponses = new HashMap<>();
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public Runnable mRunnable;

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        mRequestQueue = queue;
        mImageCache = imageCache;
    }

    /** Op 7: queues a finished request's answer for the next batch (args: loader, cache key, tracker). */
    public static Object dispatch(int op, Object... args) {
        switch (op % 6011) {
            case 7:
                ((ImageLoader) args[0]).batchResponse((String) args[1], (ImageRequestTracker) args[2]);
                return null;
            default:
                return null;
        }
    }

    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight) {
        String cacheKey = "#W" + maxWidth + "#H" + maxHeight + requestUrl;
        Bitmap cached = mImageCache.getBitmap(cacheKey);
        if (cached != null) {
            ImageContainer container = new ImageContainer(cached, requestUrl, null, null);
            listener.onResponse(container, true);
            return container;
        }
        ImageContainer container = new ImageContainer(null, requestUrl, cacheKey, listener);
        listener.onResponse(container, true);
        ImageRequestTracker tracker = mInFlightRequests.get(cacheKey);
        if (tracker != null) {
            tracker.containers.add(container);
            return container;
        }
        Request<Bitmap> request = new ImageRequest(requestUrl, new ImageLoadListener(this, cacheKey), maxWidth, maxHeight,
                new ImageLoadErrorListener(this, cacheKey));
        mRequestQueue.add(request);
        mInFlightRequests.put(cacheKey, new ImageRequestTracker(this, request, container));
        return container;
    }

    public void batchResponse(String cacheKey, ImageRequestTracker tracker) {
        mBatchedResponses.put(cacheKey, tracker);
        if (mRunnable == null) {
            mRunnable = new ImageLoaderResetRunnable(this);
            mHandler.postDelayed(mRunnable, 100);
        }
    }
}
