package app.live.support;

import android.os.AsyncTask;

import com.cyterex.barclayslive.app.live.threading.queue.ConnectionEventQueue;

import java.util.List;
import java.util.TimerTask;

/**
 * ConnectionEventQueue's poll: drops the finished head task, starts the next pending one and
 * stops polling once the queue is empty.
 */
public class QueueDrainTask extends TimerTask {

    @Override
    public void run() {
        List<AsyncTask<String, Void, String>> tasks = ConnectionEventQueue.pendingTasks;
        synchronized (tasks) {
            if (tasks.isEmpty()) {
                cancel();
                return;
            }
            AsyncTask<String, Void, String> head = tasks.get(0);
            if (head.getStatus() == AsyncTask.Status.FINISHED) {
                tasks.remove(0);
            } else if (head.getStatus() == AsyncTask.Status.PENDING) {
                ConnectionEventQueue.executeTask(head);
            }
        }
    }
}
