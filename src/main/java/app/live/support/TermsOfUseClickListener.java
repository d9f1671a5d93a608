/*
 * Handles a click on a button of the terms of use dialog. onClick boxes the dialog and the button
 * index and passes a fixed code to dispatch. When the remainder against a constant XORed with
 * MersenneTwister.nextInt() is 3389, it closes the dialog and then notifies the modal.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.ui.tou.BarclaysLiveTermOfUseModal;

/**
 * Dismisses the terms of use dialog and hands control back to the modal.
 **/

public class TermsOfUseClickListener implements DialogInterface.OnClickListener {
    public final BarclaysLiveTermOfUseModal modal;

    public TermsOfUseClickListener(BarclaysLiveTermOfUseModal barclaysLiveTermOfUseModal) {
        this.modal = barclaysLiveTermOfUseModal;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dispatch(255851, dialogInterface, Integer.valueOf(i));
    }

    private Object dispatch(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3389:
                DialogInterface dialogInterface = (DialogInterface) objArr[0];
                ((Integer) objArr[1]).intValue();
                // The dialog is dismissed before the modal is told, so its handler runs with the
                // dialog already closed. Every button index is treated the same way.
                dialogInterface.dismiss();
                BarclaysLiveTermOfUseModal barclaysLiveTermOfUseModal = this.modal;
                // The modal passes itself as the argument to its own dismissal handler.
                barclaysLiveTermOfUseModal.handleDialogDismissed(barclaysLiveTermOfUseModal);
                return null;
            default:
                return null;
        }
    }

    public Object call(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
