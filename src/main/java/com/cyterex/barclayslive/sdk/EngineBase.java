package com.cyterex.barclayslive.sdk;

import android.content.Context;

import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.net.base.CanCancelRequests;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.VolleyRequestCancellable;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.RequestQueue;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.toolbox.JsonParsingObjectRequest;

import app.live.support.EngineErrorListener;
import app.live.support.MersenneTwister;
import app.live.support.ParsedResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the engines that talk to the back end: builds absolute URLs from the environment's base
 * address and the string resources, makes parsing JSON requests whose result or error reaches the
 * app's listeners, and puts them on the request queue.
 */
public class EngineBase implements CanCancelRequests {
    public final String tag = getClass().getSimpleName();
    public final String logTag = tag;
    public final Context context;
    public final ConnectionConfiguration connectionConfiguration;
    public String identifier;
    /** The queue of this engine's own connection, made on first use. */
    public QueueProvider queueProvider;

    public EngineBase() {
        this(null, null);
    }

    public EngineBase(Context context) {
        this(context, null);
    }

    public EngineBase(Context context, ConnectionConfiguration connectionConfiguration) {
        this.context = context;
        this.connectionConfiguration = connectionConfiguration;
    }

    public Object dispatch(int op, Object... args) {
        return dispatchEntry(op, args);
    }

    // 20: set the identifier; 21: the queue
    public Object dispatchEntry(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 20:
                identifier = (String) args[0];
                return this;
            case 21:
                return getRequestQueue();
            default:
                return null;
        }
    }

    public EngineBase withIdentifier(String identifier) {
        return (EngineBase) dispatch(20, identifier);
    }

    // The same slot (case 20) under the name that ChartEngine overrides; its own dispatch avoids the override.
    public EngineBase setLanguage(String language) {
        return (EngineBase) dispatchEntry(20, language);
    }

    /** The environment of this engine's connection, else the one that the app has chosen. */
    public Environment getEnvironment() {
        if (connectionConfiguration != null && connectionConfiguration.environment != null) {
            return connectionConfiguration.environment;
        }
        if (context == null) {
            return EnvUtil.defaultEnvironment;
        }
        return (Environment) EnvUtil.handleEnvironment(396729, context);
    }

    /** The queue of this engine's connection, else the app's shared queue. */
    public RequestQueue getRequestQueue() {
        if (connectionConfiguration == null) {
            return new QueueProviderDefault().getQueue();
        }
        if (queueProvider == null) {
            queueProvider = new QueueProviderDefault(context, connectionConfiguration);
        }
        return queueProvider.getQueue();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    /** The absolute URL of a string resource, formatted with the arguments. */
    public String buildUrl(int resId, Object... args) {
        String path = args.length == 0 ? context.getString(resId) : context.getString(resId, args);
        return getEnvironment().resolveUrl(path);
    }

    public String getConfigString(int resId, Object... args) {
        return buildUrl(resId, args);
    }

    public String getConfigUrl(int resId, Object... args) {
        return buildUrl(resId, args);
    }

    public String getFormattedString(int resId, Object... args) {
        return buildUrl(resId, args);
    }

    public String formatUrl(int resId, Object... args) {
        return buildUrl(resId, args);
    }

    public String formatConfigString(int resId, Object... args) {
        return buildUrl(resId, args);
    }

    public String formatConfigUrl(int resId, Object... args) {
        return buildUrl(resId, args);
    }

    public String getServerUrl(int resId, Object... args) {
        return buildUrl(resId, args);
    }

    public String getConfigValue(int resId) {
        return buildUrl(resId);
    }

    public Response.ErrorListener wrapErrorListener(ErrorListener errorListener) {
        return new EngineErrorListener(this, errorListener);
    }

    public Response.ErrorListener createErrorListener(ErrorListener errorListener) {
        return wrapErrorListener(errorListener);
    }

    /** A request of the given method whose JSON answer goes through the parser to the listeners. */
    public <T> JsonParsingObjectRequest<T> createJsonRequest(int method, String url, JSONObject body,
            Parser<T> parser, SuccessListener<T> successListener, ErrorListener errorListener) {
        return new JsonParsingObjectRequest<T>(method, getEnvironment().resolveUrl(url), body,
                new VolleyParser<T>(parser), new ParsedResponseListener(this, successListener),
                wrapErrorListener(errorListener));
    }

    public <T> JsonParsingObjectRequest<T> createJsonRequest(String url, Parser<T> parser,
            SuccessListener<T> successListener, ErrorListener errorListener) {
        return createJsonRequest(Request.Method.GET, url, null, parser, successListener, errorListener);
    }

    public <T> JsonParsingObjectRequest<T> createParsingRequest(int method, String url, JSONObject body,
            Parser<T> parser, SuccessListener<T> successListener, ErrorListener errorListener) {
        return createJsonRequest(method, url, body, parser, successListener, errorListener);
    }

    public <T> Request createObjectRequest(int method, String url, JSONObject body, Parser<T> parser,
            SuccessListener<T> successListener, ErrorListener errorListener) {
        return createJsonRequest(method, url, body, parser, successListener, errorListener);
    }

    public <T> Request createArrayRequest(int method, String url, JSONArray body, Parser<T> parser,
            SuccessListener<T> successListener, ErrorListener errorListener) {
        return new JsonParsingObjectRequest<T>(method, getEnvironment().resolveUrl(url), body,
                new VolleyParser<T>(parser), new ParsedResponseListener(this, successListener),
                wrapErrorListener(errorListener));
    }

    /** A GET request without a body, a POST one with it. */
    public <T> Request createRequest(String url, JSONObject body, Parser<T> parser,
            SuccessListener<T> successListener, ErrorListener errorListener) {
        return createJsonRequest(body == null ? Request.Method.GET : Request.Method.POST, url, body, parser, successListener, errorListener);
    }

    public <T> Request createRequest(String url, Parser<T> parser, SuccessListener<T> successListener,
            ErrorListener errorListener) {
        return createRequest(url, null, parser, successListener, errorListener);
    }

    public <T> Request createRequest(int method, String url, JSONObject body, Parser<T> parser,
            SuccessListener<T> successListener, ErrorListener errorListener) {
        return createJsonRequest(method, url, body, parser, successListener, errorListener);
    }

    public <T> Request buildRequest(String url, JSONObject body, Parser<T> parser,
            SuccessListener<T> successListener, ErrorListener errorListener) {
        return createRequest(url, body, parser, successListener, errorListener);
    }

    public <T> Request buildRequest(int method, String url, JSONObject body, Parser<T> parser,
            SuccessListener<T> successListener, ErrorListener errorListener) {
        return createJsonRequest(method, url, body, parser, successListener, errorListener);
    }

    /** A GET request to the configured url of the given resource; the listener's type is left open. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Request buildRequest(int resId, JSONObject body, Parser parser, SuccessListener successListener,
            ErrorListener errorListener) {
        return createConfigGetRequest(resId, body, parser, successListener, errorListener);
    }

    public <T> JsonParsingObjectRequest<T> buildJsonRequest(int method, String url, JSONObject body,
            Parser<T> parser, SuccessListener<T> successListener, ErrorListener errorListener) {
        return createJsonRequest(method, url, body, parser, successListener, errorListener);
    }

    public <T> Request buildGetRequest(String url, Parser<T> parser, SuccessListener<T> successListener,
            ErrorListener errorListener) {
        return createJsonRequest(Request.Method.GET, url, null, parser, successListener, errorListener);
    }

    public <T> Request createGetRequest(String url, JSONObject body, Parser<T> parser,
            SuccessListener<T> successListener, ErrorListener errorListener) {
        return createJsonRequest(Request.Method.GET, url, body, parser, successListener, errorListener);
    }

    public <T> Request createConfigGetRequest(int resId, JSONObject body, Parser<T> parser,
            SuccessListener<T> successListener, ErrorListener errorListener) {
        return createGetRequest(buildUrl(resId), body, parser, successListener, errorListener);
    }

    /** Puts the request on the queue, tagged with this engine, and hands back a way to cancel it. */
    public Cancellable enqueue(Request request) {
        if (request.getTag() == null) {
            request.setTag(this);
        }
        currentRequestQueue().add(request);
        return new VolleyRequestCancellable(request);
    }

    /** The queue that this engine's requests go on; an engine with a queue of its own hands that one. */
    public RequestQueue currentRequestQueue() {
        return getRequestQueue();
    }

    public Cancellable enrich(Request request) {
        return enqueue(request);
    }

    /** Cancels the queued requests of this engine. */
    @Override
    public void cancelAll() {
        getRequestQueue().cancelAll(this);
    }

    public Cancellable submit(Request request) {
        return enqueue(request);
    }

    public Cancellable addRequest(Request request) {
        return enqueue(request);
    }

    public Cancellable submitRequest(Request request) {
        return enqueue(request);
    }

    public Cancellable execute(Request request) {
        return enqueue(request);
    }

    public Cancellable queueRequest(Request request) {
        return enqueue(request);
    }

    public Cancellable addToQueue(Request request) {
        return enqueue(request);
    }

    public Cancellable addToRequestQueue(Request request) {
        return enqueue(request);
    }
}
