/*
 * Wraps a success listener for a list of workbook folders. In beforeSuccess it runs the parent's
 * handling and then applies the stored SettingsPreferences to the list through OfflineUtils. Both
 * hooks forward a fixed opcode to dispatchFolders, which reduces it against a DispatchKey-derived
 * divisor. Remainders this class does not handle are passed, already reduced, to the parent's
 * dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.offline.OfflineUtils;
import com.cyterex.barclayslive.app.live.offline.SettingsPreferences;
import com.cyterex.barclayslive.sdk.NestedSuccessListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FolderListListener extends NestedSuccessListener {
    public final SettingsPreferences preferences;

    /**
     * For remainder 6, returns the value under the key as a JSONArray. An existing array is
     * returned as it is, and any other value is wrapped in a new one-element array, so {"k":5}
     * gives [5]. JSONObject.get throws JSONException when the key is absent.
     */
    public static Object toJsonArray(int op, Object... args) throws JSONException {
        if ((op % (0x83c49a4c ^ DispatchKey.nextInt())) != 6) {
            return null;
        }
        JSONObject object = (JSONObject) args[0];
        String key = (String) args[1];
        return object.get(key) instanceof JSONArray ? object.getJSONArray(key) : new JSONArray().put(object.get(key));
    }

    public FolderListListener(SuccessListener<List<WorkbookFolder>> listener, SettingsPreferences preferences) {
        super(listener);
        this.preferences = preferences;
    }

    private Object dispatchFolders(int op, Object... args) {
        int reduced = op % (0x83c49a4c ^ DispatchKey.nextInt());
        switch (reduced) {
            case 1:
                // Remainder 1 returns the stored preferences instance, giving dispatch callers
                // access to it.
                return this.preferences;
            case 2: {
                List folders = (List) args[0];
                // The parent's beforeSuccess runs first, and only then are the preferences applied
                // to the same list.
                super.beforeSuccess(folders, (JSONObject) args[1]);
                OfflineUtils.applyFolderPreferences(this.preferences, folders);
                return null;
            }
            case 4: {
                Object result = args[0];
                JSONObject response = (JSONObject) args[1];
                // The branch for remainder 4 takes the same arguments as beforeSuccess and sends
                // them through applyFolders, which calls back into this dispatcher with its own
                // fixed opcode.
                applyFolders((List) result, response);
                return null;
            }
            default:
                return super.dispatch(reduced, args);
        }
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchFolders(opcode, args);
    }

    @Override
    public void beforeSuccess(Object result, JSONObject response) {
        dispatchFolders(162301, result, response);
    }

    public void applyFolders(List<WorkbookFolder> folders, JSONObject response) {
        dispatchFolders(547003, folders, response);
    }
}
