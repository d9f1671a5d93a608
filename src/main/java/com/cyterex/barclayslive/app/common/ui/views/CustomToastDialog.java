package com.cyterex.barclayslive.app.common.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.live.R;

/**
 * Custom Dialog for Toast. <br>
 * Implemented for displaying application default toast, if it is not preferable
 * to use <code>android.widget.Toast</code>.
 *
 */
public class CustomToastDialog extends Dialog {

    public final ImageView imageView;
    public final TextView messageView;

    /**
     * Constructor with custom width and height of dialog view.
     *
     * @param context
     * @param width
     * @param height
     */
    public CustomToastDialog(Context context, int width, int height) {
        super(context, R.style.Custom_Theme_Dialog);
        setContentView(R.layout.barclays_common_view_custom_toast_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.width = toPixels(context, width);
        windowLayoutParams.height = toPixels(context, height);
        windowLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(windowLayoutParams);
        imageView = (ImageView) findViewById(R.id.imgToastImage);
        messageView = (TextView) findViewById(R.id.txtToastMsg);
    }

    /**
     * Constructor with default dialog width and height of dialog view.
     *
     * @param context
     */
    public CustomToastDialog(Context context) {
        this(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Scales a positive size by the display density; other values than
     * MATCH_PARENT become WRAP_CONTENT.
     */
    private int toPixels(Context context, int size) {
        if (size > 0) {
            size = (int) (size * context.getResources().getDisplayMetrics().density);
        } else if (size != WindowManager.LayoutParams.MATCH_PARENT) {
            size = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        return size;
    }

    public void setTextResource(int messageResId) {
        messageView.setText(getContext().getResources().getString(messageResId));
    }

    public void setSingleLine(boolean singleLine) {
        messageView.setSingleLine(singleLine);
    }

    public void setTextColor(int color) {
        messageView.setTextColor(color);
    }

}
