package com.cyterex.barclayslive.sdk;

import org.json.JSONObject;

/**
 * Allows context to be provided to a success listener so it can be used in a thread safe way.
 */
public abstract class SuccessListenerWithParam<O, P> implements SuccessListener<O>{

    public P param;

    public SuccessListenerWithParam(P param){
        this.param = param;
    }


    public abstract void onSuccessWithParam(O response, JSONObject requestContext, P param);

    @Override
    public final void onSuccess(O response, JSONObject requestContext) {
        onSuccessWithParam(response, requestContext, param);
    }
}
