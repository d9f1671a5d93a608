/*
 * Keeps one RequestQueue fixed at construction and returns that same instance from every getQueue
 * call. The queue is either supplied directly, built as a BarclaysRequestQueue around a Volley
 * queue made from a Context and the configuration's environment, or obtained from a dispatch call.
 */
package com.cyterex.barclayslive.sdk;

import android.content.Context;

import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;
import com.cyterex.barclayslive.sdk.util.VolleyUtil;
import com.cyterex.barclayslive.volley.BarclaysRequestQueue;
import com.cyterex.barclayslive.volley.RequestQueue;

import app.live.support.WorkbookLayoutListener;

public class QueueProviderDefault implements QueueProvider {

    public final RequestQueue queue;

    public QueueProviderDefault() {
        // The dispatch result is cast to BarclaysRequestQueue, so any other returned type throws
        // ClassCastException here.
        queue = (BarclaysRequestQueue) WorkbookLayoutListener.dispatch(252464);
    }

    public QueueProviderDefault(RequestQueue queue) {
        this.queue = queue;
    }

    public QueueProviderDefault(Context context, ConnectionConfiguration connectionConfiguration) {
        // connectionConfiguration must not be null because its environment field is read here.
        queue = new BarclaysRequestQueue(VolleyUtil.newRequestQueue(context,  connectionConfiguration.environment), connectionConfiguration);
    }

    @Override
    public RequestQueue getQueue() {
        return queue;
    }
}
