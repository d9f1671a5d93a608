package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native form field: it holds only its native handle.
 */
public class Field {
    public long handle;
}
