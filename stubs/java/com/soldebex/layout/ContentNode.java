package com.soldebex.layout;

/**
 * Stand-in for the PDF SDK's native layout ContentNode: it holds the native handle it is given.
 */
public class ContentNode {
    public long mImpl;

    public ContentNode(long impl) {
        mImpl = impl;
    }
}
