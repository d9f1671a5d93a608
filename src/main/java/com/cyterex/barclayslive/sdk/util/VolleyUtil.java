package com.cyterex.barclayslive.sdk.util;

import android.content.Context;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.volley.AuthFailureError;
import com.cyterex.barclayslive.volley.NetworkError;
import com.cyterex.barclayslive.volley.NoConnectionError;
import com.cyterex.barclayslive.volley.ParseError;
import com.cyterex.barclayslive.volley.RequestQueue;
import com.cyterex.barclayslive.volley.ServerError;
import com.cyterex.barclayslive.volley.TimeoutError;
import com.cyterex.barclayslive.volley.VolleyError;
import com.cyterex.barclayslive.volley.toolbox.Volley;

/**
 * Makes request queues and turns request-layer errors into the app's request errors.
 */
public class VolleyUtil {

    /** Op 7: a started queue (args: context, environment, flag); op 4: the app's error for a VolleyError. */
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % 6011) {
            case 7:
                return newRequestQueue((Context) args[0], (Environment) args[1]);
            case 4:
                return toRequestError((VolleyError) args[0]);
            default:
                return null;
        }
    }

    public static RequestQueue newRequestQueue(Context context, Environment environment) {
        return Volley.newRequestQueue(context);
    }

    public static BarclaysLiveRequestError toRequestError(VolleyError error) {
        BarclaysLiveRequestError.Type type;
        if (error.networkResponse != null && error.networkResponse.statusCode / 100 == 3) {
            type = BarclaysLiveRequestError.Type.REDIRECT;
        } else if (error instanceof TimeoutError) {
            type = BarclaysLiveRequestError.Type.TIMEOUT;
        } else if (error instanceof NoConnectionError) {
            type = BarclaysLiveRequestError.Type.NO_CONNECTION;
        } else if (error instanceof NetworkError) {
            type = BarclaysLiveRequestError.Type.NETWORK;
        } else if (error instanceof AuthFailureError) {
            type = BarclaysLiveRequestError.Type.AUTH;
        } else if (error instanceof ServerError) {
            type = BarclaysLiveRequestError.Type.SERVER;
        } else if (error instanceof ParseError) {
            type = BarclaysLiveRequestError.Type.PARSE;
        } else {
            type = BarclaysLiveRequestError.Type.UNKNOWN;
        }
        BarclaysLiveRequestError result = new BarclaysLiveRequestError(type, error.getMessage(), error);
        if (error.networkResponse != null) {
            result.statusCode = error.networkResponse.statusCode;
            try {
                org.json.JSONObject body = new org.json.JSONObject(new String(error.networkResponse.data, "UTF-8"));
                result.errorCode = body.optString("errorCode", null);
                result.errorMessage = body.optString("errorMessage", result.errorMessage);
                // what the error tells the user: the server's own message where it gave one
                result.message = result.errorMessage;
                result.detail = result.errorMessage;
            } catch (Exception ignored) {
                // an answer without a JSON body carries no server error code
            }
        }
        return result;
    }
}
