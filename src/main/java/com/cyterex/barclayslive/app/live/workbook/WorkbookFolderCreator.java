package com.cyterex.barclayslive.app.live.workbook;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFoldersEngine;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.FolderCreatedCallback;
import app.live.support.FolderCreatedListener3;
import app.live.support.FolderCreatorDialogClickListener;

import org.json.JSONObject;

/**
 * Creates a workbook folder from the name typed in a field: an empty name creates none, a name that
 * a folder already has shows the app's warning, any other is sent to the server and the new
 * folder's id handed to the listener. Made for a folder, it renames that folder the same way; the
 * folder is named in the address, as the payload holds only the new name.
 */
public class WorkbookFolderCreator {
    public static final String TAG = WorkbookFolderCreator.class.getSimpleName();
    public final Context context;
    public final SuccessListener listener;
    public final ErrorListener errorListener;
    /** The folder that is renamed, or null when a folder is created. */
    public WorkbookFolder folder;

    public WorkbookFolderCreator(Context context, SuccessListener listener, ErrorListener errorListener) {
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public static WorkbookFolderCreator create(Context context, SuccessListener listener, ErrorListener errorListener) {
        return new WorkbookFolderCreator(context, listener, errorListener);
    }

    public static WorkbookFolderCreator forFolder(Context context, WorkbookFolder folder, SuccessListener listener,
            ErrorListener errorListener) {
        WorkbookFolderCreator creator = new WorkbookFolderCreator(context, listener, errorListener);
        creator.folder = folder;
        return creator;
    }

    // 4: the log tag
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % 6011) {
            case 4:
                return TAG;
            default:
                return null;
        }
    }

    public static Object callStatic(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    /** A new folder has no name yet. */
    public String getFolderName() {
        return folder == null ? null : folder.label;
    }

    public Cancellable submit(EditText nameField) {
        return createFolder(nameField);
    }

    public Cancellable createFolder(EditText nameField) {
        String name = nameField.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(context, R.string.workbook_navigation_folder_empty_name, Toast.LENGTH_SHORT).show();
            return null;
        }
        WorkbookManager manager = WorkbookManager.instance;
        if (manager.isFolderDuplicate(name, folder)) {
            new AlertDialog.Builder(context).setTitle(R.string.workbook_duplicate_folder_warning_title)
                    .setMessage(R.string.workbook_duplicate_folder_warning)
                    .setPositiveButton(android.R.string.ok, new FolderCreatorDialogClickListener(this)).show();
            return null;
        }
        EngineBase engine = manager.foldersEngine;
        if (folder != null) {
            JSONObject payload = WorkbookFoldersEngine.payloadBuilder.stringToJson(name);
            Request request = engine.createRequest(Request.Method.POST, engine.formatConfigUrl(R.string.CONFIG_SERVER_WORKBOOK_UPDATE_FOLDER, folder.folderId),
                    payload, WorkbookFoldersEngine.voidSuccessParser, new FolderCreatedListener3(this, name), errorListener);
            request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S_BACKUP);
            return engine.enqueue(request);
        }
        Request request = engine.createRequest(Request.Method.POST, engine.formatConfigUrl(R.string.CONFIG_SERVER_WORKBOOK_ADD_FOLDER),
                WorkbookFoldersEngine.payloadBuilder.stringToJson(name), WorkbookFoldersEngine.folderIdParser,
                new FolderCreatedCallback(this, name), errorListener);
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S_BACKUP);
        return engine.enqueue(request);
    }
}
