/*
 * Dismisses the dialog that reports the click, whichever button was pressed; handle receives the
 * dialog and the button index.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;

public class TermsDismissListener implements DialogInterface.OnClickListener {
    public final TermsOfUseModal modal;

    public TermsDismissListener(TermsOfUseModal touModal) {
        modal = touModal;
    }

    private Object handle(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.get())) {
            // Only remainder 3389 dismisses the dialog; any other remainder returns null and
            // leaves it open.
            case 3389: {
                DialogInterface dialog = (DialogInterface) args[0];
                dialog.dismiss();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handle(153664, dialog, which);
    }
}
