package com.cyterex.barclayslive.volley.toolbox;

import com.cyterex.barclayslive.volley.NetworkResponse;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * A request whose answer is the body as a string.
 */
public class StringRequest extends Request<String> {
    public final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    @Override
    public void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, (com.cyterex.barclayslive.volley.Cache.Entry) HttpHeaderParser.dispatch(3, response));
    }
}
