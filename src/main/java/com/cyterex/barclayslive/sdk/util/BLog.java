/*
 * Gated Android logging: each write first asks whether logging is on for the tag and level, then
 * formats the message with Locale.US and passes it to android.util.Log at that level, with or
 * without a Throwable. Static switches and two tag sets decide the gate. The public names are thin
 * wrappers that pass a fixed key and their arguments to dispatchLog. dispatchLog reduces the key
 * by a MersenneTwister-derived modulus and calls itself with other keys for the gate, the
 * formatting and the tag; a key that matches no case returns null.
 */
package com.cyterex.barclayslive.sdk.util;

import android.util.Log;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.MersenneTwister;
import app.live.support.RandomLong;

import java.util.HashSet;
import java.util.Locale;

public class BLog {

    /**
     * Built once when the class loads: each character's code is lowered by twice prefixKey plus
     * its index before CodeTransform maps it back to a character.
     */
    public static final String tagPrefix;
    static {
        short prefixKey = (short) (RandomLong.nextInt() ^ 0xFFFFC813);
        int[] data = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.forIndex(ch);
            data[index] = transform.mapChar(transform.codeOf(ch) - (prefixKey + prefixKey + index));
            index++;
        }
        tagPrefix = new String(data, 0, index);
    }
    public static final String tagSuffix;
    static {
        short suffixKey = (short) (RandomLong.nextInt() ^ 0xFFFFC54B);
        int[] data1 = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Uses the same scheme as tagPrefix, except the code is lowered by three times
            // suffixKey plus the index.
            data1[index] = transform.mapChar(transform.codeOf(ch) - (suffixKey + suffixKey + suffixKey + index));
            index++;
        }
        tagSuffix = new String(data1, 0, index);
    }

    /**
     * Master switch: while it is false, the check in case 10 returns false whatever the other
     * flags and sets hold.
     */
    public static boolean loggingEnabled = false;
    /**
     * Once loggingEnabled is set, this admits every tag at every level, VERBOSE included.
     */
    public static boolean allTagsEnabled = false;
    /**
     * Admits every tag only at DEBUG and above, because case 10 pairs it with level >= Log.DEBUG.
     */
    public static boolean allDebugEnabled = false;
    /**
     * Tags here pass at any level; an entry must equal the tag as returned by dispatch key 240453
     * in case 10, not the tag the caller passed.
     */
    public static final HashSet<String> enabledTags = new HashSet<String>();
    /**
     * Tags here pass only at DEBUG and above, like allDebugEnabled.
     */
    public static final HashSet<String> debugEnabledTags = new HashSet<String>();

    public static Object dispatch(int key, Object... args) {
        // dispatch and dispatchStatic both forward unchanged, so all three entry points share one
        // switch.
        return dispatchLog(key, args);
    }

    public static Object dispatchStatic(int key, Object... args) {
        return dispatchLog(key, args);
    }

    // The short names under which the bookmark and research parts log.
    public static void d(final String tag, final String msg) {
        // The two-argument form of logDebug; the empty varargs array travels as the
        // format-argument element.
        logDebug(tag, msg);
    }

    public static void w(final String tag, final String msg) {
        // The explicit new Object[0] fills the slot that the other wrappers fill with their
        // varargs array.
        dispatchLog(6028, tag, msg, new Object[0]);
    }

    public static Object dispatchLog(int key, Object... args) {
        // Only the remainder after dividing by 0x83c49a4c XOR a MersenneTwister value picks a
        // case, so the large keys the wrappers pass never match a case label directly.
        final int __key = key % (0x83c49a4c ^ MersenneTwister.nextInt());
        String format2;
        switch (__key) {
            // The writer cases each ask dispatch key 12032 with the tag and a Log level, and read
            // the answer as a Boolean. Only if it is true do they format through key 534986 and
            // call the matching Log method. The forms with a Throwable take it at args[2] and the
            // argument array at args[3]; the others take the array at args[2].
            case 3:
                final String tag3 = (String)args[0];
                final String msg = (String)args[1];
                final Throwable tr = (Throwable)args[2];
                final Object[] args2 = (Object[])args[3];
                // The gate runs before formatting, so a suppressed message never pays for
                // String.format.
                if ((Boolean) dispatchLog(12032, tag3, Log.DEBUG)) {
                    Log.d(tag3, (String) dispatchLog(534986, msg, args2), tr);
                }
                break;
            case 4:
                final String tag4 = (String)args[0];
                final String msg2 = (String)args[1];
                final Object[] args3 = (Object[])args[2];
                if ((Boolean) dispatchLog(12032, tag4, Log.DEBUG)) {
                    Log.d(tag4, (String) dispatchLog(534986, msg2, args3));
                }
                break;
            case 5:
                final String tag5 = (String)args[0];
                final String msg3 = (String)args[1];
                final Throwable tr3 = (Throwable)args[2];
                final Object[] args4 = (Object[])args[3];
                if ((Boolean) dispatchLog(12032, tag5, Log.ERROR)) {
                    Log.e(tag5, (String) dispatchLog(534986, msg3, args4), tr3);
                }
                break;
            case 6:
                final String tag7 = (String)args[0];
                final String msg6 = (String)args[1];
                final Object[] args5 = (Object[])args[2];
                if ((Boolean) dispatchLog(12032, tag7, Log.ERROR)) {
                    Log.e(tag7, (String) dispatchLog(534986, msg6, args5));
                }
                break;
            case 7:
                // Locale.US keeps number formats the same on every device: "%.1f" with 1.5 gives
                // "1.5" even where the device locale uses a decimal comma.
                format2 = (String)args[0];
                final Object[] arg4 = (Object[])args[1];
                // With no arguments the text comes back untouched, so a message with a bare %
                // never reaches String.format.
                if (arg4.length == 0) {
                    return format2;
                }
                try {
                    format2 = String.format(Locale.US, format2, arg4);
                } catch (Exception e) {
                    // a message that cannot be formatted is logged empty
                    format2 = "";
                }
                return format2;
            case 8:
                final String tag8 = (String)args[0];
                final String msg9 = (String)args[1];
                final Throwable tr5 = (Throwable)args[2];
                final Object[] args6 = (Object[])args[3];
                if ((Boolean) dispatchLog(12032, tag8, Log.INFO)) {
                    Log.i(tag8, (String) dispatchLog(534986, msg9, args6), tr5);
                }
                break;
            case 9:
                final String tag9 = (String)args[0];
                final String msg10 = (String)args[1];
                final Object[] args11 = (Object[])args[2];
                if ((Boolean) dispatchLog(12032, tag9, Log.INFO)) {
                    Log.i(tag9, (String) dispatchLog(534986, msg10, args11));
                }
                break;
            case 10:
                final String tag6 = (String)args[0];
                final int level = (Integer)args[1];
                final String t = (String) dispatchLog(240453, tag6);
                // && binds tighter than ||, so the DEBUG test guards only the debug flag and set.
                // For example, take loggingEnabled true, allTagsEnabled false, and a tag found
                // only in debugEnabledTags. At Log.WARN (5) that clause passes; at Log.VERBOSE (2)
                // it fails, and only Log.isLoggable can still admit the message.
                return loggingEnabled
                        && (allTagsEnabled || enabledTags.contains(t)
                                || level >= Log.DEBUG && (allDebugEnabled || debugEnabledTags.contains(t))
                                || Log.isLoggable(t, level));
            case 11:
                // Returns a copy with line breaks in String elements turned into underscores, so
                // "a", CR, LF, "b" becomes "a__b" and one call cannot write extra log lines. Other
                // elements are copied as they are, the caller's array is left unchanged, and null
                // or empty input is returned as given.
                Object[] args12 = (Object[])args[0];
                if (args12 != null && args12.length > 0) {
                    Object[] copied = new Object[args12.length];
                    for (int i = 0; i < args12.length; i++) {
                        Object stripCrlf = args12[i];
                        if (stripCrlf instanceof String) {
                            stripCrlf = ((String) stripCrlf).replace('\n', '_').replace('\r', '_');
                        }
                        copied[i] = stripCrlf;
                    }
                    args12 = copied;
                }
                return args12;
            case 12:
                // args[0] must be a Boolean, since the cast unboxes it.
                loggingEnabled = (boolean)args[0];
                break;
            case 13:
                format2 = (String)args[0];
                // Keeps at most the first 23 characters: a 30-character tag becomes its first 23,
                // and shorter tags pass through as they are.
                if (format2.length() > 23) {
                    return format2.substring(0, 23);
                }
                return format2;
            case 14:
                final String tag10 = (String)args[0];
                final String msg4 = (String)args[1];
                final Throwable tr4 = (Throwable)args[2];
                final Object[] args7 = (Object[])args[3];
                if ((Boolean) dispatchLog(12032, tag10, Log.VERBOSE)) {
                    Log.v(tag10, (String) dispatchLog(534986, msg4, args7), tr4);
                }
                break;
            case 15:
                final String tag11 = (String)args[0];
                final String msg5 = (String)args[1];
                final Object[] args8 = (Object[])args[2];
                if ((Boolean) dispatchLog(12032, tag11, Log.VERBOSE)) {
                    Log.v(tag11, (String) dispatchLog(534986, msg5, args8));
                }
                break;
            case 16:
                final String tag13 = (String)args[0];
                final String msg7 = (String)args[1];
                final Throwable tr8 = (Throwable)args[2];
                final Object[] args9 = (Object[])args[3];
                if ((Boolean) dispatchLog(12032, tag13, Log.WARN)) {
                    Log.w(tag13, (String) dispatchLog(534986, msg7, args9), tr8);
                }
                break;
            case 17:
                final String tag14 = (String)args[0];
                final String msg8 = (String)args[1];
                final Object[] args10 = (Object[])args[2];
                if ((Boolean) dispatchLog(12032, tag14, Log.WARN)) {
                    Log.w(tag14, (String) dispatchLog(534986, msg8, args10));
                }
                break;
            default:
                // Writer cases break to the final return null, so only the format, gate, copy and
                // truncate cases give a useful result.
                return null;
        }
        return null;
    }

    /**
     * Logs string Debug logs.
     */
    public static void logVerbose(final String tag1, final String msg1, final Object... args1) {
        // logVerbose, logFormatted, debug and logDebugFormat all pass key 492906 with tag, message
        // and arguments, so they log identically whatever their names suggest.
        dispatchLog(492906, tag1, msg1, args1);
    }
    /**
     * Logs string Error logs.
     */
    public static void logDebugWithCause(final String tag, final String msg3, final Throwable tr3, final Object... args3) {
        // Shares key 222412 with error and the Throwable form of e.
        dispatchLog(222412, tag, msg3, tr3, args3);
    }
    /**
     * Logs string Error logs.
     */
    public static void logDebug(final String tag2, final String msg2, final Object... args2) {
        // Shares key 36072 with le and the non-Throwable form of e.
        dispatchLog(36072, tag2, msg2, args2);
    }
    /**
     * Logs string Warn logs.
     */
    public static void logInfo(final String tag5, final String msg5, final Object... args6) {
        // Shares key 480897 with the three-argument logWarning.
        dispatchLog(480897, tag5, msg5, args6);
    }
    /**
     * Logs string Info logs.
     */
    public static void logError(final String tag9, final String msg3, final Object... args5) {
        // Shares key 444823 with info.
        dispatchLog(444823, tag9, msg3, args5);
    }
    /**
     * Logs string Debug logs.
     */
    /**
     * Logs string Error logs.
     */
    public static void log(final String tag, final String msg, final Object... args) {
        // Delegates to logError, so both take the same path.
        logError(tag, msg, args);
    }

    public static void logErrorWithCause(final String tag7, final String msg6, final Throwable tr6, final Object... args6) {
        // Shares key 60113 with ld.
        dispatchLog(60113, tag7, msg6, tr6, args6);
    }
    // Short call forms that callers use; each hands on to dispatchLog with the level its name gives.
    public static void logWarning(final String tag, final String msg, final Object... args) {
        dispatchLog(480897, tag, msg, args);
    }

    public static void logWarning(final String tag, final String msg, final Throwable tr, final Object... args) {
        // Shares key 240456 with lw; IOUtils also uses this key directly when a sized file read
        // fails.
        dispatchLog(240456, tag, msg, tr, args);
    }

    public static void logFormatted(final String tag, final String msg, final Object... args) {
        dispatchLog(492906, tag, msg, args);
    }

    public static void debug(final String tag, final String msg, final Object... args) {
        dispatchLog(492906, tag, msg, args);
    }

    public static void info(final String tag, final String msg, final Object... args) {
        dispatchLog(444823, tag, msg, args);
    }

    public static void v(final String tag, final String msg, final Object... args) {
        // Shares key 264499 with logVerboseFormat, a different key from the 492906 used by debug.
        dispatchLog(264499, tag, msg, args);
    }

    public static void v(final String tag, final String msg, final Throwable tr, final Object... args) {
        // The only wrapper that uses key 559037.
        dispatchLog(559037, tag, msg, tr, args);
    }

    public static void error(final String tag, final String msg, final Throwable tr, final Object... args) {
        dispatchLog(222412, tag, msg, tr, args);
    }

    public static void e(final String tag, final String msg, final Throwable tr, final Object... args) {
        dispatchLog(222412, tag, msg, tr, args);
    }

    public static void ld(final String tag, final String msg, final Throwable tr, final Object... args) {
        dispatchLog(60113, tag, msg, tr, args);
    }

    public static void le(final String tag, final String msg, final Object... args) {
        dispatchLog(36072, tag, msg, args);
    }

    public static void lw(final String tag, final String msg, final Throwable tr, final Object... args) {
        dispatchLog(240456, tag, msg, tr, args);
    }

    public static void logDebugFormat(final String tag, final String msg, final Object... args) {
        dispatchLog(492906, tag, msg, args);
    }

    public static void logVerboseFormat(final String tag, final String msg, final Object... args) {
        dispatchLog(264499, tag, msg, args);
    }

    public static void e(final String tag, final String msg, final Object... args) {
        dispatchLog(36072, tag, msg, args);
    }

    /**
     * Lets callers supply any key; the result is whatever the selected case returns, which for
     * writer cases is null.
     */
    public static Object log(int key, Object... args) {
        return dispatchLog(key, args);
    }
}
