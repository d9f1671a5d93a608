/*
 * Engine that fetches filter menu model data from a caller-given URL, parses it with
 * ModelDataParser and retries with the short retry policy.
 */
package com.cyterex.barclayslive.app.live.manager.ce;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.ce.model.ModelData;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.volley.Request;

public class FilterMenuModelDataEngine extends EngineBase {
    public FilterMenuModelDataEngine(final Context context) {
        super(context);
    }

    /**
     * The parsed ModelData goes to successListener and failures to errorListener; the returned
     * Cancellable lets the caller stop the queued request.
     */
    public Cancellable fetchModelData(String url, SuccessListener<ModelData> successListener, ErrorListener errorListener) {
        Request<ModelData> modelDataRequest = createRequest(url, null, new ModelDataParser(), successListener, errorListener);
        modelDataRequest.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
        return enqueue(modelDataRequest);
    }
}
