/*
 * Saves a clipping's edited comment when the comment modal reports a save. Reads the text from the
 * owning adapter's modal, writes it onto the owner's clipping, then passes the clipping to the
 * adapter's onMoreClick callback.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;

public class ClippingCommentSaveListener3 implements ClippingCommentModal.OnSaveListener {
    public final ClippingCommentClickListener4 owner;

    public ClippingCommentSaveListener3(ClippingCommentClickListener4 owner) {
        this.owner = owner;
    }

    private Object handleSave(int x, Object... args) {
        switch (x % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 515:
                // The modal text overwrites the clipping's comment before the callback runs, so
                // the callback sees the new value.
                owner.clipping.comment = owner.adapter.commentModal.getCommentText();

                // With no callback set, the comment is still updated in memory but nothing else is
                // told.
                if (owner.adapter.onMoreClick != null) {
                    owner.adapter.onMoreClick.onResult(owner.clipping);
                }
                break;
        }
        return null;
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return handleSave(selector, args);
    }

    @Override
    public void onSave() {
        handleSave(96691);
    }
}
