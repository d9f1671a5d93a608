/*
 * Engine for multi-document requests: it forwards its Context and optional ConnectionConfiguration
 * to EngineBase and shares one static MultiDocParser for producing MultiDocResult objects.
 */
package com.cyterex.barclayslive.sdk.magazine;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;

public class MultiDocEngine extends EngineBase {

    public static final Parser<MultiDocResult> parser = new MultiDocResponseParser.MultiDocParser();

    public MultiDocEngine(Context context) {
        super(context);
    }

    public MultiDocEngine(Context context, ConnectionConfiguration connectionConfiguration) {
        super(context, connectionConfiguration);
    }
}
