/*
 * Contract for binding, loading into and releasing network image views; by default clearImage
 * simply rebinds the view through bindNetworkImageView.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.widget.ImageView;

import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;

public interface NewImageManager {

    void bindNetworkImageView(NetworkImageView imageView);

    default void clearImage(NetworkImageView imageView) { bindNetworkImageView(imageView); }

    boolean loadImage(String imageUrl, NetworkImageView imageView);

    void releaseImageViews(ImageView... imageViews);

Object dispatch(int what, Object... args);
}
