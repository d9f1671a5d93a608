package com.soldebex.layout;

/**
 * Stand-in for the PDF SDK's native layout TableCell: it holds the native handle it is given.
 */
public class TableCell {
    public long mImpl;

    public TableCell(long impl) {
        mImpl = impl;
    }
}
