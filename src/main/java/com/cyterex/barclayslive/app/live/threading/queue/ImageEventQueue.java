/*
 * Collects AsyncTask and View pairs in two parallel static lists. For each pair added, it
 * schedules a one-shot ImageQueueTask on a fresh Timer after a fixed delay. The static initializer
 * builds text and then creates both lists, so the lists exist before any call to queueTaskView.
 */
package com.cyterex.barclayslive.app.live.threading.queue;

import android.os.AsyncTask;
import android.view.View;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.ImageQueueTask;
import app.live.support.MersenneTwister;
import app.live.support.ShortLookup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImageEventQueue {
    /**
     * Delay in milliseconds; the schedule call below passes the same value as a literal.
     */
    public static final int DELAY_MS = 750;
    public static String text;
    /**
     * Index-aligned with pendingViews: both are appended in the same call, so the task at position
     * n pairs with the view at position n.
     */
    public static List<AsyncTask<String, Void, String>> pendingTasks;
    public static List<View> pendingViews;

    static {
        text = "";
        short key = (short) (MersenneTwister.nextInt() ^ 0xffff95ea);
        int[] codePoints = new int["".length()];
        CharCursor cursor = new CharCursor("");
        // i counts the characters produced and also indexes ShortLookup.table, wrapping with i %
        // table.length.
        int i = 0;
        // Decode the text one character at a time
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodeTransform transform = CodeTransform.of(codePoint);
            int offset = transform.toOffset(codePoint);
            short[] table = ShortLookup.table;
            codePoints[i] = transform.fromOffset((table[i % table.length] ^ key + key + i) + offset);
            i++;
        }
        // Only the first i code points are used, the number the cursor actually produced.
        text = new String(codePoints, 0, i);
        pendingTasks = new ArrayList<>();
        pendingViews = new ArrayList<>();
    }

    public static Object dispatchImageCommand(int op, Object... args) {
        // Acts only when the reduced code equals 3; any other remainder queues nothing and returns
        // null.
        if (op % (0x83c49a4c ^ MersenneTwister.nextInt()) != 3) {
            return null;
        }
        AsyncTask<String, Void, String> asyncTask = (AsyncTask) args[0];
        View view = (View) args[1];
        pendingTasks.add(asyncTask);
        pendingViews.add(view);
        TimerTask timerTask = new ImageQueueTask();
        // Each call makes its own Timer, so each pair gets its own one-shot task 750 ms later.
        new Timer().schedule(timerTask, 750L);
        return null;
    }

    public static void queueTaskView(AsyncTask<String, Void, String> asyncTask, View view) {
        dispatchImageCommand(372685, asyncTask, view);
    }
}
