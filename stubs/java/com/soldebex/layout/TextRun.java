package com.soldebex.layout;

/**
 * Stand-in for the PDF SDK's native layout TextRun: it holds the native handle it is given.
 */
public class TextRun {
    public long mImpl;

    public TextRun(long impl) {
        mImpl = impl;
    }
}
