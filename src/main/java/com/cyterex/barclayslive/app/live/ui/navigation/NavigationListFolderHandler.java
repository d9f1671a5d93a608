/*
 * Links the navigation list adapter to workbook folder creation. It installs create-folder and
 * folder-select callbacks on the adapter, shows a CreateFolderPopUp backed by a
 * WorkbookFolderCreator, and shows a cancelable progress dialog. A static helper forwards folder
 * navigation to the activity. The activity and context fields refer to the same
 * NavigationActivity.
 */
package com.cyterex.barclayslive.app.live.ui.navigation;

import android.app.ProgressDialog;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.ui.workbook.CreateFolderPopUp;
import com.cyterex.barclayslive.app.live.workbook.WorkbookFolderCreator;
import com.cyterex.barclayslive.sdk.net.base.AlertErrorListener;
import com.cyterex.live.R;

import app.live.support.CreateFolderCallback;
import app.live.support.MersenneTwister;
import app.live.support.FolderDismissListener;
import app.live.support.FolderSelectCallback;
import app.live.support.FolderDialogDismissListener;
import app.live.support.FolderCreatedListener2;

public class NavigationListFolderHandler {

    public final NavigationActivity activity;
    public final NavigationListAdapter adapter;
    public final NavigationActivity context;

    public ProgressDialog progressDialog;

    public NavigationListFolderHandler(NavigationActivity activity, NavigationListAdapter adapter) {
        this.activity = activity;
        this.context = activity;
        this.adapter = adapter;

        // Installed in the constructor, so the adapter can call back as soon as this object
        // exists; the reinstall case later replaces them with fresh instances.
        this.adapter.createFolderCallback = new CreateFolderCallback(this);
        this.adapter.folderSelectCallback = new FolderSelectCallback(this);
    }

    // Action ids are reduced modulo a key computed at runtime.
    private Object performAction(int method, Object... args) {
        switch (method % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3: {
                adapter.createFolderCallback = new CreateFolderCallback(this);
                adapter.folderSelectCallback = new FolderSelectCallback(this);
                return null;
            }
            case 4: {
                // The creator reports success to a FolderCreatedListener2 tied to this handler,
                // and reports errors through an AlertErrorListener on the activity.
                final WorkbookFolderCreator folderCreator = WorkbookFolderCreator.create(activity, new FolderCreatedListener2(this), new AlertErrorListener(activity));
                final CreateFolderPopUp popup = new CreateFolderPopUp(activity, folderCreator);
                popup.showCentered(activity.getWindow().getDecorView());
                // The dismiss listener is attached only after the popup is shown and holds the
                // popup, so it can act on that instance.
                popup.setOnDismissListener(new FolderDialogDismissListener(this, popup));
                return null;
            }
            case 5: {
                // Each call builds a new dialog and replaces the one stored in the field.
                progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle(R.string.workbook_folder_creating);
                progressDialog.setMessage(activity.getString(R.string.dialog_please_wait));
                // Cancelable, so a back press closes it, and that also triggers the
                // FolderDismissListener.
                progressDialog.setCancelable(true);
                progressDialog.setOnDismissListener(new FolderDismissListener(this));
                progressDialog.show();
                return null;
            }
        }
        return null;
    }

    public static Object navigateToFolder(int method, Object... params) {
        switch (method % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                ((NavigationListFolderHandler) params[0]).activity.navigateToFolder(((String) params[1]), ((String) params[2]));
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int method, Object... params) {
        return performAction(method, params);
    }
}
