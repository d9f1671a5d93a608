package com.soldebex.pdf.cache;

import com.soldebex.pdf.ImageCache;

/**
 * The bitmap cache under the name the purge code uses; hands on to ImageCache.
 */
public class CacheManager {
    public static ImageCache getInstance() {
        return ImageCache.getInstance();
    }
}
