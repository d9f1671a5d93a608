package com.soldebex.layout;

/**
 * Stand-in for the PDF SDK's native layout Paragraph: it holds the native handle it is given.
 */
public class Paragraph {
    public long mImpl;

    public Paragraph(long impl) {
        mImpl = impl;
    }

    public String text = "";

    public void addText(String text) {
        this.text += text;
    }
}
