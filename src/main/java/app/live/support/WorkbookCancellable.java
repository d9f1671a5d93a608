/*
 * Starts a workbook load when the object is built and keeps the returned request so a cancel can
 * reach it. The folders-and-clippings data file goes through its own loader with a
 * RequestErrorListener. Every other file goes through the folders loader with a
 * RetryErrorListener. Both error wrappers receive this object, the manager, the progress listener
 * and the error listener.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.net.base.CancellableBase;

/**
 * Wraps the workbook load request so that it can be cancelled.
 */
public class WorkbookCancellable extends CancellableBase {
	public final WorkbookManager manager;
	/**
	 * Assigned once in the constructor. A cancel calls it directly, so a null here would make the
	 * cancel throw.
	 */
	public Cancellable request;

	public WorkbookCancellable(WorkbookManager manager, DataFile dataFile, SuccessListener listener, SuccessListener progressListener, ErrorListener errorListener) {
		this.manager = manager;
		// Identity comparison: only that exact provider constant takes the first path.
		if (dataFile == DataFileProvider.Workbook.foldersAndClippings) {
			request = WorkbookManager.loadWorkbookFoldersAndClippings(manager, dataFile, listener, new RequestErrorListener(this, manager, progressListener, errorListener));
		} else {
			request = WorkbookManager.loadWorkbookFolders(manager, dataFile, listener, new RetryErrorListener(this, manager, progressListener, errorListener));
		}
	}

    private Object dispatchCancel(int i, Object... objArr) {
        int key = i % (0x83c49a4c ^ SwitchSeed.value());
        switch (key) {
            case 1:
                this.request.cancel();
                return null;
            default:
                // A code with no local branch goes to the base class dispatch with the already
                // reduced key, not the original code.
                return super.dispatch(key, objArr);
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchCancel(i, objArr);
    }

    @Override
    public void onCancelRequested() {
        dispatchCancel(528969, new Object[0]);
    }
}
