/*
 * Builds the shared request queue and tracks a ready flag backed by a one-shot latch.
 * initRequestQueue locks on ConfiguredSingletonVolleyQueueUtil.class, may release the existing
 * queue, and then stores a new queue in VolleyQueueHolder. markReady records a boolean and counts
 * the latch down so that waiting threads can proceed.
 */
package app.live.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;
import com.cyterex.barclayslive.sdk.util.ConfiguredSingletonVolleyQueueUtil;
import com.cyterex.barclayslive.sdk.util.VolleyUtil;
import com.cyterex.barclayslive.volley.BarclaysRequestQueue;
import com.cyterex.barclayslive.volley.RequestQueue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class SettingsLoader {

    /**
     * Count of one: the first markReady releases every waiter, while later calls change ready but
     * have no further effect on the latch.
     */
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public Set<SharedPreferences.OnSharedPreferenceChangeListener> listeners;
    public List<String> names;
    public Map<?, ?> settings;
    public boolean loaded;
    /**
     * volatile so that a value written by markReady is visible to other threads.
     */
    public volatile boolean ready;

    public SettingsLoader() {
        this.ready = false;
    }

    public static Object initRequestQueue(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4:
                Context context = (Context) objArr[0];
                ConnectionConfiguration configuration = (ConnectionConfiguration) objArr[1];
                // Locks on the util class so concurrent callers cannot replace the shared queue at
                // the same time.
                synchronized (ConfiguredSingletonVolleyQueueUtil.class) {
                    // The old queue is released only when its sequence number is zero or less.
                    if (VolleyQueueHolder.requestQueue != null && VolleyQueueHolder.requestQueue.getSequenceNumber() <= 0) {

                        FilterApplyClickListener.releaseVolleyQueue(438805);
                    }
                    // Wraps the queue that VolleyUtil builds for the context and the
                    // configuration's environment, together with the configuration.
                    VolleyQueueHolder.requestQueue = new BarclaysRequestQueue((RequestQueue) VolleyUtil.dispatchStatic(204381, context, configuration.environment, true), configuration);


                    BarclaysRequestQueue current = (BarclaysRequestQueue) WorkbookLayoutListener.dispatch(252464);
                }
                return null;
            default:
                return null;
        }
    }

    private Object markReady(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                // ready is written before countDown, so any thread released by the latch sees the
                // new value.
                this.ready = ((Boolean) objArr[0]).booleanValue();

                this.readyLatch.countDown();
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int caseCode, Object... args) {
        return markReady(caseCode, args);
    }
}
