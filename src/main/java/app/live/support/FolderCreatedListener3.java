/*
 * Relays the outcome of creating a workbook folder. onSuccess wraps the Boolean result and the
 * folder name stored at construction in a FolderUpdatedData. It logs that object verbosely and
 * hands it, together with the JSON response, to the creator's listener.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.workbook.FolderUpdatedData;
import com.cyterex.barclayslive.app.live.workbook.WorkbookFolderCreator;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;
import support.SaltProvider;

public class FolderCreatedListener3 implements SuccessListener {
    public final WorkbookFolderCreator creator;
    public final String folderName;

    public FolderCreatedListener3(WorkbookFolderCreator workbookFolderCreator, String str) {
        this.creator = workbookFolderCreator;
        this.folderName = str;
    }

    // Routes an encoded action code to the matching handler.
    @Override
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.value())) {
            case 5879:
                onSuccess(args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(Object bool, JSONObject errorResponse) {
        Object[] logArgs = new Object[1];
        // The first argument must be a Boolean. Any other type throws ClassCastException before
        // anything is logged or forwarded.
        Boolean success = (Boolean) bool;
        FolderUpdatedData data = new FolderUpdatedData(success, this.folderName);
        logArgs[0] = data;
        BLog.logVerbose((String) WorkbookFolderCreator.callStatic(330609),
                StringCipher.decode("", (short) (SaltProvider.value() ^ 0x1d3), (short) (SaltProvider.value() ^ 0x3a9f)),
                logArgs);
        // The creator's listener receives the wrapped FolderUpdatedData rather than the raw
        // Boolean.
        this.creator.listener.onSuccess(data, errorResponse);
    }
}
