package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListFolderHandler;

/**
 * Drops the navigation drawer's folder-creating progress dialog once it is dismissed.
 */
public class FolderDismissListener implements DialogInterface.OnDismissListener {

    public final NavigationListFolderHandler handler;

    public FolderDismissListener(NavigationListFolderHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.progressDialog = null;
    }
}
