/*
 * Sends analytics events as JSON POST requests through a shared Volley request queue, using one
 * lazily created instance per process. The static and instance dispatchers pick their case from
 * the key modulo a divisor built from MersenneTwister.nextInt(). A send goes out only when a check
 * through BookmarkSyncListener3 passes. The request is keyed by the event's hashCode and has a
 * TealiumSendTask2 callback. flush starts a StoredEventSender thread, and startScheduler runs
 * TealiumSendTask every 10 seconds. runConnectivityTasks calls these two in that order.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.VolleyUtil;
import com.cyterex.barclayslive.volley.DefaultRetryPolicy;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.RequestQueue;
import com.cyterex.barclayslive.volley.toolbox.JsonObjectRequest;

import app.live.support.StoredEventSender;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.RandomSeeds;
import app.live.support.TealiumSendTask;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.TealiumErrorListener;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.TealiumResponseListener;
import app.live.support.BookmarkSyncListener3;
import app.live.support.FavPickErrorListener5;
import app.live.support.SeedStore;
import app.live.support.HashMixer;
import app.live.support.TealiumSendTask2;
import app.live.support.ResultCallback;
import app.live.support.TealiumDeleteTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Sends Tealium events through Volley JSON requests.
 */
public class TealiumEventSender {

    /**
     * Set once in the static initializer from ByteKey.decodeText.
     */
    public static final String endpointUrl;
    public static final long flushInterval = 10L;
    /**
     * Shared instance, created under the class lock on first getInstance.
     */
    public static TealiumEventSender instance;
    /**
     * Used both as the log tag and as the tag on each queued request.
     */
    public static String logTag;
    public final RequestQueue requestQueue;
    /**
     * Application context, which outlives any activity context passed to the constructor.
     */
    public final Context appContext;
    public final Handler mainHandler;
    /**
     * Null until startScheduler first runs; a shut-down scheduler gets replaced.
     */
    public ScheduledExecutorService scheduler;

    static {
        logTag = "";
        endpointUrl = ByteKey.decodeText("", (short) (RandomSeeds.nextSeed() ^ 0xffff94e6));
        // Each code in the source text is shifted down by this key XOR its index before being
        // re-encoded into logTag.
        short key = (short) (RandomSeeds.nextSeed() ^ 0xffffe1a7);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.forChar(code);
            codes[length] = transform.encode(transform.decode(code) - (key ^ length));
            length++;
        }
        logTag = new String(codes, 0, length);
    }

    public TealiumEventSender(Context context) {
        appContext = context.getApplicationContext();
        // The request queue comes from VolleyUtil's static dispatcher rather than being built
        // here.
        requestQueue = (RequestQueue) VolleyUtil.dispatchStatic(204381, context, null, false);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static TealiumEventSender getInstance(Context context) {

        return (TealiumEventSender) TealiumEventSender.dispatchStatic(270505, context);
    }

    /**
     * Dispatches the class-level operations by key.
     */
    public static Object dispatchStatic(int i, Object... args) {
        Object result = null;
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // Removes a stored event by key on a new thread, off the caller's thread.
            case 4: {
                TealiumEventSender sender = (TealiumEventSender) args[0];
                String key = (String) args[1];
                TealiumDeleteTask deleteTask = new TealiumDeleteTask(sender, key);
                new Thread(deleteTask).start();
                break;
            }
            case 5:
                result = logTag;
                break;
            // Wraps the caller's callback in response and error listeners and builds the URL code
            // by code from two seed-derived shorts. It then queues a POST of eventData.
            case 8: {
                TealiumEventSender sender = (TealiumEventSender) args[0];
                JSONObject eventData = (JSONObject) args[1];
                ResultCallback callback = (ResultCallback) args[2];
                TealiumResponseListener responseListener = new TealiumResponseListener(sender, callback);
                TealiumErrorListener errorListener = new TealiumErrorListener(sender, callback);
                short offset = (short) (RandomLong.nextSeed() ^ 0xffffe574);
                short shift = (short) (RandomLong.nextSeed() ^ 0xffffc438);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CodeTransform transform = CodeTransform.forChar(code);
                    codes[length] = transform.encode(offset + length + transform.decode(code) - shift);
                    length++;
                }
                String url = new String(codes, 0, length);
                Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, url, eventData, responseListener, errorListener);
                request.setPriority(Request.Priority.LOW);
                // Volley starts at a 10 s timeout with up to 2 retries, and each retry grows the
                // timeout by twice itself: 10 s, then 30 s, then 90 s.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 2.0F));
                // Tagging lets the queue find or cancel these requests as one group.
                request.setTag(logTag);
                sender.requestQueue.add(request);
                break;
            }
            case 10: {
                Context context = (Context) args[0];
                // The check and creation happen under the class lock, so concurrent first calls
                // share a single instance.
                synchronized (TealiumEventSender.class) {
                    if (instance == null) {
                        instance = new TealiumEventSender(context);
                    }
                    result = instance;
                }
                break;
            }
            default:
                return null;
        }
        return result;
    }

    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }

    public void sendEvent(final JSONObject eventData) {

        dispatch(312573, eventData);
    }

    /**
     * Starts a background thread running {@link StoredEventSender}.
     */
    public void flush() {

        dispatch(522959);
    }

    public void startScheduler() {

        dispatch(192355);
    }

    /**
     * Dispatches the instance operations by key.
     */
    private Object dispatch(int i,
            Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                JSONObject eventData = (JSONObject) args[0];
                // When the check fails, the event is only logged and dropped.
                if (!(Boolean) BookmarkSyncListener3.dispatchStatic(234432, appContext)) {
                    BLog.debug(logTag,
                            ClippingsLoader.decodeString("",
                            (short) (TealiumSendTask2.nextSeed() ^ 0x49dc)), new Object[0]);
                    break;
                }
                // The event's hashCode becomes the key that TealiumSendTask2 receives for this
                // send.
                String key = Integer.toString(eventData.hashCode());
                dispatchStatic(228426, this, eventData, new TealiumSendTask2(this, key));
                break;
            }
            case 2:
                new Thread(new StoredEventSender(this)).start();
                break;
            case 3:
                // A live scheduler is kept and only logged, so repeated calls do not start extra
                // periodic tasks.
                if (scheduler != null && !scheduler.isShutdown()) {
                    BLog.debug(logTag,
                            FavPickErrorListener5.decodeString("",
                            (short) (SeedStore.nextSeed() ^ 0xfffff696)), new Object[0]);
                    break;
                }
                scheduler = Executors.newSingleThreadScheduledExecutor();
                // Initial delay 0 runs the first send at once; each later run starts 10 s after
                // the previous one ends.
                scheduler.scheduleWithFixedDelay(new TealiumSendTask(this), 0L, 10L, TimeUnit.SECONDS);
                BLog.debug(logTag,
                        SubscriptionNavigationListener.decodeString("",
                        (short) (RandomSeeds.nextSeed() ^ 0xffff8fb7)), new Object[]{10L});
                break;
            // Instance form of the static delete case, run on its own thread.
            case 9: {
                String key = (String) args[0];
                new Thread(new TealiumDeleteTask(this, key)).start();
                break;
            }
            default:
                return null;
        }
        return null;
    }

    /**
     * Forwards to dispatchStatic unchanged.
     */
    public static Object handleStatic(int i, Object... args) { return dispatchStatic(i, args); }

    // On a regained connection: sends the stored events and starts the periodic sending.
    public void runConnectivityTasks() {
        // Both calls return after starting background work, so the stored-event thread and the
        // first scheduled run may overlap.
        flush();
        startScheduler();
    }
}
