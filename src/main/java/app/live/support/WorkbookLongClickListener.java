/*
 * Handles a long press on a workbook item. Only when the offline setting is on does it log the
 * position, start the fragment's action mode with its callback and mark the pressed item as
 * selected. The stored actionMode field is the guard that stops a second mode from being started.
 */
package app.live.support;

import android.view.View;
import android.widget.AdapterView;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.sdk.util.BLog;

/**
 * Long-click listener that starts the workbook action mode.
 */
public class WorkbookLongClickListener implements AdapterView.OnItemLongClickListener {

    public final WorkbookFragment fragment;

    public WorkbookLongClickListener(WorkbookFragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if(OfflineManager.isOfflineSetting()) {
            String tag = (String) WorkbookFragment.dispatchStatic(420977);
            short key = (short) (CipherSeed.get() ^ 0x15a9);
            int[] codes = new int["".length()];
            CodePointIterator chars = new CodePointIterator("");
            int length = 0;
            while (chars.hasNext()) {
                int c = chars.next();
                CharShifter shifter = CharShifter.of(c);
                codes[length] = shifter.fromValue(shifter.toValue(c) - (key + key + length));
                length++;
            }
            // The log line comes before the action-mode check, so it is written on every long
            // press in offline mode, even while a mode is already running.
            BLog.logVerbose(tag, new String(codes, 0, length), position);
            
            // an action mode is already going on
            if (fragment.actionMode != null) return false;

            // start the contextual action bar with the fragment's ActionMode.Callback
            fragment.actionMode = fragment.getActivity().startActionMode(fragment.actionModeCallback);
            fragment.itemAdapter.markSelected(view, position, true);
            return true;

        } else {
            // Returning true marks the long press as handled even when the offline setting is off,
            // yet nothing is started.
            return true;
        }
    }
}
