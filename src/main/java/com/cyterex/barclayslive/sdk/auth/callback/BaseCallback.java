package com.cyterex.barclayslive.sdk.auth.callback;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import org.json.JSONObject;

/**
 * Base of the auth engine's callbacks. Every outcome goes through dispatch: 5 a request error,
 * 6 a key error, 7 the parsed answer; subclasses handle the cases that they know.
 */
public abstract class BaseCallback implements SuccessListener<Object>, ErrorListener {

    public Object dispatch(int op, Object... args) {
        return null;
    }

    @Override
    public Object invoke(int op, Object... args) {
        return dispatch(op, args);
    }

    @Override
    public Object call(int op, Object... args) {
        return dispatch(op, args);
    }

    @Override
    public Object threadModel(int op, Object... args) {
        return dispatch(op, args);
    }

    @Override
    public void onSuccess(Object response, JSONObject json) {
        dispatch(7, response, json);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        dispatch(5, error);
    }

    public void onError(KeyToolsException error) {
        dispatch(6, error);
    }

    public void deliverResult(Object response, JSONObject json) {
        onSuccess(response, json);
    }

    public void onResponse(Object response, JSONObject json) {
        onSuccess(response, json);
    }

    public void onRequestError(BarclaysLiveRequestError error) {
        onError(error);
    }

    public void onFailure(KeyToolsException error) {
        onError(error);
    }

    public void onKeyError(KeyToolsException error) {
        onError(error);
    }
}
