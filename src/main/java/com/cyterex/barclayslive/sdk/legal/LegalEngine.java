/*
 * Fetches the legal content from the server as a tree of LegalSection objects. loadSections reads
 * the endpoint from configuration and builds a request through EngineBase that hands the response
 * to a LegalParser. It then queues the request, and the result or error comes back through the
 * given listeners.
 */
package com.cyterex.barclayslive.sdk.legal;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import java.util.List;

public class LegalEngine extends EngineBase {

    public LegalEngine(Context applicationContext) {
        super(applicationContext);
    }

    public LegalEngine(Context applicationContext, ConnectionConfiguration connectionConfiguration) {
        super(applicationContext, connectionConfiguration);
    }

    /**Loads the legal sections from the server*/
    public Cancellable loadSections(SuccessListener<List<LegalSection>> successListener, ErrorListener errorListener) {

        String endPoint = getConfigString(R.string.CONFIG_SERVER_URL_LEGAL);

        Request request = createRequest(endPoint, new LegalParser(), successListener, errorListener);
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);

        // Returns the handle from enqueue, so the caller can cancel the load before either
        // listener is called.
        return enqueue(request);
    }
}
