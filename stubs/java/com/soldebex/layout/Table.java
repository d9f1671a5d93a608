package com.soldebex.layout;

/**
 * Stand-in for the PDF SDK's native layout Table: it holds the native handle it is given.
 */
public class Table {
    public long mImpl;

    public Table(long impl) {
        mImpl = impl;
    }
}
