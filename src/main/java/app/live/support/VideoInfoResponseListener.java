/*
 * Turns a raw video-info response into a VideoInfoDTO. onResponse passes the response through a
 * fixed id to handleVideoInfo, which asks the parser obtained from VideoEngine to parse it.
 * Depending on the result, it then calls either the stored success listener or the stored error
 * listener.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.publication.VideoEngine;
import com.cyterex.barclayslive.sdk.publication.VideoInfoParser;
import com.cyterex.barclayslive.sdk.watch.VideoInfoDTO;
import com.cyterex.barclayslive.volley.Response;

public class VideoInfoResponseListener implements Response.Listener {
    public final VideoEngine engine;
    public final SuccessListener successListener;
    public final ErrorListener errorListener;

    public VideoInfoResponseListener(final VideoEngine engine,
                                        final SuccessListener successListener,
                                        final ErrorListener errorListener) {
        this.engine = engine;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }


    @Override
    public void onResponse(final Object response) {
        handleVideoInfo(541488, response);
    }

    @Override
    public Object dispatchOp(int opcode, Object... args) {
        return handleVideoInfo(opcode, args);
    }

    private Object handleVideoInfo(int opcode, Object... args) {
        // the method id is reduced by a runtime key before routing
        switch (opcode % (0x83c49a4c ^ DispatchKey.value())) {
            case 498: {
                // The response is cast to String, so any other response type throws
                // ClassCastException before either listener is called.
                String s = (String) args[0];
                VideoInfoDTO videoInfoDTO = ((VideoInfoParser) VideoEngine.dispatchStatic(553014)).parseVideoInfo(s);
                // A null result from the parser counts as a parse failure: the error listener
                // receives a new error of type PARSE_ERROR, and the success listener is not
                // called. On success, the second onSuccess argument is null.
                if (videoInfoDTO != null) {
                    successListener.onSuccess(videoInfoDTO, null);
                } else {
                    errorListener.onError(new BarclaysLiveRequestError(BarclaysLiveRequestError.Type.PARSE_ERROR));
                }
                return null;
            }
            default:
                return null;
        }
    }
}
