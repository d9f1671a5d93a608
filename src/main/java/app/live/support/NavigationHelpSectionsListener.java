package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeHelpManager;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListAdapter;

/**
 * Listener to refresh the listing on change in help sections.
 * Operates on the underlying container managed by the supplied
 * list adapter.
 */
public class NavigationHelpSectionsListener extends CeHelpManager.HelpSectionsChangeListener.Adapter {

    public final NavigationListAdapter adapter;

    public static int headerHeight = 416;
    public static int expandedHeight = 424;
    public static int collapsedHeight = 380;
    public static int minPanelHeight = 416;
    public static int rowHeight = 388;
    public static int maxPanelHeight = 432;
    public static int dialogHeight = 456;
    public static int compactHeight = 372;
    public static int iconSize = 128;

    public NavigationHelpSectionsListener(NavigationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onSectionsChanged() {
        adapter.notifyDataSetChanged();
    }
}
