/*
 * Narrows a folder list to the folders available offline. The parent listener first processes the
 * folders and the JSON, and the list is then filtered in place against what OfflineUtils reports.
 * A static helper that swaps the two bytes of a 16-bit value is also provided.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.offline.OfflineUtils;
import com.cyterex.barclayslive.app.live.offline.SettingsPreferences;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

import java.util.List;

import org.json.JSONObject;

public class OfflineFolderLoader extends FolderListListener {

    /**
     * Constructor
     *
     * @param listener         Listener for the folder list
     * @param settingsPrefs    Settings preferences object
     */
    public OfflineFolderLoader(final SuccessListener<List<WorkbookFolder>> listener, final SettingsPreferences settingsPrefs) {
        super(listener, settingsPrefs);
    }

    /**
     * Swaps the two bytes of the given value.
     */
    public static short swapBytes(short s) {
        // For example, 0x1234 becomes 0x3412. The mask stops the sign extension of a negative
        // value's high byte from spilling into the low byte.
        return (short) (s << 8 | s >>> 8 & 0xff);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object dispatch(int i, Object... os) {
        int key = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (key) {
            case 2:
            case 4:
                applyFolders((List<WorkbookFolder>) os[0], (JSONObject) os[1]);
                return null;
            default:
                // Unmatched selectors go to the parent dispatcher with the already reduced key
                // rather than the original argument.
                return super.dispatch(key, os);
        }
    }

    @Override
    public void applyFolders(final List<WorkbookFolder> workbookFolders, final JSONObject json) {

        // The parent runs first, so the offline filter applies to whatever list the parent leaves.
        super.applyFolders(workbookFolders, json);

        // retainAll changes the caller's list in place, keeping only the entries equal to ones in
        // the offline list.
        workbookFolders.retainAll(OfflineUtils.getOfflineFolders(workbookFolders));
    }

}
