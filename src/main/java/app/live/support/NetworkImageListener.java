package app.live.support;

import com.cyterex.barclayslive.volley.VolleyError;
import com.cyterex.barclayslive.volley.toolbox.ImageLoader;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;

/**
 * Puts a loaded image (or the error or default image) into its NetworkImageView.
 */
public class NetworkImageListener implements ImageLoader.ImageListener {
    public final NetworkImageView view;
    public final boolean isInLayoutPass;

    public NetworkImageListener(NetworkImageView view, boolean isInLayoutPass) {
        this.view = view;
        this.isInLayoutPass = isInLayoutPass;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (view.mErrorImageId != 0) {
            view.setImageResource(view.mErrorImageId);
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Within a layout pass the image is set after it, not during it.
        if (isImmediate && isInLayoutPass) {
            view.post(new ImageContainerRunnable(this, response));
            return;
        }
        updateImage(response, isImmediate);
    }

    public void updateImage(ImageLoader.ImageContainer response, boolean isImmediate) {
        if (response.getBitmap() != null) {
            view.setImageBitmap(response.getBitmap());
        } else if (view.mDefaultImageId != 0) {
            view.setImageResource(view.mDefaultImageId);
        }
    }
}
