/*
 * Callback that receives a selected WorkbookFolder through onResult and, in handle, tells the
 * navigation folder handler to open that folder by id and label.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListFolderHandler;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

public class FolderSelectCallback implements Callback {
    public final NavigationListFolderHandler handler;

    public FolderSelectCallback(NavigationListFolderHandler h) {
        this.handler = h;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3183: {
                // result is cast without a check, so onResult must be given a WorkbookFolder
                // whenever this branch is selected.
                WorkbookFolder folder = (WorkbookFolder) args[0];
                // Only the folder's id and label are passed, not the folder object.
                NavigationListFolderHandler.navigateToFolder(228419, this.handler, folder.folderId, folder.label);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public void onResult(Object result) {
        handle(345810, result);
    }
}
