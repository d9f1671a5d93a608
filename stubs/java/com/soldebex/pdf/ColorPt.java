package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native colour point: it holds the native handle it is given.
 */
public class ColorPt {
    public long handle;

    public ColorPt(long handle) {
        this.handle = handle;
    }

    public long __GetHandle() {
        return handle;
    }
}
