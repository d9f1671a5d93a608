package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native text highlights set: it holds only its native handle.
 */
public class Highlights {
    public long nativeHandle;
}
