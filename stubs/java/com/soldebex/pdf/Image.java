package com.soldebex.pdf;

import android.graphics.Bitmap;

import com.soldebex.common.PDFNetException;

/**
 * Stand-in for the PDF SDK's native image object: the bitmap and its size, kept for the
 * document it was made for.
 */
public class Image {
    public final PDFDoc doc;
    public final Bitmap bitmap;

    public Image(PDFDoc doc, Bitmap bitmap) {
        this.doc = doc;
        this.bitmap = bitmap;
    }

    /** The caller catches InterruptedException, as an image may be made on another thread. */
    public static Image create(PDFDoc doc, Bitmap bitmap) throws PDFNetException, InterruptedException {
        if (bitmap == null) {
            throw new PDFNetException("", 0L, "Image.java", "create", "No bitmap");
        }
        return new Image(doc, bitmap);
    }

    public int getImageWidth() {
        return bitmap.getWidth();
    }

    public int getImageHeight() {
        return bitmap.getHeight();
    }
}
