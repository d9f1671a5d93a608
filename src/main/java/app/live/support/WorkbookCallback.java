/*
 * Workbook fragment callback: each result passes through the request-code switch, and one case
 * re-dispatches it under another code. The selection case acts only in offline mode and only when
 * no action mode is running. It then starts an action mode, marks the clipping selected, hands it
 * to the fragment and refreshes the clipping list.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

public class WorkbookCallback implements Callback {
    public final WorkbookFragment fragment;

    public WorkbookCallback(WorkbookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object dispatch(int request, Object... args) {
        return handle(request, args);
    }
    private Object handle(int request, Object... args) {
        // request codes are matched modulo the shared switch key
        switch (request % (0x83c49a4c ^ SwitchKey.value())) {

            case 1: {
                final Clipping clipping = (Clipping) args [0];
                // An existing action mode blocks this, so a second selection while one is running
                // starts nothing new.
                if (OfflineManager.isOfflineSetting() && fragment.actionMode == null) {
                    // The new mode is stored on the fragment, where the null check reads it next
                    // time.
                    fragment.actionMode = fragment.getActivity().startActionMode(fragment.actionModeCallback);
                    clipping.setSelected(true);
                    fragment.selectClipping(clipping);
                    // Refreshes the list so the adapter redraws the selected state.
                    fragment.clippingAdapter.notifyDataSetChanged();
                }
                break;
            }

            case 3183: {
                final Clipping clipping = (Clipping) args [0];
                // Goes back through the public dispatch, which re-enters handle under this second
                // code.
                dispatch(432793,clipping);
                break;
            }

        }
        return null;
    }

    @Override
    public void onResult(Object result) {handle(231601,result);}

}
