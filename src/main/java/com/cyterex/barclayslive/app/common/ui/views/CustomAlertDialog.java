/*
 * Builds a themed dialog from one inflated layout, with the platform title bar removed, and
 * exposes its title, message, icon, separator and two buttons as public fields for callers to fill
 * and wire. The title, message and icon setters each write into their view and make it visible,
 * and setTitle also shows the separator. setContentLayout swaps the message view for an inflated
 * layout at the same child position. After that swap the messageView field still refers to the
 * removed view, so message setters no longer change what is shown.
 */
package com.cyterex.barclayslive.app.common.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.live.R;

import app.live.support.AlertDialogDismissListener;

/**
 * Custom dialog class for displaying an alert dialog. For a standard dialog, a
 * title, image icon, one positive button and one negative button may be
 * accompanied with a message displayed at center of content area. <br>
 * To customize the content area, layout should be added using
 * <code>setContentLayout(int)</code>
 *
 */
public class CustomAlertDialog extends Dialog {

    /**
     * Kept so the description and icon setters can resolve string and drawable resources.
     */
    public Context context;

    public ImageView iconView;

    public TextView titleView;

    public TextView messageView;

    public Button positiveButton;

    public Button negativeButton;

    public View separatorView;
    
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it; assigning a new value to this public field later does not change
     * the registered listener.
     */
    public DialogInterface.OnDismissListener dismissListener = new AlertDialogDismissListener(this);

    public CustomAlertDialog(Context context) {
        super(context, R.style.Custom_Theme_Dialog);
        this.context = context;
        // Android requires window features to be requested before any content is set; calling this
        // after setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = getLayoutInflater().inflate(R.layout.barclays_common_view_custom_dialog, null);
        setContentView(rootView);

        // Each view is looked up in this inflated tree; the setters assume every id exists in the
        // layout, otherwise they fail with a NullPointerException.
        titleView = (TextView) rootView.findViewById(R.id.txt_custom_dialog_title);
        messageView = (TextView) rootView.findViewById(R.id.txt_custom_dialog_message);

        // The dialog sets no text or click handling on either button; callers must label and wire
        // them.
        positiveButton = (Button) rootView.findViewById(R.id.btn_custom_dialog_one);
        negativeButton = (Button) rootView.findViewById(R.id.btn_custom_dialog_two);

        separatorView = rootView.findViewById(R.id.view_custom_dialog_seperator);
        iconView = (ImageView) rootView.findViewById(R.id.img_custom_dialog_icon);
        // Registered last, once the dialog content is in place.
        setOnDismissListener(dismissListener);
    }

    /**
     * Each message, title and icon setter makes its view visible, but none hides it again, so
     * setting empty text leaves an empty visible view.
     */
    public void setMessageText(CharSequence messageText) {
        messageView.setText(messageText);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setMessageResource(int messageResId) {
        messageView.setText(messageResId);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * A null description is ignored and any earlier one stays in place.
     */
    public void setMessageDescription(String contentDescriptionString) {
        if (contentDescriptionString != null) {
            messageView.setContentDescription(contentDescriptionString);
        }
    }

    /**
     * An unknown resource id makes getString throw Resources.NotFoundException.
     */
    public void setMessageDescriptionResource(int stringResId) {
        messageView.setContentDescription(context.getString(stringResId));
    }

    public void setIconResource(int iconResId) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(context.getResources().getDrawable(iconResId));
    }

    /**
     * Overridden so the title goes into the layout's own title view, because the window title
     * feature was removed in the constructor.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        // The separator is shown together with the title; the message setters leave it unchanged.
        separatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
        titleView.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);
    }

    public void setTitleDescription(String contentDescriptionString) {
        if (contentDescriptionString != null) {
            titleView.setContentDescription(contentDescriptionString);
        }
    }

    /**
     * This sets only the title's content description, not its text; the title text from a resource
     * goes through setTitle(int).
     */
    public void setTitleResource(int stringResId) {
        titleView.setContentDescription(context.getString(stringResId));
    }

    /**
     * Can run only once per dialog: after the first call the message view is gone, findViewById
     * returns null, and getParent throws.
     */
    public void setContentLayout(int layoutId) {
        View customMessageView = findViewById(R.id.txt_custom_dialog_message);

        ViewGroup parent = (ViewGroup) customMessageView.getParent();
        // The index is saved so the new content takes the same slot in the parent's child order.
        int index = parent.indexOfChild(customMessageView);

        parent.removeView(customMessageView);

        // Inflated against the parent without attaching, so the XML is resolved in the parent's
        // context; the view is added explicitly below.
        View contentView = getLayoutInflater().inflate(layoutId, parent, false);

        // Adding new view below the separator
        RelativeLayout.LayoutParams lytParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These params replace any that came from the inflated XML, so the new content always
        // wraps its size and is anchored below the separator.
        lytParams.addRule(RelativeLayout.BELOW, separatorView.getId());

        contentView.setLayoutParams(lytParams);
        parent.addView(contentView, index);
    }
}
