/*
 * Tracks one image request together with every image container waiting on it, plus slots for the
 * resulting bitmap or error. The first container is registered at construction. Removing
 * containers through dispatch cancels the shared request once none are left, and the boolean
 * result tells the caller whether that happened.
 */
package app.live.support;

import android.graphics.Bitmap;

import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.VolleyError;
import com.cyterex.barclayslive.volley.toolbox.ImageLoader;

import java.util.LinkedList;

public class ImageRequestTracker {
    public VolleyError error;

    public Bitmap bitmap;

    public final ImageLoader imageLoader;

    public final LinkedList<ImageLoader.ImageContainer> containers;

    public final Request<?> request;

    public ImageRequestTracker(final ImageLoader imageLoader, final Request<?> request, final ImageLoader.ImageContainer e) {
        super();
        this.imageLoader = imageLoader;
        this.containers = new LinkedList<>();
        this.request = request;
        this.containers.add(e);
    }

    private Object removeContainer(final int n, final Object... array) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                // Removing a container that is not in the list leaves the list unchanged. If the
                // list is then empty, the request is still cancelled and true is returned.
                this.containers.remove((ImageLoader.ImageContainer)array[0]);
                boolean b;
                if (this.containers.size() == 0) {
                    this.request.cancel();
                    b = true;
                }
                else {
                    b = false;
                }
                return b;
            }
            default: {
                return null;
            }
        }
    }

    public Object dispatch(final int n, final Object... array) {
        return this.removeContainer(n, array);
    }
}
