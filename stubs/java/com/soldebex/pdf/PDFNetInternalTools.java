package com.soldebex.pdf;

/**
 * Stand-in for the PDF SDK's internal logging tools: writes to the Android log.
 */
public class PDFNetInternalTools {
    public static void logMessage(int level, String message, String file, int line) {
        android.util.Log.println(Math.max(android.util.Log.VERBOSE, Math.min(level, android.util.Log.ASSERT)), "PDFNet", file + ":" + line + " " + message);
    }
}
