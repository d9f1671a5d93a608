/*
 * Handles taps on group rows of the navigation drawer list. It logs the tapped item, ignores items
 * disabled while the host is offline, and on phones lets help, legal and expandable items expand
 * in place; every other tap navigates through the host and closes the drawer.
 */
package app.live.support;

import android.view.View;
import android.widget.ExpandableListView;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.fragment.NavigationMenuFragment;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationDrawerItem;
import com.cyterex.barclayslive.app.live.ui.navigation.TopLevelNavigation;
import com.cyterex.barclayslive.sdk.util.BLog;

public class NavigationGroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final NavigationMenuFragment fragment;

    /**
     * Constructor
     *
     * @param fragment      navigation view to listen group clicks for
     */
    public NavigationGroupClickListener(NavigationMenuFragment fragment) {
        this.fragment = fragment;
    }

    // Routes a keyed call to the matching handler.
    public Object invoke(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchSeed.value())) {
            case 3614:
                return onGroupClick((ExpandableListView) args[0], (View) args[1],
                        (Integer) args[2], (Long) args[3]);
            default:
                return null;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, final View view,
                                int groupPosition, long id) {
        NavigationDrawerItem item = fragment.adapter.getDrawerItem(groupPosition);
        // The log message is built character by character from this seed and each position before
        // being logged with the item.
        short seed = (short) (RandomGenerator.nextInt2() ^ 0x4d49);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int c = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(c);
            codes[index] = transform.mapChar(transform.keyOffset(c) - (seed + seed + index));
            index++;
        }
        BLog.logVerbose(NavigationMenuFragment.TAG, new String(codes, 0, index), item);
        //Short-circuit processing if offline and item is disabled in offline mode
        if (fragment.host.isOffline() && !item.enabled) {
            return true;
        }

        // A non-null TopLevelNavigation routes through onNavSelected; a null one falls back to the
        // raw action id below.
        TopLevelNavigation topLevelNavItem = (TopLevelNavigation) TopLevelNavigation.forAction(
                234433, item.actionId);
        boolean collapseGroup = true;
        boolean phone = CommonApplicationController.isPhone();
        // Returning false lets ExpandableListView expand or collapse the group itself; for example
        // a help item on a phone toggles open with the drawer kept open, while the same item on a
        // tablet navigates and closes the drawer.
        if (phone && (item.isHelpAction() || item.isLegalAction() || item.isExpandableAction())) {
            collapseGroup = false;
        } else {
            if (topLevelNavItem != null) {
                fragment.host.onNavSelected(topLevelNavItem);
            } else {
                fragment.host.onActionSelected(item.actionId);
            }
            fragment.host.closeDrawer();
        }
        return collapseGroup;
    }
}
