/*
 * Keeps a shared, synchronized list of AsyncTask objects and a static Timer, and sends every
 * public entry point through one command dispatcher. executeTask, enqueueTask and enqueueTaskAt
 * pass a fixed command code plus the task, and for enqueueTaskAt a position flag, to
 * dispatchQueueCommand. That method reduces the code modulo a value mixed from
 * MersenneTwister.nextInt() and runs the matching case. The enqueue cases add the task to
 * pendingTasks and schedule a repeating QueueDrainTask on pollTimer. The execute case starts the
 * task while holding the class lock. The list and the timer are public static state that any
 * caller can reach.
 */
package com.cyterex.barclayslive.app.live.threading.queue;

import android.os.AsyncTask;

import app.live.support.MersenneTwister;
import app.live.support.QueueDrainTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class ConnectionEventQueue {
    /**
     * Period in milliseconds between runs of each QueueDrainTask that the enqueue cases schedule.
     */
    public static final int POLL_INTERVAL_MS = 50;
    /**
     * Compared with pendingTasks.size() after an add; the else branch runs the task directly only
     * when the size is below this value.
     */
    public static final int TASK_PRIORITY_DEFAULT = 1;
    /**
     * Flag for enqueueTaskAt that inserts the task at index 0; it has the same value as
     * TASK_PRIORITY_DEFAULT.
     */
    public static final int TASK_PRIORITY_FRONT = 1;
    /**
     * Flag that appends the task to the end. With any other priority value the task is added
     * nowhere, but the size check and timer restart still run.
     */
    public static final int TASK_PRIORITY_BACK = 2;
    /**
     * Each single add or remove call locks the list, so timer threads and callers can touch it in
     * turn.
     */
    public static List<AsyncTask<String, Void, String>> pendingTasks = Collections.synchronizedList(new ArrayList<AsyncTask<String, Void, String>>());
    /**
     * Shared timer that runs QueueDrainTask; case 7 swaps in a new Timer before scheduling, while
     * case 6 schedules on the current one.
     */
    public static Timer pollTimer = new Timer();

    /**
     * Picks a case from command modulo (0x83c49a4c ^ MersenneTwister.nextInt()). The params must
     * match the types that case casts to, and a remainder with no case returns null.
     */
    public static Object dispatchQueueCommand(int command, Object... params) {
        switch (command % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                // Hands back the live list itself, so callers see and change the same queue.
                return pendingTasks;
            }
            case 4: {
                AsyncTask task = (AsyncTask) params[0];
                // Starting under the class monitor means concurrent callers reach execute one at a
                // time; execute gets one empty-string argument.
                synchronized (ConnectionEventQueue.class) {
                    task.execute(new String[]{""});
                    return null;
                }
            }
            case 5: {
                // Drops the last task. On an empty list the index is -1 and remove throws
                // IndexOutOfBoundsException.
                pendingTasks.remove(pendingTasks.size() - 1);
                return null;
            }
            case 6: {
                pendingTasks.add((AsyncTask) params[0]);
                if (pendingTasks.size() >= TASK_PRIORITY_DEFAULT) {

                }
                else {
                    ConnectionEventQueue.executeTask((AsyncTask) params[0]);
                }
                // Start up the polling in case it's stopped
                TimerTask task = new QueueDrainTask();
                // Starts with no initial delay and repeats every POLL_INTERVAL_MS; each call adds
                // one more repeating task to the same timer.
                ConnectionEventQueue.pollTimer.scheduleAtFixedRate(task, 0, POLL_INTERVAL_MS);
                return null;

            }
            case 7: {
                AsyncTask task = (AsyncTask) params[0];
                // Unboxes params[1]; a null or non-Integer value throws at this line.
                int priority = (Integer) params[1];

                // Add to appropriate place in task queue
                if (priority == TASK_PRIORITY_FRONT) {
                    // Front insertion shifts every queued task one place back.
                    pendingTasks.add(0, task);
                }
                else if (priority == TASK_PRIORITY_BACK) {
                    pendingTasks.add(task);
                }

                if (pendingTasks.size() >= TASK_PRIORITY_DEFAULT) {

                }
                else {
                    ConnectionEventQueue.executeTask(task);
                }

                pollTimer = new Timer();
                // Start up the polling in case it's stopped
                TimerTask timerTask = new QueueDrainTask();
                ConnectionEventQueue.pollTimer.scheduleAtFixedRate(timerTask, 0, POLL_INTERVAL_MS);

                return null;
            }
        }

        return null;
    }

    public static void executeTask(AsyncTask<String, Void, String> task) {
        dispatchQueueCommand(282521, task);
    }

    public static void enqueueTaskAt(AsyncTask<String, Void, String> task, int targetPos) {
        dispatchQueueCommand(78150, task, targetPos);
    }

    public static void enqueueTask(AsyncTask<String, Void, String> task) {
        dispatchQueueCommand(378699, task);
    }
}
