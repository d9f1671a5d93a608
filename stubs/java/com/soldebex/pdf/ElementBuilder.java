package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native element builder: makes placed image elements.
 */
public class ElementBuilder {
    public Element createImage(Image image, double x, double y, double width, double height) {
        return new Element(image, new Rect(x, y, x + width, y + height));
    }
}
