/*
 * Handles a failed search request by logging the error message at debug level and hiding the
 * fragment's progress view. Unlike SearchFragmentErrorListener, it leaves the fragment's current
 * request as it is.
 */
package app.live.support;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.util.FragmentAlertErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import support.OffsetDecoder;

/**
 * Error listener for SearchFragment. Logs the error and hides the progress view.
 */
public class SearchFragmentHideErrorListener extends FragmentAlertErrorListener {

    public final SearchFragment searchFragment;

    public SearchFragmentHideErrorListener(SearchFragment fragment, String builder, Fragment header) {
        super(builder, header);
        this.searchFragment = fragment;
    }

    // Routes an indexed call to the matching handler.
    @Override
    public Object dispatch(int i, Object... os) {
        // Only reduced index 2 is handled here; all others go to the parent dispatch with the
        // reduced value.
        int index = i % (0x83c49a4c ^ DispatchKey.value());
        switch (index) {
            case 2:
                handleError((BarclaysLiveRequestError) os[0]);
                return null;
            default:
                return super.dispatch(index, os);
        }
    }

    @Override
    public void handleError(BarclaysLiveRequestError error) {
        // The log tag comes from a static dispatch on SearchFragment, and only the error's
        // message, not the whole error, is logged.
        BLog.logDebug((String) SearchFragment.dispatchStatic(336823), OffsetDecoder.decode("", (short) (LogKey.value() ^ 0xffffdfe7)), error.message);
        // GONE also removes the view from layout, unlike INVISIBLE.
        searchFragment.progressView.setVisibility(View.GONE);
    }
}
