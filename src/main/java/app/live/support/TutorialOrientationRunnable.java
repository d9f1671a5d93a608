/*
 * Runnable that applies a stored orientation to a tutorial page's LinearLayout. run goes through
 * handle, which changes the layout only when its current orientation is different.
 */
package app.live.support;

import android.widget.LinearLayout;

import com.cyterex.barclayslive.app.live.ui.help.TutorialPageView;

public class TutorialOrientationRunnable implements Runnable {
    public final TutorialPageView view;
    public final int orientation;
    public final LinearLayout layout;

    public TutorialOrientationRunnable(TutorialPageView v, int o, LinearLayout l) {
        this.view = v;
        this.orientation = o;
        this.layout = l;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                // For example, with HORIZONTAL (0) stored and a VERTICAL (1) layout, the layout is
                // switched to horizontal, and an equal value leaves it untouched.
                if (this.orientation != this.layout.getOrientation()) {
                    this.layout.setOrientation(this.orientation);
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public void run() {
        handle(112930);
    }
}
