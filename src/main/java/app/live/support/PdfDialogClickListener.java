/*
 * On any button of a dialog, dismisses it and triggers back navigation on the PDF fragment's
 * navigation activity; onClick forwards the dialog and button into invoke.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;

/**
 * Listener for dialog clicks in the PDF view: dismisses the dialog and navigates back.
 */

public class PdfDialogClickListener implements DialogInterface.OnClickListener {

    public final ViewPDFFragment pdfFragment;

    public PdfDialogClickListener(ViewPDFFragment pdfFragment) {
        this.pdfFragment = pdfFragment;
    }

    public Object invoke(int id, Object... args) {
        Object object = null;
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3389:
                DialogInterface dialog = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                dialog.dismiss();
                // Back navigation runs after the dialog is dismissed.
                pdfFragment.getNavigationActivity().onBackPressed();
                break;
        }
        return object;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        invoke(219785, dialog, which);
    }
}
