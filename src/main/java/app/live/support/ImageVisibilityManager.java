/*
 * Implements the image manager by hiding views rather than showing images. Each public method
 * forwards to handle with its own selector. Release hides every given ImageView, bind hides the
 * network view, and load hides the view through bind and reports false. Which case runs depends on
 * a remainder against a runtime divisor.
 */
package app.live.support;

import android.view.View;
import android.widget.ImageView;

import com.cyterex.barclayslive.app.live.manager.NewImageManager;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;

public class ImageVisibilityManager implements NewImageManager {
    private Object handle(int selector, Object... args) {
        Boolean result = null;
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 501: {
                ImageView[] views = (ImageView[]) args[0];
                for (ImageView view : views) {
                    view.setVisibility(View.GONE);
                }
                break;
            }
            case 506:
                ((NetworkImageView) args[0]).setVisibility(View.GONE);
                break;
            case 1045: {
                String url = (String) args[0];
                // Loading re-enters handle through bindNetworkImageView, so whether the view is
                // hidden depends on that method's own selector.
                this.bindNetworkImageView((NetworkImageView) args[1]);
                result = false;
                break;
            }
            default:
                return null;
        }
        return result;
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return this.handle(selector, args);
    }

    @Override
    public void releaseImageViews(ImageView... views) {
        // The array is wrapped in an Object[] so it arrives as args[0] and is not spread out as
        // the varargs themselves.
        this.handle(565535, new Object[]{views});
    }

    @Override
    public void bindNetworkImageView(NetworkImageView view) {
        this.handle(577562, view);
    }

    @Override
    public boolean loadImage(String url, NetworkImageView view) {
        return (Boolean) this.handle(25089, url, view);
    }
}
