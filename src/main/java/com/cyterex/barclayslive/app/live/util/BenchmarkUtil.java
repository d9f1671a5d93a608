/*
 * Static stopwatch for logging elapsed time: reset records the current time, and mark logs the
 * milliseconds since then together with an event name under a tag built once in the static
 * initializer. If mark runs before any reset, startTimeMillis is still 0 and the logged value is
 * the full epoch time in milliseconds.
 */
package com.cyterex.barclayslive.app.live.util;

import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.ClippingCommentSaveListener2;
import app.live.support.MersenneTwister;
import app.live.support.RandomLong;
import app.live.support.SettingsToggleListener;

public class BenchmarkUtil {
    public static String tag = "";
    public static long startTimeMillis;

    static {
        tag = ClippingCommentSaveListener2.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffc144));
    }

    public static void mark(final String event) {
        Object[] args = new Object[]{System.currentTimeMillis() - startTimeMillis, event};
        BLog.logVerbose(tag, SettingsToggleListener.transformText("", (short) (MersenneTwister.nextInt() ^ 0xffffe56c)), args);
    }

    public static void reset(){
        startTimeMillis = System.currentTimeMillis();
    }
}
