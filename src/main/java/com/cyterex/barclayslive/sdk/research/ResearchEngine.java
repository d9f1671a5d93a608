package com.cyterex.barclayslive.sdk.research;

import android.content.Context;
import android.net.Uri;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.volley.Request;

import app.live.support.MersenneTwister;

/** Engine of the research pages: loads a research home, its data and its publication lists. */
public class ResearchEngine extends EngineBase {

    public ResearchEngine(Context context) {
        super(context);
    }

    public Cancellable requestHome(String url, SuccessListener successListener, ErrorListener errorListener) {
        return request(url, new ResearchHomeParser(), successListener, errorListener);
    }

    public Cancellable requestData(String url, SuccessListener successListener, ErrorListener errorListener) {
        return request(url, new ResearchParser(context), successListener, errorListener);
    }

    public Cancellable requestResearch(String url, SuccessListener successListener, ErrorListener errorListener) {
        return requestData(url, successListener, errorListener);
    }

    public Cancellable requestPublications(String url, SuccessListener successListener, ErrorListener errorListener) {
        return request(url, new ResearchParser.ResearchDataParser(), successListener, errorListener);
    }

    private Cancellable request(String url, Parser parser, SuccessListener successListener, ErrorListener errorListener) {
        Request request = createRequest(url, parser, successListener, errorListener);
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
        return enqueue(request);
    }

    // 22: whether an address is one of the research pages
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 22: {
                String path = args[0] == null ? null : Uri.parse((String) args[0]).getPath();
                return path != null && path.startsWith("/research");
            }
            default:
                return null;
        }
    }
}
