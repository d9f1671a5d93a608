package com.soldebex.layout;

/**
 * Stand-in for the PDF SDK's native layout TableRow: it holds the native handle it is given.
 */
public class TableRow {
    public long mImpl;

    public TableRow(long impl) {
        mImpl = impl;
    }
}
