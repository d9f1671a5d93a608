package com.soldebex.pdf;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF SDK's native page: its number, its size and the annotations and placed
 * elements kept on it in memory. Nothing is drawn.
 */
public class Page {
    public final PDFDoc doc;
    public final int index;
    public final Rect mediaBox;
    public final List<Annot> annots = new ArrayList<>();
    public final List<Element> elements = new ArrayList<>();

    public Page(PDFDoc doc, int index, Rect mediaBox) {
        this.doc = doc;
        this.index = index;
        this.mediaBox = mediaBox;
    }

    public int getIndex() {
        return index;
    }

    /** Every box is the MediaBox: the stand-in reads no other box. */
    public Rect getBox(int box) {
        return mediaBox;
    }

    public Rect getCropBox() {
        return mediaBox;
    }

    public int getRotation() {
        return 0;
    }

    public double getPageWidth() {
        return mediaBox.getWidth();
    }

    public double getPageHeight() {
        return mediaBox.getHeight();
    }
}
