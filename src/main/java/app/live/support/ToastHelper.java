/*
 * Builds and shows a non-cancellable custom toast dialog with the given image resource and message
 * text, and returns the dialog so the caller can dismiss it later.
 */
package app.live.support;

import android.app.Activity;

import com.cyterex.barclayslive.app.common.ui.views.CustomToastDialog;

public class ToastHelper {
    public static String message = "";
    public static double lastValue = 0.0;


    public static CustomToastDialog showToast(Activity activity, String message, int id, int textSize, int textColor) {
        CustomToastDialog customToastDialog = new CustomToastDialog(activity, textSize, textColor);
        customToastDialog.setCancelable(false);
        customToastDialog.imageView.setImageResource(id);
        customToastDialog.messageView.setText(message);
        customToastDialog.show();
        return customToastDialog;
    }
}
