/*
 * Starts a fresh load of the multimedia list when the user pulls to refresh. onRefresh dispatches
 * a fixed selector, and on the handled case the fragment's manager is asked to refresh.
 */
package app.live.support;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyterex.barclayslive.app.live.fragment.ce.CeMultimediaFragment;

public class MultimediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CeMultimediaFragment fragment;

    public MultimediaRefreshListener(CeMultimediaFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleRefresh(int x, Object... args) {
        switch (x % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3926:
                // The refresh spinner is not stopped here, so something else must clear it when
                // the refresh ends.
                fragment.manager.refresh();
                break;
        }
        return null;
    }

    public Object dispatch(int selector, Object... args) {
        return handleRefresh(selector, args);
    }

    @Override
    public void onRefresh() {
        handleRefresh(15948);
    }
}
