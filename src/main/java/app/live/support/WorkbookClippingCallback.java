/*
 * Handles a tapped workbook clipping in WorkbookFragment, with onResult and dispatch both routing
 * into dispatchClipping. Case 1 ignores online-only clippings while OfflineManager reports
 * offline. Otherwise it opens the clipping in the current folder, or toggles its selection while
 * an action mode is active. Case 3183 passes the clipping to dispatch again with a fixed code, so
 * the case that handles it depends on the reduced value.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

public class WorkbookClippingCallback implements Callback {
    @Override
    public void onResult(Object obj) {
        dispatchClipping(375865, obj);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchClipping(i, objArr);
    }

    public final WorkbookFragment fragment;

    private Object dispatchClipping(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                Clipping clipping = (Clipping) objArr[0];
                // An online-only clipping tapped while offline is dropped silently; it is neither
                // opened nor selected.
                if (clipping.getType() == Clipping.Type.ONLINE_ONLY && ((Boolean) OfflineManager.dispatchState(498918)).booleanValue()) {
                    return null;
                }
                // Without an active selection the clipping is opened, otherwise its selection is toggled
                if (this.fragment.actionMode == null) {
                    WorkbookFragment workbookFragment = this.fragment;
                    WorkbookFragment.dispatchFragment(360881, workbookFragment, workbookFragment.currentFolder, clipping);
                    break;
                } else {
                    // The selection flag flips in place. The fragment is then told of the change,
                    // and the adapter redraws so the new state shows.
                    clipping.selected = !clipping.selected;
                    this.fragment.onClippingSelectionChanged(clipping);
                    this.fragment.adapter.notifyDataSetChanged();
                    return null;
                }
            case 3183:
                dispatch(120221, (Clipping) objArr[0]);
                break;
        }
        return null;
    }

    public WorkbookClippingCallback(WorkbookFragment workbookFragment) {
        this.fragment = workbookFragment;
    }
}
