/*
 * Responds to a workbook request error by issuing a new fetchAllClippings call through the folders
 * engine and storing it on the WorkbookCancellable. The new call wraps the original success
 * listener in a FolderListListener built with the manager's preferences, and it reuses the same
 * error listener. onError routes through handle's action switch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class RequestErrorListener
implements ErrorListener {
    public final WorkbookCancellable request;
    public final WorkbookManager manager;
    public final SuccessListener successListener;
    public final ErrorListener errorListener;

    public RequestErrorListener(WorkbookCancellable workbookCancellable, WorkbookManager workbookManager, SuccessListener successListener, ErrorListener errorListener) {
        this.request = workbookCancellable;
        this.manager = workbookManager;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    private Object handle(int action, Object ... args) {
        switch (action % (0x83c49a4c ^ KeyProvider.value())) {
            case 766: {
                // The error is cast but never inspected, so every error that reaches this branch
                // triggers the new fetch.
                BarclaysLiveRequestError error = (BarclaysLiveRequestError)args[0];
                // Retry the request once the first attempt has failed
                this.request.request = this.request.manager.foldersEngine.fetchAllClippings(new FolderListListener(this.successListener, this.request.manager.preferences), this.errorListener);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int action, Object ... args) {
        return handle(action, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        this.handle(6777, error);
    }
}
