package com.cyterex.barclayslive.volley;

import android.util.Log;

import java.util.Locale;

/**
 * Logging of the request layer.
 */
public class VolleyLog {
    public static final String TAG = "Volley";
    public static boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);

    /** Logs a message: op 5 (a mistake) as an error, any other op for debugging. */
    public static Object dispatch(int op, Object... args) {
        String format = (String) args[0];
        Object[] formatArgs = (Object[]) args[1];
        if (op % 6011 == 5) {
            e(format, formatArgs);
        } else {
            d(format, formatArgs);
        }
        return null;
    }

    public static void d(String format, Object... args) {
        if (DEBUG) {
            Log.d(TAG, build(format, args));
        }
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, build(format, args));
    }

    public static void e(Throwable tr, String format, Object... args) {
        Log.e(TAG, build(format, args), tr);
    }

    private static String build(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
    }
}
