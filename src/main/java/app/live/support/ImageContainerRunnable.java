/*
 * Defers an image refresh: when run, it hands the stored container back to its listener's
 * updateImage with false as the second argument.
 */
package app.live.support;

import com.cyterex.barclayslive.volley.toolbox.ImageLoader;

public class ImageContainerRunnable implements Runnable {
    public final NetworkImageListener owner;
    public final ImageLoader.ImageContainer container;

    public ImageContainerRunnable(NetworkImageListener listener, ImageLoader.ImageContainer container) {
        this.owner = listener;
        this.container = container;
    }

    private Object dispatchRefresh(int i, Object... os) {
        // Only a remainder of 4732 against the keyed divisor triggers the update; run passes a
        // fixed selector and ignores the result.
        switch (i % (0x83c49a4c ^ DispatchKey.get())) {
            case 4732:
                owner.updateImage(this.container, false);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... os) {
        return dispatchRefresh(i, os);
    }

    @Override
    public void run() {
        dispatchRefresh(173040);
    }
}
