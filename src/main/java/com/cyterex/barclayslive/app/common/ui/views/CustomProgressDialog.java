package com.cyterex.barclayslive.app.common.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.cyterex.live.R;

/**
 * Custom dialog to override the default ProgressDialog. <br>
 * This progress dialog is a non cancelable Dialog, which can be used to indicate
 * a service call.
 *
 */
public class CustomProgressDialog extends Dialog {

    public TextView messageView;

    public CustomProgressDialog(Context context) {
        super(context, R.style.Custom_Theme_ProgressDialog);
        setContentView(R.layout.barclays_common_view_custom_progress_dialog);
        setCancelable(false);
        messageView = (TextView) findViewById(R.id.txt_custom_progress_dialog_message);
    }

    /**
     * To set the message in the dialog through resource id
     *
     * @param messageResId
     */
    public void setMessageResource(int messageResId) {
        messageView.setText(messageResId);
    }
}
