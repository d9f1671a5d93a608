/*
 * Pumps a shared task queue on a timer. Each run drops finished AsyncTasks from
 * ConnectionEventQueue.pendingTasks and counts those still running. It then starts a waiting task
 * only when none is running, so this pump starts at most one task per run and none while one is
 * busy. The timer thread calls run, and dispatch exposes the same switch to other callers.
 */
package app.live.support;

import android.os.AsyncTask;

import com.cyterex.barclayslive.app.live.threading.queue.ConnectionEventQueue;

import java.util.List;
import java.util.TimerTask;

public class Current extends TimerTask {
    public static double number = 0;
    public static String text = "";

    private Object pumpTasks(int code, Object... args) {
        // The code is reduced modulo a value derived from CodeKey; only a remainder of 4732 pumps
        // the queue, and any other remainder does nothing and returns null.
        switch (code % (0x83c49a4c ^ CodeKey.get())) {
            case 4732:
                int i = 0;
                int j = 0;
                // drop finished tasks and count the running ones
                while (i < ((List) ConnectionEventQueue.dispatchQueueCommand(138254)).size()) {
                    AsyncTask<String, Void, String> taskAt = ConnectionEventQueue.pendingTasks.get(i);
                    if (taskAt.getStatus() == AsyncTask.Status.FINISHED) {
                        // Removing shifts later entries down, so i is stepped back to revisit the
                        // same index; e.g. with [FINISHED, RUNNING, PENDING] the finished task
                        // goes, RUNNING is then counted at index 0, and running ends as 1.
                        ConnectionEventQueue.pendingTasks.remove(i);
                        i--;
                    } else if (taskAt.getStatus() == AsyncTask.Status.RUNNING) {
                        j++;
                    }
                    i++;
                }
                int running = j;
                j = 0;
                // start waiting tasks while fewer than one is running
                while (j < ConnectionEventQueue.pendingTasks.size() && running < 1) {
                    AsyncTask<String, Void, String> taskAt2 = ConnectionEventQueue.pendingTasks.get(j);
                    if (taskAt2.getStatus() != AsyncTask.Status.RUNNING) {
                        // With running at 0 the first non-running task is started and running
                        // becomes 1, which ends the loop; e.g. with [PENDING, PENDING] only the
                        // first is executed this tick.
                        ConnectionEventQueue.executeTask(taskAt2);
                        running++;
                    }
                    j++;
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return pumpTasks(code, args);
    }

    @Override
    public void run() {
        // Fired by the timer with no extra arguments, which the pumping case never reads.
        pumpTasks(491623);
    }
}
