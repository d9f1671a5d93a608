package com.cyterex.barclayslive.sdk.search;

import android.content.Context;
import android.net.Uri;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionListParser;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

/** Engine of the search service: publications, clippings, subscriptions and their parsers. */
public class SearchEngine extends EngineBase {
    public static final Parser RESULTS_PARSER = new SearchResponseParser.SearchResultsParser();
    public static final Parser SUGGESTIONS_PARSER = new SearchResponseParser.SearchSuggestionParser();

    public SearchEngine(Context context) {
        super(context);
    }

    /** Searches the publications for a text, with a filter and a scope. */
    public Cancellable search(String query, String filter, String scope, SuccessListener successListener,
            ErrorListener errorListener) {
        String url = Uri.parse(buildUrl(R.string.CONFIG_SERVER_URL_SEARCH)).buildUpon()
                .appendQueryParameter("q", query).appendQueryParameter("filter", filter)
                .appendQueryParameter("scope", scope).build().toString();
        return request(url, RESULTS_PARSER, successListener, errorListener);
    }

    /** Searches the publications of a co-brand in a language, answering the given fields. */
    public Cancellable searchPublications(String cobrand, String language, String fields,
            SuccessListener successListener, ErrorListener errorListener) {
        String url = Uri.parse(buildUrl(R.string.CONFIG_SERVER_URL_SEARCH)).buildUpon()
                .appendQueryParameter("cobrand", cobrand).appendQueryParameter("lang", language)
                .appendQueryParameter("fields", fields).build().toString();
        return request(url, RESULTS_PARSER, successListener, errorListener);
    }

    /** Looks up the publications of clippings by their joined ids. */
    public Cancellable searchClippings(String ids, SuccessListener successListener, ErrorListener errorListener) {
        String url = Uri.parse(buildUrl(R.string.CONFIG_SERVER_URL_BATCH_SEARCH_BY_PUBID)).buildUpon()
                .appendQueryParameter("ids", ids).build().toString();
        return request(url, RESULTS_PARSER, successListener, errorListener);
    }

    /** Loads the publications of a subscription, from its address. */
    public Cancellable searchSubscriptions(String subscriptionUrl, SuccessListener successListener,
            ErrorListener errorListener) {
        return request(subscriptionUrl, new CeSubscriptionListParser(), successListener, errorListener);
    }

    private Cancellable request(String url, Parser parser, SuccessListener successListener, ErrorListener errorListener) {
        Request request = createRequest(url, parser, successListener, errorListener);
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
        return enqueue(request);
    }
}
