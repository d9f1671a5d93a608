package com.cyterex.barclayslive.sdk;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import app.live.support.SilentErrorListener;

public interface ErrorListener {

    public static final ErrorListener DEFAULT = new SilentErrorListener();

    public void onError(BarclaysLiveRequestError error);

    // The obfuscated implementations each carry a dispatch entry under one of these names.
    default Object dispatch(int code, Object... args) {
        return null;
    }
    default Object invoke(int code, Object... args) {
        return null;
    }
    default Object call(int code, Object... args) {
        return null;
    }
    default Object threadModel(int code, Object... args) {
        return null;
    }
}
