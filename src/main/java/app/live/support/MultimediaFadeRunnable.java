/*
 * A Runnable that asks the MultimediaService to animate the fading icon for the audio view,
 * passing the value 1500. run forwards a fixed opcode to dispatchFade, and the call happens only
 * if the remainder against the DispatchKey-derived divisor equals 4732.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.MultimediaService;
import com.cyterex.live.R;

public class MultimediaFadeRunnable implements Runnable {
    public final MultimediaService service;

    public MultimediaFadeRunnable(MultimediaService service) {
        this.service = service;
    }

    private Object dispatchFade(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ DispatchKey.nextInt())) {
            case 4732: {
                MultimediaService._$$Nest$manimateFadingIcon(this.service, R.id.multimedia_service_audio, 1500);
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchFade(opcode, args);
    }

    @Override
    public void run() {
        dispatchFade(40798);
    }
}
