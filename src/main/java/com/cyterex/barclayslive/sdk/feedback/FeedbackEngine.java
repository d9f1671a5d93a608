package com.cyterex.barclayslive.sdk.feedback;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;

/** Engine of feedback: its callers build the requests through the base engine. */
public class FeedbackEngine extends EngineBase {

    public FeedbackEngine(Context context) {
        super(context);
    }
}
