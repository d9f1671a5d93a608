package com.cyterex.barclayslive.volley;

/**
 * Carries out a request and returns the server's raw answer.
 */
public interface Network {
    NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
