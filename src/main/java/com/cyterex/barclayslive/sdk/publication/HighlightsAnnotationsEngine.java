package com.cyterex.barclayslive.sdk.publication;

import android.content.Context;
import android.net.Uri;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import java.util.List;

/** Engine of a publication's highlights and annotations: loads them and saves new ones. */
public class HighlightsAnnotationsEngine extends EngineBase {

    public HighlightsAnnotationsEngine(Context context) {
        super(context);
    }

    /** Loads the highlights of a publication, by its id, from the given source. */
    public Cancellable getHighlights(String source, long pubId, SuccessListener<List<Highlight>> successListener,
            ErrorListener errorListener) {
        return load(highlightsUrl(source, "pubId", String.valueOf(pubId)), new HighlightsParser(source, pubId),
                successListener, errorListener);
    }

    /** Loads the highlights of a publication, by its CA id, from the given source. */
    public Cancellable getCaHighlights(String source, String caPubId,
            SuccessListener<List<Highlight>> successListener, ErrorListener errorListener) {
        return load(highlightsUrl(source, "caPubId", caPubId), new HighlightsParser(source, caPubId),
                successListener, errorListener);
    }

    public Cancellable fetchHighlights(String source, long pubId, SuccessListener<List<Highlight>> successListener,
            ErrorListener errorListener) {
        return getHighlights(source, pubId, successListener, errorListener);
    }

    public Cancellable fetchHighlightsByCaPubId(String source, String caPubId,
            SuccessListener<List<Highlight>> successListener, ErrorListener errorListener) {
        return getCaHighlights(source, caPubId, successListener, errorListener);
    }

    /** Saves a highlight; the listener gets the id that the server gives it. */
    public Cancellable addHighlight(Highlight highlight, SuccessListener<Integer> successListener,
            ErrorListener errorListener) {
        Request request = createRequest(Request.Method.POST, buildUrl(R.string.CONFIG_SERVER_URL_ADD_HIGHLIGHTS), highlight.toJson(),
                new HighlightsAddParser(), successListener, errorListener);
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S);
        return enqueue(request);
    }

    public Cancellable saveHighlight(Highlight highlight, SuccessListener<Integer> successListener,
            ErrorListener errorListener) {
        return addHighlight(highlight, successListener, errorListener);
    }

    private String highlightsUrl(String source, String idName, String id) {
        return Uri.parse(buildUrl(R.string.CONFIG_SERVER_URL_LOAD_HIGHLIGHTS)).buildUpon()
                .appendQueryParameter("source", source).appendQueryParameter(idName, id).build().toString();
    }

    private Cancellable load(String url, HighlightsParser parser, SuccessListener successListener,
            ErrorListener errorListener) {
        Request request = createRequest(url, parser, successListener, errorListener);
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
        return enqueue(request);
    }
}
