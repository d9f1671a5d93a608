/*
 * Click listener that closes a HelpModal. onClick forwards the view to handle, and the close
 * branch dismisses the modal.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.help.HelpModal;

public class HelpModalCloseListener implements View.OnClickListener {
    public final HelpModal modal;

    public HelpModalCloseListener(HelpModal m) {
        this.modal = m;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390: {
                View view = (View) args[0];
                // modal is set once in the constructor, so if null was passed there, this call
                // throws NullPointerException.
                modal.dismiss();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public void onClick(View v) {
        handle(472248, v);
    }
}
