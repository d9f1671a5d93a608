package com.cyterex.barclayslive.volley;

/**
 * A parsed response for delivery: either a result (with its cache entry) or an error.
 */
public class Response<T> {

    /** The operation hooks that listeners may override; none is handled here. */
    public interface Dispatching {
        default Object dispatchOp(int op, Object... args) {
            return null;
        }

        default Object dispatch(int op, Object... args) {
            return null;
        }
    }

    /** Receives a parsed result. */
    public interface Listener<T> extends Dispatching {
        void onResponse(T response);
    }

    /** Receives an error. */
    public interface ErrorListener extends Dispatching {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;
    /** True when a later response (a refresh of a soft-expired cache entry) follows this one. */
    public boolean intermediate;

    public Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
