package com.cyterex.barclayslive.volley;

import android.os.Handler;

import app.live.support.HandlerExecutor;
import app.live.support.VolleyDeliveryTask;

import java.util.concurrent.Executor;

/**
 * Delivers responses and errors through a handler, i.e. on the main thread.
 */
public class ExecutorDelivery {
    public final Executor responsePoster;

    public ExecutorDelivery(Handler handler) {
        responsePoster = new HandlerExecutor(this, handler);
    }

    public void postResponse(Request<?> request, Response<?> response) {
        postResponse(request, response, null);
    }

    /** Delivers the response, then runs the given runnable (may be null). */
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
        request.markDelivered();
        request.addMarker("post-response");
        responsePoster.execute(new VolleyDeliveryTask(this, request, response, runnable));
    }

    public void postError(Request<?> request, VolleyError error) {
        request.addMarker("post-error");
        responsePoster.execute(new VolleyDeliveryTask(this, request, Response.error(error), null));
    }
}
