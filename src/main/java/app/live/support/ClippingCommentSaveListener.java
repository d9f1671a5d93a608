/*
 * Saves the text typed into the workbook fragment's comment modal for one clipping. onSave routes
 * through a keyed switch that sends the comment to the fragment with the clipping id and key, then
 * copies the same text onto the Clipping object.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

public class ClippingCommentSaveListener implements ClippingCommentModal.OnSaveListener {
    public final WorkbookFragment fragment;
    public final String clippingId;
    public final Clipping clipping;

    public ClippingCommentSaveListener(WorkbookFragment workbookFragment, String str, Clipping clipping) {
        this.fragment = workbookFragment;
        this.clippingId = str;
        this.clipping = clipping;
    }

    private Object saveClippingComment(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ DispatchKey.key())) {
            case 515:
                this.fragment.updateClippingComment(this.clippingId, this.clipping.key, this.fragment.commentModal.getCommentText());
                // Mirrors the saved text onto the local Clipping so it matches what was sent to
                // the fragment. The modal's text is read a second time here rather than reused.
                this.clipping.comment = this.fragment.commentModal.getCommentText();
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return saveClippingComment(i, objArr);
    }

    @Override
    public void onSave() {
        saveClippingComment(60625);
    }
}
