/*
 * Reacts to search input changes. Each change trims the text, shows or hides the clear button, and
 * then either clears the results or requests suggestions. Work happens only for non-null text
 * while OfflineManager.isOfflineSetting() is true. suppressNextSearch skips one search and is
 * reset after every change. dispatch routes its matching case back into onTextChanged.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher;
import com.cyterex.barclayslive.sdk.util.BLog;

/**
 * Text watcher for search input that triggers search requests or clears results based on input length.
 */
public class SearchTextWatcher extends DefaultTextWatcher {

    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Logs a verbose message whose tag comes from SearchFragment.searchDispatch.
        BLog.logVerbose((String) SearchFragment.searchDispatch(336823),
                StringDecoder.decode("", (short) (MethodKey.value() ^ 0xfffff60c)), new Object[0]);
        String trim = null;
        if (charSequence != null) {
            trim = charSequence.toString().trim();
        }
        // When the setting is false or the text is null, nothing but the final flag reset runs.
        if (trim != null && OfflineManager.isOfflineSetting()) {
            if (trim.isEmpty()) {
                this.fragment.clearButton.setVisibility(View.GONE);
            } else {
                this.fragment.clearButton.setVisibility(View.VISIBLE);
            }
            // Text shorter than two characters clears the results unless it equals one decoded
            // string; a set suppress flag also clears them. For example, "a" clears and "ab"
            // searches.
            if ((trim.length() < 2 && !trim.equals(PairedStringDecoder.decode("",
                    (short) (StringKey.value() ^ 0xffff89ec), (short) (StringKey.value() ^ 0xffffab6b))))
                    || this.fragment.suppressNextSearch) {
                // Both branches make this same searchDispatch call before clearing or fetching.
                SearchFragment.searchDispatch(150490, this.fragment);
                this.fragment.clearResults();
                this.fragment.resultsView.setVisibility(View.GONE);
            } else {
                if (this.fragment.hintView != null) {
                    this.fragment.hintView.setVisibility(View.GONE);
                }
                this.fragment.resultsView.setVisibility(View.VISIBLE);
                SearchFragment.searchDispatch(150490, this.fragment);
                SearchFragment searchFragment = this.fragment;
                // The new request is kept on the fragment, and results go to its result and
                // failure listeners.
                searchFragment.searchRequest = searchFragment.searchManager.fetchSuggestions(trim, searchFragment.resultListener, searchFragment.failureListener);
            }
        }
        // Reset after every change, even when the block above was skipped, so a suppression lasts
        // for only one change.
        this.fragment.suppressNextSearch = false;
    }

    @Override // Dispatcher (internal call interface)
    public Object dispatch(int method, Object... args) {
        int key = method % (0x83c49a4c ^ MethodKey.value());
        switch (key) {
            case 4124:
                // args must hold a CharSequence and three Integers. A null Integer throws a
                // NullPointerException on unboxing.
                onTextChanged((CharSequence) args[0], ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue());
                return null;
            default:
                return super.dispatch(key, args);
        }
    }
}
