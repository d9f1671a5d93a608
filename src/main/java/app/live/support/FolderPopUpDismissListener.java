/*
 * Cleans up when the folder pop-up opened from an action mode is dismissed. onDismiss and call
 * enter handle, which acts only on remainder 3489. If the pop-up's creating flag is set, the
 * owner's host reloads its folders and the folder label takes the trimmed-less text typed in the
 * pop-up; the action mode is then finished either way.
 */
package app.live.support;

import android.view.ActionMode;
import android.widget.PopupWindow;

import com.cyterex.barclayslive.app.live.ui.workbook.CreateFolderPopUp;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

public class FolderPopUpDismissListener implements PopupWindow.OnDismissListener {
    public final FolderActionModeCallback owner;
    public final CreateFolderPopUp popUp;
    public final WorkbookFolder folder;
    public final ActionMode actionMode;

    public FolderPopUpDismissListener(FolderActionModeCallback callback, CreateFolderPopUp createFolderPopUp, WorkbookFolder workbookFolder, ActionMode actionMode) {
        this.owner = callback;
        this.popUp = createFolderPopUp;
        this.folder = workbookFolder;
        this.actionMode = actionMode;
    }

    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.godSeedInt())) {
            case 3489:
                if (this.popUp.creating) {
                    this.owner.host.refreshFolders();
                    this.folder.label = this.popUp.nameInput.getText().toString();
                }
                // Outside the creating check, so the action mode ends whether or not the label was
                // changed.
                this.actionMode.finish();
                return null;
            default:
                return null;
        }
    }

    public Object call(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onDismiss() {
        handle(273984, new Object[0]);
    }
}
