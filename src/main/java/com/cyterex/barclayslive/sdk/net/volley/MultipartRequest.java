package com.cyterex.barclayslive.sdk.net.volley;

import com.cyterex.barclayslive.volley.AuthFailureError;

import java.util.Map;

/**
 * A request whose params are sent as a multipart/form-data body.
 */
public interface MultipartRequest {
    Map<String, String> getParams() throws AuthFailureError;
}
