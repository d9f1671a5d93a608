/*
 * Turns subscription manager callbacks into screen updates on one CeSubscriptionFragment. List
 * updates redraw the publications, refresh events match the pull-to-refresh spinner to whether
 * requests are pending, and errors end the loading state, pick a dialog by error type and show the
 * failure text. While the fragment's subscriptionData is null, list updates and refresh events do
 * nothing.
 */
package app.live.support;

import android.app.AlertDialog;
import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.live.R;

/**
 * CE publications subscriptions listener adapter.
 */
public class CeSubscriptionListener3 extends CeSubscriptionsManager.CeSubscriptionListenerAdapter{

    public final CeSubscriptionFragment fragment;

    public CeSubscriptionListener3(CeSubscriptionFragment f) {
        super();

        this.fragment = f;
    }

    @Override
    public void onListUpdated() {
        if(fragment.subscriptionData != null) {
            CeSubscriptionFragment.showPublications(fragment, fragment.subscriptionData.publications);
        }
    }

    @Override
    public void onRefresh() {
        if(fragment.subscriptionData != null) {
            // The spinner stays on while pending requests remain and turns off when
            // hasPendingRequests reports none.
            boolean b = fragment.subscriptionData.hasPendingRequests();
            fragment.refreshView.setRefreshing(b);
        }
    }

    @Override
    public void onError(final BarclaysLiveRequestError error) {
        // Both indicators are cleared before the error type is looked at, so every error ends the
        // loading and refreshing state.
        fragment.hideLoading();
        fragment.stopRefreshing();

        // Server errors get a yes/no question; Yes goes to ConfirmDialogListener and No to
        // CeSubscriptionBackListener, each given the fragment.
        if(error.type == BarclaysLiveRequestError.Type.SERVER_ERROR) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(R.string.ce_watchlist_header_text)
                    .setMessage(R.string.ce_subscription_download_failed_question)
                    .setPositiveButton(R.string.button_yes, new ConfirmDialogListener(fragment))
                    .setNegativeButton(R.string.button_no, new CeSubscriptionBackListener(fragment))
                    .setIcon(R.drawable.ic_alert).show();

        } else if(error.type == BarclaysLiveRequestError.Type.NO_CONNECTION ||
                error.type == BarclaysLiveRequestError.Type.TIMEOUT) {
            // No-connection and timeout errors share one OK-only dialog; any other error type
            // shows no dialog at all.
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(R.string.no_connection_header)
                    .setMessage(R.string.ce_no_connection_subscriptions_not_loaded)
                    .setPositiveButton(R.string.button_ok, new SubscriptionDialogClickListener(fragment))
                    .create().show();
        }

        // Reached for every error type, whether or not a dialog was shown.
        fragment.errorText.setVisibility(View.VISIBLE);
        fragment.errorText.setText(fragment.getString(R.string.ce_subscriptions_failed_to_load));

    }
}
