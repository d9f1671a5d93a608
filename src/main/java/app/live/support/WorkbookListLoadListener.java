/*
 * Wraps another SuccessListener for a workbook list load. It passes the list and JSON response on
 * first, then stores that JSON in the manager's cache under the workbook folders entry.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.SuccessListener;

import java.util.List;

import org.json.JSONObject;

public class WorkbookListLoadListener implements SuccessListener {
    public final SuccessListener listener;
    public final WorkbookManager manager;

    public WorkbookListLoadListener(WorkbookManager workbookManager, SuccessListener successListener) {
        this.manager = workbookManager;
        this.listener = successListener;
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
    public void onSuccess(Object works, JSONObject errorResponse) {
        // The wrapped listener runs before caching, so an exception it throws means nothing is
        // stored. A non-List argument throws ClassCastException before either step.
        this.listener.onSuccess((List) works, errorResponse);
        this.manager.jsonCache.store(DataFileProvider.Workbook.folders, errorResponse);
    }
}
