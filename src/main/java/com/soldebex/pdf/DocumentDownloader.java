package com.soldebex.pdf;

import android.graphics.RectF;
import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Animates the page rectangles of a zoom from their start to their end positions over a fixed
 * duration. State 0 is idle, 1 running, 2 just finished (read once, then idle again).
 */
public class DocumentDownloader {
    private final int duration;
    private long startTime;
    private boolean zooming;
    private boolean animating;
    private boolean running;
    private final RectF from = new RectF();
    private final RectF to = new RectF();
    private SparseArray<RectF> fromRects = new SparseArray<>();
    private SparseArray<RectF> toRects = new SparseArray<>();
    private final SparseArray<RectF> current = new SparseArray<>();

    public DocumentDownloader(int duration) {
        this.duration = Math.max(1, duration);
    }

    public void setZooming(boolean zooming) {
        this.zooming = zooming;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void startZoomAnimation(RectF dest, RectF src, SparseArray<RectF> destRects, SparseArray<RectF> srcRects) {
        start(dest, src, destRects, srcRects);
    }

    public void start(RectF dest, RectF src, SparseArray<RectF> destRects, SparseArray<RectF> srcRects) {
        from.set(src);
        to.set(dest);
        fromRects = srcRects.clone();
        toRects = destRects.clone();
        startTime = SystemClock.uptimeMillis();
        running = true;
    }

    public boolean isFinished() {
        return !running;
    }

    public int getState() {
        if (!running) {
            return 0;
        }
        if (SystemClock.uptimeMillis() - startTime >= duration) {
            running = false;
            zooming = false;
            animating = false;
            return 2;
        }
        return 1;
    }

    /** The page rectangles at the current point of the animation. */
    public SparseArray<RectF> getCanvasRects() {
        float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
        current.clear();
        for (int i = 0; i < toRects.size(); i++) {
            int id = toRects.keyAt(i);
            RectF end = toRects.valueAt(i);
            RectF start = fromRects.get(id, end);
            current.put(id, new RectF(start.left + (end.left - start.left) * t, start.top + (end.top - start.top) * t,
                    start.right + (end.right - start.right) * t, start.bottom + (end.bottom - start.bottom) * t));
        }
        return current;
    }
}
