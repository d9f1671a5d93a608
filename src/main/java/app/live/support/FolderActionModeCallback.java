package app.live.support;

import android.app.AlertDialog;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.live.R;

import java.util.Collections;

/**
 * Action mode of a workbook folder held down: rename it, or delete it after the user agrees.
 */
public class FolderActionModeCallback implements ActionMode.Callback {
    public final WorkbookFragment host;
    public final WorkbookFolder folder;

    public FolderActionModeCallback(WorkbookFragment host, WorkbookFolder folder) {
        this.host = host;
        this.folder = folder;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        host.successListener = host.foldersDeletedListener;
        mode.setTitle(folder.label);
        menu.add(Menu.NONE, android.R.id.edit, Menu.NONE, R.string.cab_edit);
        menu.add(Menu.NONE, R.id.action_delete, Menu.NONE, R.string.cab_delete);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == android.R.id.edit) {
            mode.finish();
            host.showRenameFolder(folder);
            return true;
        }
        if (item.getItemId() == R.id.action_delete) {
            new AlertDialog.Builder(host.getActivity()).setTitle(R.string.workbook_delete_folder_title)
                    .setMessage(R.string.workbook_delete_message).setIcon(R.drawable.ic_alert)
                    .setPositiveButton(android.R.string.yes, new DeleteFoldersClickListener(this, Collections.singletonList(folder), mode))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        host.successListener = host.clippingsDeletedListener;
    }
}
