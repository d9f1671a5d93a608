/*
 * Posts Terms of Use requests through a TouEngine. loadTermOfUse wraps the caller's attach-aware
 * listener in a TouAcceptAdapter, which receives results from both a TouResponseListener for the
 * string reply and the engine's error listener. The request is then queued on that same engine
 * with the short retry policy. A PECREngine is held alongside, given at construction.
 */
package com.cyterex.barclayslive.app.live.manager;

import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.app.live.util.AttachAwareSuccessErrorListener;
import com.cyterex.barclayslive.sdk.legal.PECREngine;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.tou.TouEngine;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.toolbox.StringRequest;

import app.live.support.TouAcceptAdapter;
import app.live.support.TouResponseListener;

/**
 * Manager for Terms of Use related requests.
 */
public final class TermOfUseManager {


    /**
     * Both builds and queues every Terms of Use request sent here.
     */
    public final TouEngine touEngine;
    public final PECREngine pecrEngine;


    public TermOfUseManager(TouEngine touEngine, PECREngine pecrEngine) {
        this.touEngine = touEngine;
        this.pecrEngine = pecrEngine;
    }

    /**
     * Sends a POST request to the given Terms of Use URL.
     */
    public <T extends AttachAware> void loadTermOfUse(String url, AttachAwareSuccessErrorListener<T, Void> listener) {

        TouEngine engine = this.touEngine;
        // The adapter serves as the target for both the response path and the error path.
        TouAcceptAdapter successErrorAdapter = new TouAcceptAdapter(this, listener);
        // POST is sent to the given URL with no body parameters set here.
        Request<String> request = new StringRequest(Request.Method.POST, url,
        new TouResponseListener(engine, successErrorAdapter), engine.createErrorListener( successErrorAdapter));
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
        // The method returns nothing, so the caller cannot cancel the queued request through it.
        engine.enqueue(request);

    }
}
