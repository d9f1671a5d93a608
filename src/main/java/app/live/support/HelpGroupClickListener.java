/*
 * Handles group clicks in the help section list. A group without items counts as a final choice:
 * its row is marked checked, the group goes to the callback and the click is consumed. A group
 * with items returns false, so the list does its normal expand or collapse. onGroupClick boxes its
 * arguments into an array and routes them through handleGroupClick, which dispatch also reaches.
 */
package app.live.support;

import android.view.View;
import android.widget.ExpandableListView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.help.HelpModal;
import com.cyterex.barclayslive.app.live.ui.help.HelpSectionAdapter;
import com.cyterex.barclayslive.sdk.ExpandableNamedGroup;

public class HelpGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    public final HelpModal modal;
    public final HelpSectionAdapter adapter;
    public final Callback callback;

    public HelpGroupClickListener(HelpModal modal, HelpSectionAdapter adapter, Callback callback)
    {
        this.modal = modal;
        this.adapter = adapter;
        this.callback = callback;
    }

    private Object handleGroupClick(Object[] __args)
    {
        ExpandableListView parent = (ExpandableListView)__args[0];
        View v = (View)__args[1];
        int groupPosition = ((Integer)__args[2]).intValue();
        long id = ((Long)__args[3]).longValue();


        boolean flag = false;

        ExpandableNamedGroup group = adapter.getGroupItem(groupPosition);

        // Returning true consumes the click, so a leaf group is never expanded; false leaves
        // expansion to ExpandableListView.
        if (!group.hasItems()) {
            // setItemChecked needs a flat position, which differs from the group index once
            // earlier groups are open; with group 0 open and showing 3 children, group 1 sits at
            // flat position 4.
            int pos = parent.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition));
            parent.setItemChecked(pos, true);
            callback.onResult(group);
            flag = true;
        }

        return Boolean.valueOf(flag);
    }

    public Object dispatch(int __methodId, Object... __args)
    {
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 3614:
            return handleGroupClick(__args);
        }

        return null;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        // The int and long arguments are autoboxed to Integer and Long, which matches the casts in
        // handleGroupClick.
        return ((Boolean) handleGroupClick(new Object[] { parent, v, groupPosition, id }))
                .booleanValue();
    }
}
