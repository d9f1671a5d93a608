/*
 * Closes a dialog when one of its buttons is clicked and then hands control to a
 * FingerprintTermOfUseModal.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.ui.tou.FingerprintTermOfUseModal;

public class TermsOfUseClickListener2 implements DialogInterface.OnClickListener {

    public static String text = "";
    static {
        text = StringDecoder.decode("", (short) (RandomGenerator.nextInt2() ^ 0xb8));
    }

    public final FingerprintTermOfUseModal modal;

    public TermsOfUseClickListener2(final FingerprintTermOfUseModal modal) {
        this.modal = modal;
    }

    // Runs the click handler when the selector maps to it.
    public Object dispatch(int selector, Object... args) {
        if (selector % (0x83c49a4c ^ KeySource.value()) == 3389) {
            onClick((DialogInterface) args[0], (Integer) args[1]);
        }
        return null;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The which argument is ignored, so every button leads to the same handling; the modal is
        // passed to its own handler.
        dialog.dismiss();
        modal.handleDialogClick(modal);
    }
}
