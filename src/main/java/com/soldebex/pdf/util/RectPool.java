package com.soldebex.pdf.util;

import com.soldebex.pdf.cache.DirtyRectPool;

/**
 * The rectangle pool under the name the renderer callback uses; hands on to DirtyRectPool.
 */
public class RectPool {
    public static DirtyRectPool getInstance() {
        return DirtyRectPool.getInstance();
    }
}
