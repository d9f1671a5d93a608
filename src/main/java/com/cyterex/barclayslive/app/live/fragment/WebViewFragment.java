package com.cyterex.barclayslive.app.live.fragment;

public class WebViewFragment extends PageFragment {
    public static final String TAG = WebViewFragment.class.getSimpleName();
    @Override
    public String getTitle() { return TAG; }
}
