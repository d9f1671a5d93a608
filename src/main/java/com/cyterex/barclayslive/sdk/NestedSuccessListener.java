/*
 * Success listener that wraps another one and runs hooks around it. onSuccess calls beforeSuccess,
 * then the delegate, then afterSuccess, each with the same response and context. Subclasses
 * override whichever of the empty hooks they need.
 */
package com.cyterex.barclayslive.sdk;

import org.json.JSONObject;

public abstract class NestedSuccessListener<T> implements SuccessListener<T> {
    public final SuccessListener<T> delegate;

    public NestedSuccessListener(SuccessListener<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Called before the success method is called
     */
    public void beforeSuccess(T response, JSONObject requestContext) {

    }

    /**
     * Called after success is called
     */
    public void afterSuccess(T response, JSONObject requestContext) {

    }

    @Override
    public void onSuccess(T response, JSONObject requestContext) {
        beforeSuccess(response, requestContext);

        // A null delegate is allowed, and both hooks still run.
        if (delegate != null) delegate.onSuccess(response, requestContext);

        afterSuccess(response, requestContext);
    }
}
