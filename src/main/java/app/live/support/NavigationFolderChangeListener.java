/*
 * Refreshes the navigation list whenever workbook folders change, by telling the adapter that all
 * of its data changed.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListAdapter;

public class NavigationFolderChangeListener extends WorkbookManager.WorkbookFolderChangeListener.Adapter {

    public final NavigationListAdapter adapter;

    public NavigationFolderChangeListener(NavigationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object dispatch(int key, Object... args) {
        // Unmatched indices go to the parent's dispatcher as the reduced index, not the raw key.
        int index = key % (0x83c49a4c ^ DispatchKey.value());
        switch (index) {
            case 476:
                onChanged();
                return null;
            default:
                return super.dispatch(index, args);
        }
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }
}
