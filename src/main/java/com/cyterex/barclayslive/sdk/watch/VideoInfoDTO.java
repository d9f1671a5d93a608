package com.cyterex.barclayslive.sdk.watch;

/** A video's playable address and its second value, as read from the video's page. */
public class VideoInfoDTO {

    public final String videoUrl;
    public final String imageUrl;

    public VideoInfoDTO(String videoUrl, String imageUrl) {
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
    }
}
