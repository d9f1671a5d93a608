/*
 * Refreshes a navigation list adapter when legal sections change. onChanged sends a selector
 * through handle. A matching remainder calls notifyDataSetChanged, and any other remainder goes to
 * the superclass dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListAdapter;

public class LegalSectionsAdapterListener extends LegalManager.LegalSectionsChangeListener.Adapter {
    public final NavigationListAdapter adapter;

    public LegalSectionsAdapterListener(NavigationListAdapter adapter) {
        this.adapter = adapter;
    }

    // The selector is reduced by a runtime key; unknown cases go to the superclass.
    private Object handle(int selector, Object... args) {
        int reduced = selector % (0x83c49a4c ^ DispatchSeed.nextInt());
        switch (reduced) {
            case 4409:
                this.adapter.notifyDataSetChanged();
                return null;
            default:
                // The superclass gets the already reduced value, not the original selector.
                return super.dispatch(reduced, args);
        }
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return this.handle(selector, args);
    }

    @Override
    public void onChanged() {
        this.handle(166706);
    }
}
