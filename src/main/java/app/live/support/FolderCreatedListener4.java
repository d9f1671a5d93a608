/*
 * Handles a successful folder-creation response for a workbook fragment. handleSuccess passes the
 * result and JSON into handle; for remainder 3 the new folder's id and name are wrapped in a
 * WorkbookFolder, handed to a static fragment operation, and the folder list is reloaded. Any
 * other remainder goes to the superclass dispatch with the reduced selector, not the original
 * code, so inherited operations still receive their calls.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.workbook.FolderCreatedData;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

import org.json.JSONObject;

public class FolderCreatedListener4 extends WorkbookFragmentSuccessListener {
    public final WorkbookFragment workbookFragment;

    public FolderCreatedListener4(WorkbookFragment fragment, boolean refreshOnSuccess, String loadingMsg) {
        super(fragment, refreshOnSuccess, loadingMsg);
        this.workbookFragment = fragment;
    }

    private Object handle(int op, Object... args) {
        int selector = op % (0x83c49a4c ^ MersenneTwister.godSeedInt());
        switch (selector) {
            case 3:
                Object response = args[0];
                JSONObject json = (JSONObject) args[1];
                // The result must be FolderCreatedData; any other type throws ClassCastException
                // before anything changes.
                FolderCreatedData folderCreatedData = (FolderCreatedData) response;
                WorkbookFragment.callStatic(204584, this.workbookFragment, new WorkbookFolder(folderCreatedData.folderId, folderCreatedData.folderName));
                // Runs after the static call, so the reload follows the hand-off of the new
                // folder.
                this.workbookFragment.refreshFolders();
                return null;
            default:
                return super.dispatch(selector, args);
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

    @Override
    public void handleSuccess(Object result, JSONObject response) {
        handle(48091, result, response);
    }
}
