package com.soldebex.pdf;

/**
 * A page thumbnail with its media box (srcRect) and crop box (dstRect).
 */
public class CachedImage {
    public android.graphics.Bitmap bitmap;
    public Rect srcRect;
    public Rect dstRect;
}
