/*
 * Delivers every batched image response held by an image loader, then empties the batch. For each
 * tracked request, each container that has a listener receives either the bitmap or the error.
 * Afterwards the loader's batch map is cleared and its runnable field is set to null.
 */
package app.live.support;

import com.cyterex.barclayslive.volley.toolbox.ImageLoader;

public class ImageLoaderResetRunnable implements Runnable {
	public final ImageLoader imageLoader;

	public ImageLoaderResetRunnable(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

    private Object clearRequests(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
            case 4732:
                for (ImageRequestTracker imageRequestTracker : imageLoader.mBatchedResponses.values()) {
                    for (ImageLoader.ImageContainer imageContainer : imageRequestTracker.containers) {
                        if (imageContainer.mListener != null) {
                            // A null error counts as success. The bitmap is stored on the
                            // container before onResponse so the listener can read it from there.
                            if (imageRequestTracker.error == null) {
                                imageContainer.mBitmap = imageRequestTracker.bitmap;
                                imageContainer.mListener.onResponse(imageContainer, false);
                            } else {
                                imageContainer.mListener.onErrorResponse(imageRequestTracker.error);
                            }
                        }
                    }
                }
                // Clearing happens only after both loops, because clearing inside them would
                // change the map while its values are being iterated.
                this.imageLoader.mBatchedResponses.clear();
                this.imageLoader.mRunnable = null;
                return null;
            default:
                return null;
        }
    }

    @Override
	public void run() {
        clearRequests(509656, new Object[0]);
	}

    public Object dispatch(int i, Object... objArr) {
        return clearRequests(i, objArr);
    }
}
