package com.soldebex.pdf.ocg;

/**
 * Stand-in for the PDF SDK's native optional-content (layer) context: a native handle.
 */
public class Context {
    public final long handle;

    public Context(long handle) {
        this.handle = handle;
    }

    public static Context __Create(long handle, Object owner) {
        return new Context(handle);
    }

    public long __GetHandle() {
        return handle;
    }
}
