package com.cyterex.barclayslive.app.live.fragment;

public class WorkbookFragment extends PageFragment {
    public static final String TAG = WorkbookFragment.class.getSimpleName();
    public static Object dispatchStatic(int op, Object... args) { return null; }
    @Override
    public String getTitle() { return TAG; }
}
