package com.soldebex.pdf.render;

/**
 * A rendered canvas (one or two pages) and its bitmap.
 */
public class CanvasTile {
    public int canvasId;
    public android.graphics.Bitmap bitmap;
}
