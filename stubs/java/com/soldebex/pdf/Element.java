package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native content element: an image placed at a rectangle of a page.
 */
public class Element {
    public final Image image;
    public final Rect rect;

    public Element(Image image, Rect rect) {
        this.image = image;
        this.rect = rect;
    }
}
