/*
 * Opens the comment editor for one clipping when its grid item is tapped. The modal is stored on
 * the adapter and given a save listener built from this object, so a later save can reach back
 * through it to the adapter and clipping.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;
import com.cyterex.barclayslive.app.live.ui.workbook.ClippingGridAdapter;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

public class ClippingCommentClickListener3
implements View.OnClickListener {
    public final ClippingGridAdapter adapter;
    public final Clipping clipping;

    public ClippingCommentClickListener3(ClippingGridAdapter clippingGridAdapter, Clipping clipping) {
        this.adapter = clippingGridAdapter;
        this.clipping = clipping;
    }

    private Object handle(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            case 3390: {
                View view = (View)args[0];
                // Taps are ignored while the grid is in edit or selection mode. In those modes no
                // modal is created and any existing one is left in place.
                if (!this.adapter.editMode && !this.adapter.selectionMode) {
                    this.adapter.commentModal = new ClippingCommentModal(this.adapter.context, this.clipping);
                    // The save listener is attached before the modal is shown, so a save from the
                    // visible modal always has a handler.
                    this.adapter.commentModal.saveListener = new ClippingSaveListener(this);
                    // The tapped view is passed as the anchor the modal is centred against.
                    this.adapter.commentModal.showCentered(view);
                }
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int n, Object ... args) {
        return this.handle(n, args);
    }

    @Override
    public void onClick(View view) {
        this.handle(388094, view);
    }
}
