package com.soldebex.sdf;

/**
 * Stand-in for the PDF SDK's native low-level document: it holds only the handle it is given.
 */
public class SDFDoc {
    public long handle;

    public long __GetHandle() {
        return handle;
    }
}
