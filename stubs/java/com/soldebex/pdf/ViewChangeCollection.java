package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's native collection of view changes (a native handle).
 */
public class ViewChangeCollection {
    public long mImpl;
}
