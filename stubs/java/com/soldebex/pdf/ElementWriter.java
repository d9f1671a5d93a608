package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

/**
 * Stand-in for the PDF SDK's native element writer: placed elements are kept in memory on the
 * page that begin names, between begin and end.
 */
public class ElementWriter {
    public Page page;

    public void begin(Page page) throws PDFNetException {
        if (page == null) {
            throw new PDFNetException("", 0L, "ElementWriter.java", "begin", "No page");
        }
        this.page = page;
    }

    public void writePlacedElement(Element element) throws PDFNetException {
        if (page == null) {
            throw new PDFNetException("", 0L, "ElementWriter.java", "writePlacedElement", "begin was not called");
        }
        page.elements.add(element);
    }

    public void end() {
        page = null;
    }
}
