package app.live.support;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;

public class ClippingSaveListener implements ClippingCommentModal.OnSaveListener {
    public final ClippingCommentClickListener3 owner;

    public ClippingSaveListener(ClippingCommentClickListener3 clippingCommentClickListener3) {
        this.owner = clippingCommentClickListener3;
    }

    private Object onCommentSaved(int id, Object... args) {
        switch (id % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 515:
                this.owner.adapter.workbookManager.updateClippingComment(this.owner.adapter.workbook.folderId,
                        this.owner.clipping.id, this.owner.adapter.commentModal.getCommentText());
                this.owner.clipping.comment = this.owner.adapter.commentModal.getCommentText();
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return onCommentSaved(id, args);
    }

    @Override
    public void onSave() {
        onCommentSaved(403252);
    }

}
