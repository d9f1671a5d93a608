package com.soldebex.pdf;

/**
 * Per-page entry: the page box last read from the document.
 */
public class ImageCacheEntry {
    public Rect box;
}
