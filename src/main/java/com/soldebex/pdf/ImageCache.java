package com.soldebex.pdf;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide pool of bitmaps that the viewer reuses for tiles and snapshots.
 */
public class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();
    private final List<Bitmap> pool = new ArrayList<>();
    private boolean enabled = true;

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    /** A pooled bitmap of exactly this size, or null when there is none. */
    public synchronized Bitmap getBitmap(int width, int height) {
        for (int i = 0; i < pool.size(); i++) {
            Bitmap bitmap = pool.get(i);
            if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                pool.remove(i);
                return bitmap;
            }
        }
        return null;
    }

    public synchronized void recycle(Bitmap bitmap) {
        if (enabled && bitmap != null && bitmap.isMutable() && !bitmap.isRecycled()) {
            pool.add(bitmap);
        }
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void clear() {
        pool.clear();
    }
}
