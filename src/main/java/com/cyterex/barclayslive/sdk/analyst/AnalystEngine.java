package com.cyterex.barclayslive.sdk.analyst;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.Parser;

/** Engine of the analyst pages: its manager builds the requests with this parser. */
public class AnalystEngine extends EngineBase {
    public static final Parser PARSER = new AnalystResponseParser.AnalystParser();

    public AnalystEngine(Context context) {
        super(context);
    }
}
