package com.cyterex.barclayslive.app.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;

import app.live.support.WebViewRefreshListener;

/**
 * A page that shows an address in a WebView, pulled down to load it again. The kind of page decides
 * how the view is set up and whether the page stays in the back stack.
 */
public class WebViewFragment extends PageFragment {
    public static final String TAG = WebViewFragment.class.getSimpleName();

    /** The kinds of page shown. */
    public enum FragmentType {
        DEFAULT, STANDARD, URL, LINK, TEXT_LINK, CONTEXT_LINK, EXTERNAL, EXTERNAL_LINK, WEB_PAGE, SEARCH, RESEARCH,
        PUBLICATION, DOCUMENT, ZOOMABLE, INTERACTIVE, FORM, HELP, TUTORIAL, LEGAL, PRIVACY, ABOUT, CONTACT, COMPANY,
        UNCACHED, UNCACHED_EXTERNAL, MARKET, GENERAL, CONTENT, DETAIL, REPORT
    }

    public FragmentType fragmentType = FragmentType.DEFAULT;
    public String url;
    public String title;
    public Object pageData;
    public boolean keepInStack = true;
    public boolean navigationEnabled = true;
    public boolean showCloseButton = true;
    public boolean showHeader = true;
    public boolean showToolbar = true;
    public WebView webView;
    public SwipeRefreshLayout refreshLayout;

    public static WebViewFragment createWith(FragmentType type, String url, String title) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.fragmentType = type;
        fragment.url = url;
        fragment.title = title;
        return fragment;
    }

    // 12: a page of a kind for an address (context, kind, address)
    public static Object createFragment(int op, Object... args) {
        switch (op % 6011) {
            case 12:
                return createWith((FragmentType) args[1], (String) args[2], null);
            default:
                return null;
        }
    }

    public void setFragmentType(FragmentType type) {
        fragmentType = type;
    }

    public void setUrl(String url) {
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public String getTitle() {
        return title != null ? title : "";
    }

    public NavigationActivity getHostActivity() {
        return getNavigationActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = new SwipeRefreshLayout(getActivity());
        webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient());
        refreshLayout.addView(webView);
        refreshLayout.setOnRefreshListener(new WebViewRefreshListener(this));
        return refreshLayout;
    }

    @Override
    public void loadContent() {
        if (url != null) {
            showSpinner();
            webView.loadUrl(url);
        }
    }

    public void refreshWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void hideLoading() {
        hideSpinner();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void hideProgress() {
        hideLoading();
    }
}
