package com.cyterex.barclayslive.volley.toolbox;

import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.net.volley.MultipartRequest;
import com.cyterex.barclayslive.volley.AuthFailureError;
import com.cyterex.barclayslive.volley.BarclaysRequest;
import com.cyterex.barclayslive.volley.Cache;
import com.cyterex.barclayslive.volley.Network;
import com.cyterex.barclayslive.volley.NetworkResponse;
import com.cyterex.barclayslive.volley.NoConnectionError;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.ServerError;
import com.cyterex.barclayslive.volley.TimeoutError;
import com.cyterex.barclayslive.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Carries out requests with HttpURLConnection, retrying as the request's retry policy allows.
 */
public class BasicNetwork implements Network {
    private static final String BOUNDARY = "----VolleyFormBoundary7MA4YWxk";
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    public final SSLSocketFactory sslSocketFactory;
    public final ByteArrayPool pool = new ByteArrayPool(4096);

    public BasicNetwork(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        long start = System.currentTimeMillis();
        while (true) {
            HttpURLConnection connection = null;
            int status = -1;
            try {
                connection = open(request);
                status = connection.getResponseCode();
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null && !header.getValue().isEmpty()) {
                        headers.put(header.getKey(), header.getValue().get(header.getValue().size() - 1));
                    }
                }
                long time = System.currentTimeMillis() - start;
                if (status == HttpURLConnection.HTTP_NOT_MODIFIED && request.getCacheEntry() != null) {
                    Cache.Entry entry = request.getCacheEntry();
                    return new NetworkResponse(status, entry.data, headers, true, time);
                }
                byte[] data = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
                NetworkResponse response = new NetworkResponse(status, data, headers, false, time);
                if (status >= 200 && status <= 299) {
                    return response;
                }
                if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                    retry(request, new AuthFailureError(response));
                } else {
                    throw new ServerError(response);
                }
            } catch (SocketTimeoutException e) {
                retry(request, new TimeoutError(e));
            } catch (IOException e) {
                if (status == -1) {
                    throw new NoConnectionError(e);
                }
                throw new VolleyError(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private HttpURLConnection open(Request<?> request) throws IOException, AuthFailureError {
        // a request made outside the engines (the version check) names a path: it goes to the environment's server
        HttpURLConnection connection = (HttpURLConnection) new URL(Environment.DEFAULT.resolveUrl(request.getUrl())).openConnection();
        if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        connection.setConnectTimeout(request.getTimeoutMs());
        connection.setReadTimeout(request.getTimeoutMs());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        Map<String, String> headers = new TreeMap<>(request.getHeaders());
        Cache.Entry entry = request.getCacheEntry();
        if (entry != null && entry.etag != null) {
            headers.put("If-None-Match", entry.etag);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // A header whose name is empty can't be sent.
            if (header.getKey() != null && !header.getKey().isEmpty() && header.getValue() != null) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        int method = request.getMethod();
        byte[] body = method == Request.Method.DEPRECATED_GET_OR_POST ? request.getPostBody() : request.getBody();
        if (method == Request.Method.DEPRECATED_GET_OR_POST) {
            method = body == null ? Request.Method.GET : Request.Method.POST;
        }
        connection.setRequestMethod(METHODS[method]);
        String contentType = request.getBodyContentType();
        // BarclaysRequest wraps the engines' requests: the form is the wrapped request's.
        Request<?> form = request instanceof BarclaysRequest ? ((BarclaysRequest<?>) request).wrapped : request;
        if (form instanceof MultipartRequest) {
            body = multipart(((MultipartRequest) form).getParams());
            contentType = "multipart/form-data; boundary=" + BOUNDARY;
        }
        if (body != null && method != Request.Method.GET) {
            connection.setDoOutput(true);
            if (contentType != null && !contentType.isEmpty()) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        return connection;
    }

    /** The params as a multipart/form-data body. */
    private static byte[] multipart(Map<String, String> params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + (param.getValue() == null ? "" : param.getValue()) + "\r\n").getBytes("UTF-8"));
            }
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private byte[] read(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        PoolingByteArrayOutputStream bytes = new PoolingByteArrayOutputStream(pool);
        byte[] buffer = pool.getBuf(1024);
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
            pool.returnBuf(buffer);
            bytes.close();
        }
    }

    private static void retry(Request<?> request, VolleyError error) throws VolleyError {
        request.getRetryPolicy().retry(error);
        request.addMarker("retry");
    }
}
