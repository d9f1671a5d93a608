/*
 * Success callback for one step of a workbook refresh, with a ProgressCounter shared between
 * steps. Each success adds one to completed; when the counter's dispatch(486892) returns true, the
 * listener gets true if completed equals total, else false, and WorkbookManager is reinitialized
 * when reloadAfterUpdate is set.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.SuccessListener;

import org.json.JSONObject;

public class WorkbookRefreshListener implements SuccessListener {
    public final WorkbookManager workbookManager;
    public final ProgressCounter workbookState;
    public final SuccessListener listener;
    public final boolean reloadAfterUpdate;

    public WorkbookRefreshListener(WorkbookManager workbookManager, ProgressCounter workbookState, SuccessListener listener, boolean reloadAfterUpdate) {
        this.workbookManager = workbookManager;
        this.workbookState = workbookState;
        this.listener = listener;
        this.reloadAfterUpdate = reloadAfterUpdate;
    }

    @Override
    public Object dispatch(int i, Object... os) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                onSuccess(os[0], (JSONObject) os[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(Object data, JSONObject responseJson) {
        // The count is raised before the check, so this success is included; with total 3 and
        // completed 2 it becomes 3 and true is reported.
        workbookState.completed++;
        // Nothing is reported or reloaded while this returns false, and it is unboxed, so it must
        // return a Boolean.
        if ((Boolean) workbookState.dispatch(486892)) {
            if (workbookState.total == workbookState.completed) {
                listener.onSuccess(true, null);
            } else {
                listener.onSuccess(false, null);
            }
            // The reload runs after the listener has been told, whichever outcome was sent.
            if (reloadAfterUpdate) {
                workbookManager.initialize();
            }
        }
    }
}
