/*
 * Deletes the selected workbook folders when the dialog button is pressed. onClick forwards to
 * dispatch, which makes a WorkbookManager call with true and builds one success listener and one
 * retry-error listener around a ProgressCounter. It then enqueues one DELETE request per folder,
 * makes a second manager call and ends the action mode.
 */
package app.live.support;

import android.content.DialogInterface;
import android.view.ActionMode;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFoldersEngine;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.live.R;

import java.util.List;

public class DeleteFoldersClickListener implements DialogInterface.OnClickListener {

        public final FolderActionModeCallback owner;
        /**
         * A raw list: each element must be a WorkbookFolder, or the cast in dispatch throws.
         */
        public final List folders;
        public final ActionMode mode;

        public DeleteFoldersClickListener(FolderActionModeCallback owner, List folders, ActionMode mode) {
            this.owner = owner;
            this.folders = folders;
            this.mode = mode;
        }

        private Object dispatch(int selector, Object... args) {
            switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 3389:
                    DialogInterface di = (DialogInterface) args[0];
                    int which = (Integer) args[1];
                    WorkbookManager manager = owner.host.workbookManager;
                    List folders = this.folders;
                    SuccessListener<Boolean> successListener = owner.host.successListener;
                    ErrorListener errorListener = owner.host.errorListener;
                    // The counter is sized to the number of requests about to be enqueued, and the
                    // same counter goes to both listeners; with an empty list it starts at zero
                    // and no request is sent.
                    ProgressCounter counter = new ProgressCounter(folders.size());
                    WorkbookManager.dispatchStatic(432810, manager, true);
                    // One success listener and one error listener are shared by every request
                    // rather than made per folder.
                    SuccessListener sl = WorkbookManager.createRefreshListener(manager, counter, successListener, true);
                    ErrorListener el = WorkbookManager.createRetryErrorListener(manager, counter, successListener, errorListener, true);

                    for (Object item : folders) {
                        WorkbookFolder folder = (WorkbookFolder) item;
                        EngineBase engine = manager.foldersEngine;
                        Request request = engine.createRequest(
                                Request.Method.DELETE, engine.formatConfigUrl(R.string.CONFIG_SERVER_WORKBOOK_DELETE_FOLDER, folder.folderId),
                                null, WorkbookFoldersEngine.voidSuccessParser, sl, el);
                        // Every delete request gets the same policy from
                        // BarclaysRetryPolicyCatalogue.
                        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S_BACKUP);
                        engine.enqueue(request);
                    }
                    // Runs once all requests are enqueued, not once they complete.
                    WorkbookManager.dispatchStatic(18053, manager);

                    // Ends the selection mode at once, without waiting for server replies.
                    mode.finish();
                    return null;
            }
            return null;
        }

        public Object invoke(int selector, Object... args) {
            return dispatch(selector, args);
        }

        @Override
        public void onClick(DialogInterface di, int which) {
            dispatch(412137, di, which);
        }
    }
