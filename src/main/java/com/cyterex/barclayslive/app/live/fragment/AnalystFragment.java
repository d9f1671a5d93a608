package com.cyterex.barclayslive.app.live.fragment;

public class AnalystFragment extends PageFragment {
    public static final String TAG = AnalystFragment.class.getSimpleName();
    @Override
    public String getTitle() { return TAG; }
}
