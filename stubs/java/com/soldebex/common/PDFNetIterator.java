package com.soldebex.common;

/**
 * Stand-in for the PDF SDK's native-backed iterator base: with no native layer there is nothing
 * to iterate, so a handle of 0 has no next element.
 */
public abstract class PDFNetIterator<T> {
    public long impl;

    public boolean hasNext() {
        return impl != 0;
    }

    public abstract T next();

    public abstract Object clone();

    public static long NextD(long impl) {
        return 0L;
    }

    public static long Clone(long impl) {
        return impl;
    }
}
