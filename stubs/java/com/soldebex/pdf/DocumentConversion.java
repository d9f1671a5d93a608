package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native document conversion. No conversion runs without the native
 * layer, so its status is never 1 (in progress).
 */
public class DocumentConversion {
    public long handle;

    public long __GetHandle() {
        return handle;
    }

    public int getConversionStatus() {
        return 0;
    }
}
