/*
 * Reacts to a successful folder creation by dismissing the navigation handler's progress dialog
 * and navigating to the new folder, provided an activity is current. A static helper shows a
 * single-button error dialog for a given context and message resource. Each handler runs only when
 * the selector, reduced by the shared modulus, matches its case.
 */
package app.live.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.cyterex.barclayslive.app.common.framework.base.CurrentActivityHolder;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListFolderHandler;
import com.cyterex.barclayslive.app.live.workbook.FolderCreatedData;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.live.R;

import org.json.JSONObject;

public class FolderCreatedListener2 implements SuccessListener {
    public final NavigationListFolderHandler handler;

    public FolderCreatedListener2(NavigationListFolderHandler navigationListFolderHandler) {
        this.handler = navigationListFolderHandler;
    }

    /**
     * Builds and shows the dialog at once. a[1] must be a string resource id, and the confirm
     * button uses a DismissDialogClickListener.
     */
    public static Object showErrorDialog(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 3:
                Context context = (Context) a[0];
                int messageId = (Integer) a[1];
                new AlertDialog.Builder(context).setTitle(R.string.error_simple_title).setMessage(messageId)
                        .setPositiveButton(R.string.error_simple_confirm, new DismissDialogClickListener()).create().show();
                return null;
            default:
                return null;
        }
    }

    private Object handleFolderCreated(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 1:
                FolderCreatedData data = (FolderCreatedData) a[0];
                JSONObject jsonObject = (JSONObject) a[1];
                // With no current activity the handler returns early, so the progress dialog stays
                // up and no navigation happens.
                Activity activity = (Activity) CurrentActivityHolder.staticDispatch(204378);
                if (activity == null) {
                    return null;
                }

                if (this.handler.progressDialog != null) {
                    this.handler.progressDialog.dismiss();
                }

                // Navigation uses the id and name from the creation payload, after the dialog has
                // been dismissed.
                NavigationListFolderHandler.navigateToFolder(228419, this.handler, data.folderId, data.folderName);
                return null;
            case 5879:
                // Re-enters dispatch with a different selector and the same payload and JSON, so
                // the effect depends on how that selector resolves.
                dispatch(486892, (FolderCreatedData) a[0], (JSONObject) a[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... a) {
        return handleFolderCreated(i, a);
    }


    @Override // com.cyterex.barclayslive.sdk.SuccessListener
    public void onSuccess(Object payload, JSONObject jSONObject) {
        handleFolderCreated(600968, payload, jSONObject);
    }
}
