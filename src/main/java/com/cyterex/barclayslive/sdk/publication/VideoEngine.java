/*
 * Fetches a video page as plain text and passes it to VideoInfoResponseListener together with the
 * caller's listeners. The engine holds its own request queue, obtained when the instance is
 * created and returned from getRequestQueue. A single VideoInfoParser is kept as a static field
 * and is reachable through dispatchStatic. Requests use the short retry policy and return a
 * Cancellable from submit.
 */
package com.cyterex.barclayslive.sdk.publication;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.util.VolleyUtil;
import com.cyterex.barclayslive.sdk.watch.VideoInfoDTO;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.RequestQueue;
import com.cyterex.barclayslive.volley.toolbox.StringRequest;

import app.live.support.MersenneTwister;
import app.live.support.VideoInfoResponseListener;

public class VideoEngine extends EngineBase {
  /**
   * Instance initializers run after super(context) returns, so super.context has already been set
   * by EngineBase when this queue is requested.
   */
  public final RequestQueue requestQueue =
      (RequestQueue) VolleyUtil.dispatchStatic(204381, super.context, null, false);
  /**
   * One parser instance is shared by every VideoEngine, because it is static.
   */
  public static final VideoInfoParser videoInfoParser = new VideoInfoParser();

  public VideoEngine(Context context) {
    super(context);
  }

  public Cancellable getVideoInfo(final String videoUrl,
                                  final SuccessListener<VideoInfoDTO> successListener,
                                  final ErrorListener errorListener) {
    // The response listener receives this engine along with the success and error listeners, and
    // the error side is passed through wrapErrorListener rather than used directly.
    final Request<String> request = new StringRequest(videoUrl,
        new VideoInfoResponseListener(this, successListener, errorListener),
        wrapErrorListener(errorListener));
    request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
    return submit(request);
  }

  @Override
  public RequestQueue getRequestQueue() {
    return requestQueue;
  }

  // Maps numeric call codes onto the methods of this engine.
  @Override
  public Object dispatch(final int code, final Object... args) {
    // Index 1 starts a video info request, and index 17 returns the engine's own queue. Other
    // indexes go to EngineBase with the reduced value.
    final int index = code % (0x83c49a4c ^ MersenneTwister.key());
    switch (index) {
      case 1:
        return getVideoInfo((String) args[0], (SuccessListener) args[1], (ErrorListener) args[2]);
      case 17:
        return requestQueue;
      default:
        return super.dispatch(index, args);
    }
  }

  /**
   * Only the reduced index 2 is handled, returning the shared parser; every other index gives
   * null.
   */
  public static Object dispatchStatic(final int code, final Object... args) {
    switch (code % (0x83c49a4c ^ MersenneTwister.key())) {
      case 2:
        return videoInfoParser;
      default:
        return null;
    }
  }
}
