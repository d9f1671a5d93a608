/*
 * Answers a workbook request error by starting a folder fetch through the request's manager's
 * folders engine. The fetch uses a FolderListListener built on the given success listener and the
 * manager's preferences, and the error listener passed in. The new fetch is stored on the
 * WorkbookCancellable in place of the earlier request.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class RetryErrorListener implements ErrorListener {
    public final WorkbookCancellable request;
    public final WorkbookManager manager;
    public final SuccessListener successListener;
    public final ErrorListener errorListener;

    public RetryErrorListener(WorkbookCancellable request, 
            WorkbookManager manager,
            SuccessListener successListener,
            ErrorListener errorListener) {
        this.request = request;
        this.manager = manager;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        retryLogin(36832, error);
    }

    private Object retryLogin(int operation, Object ... args) {
        switch (operation % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                // The error itself is not inspected; every error that reaches this case triggers
                // the same fetch.
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                this.request.request = this.request.manager.foldersEngine.fetchFolders(
                        new FolderListListener(successListener, this.request.manager.preferences), errorListener);
                break;
        }
        return null;
    }

    @Override
    public Object dispatch(int operation, Object ... args) {
        return retryLogin(operation, args);
    }
}
