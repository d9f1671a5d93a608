/*
 * Wraps the load of a workbook's clippings in a cancellable handle. The constructor starts the
 * load at once through WorkbookManager.loadWorkbookClippings and stores the handle it returns.
 * onCancelRequested forwards the cancel to that handle. Other dispatch ids go to the parent class.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

public class WorkbookRequest extends CancellableBase {

    public final WorkbookManager manager;
    public Cancellable request;

    public WorkbookRequest(final WorkbookManager manager, String workbookId, DataFile file, SuccessListener successListener, final SuccessListener listener, ErrorListener onClippingFailed) {
        this.manager = manager;
        // successListener goes straight to the load. listener and onClippingFailed are wrapped in
        // a WorkbookRequestListener together with this request, the manager and the workbook id.
        request = WorkbookManager.loadWorkbookClippings(manager,file, successListener, new WorkbookRequestListener(this,manager,workbookId,listener,
                onClippingFailed));
    }

    private Object onRequestCommand(int methodId, Object... args) {
        int reducedId = methodId % (0x83c49a4c ^ RuntimeKey.get());
        switch (reducedId) {
            // request is not final, so the handle cancelled is whichever one the field holds at
            // the time of the cancel.
            case 1 /* WorkbookRequest.onCancelRequested */ -> request.cancel();
            default -> {
                return super.dispatch(reducedId, args);
            }
        }
        return null;
    }
    @Override
    public Object dispatch(int methodId, Object... args) {
        return onRequestCommand(methodId, args);
    }

    @Override
    public void onCancelRequested() {
        // No arguments are passed, because the cancel case reads none.
        onRequestCommand(318584);
    }
}
