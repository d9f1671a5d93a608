package com.cyterex.barclayslive.sdk.help;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;

/** Engine of help: its callers build the requests through the base engine. */
public class HelpEngine extends EngineBase {

    public HelpEngine(Context context) {
        super(context);
    }
}
