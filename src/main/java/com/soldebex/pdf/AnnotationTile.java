package com.soldebex.pdf;

/**
 * One rendered tile: a piece of a page (kind 0) or an annotation's appearance (kind 1).
 */
public class AnnotationTile extends Tile {
    public long id;
    public long annotId;
    public CurvePainter annotation;
    public int x, y, left, top, width, height, offsetX, offsetY, kind;
    public boolean highlighted;
    public android.graphics.Bitmap bitmap;
}
