package app.live.support;

import com.cyterex.barclayslive.app.live.MultimediaService;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.VideoInfoDTO;

import org.json.JSONObject;

/**
 * Listener called when the video info request succeeds.
 *
 * onSuccess clears the pending request and plays the video.
 */

public class VideoInfoListener implements SuccessListener {

    public final MultimediaService service;
    public final Publication publication;

    public VideoInfoListener(MultimediaService service, Publication publication) {
        this.service = service;
        this.publication = publication;
    }

    @Override
    public void onSuccess(Object response, JSONObject stringObjectMap) {
        VideoInfoDTO videoInfoDTO = (VideoInfoDTO) response;

        // clear video info task
        service.mVideoInfoTask.request = null;

        // play video
        service.playVideo(videoInfoDTO, publication);
    }
}
