package com.cyterex.barclayslive.app.live;

import java.io.Serializable;

public interface Callback<R> extends Serializable {

    void onResult(R result);

    // The obfuscated implementations each carry a dispatch entry under one of these names.
    default Object dispatch(int code, Object... args) {
        return null;
    }
    default Object invoke(int code, Object... args) {
        return null;
    }
}
