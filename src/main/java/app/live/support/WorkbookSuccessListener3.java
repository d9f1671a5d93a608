/*
 * Takes a list result and its JSON response and hands both, together with the manager and the
 * wrapped listener, to WorkbookManager.searchFolderClippings. onSuccess and dispatch call
 * dispatchSuccess, which does this only when the code, reduced by a MersenneTwister-based divisor,
 * leaves 5879. The wrapped listener is never called directly here, only handed on through that
 * manager method.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.SuccessListener;

import java.util.List;

import org.json.JSONObject;

public class WorkbookSuccessListener3 implements SuccessListener {
    @Override
    public void onSuccess(Object data, JSONObject response) {
        dispatchSuccess(288396, data, response);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchSuccess(i, objArr);
    }

    public final WorkbookManager manager;
    public final SuccessListener listener;

    private Object dispatchSuccess(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                Object obj = objArr[0];
                JSONObject jSONObject = (JSONObject) objArr[1];
                // The data object is cast to a raw List, so a result that is not a list throws
                // ClassCastException here.
                WorkbookManager.searchFolderClippings(this.manager, (List) obj, jSONObject, this.listener);
                return null;
            default:
                return null;
        }
    }

    public WorkbookSuccessListener3(WorkbookManager workbookManager, SuccessListener successListener) {
        this.manager = workbookManager;
        this.listener = successListener;
    }
}
