/*
 * Wires up the negative button of a PECR AlertDialog once the dialog is shown. onShow passes op
 * 406769 to handleShow. On a remainder of 4032, handleShow gives that button an
 * OpenUrlClickListener, which receives this listener and with it the activity and config.
 */
package app.live.support;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.legal.PECRConfig;

public class PecrDialogShowListener implements DialogInterface.OnShowListener {

    public final android.app.AlertDialog dialog;
    public final NavigationActivity activity;
    public final PECRConfig config;
    public static int defaultCount=4;

    public PecrDialogShowListener(final AlertDialog dialogIn, final NavigationActivity navigationActivity, final PECRConfig pecrConfig) {
        this.dialog = dialogIn;
        this.activity = navigationActivity;
        this.config = pecrConfig;
    }

    @Override
    public void onShow(final DialogInterface dialogInterface) {
        this.handleShow(406769, dialogInterface);
    }

    public Object dispatch(final int op, final Object... args) {
        return handleShow(op, args);
    }

    private Object handleShow(final int op, final Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4032:
                final DialogInterface shownDialog = (DialogInterface) args[0];
                // The button is read from the stored dialog, not from the DialogInterface passed
                // to onShow. getButton only returns a button once the dialog has been shown.
                final Button manage = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                manage.setOnClickListener(new OpenUrlClickListener(this));
                break;
        }
        return null;
    }
}
