/*
 * Reloads a fragment's web view on pull-to-refresh, and stores an EditText in a shared static
 * slot. onRefresh dispatches to reloadWebView. For uncached fragment types it first clears the
 * cache and history, then reloads, and in all cases stops the refresh spinner.
 */
package app.live.support;

import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;

public class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final WebViewFragment fragment;

    public WebViewRefreshListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    private Object reloadWebView(int x, Object... args) {
        switch (x % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3926:
                if (fragment.webView != null) {
                    // Only the two uncached types discard cached content and history, so their
                    // reload fetches again instead of reusing stored pages.
                    if (fragment.fragmentType == WebViewFragment.FragmentType.UNCACHED || fragment.fragmentType == WebViewFragment.FragmentType.UNCACHED_EXTERNAL) {
                        fragment.webView.clearCache(true);
                        fragment.webView.clearHistory();
                    }
                    fragment.webView.reload();
                }
                // The spinner stops right away, even when no web view exists, so it never waits
                // for the page to finish loading.
                fragment.refreshLayout.setRefreshing(false);
                break;
        }
        return null;
    }

    /**
     * Writes into the static SequenceCounter.editText, so every caller replaces the one shared
     * reference.
     */
    public static void setSharedEditText(EditText editText) {
        SequenceCounter.editText = editText;
    }

    public Object dispatch(int selector, Object... args) {
        return reloadWebView(selector, args);
    }

    @Override
    public void onRefresh() {
        reloadWebView(280432);
    }
}
