/*
 * Click listener that closes the popup of a ClippingCommentModal. onClick passes its id and the
 * view to a keyed dispatcher, and its click case calls dismiss on the modal's popup.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;

public class CommentDismissListener implements View.OnClickListener {

    public final ClippingCommentModal modal;

    public CommentDismissListener(ClippingCommentModal modal) {
        this.modal = modal;
    }

    private Object onDismissClick(int methodId, Object... args) {
        switch (methodId % (0x83c49a4c ^ RuntimeKey.get())) {
            case 3390 /* CommentDismissListener.onClick */ -> {
                View v = (View) args[0];
                // The popup is read from the modal when the click happens, so it must be set
                // before the first click reaches here.
                modal.popup.dismiss();
            }
        }
        return null;
    }

    public Object dispatch(int i, Object... objects) {
        return onDismissClick(i, objects);
    }

    @Override
    public void onClick(View v) {
        onDismissClick(490281, v);
    }
}
