/*
 * Engine for magazine requests: it forwards its Context and optional ConnectionConfiguration to
 * EngineBase and shares one static MagazineParser for producing MagazineResult objects.
 */
package com.cyterex.barclayslive.sdk.magazine;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;

public class MagazineEngine extends EngineBase {

    public static final Parser<MagazineResult> parser = new MagazineResponseParser.MagazineParser();

    public MagazineEngine(Context context) {
        super(context);
    }

    public MagazineEngine(Context context, ConnectionConfiguration connectionConfiguration) {
        super(context, connectionConfiguration);
    }
}
