/*
 * Builds, configures and shows a two-button CustomAlertDialog in one call, and returns it so the
 * caller can dismiss it later. The title and the message are each applied only when the CharUtil
 * check on that value returns false; otherwise the dialog keeps its own default for that part.
 */
package app.live.support;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.cyterex.barclayslive.app.common.ui.views.CustomAlertDialog;

public class AlertDialogHelper {

    /**
     * Both listeners are attached exactly as given, so each button's behaviour, including whether
     * it closes the dialog, is up to the caller.
     */
    public static Dialog showAlertDialog(final Activity activity,
                                         final String positive,
                                         final String negative,
                                         final String title,
                                         final String message,
                                         final boolean isCancelable,
                                         final View.OnClickListener listenerPositive,
                                         final View.OnClickListener listenerNegative) {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
        if (!(Boolean) CharUtil.dispatchStatic(522959, title)) {
            alertDialog.setTitle(title);
        }

        if (!(Boolean) CharUtil.dispatchStatic(522959, message)) {
            alertDialog.setMessageText(message);
        }
        alertDialog.setCancelable(isCancelable);
        alertDialog.positiveButton.setText(positive);
        alertDialog.positiveButton.setOnClickListener(listenerPositive);
        alertDialog.negativeButton.setText(negative);
        alertDialog.negativeButton.setOnClickListener(listenerNegative);
        // The negative button is made visible explicitly, so every dialog built here shows both
        // buttons.
        alertDialog.negativeButton.setVisibility(View.VISIBLE);
        alertDialog.show();
        return alertDialog;
    }
}
