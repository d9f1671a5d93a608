package com.soldebex.pdf;

import android.content.Context;

import com.soldebex.common.PDFNetException;

/**
 * Stand-in for the PDF SDK's native library set-up. The native layer and its key check are not
 * here, so no key can be verified: initialize with a key always refuses it. Without a key the
 * library runs unlicensed, which is all these stand-ins do.
 */
public class PDFNet {
    public static String tempPath;
    public static String persistentCachePath;
    public static boolean initialized;

    public static void initialize(String key) throws PDFNetException {
        throw new PDFNetException("", 0L, "PDFNet.java", "initialize",
                "The licence key can't be verified: the native library is not present");
    }

    /** The resource holds the native library's data, unused here; a key goes through the refusing check. */
    public static void initialize(Context context, int resourceId, String key) throws PDFNetException {
        if (key != null && !key.trim().isEmpty()) {
            initialize(key);
        }
        initialized = true;
    }

    public static void setTempPath(String path) {
        tempPath = path;
    }

    public static void setPersistentCachePath(String path) {
        persistentCachePath = path;
    }
}
