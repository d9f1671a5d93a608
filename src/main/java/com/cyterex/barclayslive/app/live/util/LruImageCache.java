/*
 * Holds Drawables in memory by string key and evicts the least recently used ones once the total
 * of sizeOf values passes the maximum size. cacheDrawable and getDrawable route through execute,
 * which chooses a branch from the action code modulo a value derived from MersenneTwister.value().
 */
package com.cyterex.barclayslive.app.live.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

import app.live.support.MersenneTwister;

public class LruImageCache extends LruCache<String, Drawable> {

    public LruImageCache(int maxSize) {
        super(maxSize);
    }

    public LruImageCache() {
        // The default is a sixteenth of the maximum heap in kilobytes: a 256 MB heap gives 262144
        // / 16 = 16384 KB.
        this((int) (Runtime.getRuntime().maxMemory() / 1024) / 16);
    }

    // an image's size in kilobytes, the unit of the maximum size
    @Override
    protected int sizeOf(String key, Drawable value) {
        // Non-bitmap drawables count as 1, and integer division makes a bitmap under 1024 bytes
        // count as 0.
        return value instanceof BitmapDrawable ? ((BitmapDrawable) value).getBitmap().getByteCount() / 1024 : 1;
    }

    private Object execute(int action, Object... args) {
        Drawable drawable = null;
        switch (action % (0x83c49a4c ^ MersenneTwister.value())) {
            case 1:
                drawable = get((String) args[0]);
                break;
            case 2:
                {
                    // Whatever put returns is dropped, so this branch returns null.
                    put((String) args[0], (Drawable) args[1]);
                    break;
                }
            default:
                return null;
        }
        return drawable;
    }

    public Object dispatch(int action, Object... args) {
        return execute(action, args);
    }

    public void cacheDrawable(String key, Drawable value) {
        execute(577058, key, value);
    }

    public Drawable getDrawable(String key) {
        return (Drawable) execute(234430, key);
    }
}
