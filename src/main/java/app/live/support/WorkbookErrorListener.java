/*
 * Spreads a workbook request error to the manager. Every registered folder change listener
 * receives onError. Then the manager's loading flag is cleared, and a static dispatch on the
 * manager is made with false.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import java.util.HashSet;
import java.util.Iterator;

public class WorkbookErrorListener implements ErrorListener {
	public final WorkbookManager manager;

	public WorkbookErrorListener(WorkbookManager manager) {
		this.manager = manager;
	}

    private Object handleWorkbookError(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) objArr[0];
                WorkbookManager manager = this.manager;
                // iterate over a copy so listeners may unregister themselves
                for (Iterator iterator = new HashSet<>(manager.changeListeners).iterator(); iterator.hasNext();) {
                    WorkbookManager.WorkbookFolderChangeListener workbookFolderChangeListener = (WorkbookManager.WorkbookFolderChangeListener) iterator.next();
                    workbookFolderChangeListener.onError(error);
                }
                // The flag is reset only after every listener has been told, so listeners still
                // see loading set while their onError runs.
                this.manager.loading = false;
                // Made after loading is cleared, so that call sees the manager as no longer
                // loading.
                WorkbookManager.dispatchStatic(432810, this.manager, false);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handleWorkbookError(i, objArr);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        handleWorkbookError(559789, error);
    }
}
