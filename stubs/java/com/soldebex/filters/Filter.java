package com.soldebex.filters;

import java.io.InputStream;

/**
 * Stand-in for the PDF SDK's native data filter: a named source of bytes.
 */
public abstract class Filter {
    public abstract InputStream getInputStream() throws com.soldebex.common.PDFNetException;

    public abstract String getName();

    public long __GetHandle() {
        return 0L;
    }

    public void close() {
    }
}
