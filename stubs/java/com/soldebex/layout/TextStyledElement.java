package com.soldebex.layout;

/**
 * Stand-in for the PDF SDK's native layout TextStyledElement: it holds the native handle it is given.
 */
public class TextStyledElement {
    public long mImpl;

    public TextStyledElement(long impl) {
        mImpl = impl;
    }
}
