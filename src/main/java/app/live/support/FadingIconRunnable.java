package app.live.support;

import com.cyterex.barclayslive.app.live.MultimediaService;
import com.cyterex.live.R;

/**
 * A runnable that starts the fading animation of the video service icon.
 */
public class FadingIconRunnable implements Runnable {
    public final MultimediaService service;

    /**
     * Constructs a new runnable
     * @param service the multimedia service to animate
     */
    public FadingIconRunnable(MultimediaService service) {
        super();
        this.service = service;
    }

    public Object dispatch(int i, Object... os) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                run();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        service.animateFadingIcon(R.id.multimedia_service_video, 1500);
    }
}
