/*
 * Refreshes a WorkbookFragment when workbook folders change, but only while the fragment is added
 * to an activity; otherwise it writes an info log and returns. onChanged runs through
 * refreshWhenAttached, and unmatched codes fall back to the parent adapter's dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.util.BLog;

/**
 * Reacts to changes in the Workbook folders by refreshing the fragment.
 * While the fragment is not added to its activity the change is only logged.
 */
public class WorkbookFolderListener extends WorkbookManager.WorkbookFolderChangeListener.Adapter {

    public final WorkbookFragment fragment;

    public WorkbookFolderListener(WorkbookFragment fragment) {
        this.fragment = fragment;
    }

    private Object refreshWhenAttached(int code, Object... args) {
        int reduced = code % (0x83c49a4c ^ KeyProvider.get());
        switch (reduced) {
            case 476:
        // The isAdded check keeps the refresh from touching a fragment that has no activity.
        if (!fragment.isAdded()){
            String tag = WorkbookFragment.TAG;
            Object[] objArray = new Object[0];
            BLog.logInfo(tag, VolleyDeliveryTask.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffd4f5)), objArray);
            return null;
        }
        // The fragment is passed explicitly because staticDispatch is a static call.
        WorkbookFragment.staticDispatch(505146, fragment);
            return null;
            default:
                return super.dispatch(reduced, args);
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return refreshWhenAttached(code, args);
    }

    @Override
    public void onChanged() {
        // 54575 must reduce to 476; any other result goes to the parent adapter with the reduced
        // code.
        refreshWhenAttached(54575);
    }
}
