package com.cyterex.barclayslive.sdk.disclaimer;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;

/** Engine of the disclaimer: its callers build the requests through the base engine. */
public class DisclaimerEngine extends EngineBase {

    public DisclaimerEngine(Context context) {
        super(context);
    }
}
