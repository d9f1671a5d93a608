package com.cyterex.barclayslive.app.live.workbook;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFoldersEngine;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import app.live.support.FolderCreatedCallback;
import app.live.support.FolderCreatorDialogClickListener;

/**
 * Creates a workbook folder from the name typed in a field: an empty name creates none, a name that
 * a folder already has shows the app's warning, any other is sent to the server and the new
 * folder's id handed to the listener.
 */
public class WorkbookFolderCreator {
    public static final String TAG = WorkbookFolderCreator.class.getSimpleName();
    public final Context context;
    public final SuccessListener listener;
    public final ErrorListener errorListener;

    public WorkbookFolderCreator(Context context, SuccessListener listener, ErrorListener errorListener) {
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public static WorkbookFolderCreator create(Context context, SuccessListener listener, ErrorListener errorListener) {
        return new WorkbookFolderCreator(context, listener, errorListener);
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
        return null;
    }

    public Cancellable submit(EditText nameField) {
        return createFolder(nameField);
    }

    public Cancellable createFolder(EditText nameField) {
        String name = nameField.getText().toString().trim();
        if (name.isEmpty()) {
            return null;
        }
        WorkbookManager manager = WorkbookManager.instance;
        if (manager.isFolderDuplicate(name, null)) {
            new AlertDialog.Builder(context).setTitle(R.string.workbook_duplicate_folder_warning_title)
                    .setMessage(R.string.workbook_duplicate_folder_warning)
                    .setPositiveButton(android.R.string.ok, new FolderCreatorDialogClickListener(this)).show();
            return null;
        }
        EngineBase engine = manager.foldersEngine;
        Request request = engine.createRequest(Request.Method.POST, engine.formatConfigUrl(R.string.CONFIG_SERVER_WORKBOOK_ADD_FOLDER),
                WorkbookFoldersEngine.payloadBuilder.stringToJson(name), WorkbookFoldersEngine.folderIdParser,
                new FolderCreatedCallback(this, name), errorListener);
        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S_BACKUP);
        return engine.enqueue(request);
    }
}
