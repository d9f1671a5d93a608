/*
 * Reacts to subscription loading events for a multimedia fragment. Each public callback passes a
 * fixed number to handleEvent, which reduces it by a modulus built from MethodKey.value() and
 * picks a case; keys that match no case go to the superclass dispatch. One case handles a failed
 * load by hiding the spinner, refreshing state, showing a dialog chosen by error type and showing
 * failure text. Another puts the loaded publications into the adapter and starts an offline sync.
 * A third copies the manager's loading flag onto the swipe-refresh indicator.
 */
package app.live.support;

import android.app.AlertDialog;
import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.ce.CeMultimediaFragment;
import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.live.R;

import java.util.List;

/**
 * CE subscription listener for load errors, loaded subscriptions and loading state changes.
 */
public class CeSubscriptionErrorHandler extends CeMultimediaManager.CeSubscriptionListenerAdapter {

    /**
     * The fragment whose spinner, empty text, adapter, manager and refresh layout every case reads
     * or updates.
     */
    public final CeMultimediaFragment fragment;

    public CeSubscriptionErrorHandler(CeMultimediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        handleEvent(373139, error);
    }

    @Override
    public void onSuccess() {
        handleEvent(108711);
    }

    @Override
    public void onLoadStarted() {
        handleEvent(84148);
    }

    // Dispatcher (internal call interface)
    private Object handleEvent(int method, Object... args) {
        // The divisor depends on MethodKey.value(), so a case label matches only when that value
        // gives the expected divisor. The reduced key, not the raw number, is what the superclass
        // receives.
        int key = method % (0x83c49a4c ^ MethodKey.value());
        switch (key) {
            case 457: {
                // args[0] must be a BarclaysLiveRequestError. A null error fails with a
                // NullPointerException when its type is read below.
                BarclaysLiveRequestError brError = (BarclaysLiveRequestError) args[0];
                // The spinner is hidden and the state refreshed for every error type, before any
                // dialog is chosen.
                this.fragment.hideSpinner();
                this.fragment.refreshState();
                // Server errors get a yes/no dialog, with each button handled by its own listener
                // class. Connection and timeout errors get a single OK dialog. Any other type
                // shows no dialog but still gets the failure text below.
                if (brError.type == BarclaysLiveRequestError.Type.SERVER_ERROR) {
                    new AlertDialog.Builder(this.fragment.getActivity())
                            .setTitle(R.string.ce_watchlist_header_text)
                            .setMessage(R.string.ce_subscription_download_failed_question)
                            .setPositiveButton(R.string.button_yes, new CeMultimediaDialogListener(this.fragment))
                            .setNegativeButton(R.string.button_no, new CeDialogClickListener(this.fragment))
                            .setIcon(R.drawable.ic_alert).show();
                } else if (brError.type == BarclaysLiveRequestError.Type.NO_CONNECTION ||
                        brError.type == BarclaysLiveRequestError.Type.TIMEOUT) {
                    new AlertDialog.Builder(this.fragment.getActivity())
                            .setTitle(R.string.no_connection_header)
                            .setMessage(R.string.ce_no_connection_subscriptions_not_loaded)
                            .setPositiveButton(R.string.button_ok, new CeMultimediaDialogListener2(this.fragment))
                            .create().show();
                }
                // This runs after the dialog branch, so the failure text is shown whatever the
                // error type.
                this.fragment.emptyText.setVisibility(View.VISIBLE);
                this.fragment.emptyText.setText(this.fragment.getString(R.string.ce_subscriptions_failed_to_load));
                return null;
            }
            case 513:
                // Nothing can be shown without a manager, so the case returns without touching the
                // views.
                if (this.fragment.manager == null) return null;
                List<Publication> pubs = this.fragment.manager.publications;
                // With no adapter or no publications the empty text is left as it was, and no sync
                // starts.
                if (this.fragment.adapter == null || pubs == null || pubs.isEmpty()) return null;
                this.fragment.emptyText.setVisibility(View.GONE);
                this.fragment.adapter.setPublications(pubs);
                // The sync runs only when the navigation activity has an offline service. It is
                // called with false, the same flag OfflineSyncListener uses.
                if (this.fragment.getNavigationActivity().getOfflineService() != null) {
                    this.fragment.getNavigationActivity().getOfflineService().performOfflineSync(false);
                }
                return null;
            case 6005:
                if (this.fragment.manager == null) return null;
                // The indicator follows whatever the manager reports, so it spins only while
                // isLoading() is true.
                boolean isLoading = this.fragment.manager.isLoading();
                this.fragment.swipeRefreshLayout.setRefreshing(isLoading);
                return null;
            default:
                return super.dispatch(key, args);
        }
    }

    /**
     * Public entry point. It hands over the raw number, and handleEvent applies the modulus.
     */
    @Override // Dispatcher
    public Object dispatch(int method, Object... args) {
        return handleEvent(method, args);
    }
}
