/*
 * Reacts to offline-status changes by telling the fragment's result adapter that its data changed,
 * so the list is redrawn. The new status is read from the arguments but does not affect what
 * happens: going online and going offline trigger the same refresh.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.SearchPublicationListFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;

/**
 * SearchListChangeListener
 * refreshes the fragment's result list when the offline status changes.
 */
public class SearchListChangeListener implements OfflineManager.OfflineStatusChangeListener {
    public final SearchPublicationListFragment fragment;

    public SearchListChangeListener(SearchPublicationListFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleStatusChange(int i, Object... os) {
        switch (i%(0x83c49a4c ^ MersenneTwister.nextInt())){
            case 461:
                boolean isOffline = (boolean)os[0];
                // An Android adapter has to be notified on the main thread, and this listener does
                // not switch threads itself.
                fragment.resultAdapter.notifyDataSetChanged();
                return null;
            default:
                return null;
        }

    }
    @Override
    public Object dispatch(int i, Object... os) {return handleStatusChange(i, os);}


    @Override
    public void onOfflineStatusChanged(boolean isOffline) {handleStatusChange(463308, isOffline);}
}
