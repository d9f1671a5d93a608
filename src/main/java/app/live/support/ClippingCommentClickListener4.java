/*
 * Click handler for a clipping row. It opens a comment modal for its clipping, centred on the
 * clicked view, stores the modal on the adapter and gives it a save listener that points back to
 * this handler.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;
import com.cyterex.barclayslive.app.live.ui.workbook.ClippingRecyclerViewAdapter;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

public class ClippingCommentClickListener4 implements View.OnClickListener {

    /**
     * The Adapter.
     */
    public final ClippingRecyclerViewAdapter adapter;

    /**
     * The Clipping.
     */
    public final Clipping clipping;

    public ClippingCommentClickListener4(ClippingRecyclerViewAdapter clippingsRecyclerViewAdapter, Clipping clipping2) {
        this.adapter = clippingsRecyclerViewAdapter;
        this.clipping = clipping2;
    }

    private Object showCommentModal(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 3390: {
                View view = (View) args[0];
                // The modal opens only when the adapter is in neither selectable nor grouped mode.
                // Otherwise the click does nothing.
                if (!this.adapter.selectable && !this.adapter.grouped) {
                    // Assigning to adapter.commentModal replaces any modal stored there earlier.
                    this.adapter.commentModal = new ClippingCommentModal(this.adapter.context, this.clipping);
                    // The save listener holds this handler, so a save can reach both the clipping
                    // and the adapter.
                    this.adapter.commentModal.saveListener = new ClippingCommentSaveListener3(this);
                    this.adapter.commentModal.showCentered(view);
                }
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(final int selector, final Object... args) {
        return showCommentModal(selector, args);
    }

    @Override
    public void onClick(View v) {
        // The clicked view becomes the modal's anchor. The branch runs only if 231808 reduces to
        // case 3390.
        showCommentModal(231808, v);
    }

}
