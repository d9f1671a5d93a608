/*
 * Saves a clipping into a folder when a view is clicked. The handler first checks that folders are
 * loaded and that the folder widgets exist. It then adds the clipping to the folder picked in the
 * spinner, or, when the name field is visible and not empty, creates a folder with that name while
 * the clipping waits on the folder-created listener. In both cases the folder popup is then
 * dismissed. A static XOR helper for byte arrays sits alongside.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.workbook.WorkbookFolderCreator;
import com.cyterex.barclayslive.sdk.SuccessListenerWithParam;

public class PublicationFolderClickListener implements View.OnClickListener {

    public final ViewPublicationFragment fragment;

    public PublicationFolderClickListener(ViewPublicationFragment fragment) {
        this.fragment = fragment;
    }

    private Object onViewClick(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 3390: {
                String pubId;
                if (fragment.foldersLoaded && fragment.folderNameField != null && fragment.folderSpinner != null && fragment.folders != null) {
                    String fieldText = fragment.folderNameField.getText().toString();
                    // While the name field is shown but empty nothing happens, and the popup stays
                    // open.
                    if (!fragment.folderNameField.isShown() || !fieldText.isEmpty()) {
                        if (!fragment.folderNameField.isShown()) {
                            // Spinner positions are one ahead of the folders list, so position 3
                            // selects folders.get(2).
                            pubId = fragment.folders.get(fragment.folderSpinner.getSelectedItemPosition() - 1).folderId;
                            // Pending loading is cancelled before the add request is started and
                            // tracked.
                            fragment.cancelLoading();
                            fragment.trackRequest(fragment.clippingRequest = fragment.clippingsEngine.addClipping(fragment.createClipping(pubId), pubId, fragment.saveListener, fragment.duplicateClippingListener));
                        } else {
                            SuccessListenerWithParam listener = fragment.folderCreatedListener;
                            // The param is set before submit, so the clipping built with a null
                            // folder id is ready when the folder-created callback runs.
                            listener.param = fragment.createClipping((String) null);
                            WorkbookFolderCreator.create(fragment.activity, listener, fragment.errorListener).submit(fragment.folderNameField);
                        }
                        fragment.dismissFolderPopup();
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }

    // XORs length bytes of source, starting at sourceOffset, into target starting at targetOffset.
    public static void xorBytes(byte[] target, int targetOffset, byte[] source, int sourceOffset, int length) {
        // Only Java's own array bounds checks apply; for example, target {1,2}, source {3},
        // offsets 1 and 0 and length 1 turn target into {1,1}.
        for (int i = 0; i < length; i++) {
            target[targetOffset + i] ^= source[sourceOffset + i];
        }
    }

    public Object dispatch(int code, Object... args) {
        return onViewClick(code, args);
    }

    @Override
    public void onClick(View view) {
        onViewClick(364050, view);
    }
}
