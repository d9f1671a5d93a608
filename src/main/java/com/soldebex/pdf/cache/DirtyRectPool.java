package com.soldebex.pdf.cache;

import android.graphics.Rect;
import java.util.ArrayDeque;

/**
 * Pool of dirty rectangles reused between draws.
 */
public class DirtyRectPool {
    private static final DirtyRectPool INSTANCE = new DirtyRectPool();
    private final ArrayDeque<Rect> pool = new ArrayDeque<>();

    public static DirtyRectPool getInstance() {
        return INSTANCE;
    }

    public synchronized void reserve(int count) {
        while (pool.size() < count) {
            pool.push(new Rect());
        }
    }

    public synchronized Rect obtain() {
        Rect rect = pool.poll();
        return rect == null ? new Rect() : rect;
    }

    public synchronized void recycle(Rect rect) {
        rect.setEmpty();
        pool.push(rect);
    }

    public synchronized void clear() {
        pool.clear();
    }
}
