/*
 * Completes the creation of a workbook folder. It pairs the returned folder id with the name
 * remembered at construction in a FolderCreatedData, logs it at verbose level and shows a short
 * confirmation toast. It then passes the data and the same response on to the creator's listener.
 * handleFolderCreated follows the same path for calls through dispatch.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.workbook.FolderCreatedData;
import com.cyterex.barclayslive.app.live.workbook.WorkbookFolderCreator;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import org.json.JSONObject;
import support.KeyProviderE;

public class FolderCreatedCallback implements SuccessListener
{
    public final WorkbookFolderCreator creator;
    /**
     * The success callback supplies only the id, so the name shown to later listeners comes from
     * this field.
     */
    public final String folderName;

    public FolderCreatedCallback(WorkbookFolderCreator creator, String folderName)
    {
        this.creator = creator;
        this.folderName = folderName;
    }

    @Override
    public void onSuccess(Object folderId, JSONObject response)
    {
        // The id must arrive as a String; any other type throws ClassCastException before anything
        // is logged or shown.
        FolderCreatedData data = new FolderCreatedData((String) folderId, folderName);
        String tag = (String) WorkbookFolderCreator.dispatchStatic(330609);
        // The decoded text is the log message, with the folder data as its single argument.
        String internal = ElementStrings.decodeString("", (short)(KeyProviderE.getSeedInt() ^ 0x1FA8));
        BLog.logVerbose(tag, internal, new Object[] { data });
        // The toast is shown before the listener is told, so a listener that fails does not stop
        // the confirmation.
        Toast.makeText(creator.context, R.string.workbook_folder_created, Toast.LENGTH_SHORT).show();
        // The listener receives the raw server response unchanged, next to the wrapped data.
        creator.listener.onSuccess(data, response);
    }

    @Override
    public Object dispatch(int __methodId, Object... __args)
    {
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 5879:
            return handleFolderCreated(__args);
        }

        return null;
    }

    private Object handleFolderCreated(Object[] __args)
    {
        Object folderId = __args[0];
        JSONObject response = (JSONObject)__args[1];


        FolderCreatedData data = new FolderCreatedData((String) folderId, folderName);
        String tag = (String) WorkbookFolderCreator.dispatchStatic(330609);
        String internal = ElementStrings.decodeString("", (short)(KeyProviderE.getSeedInt() ^ 0x1FA8));
        BLog.logVerbose(tag, internal, new Object[] { data });
        Toast.makeText(creator.context, R.string.workbook_folder_created, Toast.LENGTH_SHORT).show();
        creator.listener.onSuccess(data, response);
        return null;
    }

}
