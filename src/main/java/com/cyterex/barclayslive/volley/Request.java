package com.cyterex.barclayslive.volley;

import android.os.Handler;
import android.os.Looper;

import app.live.support.RequestLogTask;
import app.live.support.TimingTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Base class of all network requests: method, URL, headers, body, retry policy, and the
 * parse and delivery steps that the dispatchers call.
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    /** HTTP methods. */
    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    /** Order in which queued requests are taken. */
    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    public final int method;
    public final String url;
    public final Response.ErrorListener errorListener;
    public Integer sequence;
    public RequestQueue requestQueue;
    public boolean shouldCache = true;
    public boolean canceled;
    public boolean responseDelivered;
    public RetryPolicy retryPolicy;
    public Cache.Entry cacheEntry;
    public Object tag;
    public Priority priority = Priority.NORMAL;
    /** Timing markers of this request, kept only when logging is on. */
    public final TimingTracker timingTracker = TimingTracker.LOGGING_ENABLED ? new TimingTracker() : null;

    public Request(int method, String url, Response.ErrorListener listener) {
        this.method = method;
        this.url = url;
        this.errorListener = listener;
        setRetryPolicy(new DefaultRetryPolicy());
    }

    /** Hands an operation that no subclass handles to this base: there is none here. */
    public Object dispatch(int op, Object... args) {
        return null;
    }

    public Object dispatchOp(int op, Object... args) {
        return null;
    }

    public int getMethod() {
        return method;
    }

    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public int getTrafficStatsTag() {
        return url == null ? 0 : url.hashCode();
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public void addMarker(String tag) {
        if (timingTracker != null) {
            timingTracker.dispatch(1, tag, Thread.currentThread().getId());
        }
    }

    /** Tells the queue that this request is done, and logs its markers on the main thread. */
    public void finish(String tag) {
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
        if (timingTracker != null) {
            new Handler(Looper.getMainLooper()).post(new RequestLogTask(this, tag, Thread.currentThread().getId()));
        }
    }

    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        return this;
    }

    public Request<?> setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public int getSequence() {
        if (sequence == null) {
            throw new IllegalStateException("getSequence called before setSequence");
        }
        return sequence;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        return getUrl();
    }

    public Request<?> setCacheEntry(Cache.Entry entry) {
        cacheEntry = entry;
        return this;
    }

    public Cache.Entry getCacheEntry() {
        return cacheEntry;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    @Deprecated
    public Map<String, String> getPostParams() throws AuthFailureError {
        return getParams();
    }

    @Deprecated
    public String getPostParamsEncoding() {
        return getParamsEncoding();
    }

    @Deprecated
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    @Deprecated
    public byte[] getPostBody() throws AuthFailureError {
        return getBody();
    }

    public Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public String getParamsEncoding() {
        return "UTF-8";
    }

    public String getBodyContentType() {
        return getUrlEncoding();
    }

    /** Content type of a form body. */
    public String getUrlEncoding() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /** The body: the params, form-encoded, or null when there are none. */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (encoded.length() > 0) {
                    encoded.append('&');
                }
                encoded.append(URLEncoder.encode(entry.getKey(), getParamsEncoding())).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), getParamsEncoding()));
            }
            return encoded.toString().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public Request<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void markDelivered() {
        responseDelivered = true;
    }

    public boolean hasHadResponseDelivered() {
        return responseDelivered;
    }

    /** Turns the raw response into a result or an error; runs on a worker thread. */
    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    public VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    /** Hands the parsed result to the listener; runs on the main thread. */
    public abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        return left == right ? getSequence() - other.getSequence() : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        return (canceled ? "[X] " : "[ ] ") + getUrl() + " " + getPriority() + " " + sequence;
    }
}
