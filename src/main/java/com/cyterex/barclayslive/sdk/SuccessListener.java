package com.cyterex.barclayslive.sdk;

import org.json.JSONObject;

/**
 * Interface for success callbacks
 *
 * @param <T> The type of the response
 */
public interface SuccessListener<T> extends DispatchEntry {

    public void onSuccess(T response, JSONObject requestContext);

}
