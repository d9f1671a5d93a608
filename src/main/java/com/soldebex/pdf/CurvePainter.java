package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * An annotation's appearance handed to the tool manager: a bitmap or the renderer's curve data.
 */
public class CurvePainter {
    public Bitmap bitmap;
    public int[] data;
    public Rect rect;
    public boolean multBlend;

    public CurvePainter(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public CurvePainter(int[] data) {
        this.data = data;
    }

    public static CurvePainter create(CurvePainter other) {
        CurvePainter copy = other.bitmap != null ? new CurvePainter(other.bitmap) : new CurvePainter(other.data);
        copy.rect = other.rect;
        copy.multBlend = other.multBlend;
        return copy;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setMultBlend(boolean multBlend) {
        this.multBlend = multBlend;
    }

    /** Draws the bitmap appearance at the given position; curve data needs the native renderer. */
    public void draw(Canvas canvas, float x, float y, double zoomX, double zoomY, double scaleX, double scaleY) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x, y, null);
        }
    }
}
