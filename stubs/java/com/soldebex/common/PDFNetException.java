package com.soldebex.common;

/**
 * Stand-in for the PDF SDK's native exception class: the native renderer is not rebuilt, so the
 * stand-ins throw this for what they cannot do. It carries the place and message it is given.
 */
public class PDFNetException extends Exception {
    public final String condition;
    public final long line;
    public final String file;
    public final String function;

    public PDFNetException(String condition, long line, String file, String function, String message) {
        super(message);
        this.condition = condition;
        this.line = line;
        this.file = file;
        this.function = function;
    }

    public PDFNetException(String message) {
        this("", 0L, "", "", message);
    }
}
