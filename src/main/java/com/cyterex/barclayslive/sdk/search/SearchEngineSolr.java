package com.cyterex.barclayslive.sdk.search;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;

import app.live.support.SearchRequestTask;
import app.live.support.SolrSearchCancellable;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/** Engine of the Solr search service: runs each search as a task off the main thread. */
public class SearchEngineSolr extends EngineBase {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public SearchEngineSolr(Context context) {
        super(context);
    }

    /** Searches for a text within a range, with at most the given rows and the filters. */
    public Cancellable search(String query, String prefix, String suffix, Integer rows, List filters,
            SuccessListener successListener, ErrorListener errorListener) {
        SearchRequestTask task = new SearchRequestTask(this, query, new JSONObject(), rows, filters, prefix, suffix,
                successListener, errorListener);
        return new SolrSearchCancellable(this, executor.submit(task));
    }
}
