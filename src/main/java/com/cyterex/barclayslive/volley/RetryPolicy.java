package com.cyterex.barclayslive.volley;

/**
 * Decides the timeout of each attempt and whether a failed request is tried again.
 */
public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Prepares the next attempt, or throws the error when no attempt is left. */
    void retry(VolleyError error) throws VolleyError;
}
