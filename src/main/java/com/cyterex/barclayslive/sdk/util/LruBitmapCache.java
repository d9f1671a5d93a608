/*
 * Keeps bitmaps in an LruCache keyed by string and sized in kilobytes, and offers it as the image
 * loader's cache. putBitmap and getBitmap pass fixed selectors to dispatchInternal, where the
 * remainder against a generator-derived divisor picks the branch. One branch stores the bitmap
 * with put, and another returns the result of get.
 */
package com.cyterex.barclayslive.sdk.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.cyterex.barclayslive.volley.toolbox.ImageLoader;

import app.live.support.MersenneTwister;

public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public LruBitmapCache(int maxSize) {
        super(maxSize);
    }

    // A sixteenth of the maximum heap size, in kilobytes.
    public LruBitmapCache() {
        // Example: a 256 MB heap is 262144 KB, so the limit becomes 16384 KB.
        this((int)(Runtime.getRuntime().maxMemory() / 1024L) / 16);
    }

    // a bitmap's size in kilobytes, the unit of the maximum size
    @Override
    protected int sizeOf(String string, Bitmap bitmap) {
        // Integer division rounds down: a 100x100 bitmap of 40000 bytes counts as 39, and one
        // under 1024 bytes counts as 0.
        return bitmap.getByteCount() / 1024;
    }

    private Object dispatchInternal(int n, Object ... objectArray) {
        switch (n % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            case 4729: {
                String string = (String)objectArray[0];
                Bitmap bitmap = (Bitmap)objectArray[1];
                this.put(string, bitmap);
                return null;
            }
            case 5660: {
                String string = (String)objectArray[0];
                return this.get(string);
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int n, Object ... objectArray) {
        return this.dispatchInternal(n, objectArray);
    }

    @Override
    public void putBitmap(String string, Bitmap bitmap) {
        this.dispatchInternal(191070, string, bitmap);
    }

    @Override
    public Bitmap getBitmap(String string) {
        return (Bitmap)this.dispatchInternal(366320, string);
    }

}
