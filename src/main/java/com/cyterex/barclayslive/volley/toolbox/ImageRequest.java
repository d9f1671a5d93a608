package com.cyterex.barclayslive.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyterex.barclayslive.volley.Cache;
import com.cyterex.barclayslive.volley.NetworkResponse;
import com.cyterex.barclayslive.volley.ParseError;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.Response;

/**
 * A request for an image, decoded to a bitmap no larger than needed.
 */
public class ImageRequest extends Request<Bitmap> {
    public final Response.Listener<Bitmap> listener;
    public final int maxWidth;
    public final int maxHeight;

    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
            Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        setPriority(Priority.LOW);
    }

    @Override
    public Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while ((maxWidth > 0 && options.outWidth / (sample * 2) >= maxWidth)
                || (maxHeight > 0 && options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        }
        return Response.success(bitmap, (Cache.Entry) HttpHeaderParser.dispatch(3, response));
    }

    @Override
    public void deliverResponse(Bitmap response) {
        listener.onResponse(response);
    }
}
