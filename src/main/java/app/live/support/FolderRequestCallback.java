/*
 * Installs a newly loaded folder list into a WorkbookFragment. handleSuccess and loadFolders do
 * the same steps. They store the list on the fragment, build a WorkbookFolderListAdapter that
 * calls back through an IntegerCallback on this object, and set it on the folder list. When the
 * list has entries and no valid folder is selected, they log a message and open folder 0. Both end
 * by refreshing the fragment's views and calling WorkbookFragment static code 264697. Codes not
 * handled in dispatch go to the superclass.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.ui.workbook.WorkbookFolderListAdapter;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

import java.util.List;

import org.json.JSONObject;

public class FolderRequestCallback extends WorkbookFragmentSuccessListener {

    public final WorkbookFragment fragment;

    public FolderRequestCallback(WorkbookFragment workbookFragment, boolean z, String str) {
        super(workbookFragment, z, str);
        this.fragment = workbookFragment;
    }

    // Routes an encoded action code to the matching handler.
    @Override
    public Object dispatch(int code, Object... args) {
        // The reduced remainder, not the original code, is what gets passed to super.dispatch.
        int action = code % (0x83c49a4c ^ KeyProvider.value());
        switch (action) {
            case 1:
                loadFolders((List) args[0], (JSONObject) args[1]);
                return null;
            case 3:
                handleSuccess(args[0], (JSONObject) args[1]);
                return null;
            default:
                return super.dispatch(action, args);
        }
    }

    @Override
    public void handleSuccess(Object obj, org.json.JSONObject jSONObject) {
        // A non-List argument throws ClassCastException before the fragment is changed.
        List folders = (List) obj;
        fragment.folders = folders;
        fragment.folderAdapter = new WorkbookFolderListAdapter(fragment.getActivity(), fragment.folders, new IntegerCallback(this), fragment.getListMode());
        fragment.folderList.setAdapter(fragment.folderAdapter);
        // Folder 0 is opened when the list has entries and either nothing is selected or the
        // selected folder is no longer in the list. An empty list leaves the selection as it is.
        if (fragment.folders.size() > 0 && (fragment.currentFolder == null || !fragment.hasFolder(fragment.currentFolder))) {
            short baseKey = (short) (Counter.value() ^ 0xffffd277);
            short stepKey = (short) (Counter.value() ^ 0xffffc4fa);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                chars[length] = mapper.toCodePoint(mapper.toValue(codePoint) - ((length * stepKey) ^ baseKey));
                length++;
            }
            BLog.dispatchLog(492906, WorkbookFragment.TAG, new String(chars, 0, length), new Object[0]);
            // The second argument is the inverse of the fragment's keepSelection flag.
            fragment.openFolder(0, !fragment.keepSelection);
        }
        // Views are refreshed on every call, whether or not a folder was opened.
        fragment.refreshViews();
        WorkbookFragment.callStatic(264697, fragment);
    }

    /**
     * Does the same as handleSuccess but takes a typed list. It builds its log text with a
     * different key scheme that reads KeyTable.
     */
    public void loadFolders(List<WorkbookFolder> folders, org.json.JSONObject jSONObject) {
        fragment.folders = folders;
        fragment.folderAdapter = new WorkbookFolderListAdapter(fragment.getActivity(), fragment.folders, new IntegerCallback(this), fragment.getListMode());
        fragment.folderList.setAdapter(fragment.folderAdapter);
        if (fragment.folders.size() > 0 && (fragment.currentFolder == null || !fragment.hasFolder(fragment.currentFolder))) {
            short key = (short) (ShortKeyProvider.value() ^ 0x4ca1);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int value = mapper.toValue(codePoint);
                short[] keys = KeyTable.keys;
                chars[length] = mapper.toCodePoint((keys[length % keys.length] ^ (key + key + length)) + value);
                length++;
            }
            BLog.dispatchLog(492906, WorkbookFragment.TAG, new String(chars, 0, length), new Object[0]);
            fragment.openFolder(0, !fragment.keepSelection);
        }
        fragment.refreshViews();
        WorkbookFragment.callStatic(264697, fragment);
    }
}
