/*
 * Creates an engine by handing the Android Context to EngineBase, adding no behaviour of its own.
 */
package com.cyterex.barclayslive.sdk.vendor;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;

public class SupportedVendorEngine extends EngineBase {

    public SupportedVendorEngine(Context context) {
        super(context);
    }
}
