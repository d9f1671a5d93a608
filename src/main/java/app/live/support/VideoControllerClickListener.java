/*
 * Relays a tap on any view it is attached to as onControlClicked on the video controller's
 * callback; the tapped view itself is ignored.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.sdk.multimedia.ui.BarclaysVideoController;

/**
 * Forwards taps on a video control to the callback of the
 * {@link BarclaysVideoController}.
 */
public class VideoControllerClickListener implements View.OnClickListener {

    public final BarclaysVideoController controller;

    public VideoControllerClickListener(BarclaysVideoController controller) {
        this.controller = controller;
    }

    private Object handleClick(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            case 3390:
                {
                    View view = (View) args[0];
                    // Throws NullPointerException if the controller has no callback set.
                    controller.callback.onControlClicked();
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return handleClick(code, args);
    }

    @Override
    public void onClick(View view) {
        // 346017 must reduce to 3390 for the tap to be forwarded.
        handleClick(346017, view);
    }
}
