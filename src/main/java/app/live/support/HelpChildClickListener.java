/*
 * Handles taps on child rows of a help ExpandableListView. The keyed dispatcher marks the tapped
 * row as checked and passes the adapter's item at that group and child position to the callback.
 * It then reports the click as handled.
 */
package app.live.support;

import android.view.View;
import android.widget.ExpandableListView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.help.HelpModal;
import com.cyterex.barclayslive.app.live.ui.help.HelpSectionAdapter;

public class HelpChildClickListener implements ExpandableListView.OnChildClickListener {

    public final HelpModal modal;
    public final Callback callback;
    public final HelpSectionAdapter adapter;

    public HelpChildClickListener(HelpModal modal, Callback callback, HelpSectionAdapter adapter) {
        this.modal = modal;
        this.callback = callback;
        this.adapter = adapter;
    }


    private Object onHelpChildClick(int methodId, Object... args) {
        switch (methodId % (0x83c49a4c ^ RuntimeKey.get())) {
            case 3370 /* HelpChildClickListener.onChildClick */ -> {
                ExpandableListView parent = (ExpandableListView) args[0];
                View view = (View) args[1];
                int groupPosition = (int) args[2];
                int childPosition = (int) args[3];
                long id = (long) args[4];

                // The group and child positions are packed and then turned into a flat list
                // position, because setItemChecked indexes the whole flattened list, not a child
                // within its group.
                parent.setItemChecked(parent.getFlatListPosition(
                        ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)), true);
                callback.onResult(adapter.getChildItem(groupPosition, childPosition));
                return true;
            }
        }
        return null;
    }

    public Object dispatch(int i, Object... objects) {
        return onHelpChildClick(i, objects);
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The boolean cast unboxes the dispatcher's result; an id that reaches no case gives null,
        // which throws NullPointerException here.
        return (boolean) onHelpChildClick(129601, parent, v, groupPosition, childPosition, id);
    }
}
