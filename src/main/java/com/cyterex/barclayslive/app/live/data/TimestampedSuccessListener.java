package com.cyterex.barclayslive.app.live.data;

import com.cyterex.barclayslive.sdk.SuccessListener;

public interface TimestampedSuccessListener<O> extends SuccessListener<O> {

    void onTimestamp(Long time);

    @Override
    Object dispatch(int id, Object... args);

}
