/*
 * Completes an image load by storing the bitmap in the loader's cache and handing it to the
 * in-flight request waiting on the same cache key.
 */
package app.live.support;

import android.graphics.Bitmap;

import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.toolbox.ImageLoader;

public class ImageLoadListener implements Response.Listener {
    public final ImageLoader imageLoader;
    public final String cacheKey;

    public ImageLoadListener(ImageLoader imageLoader, String cacheKey) {
        this.imageLoader = imageLoader;
        this.cacheKey = cacheKey;
    }

    // routes a call code to the matching handler
    @Override
    public Object dispatchOp(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 498:
                onResponse(args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onResponse(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // The cache is written before the tracker is removed, so the bitmap is cached even when no
        // request is still in flight for this key.
        imageLoader.mImageCache.putBitmap(cacheKey, bitmap);
        ImageRequestTracker imageRequestTracker = imageLoader.mInFlightRequests.remove(cacheKey);
        // A repeated response for the same key finds no tracker, so only the cache is updated.
        if (imageRequestTracker != null) {
            imageRequestTracker.bitmap = bitmap;
            ImageLoader.dispatch(342634, imageLoader, cacheKey, imageRequestTracker);
        }
    }
}
