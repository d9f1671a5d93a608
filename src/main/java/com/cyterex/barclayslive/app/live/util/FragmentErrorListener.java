package com.cyterex.barclayslive.app.live.util;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

/**
 * Base of the error listeners of a fragment: an error is handled only while the fragment is
 * added. Subclasses override the step they handle (handleError or onRequestError).
 */
public abstract class FragmentErrorListener implements ErrorListener {
    public final String tag;
    public final Fragment fragment;
    public final String title;

    public FragmentErrorListener(String tag, Fragment fragment) {
        this(tag, fragment, null);
    }

    public FragmentErrorListener(String tag, Fragment fragment, String title) {
        this.tag = tag;
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return null;
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        handleError(error);
    }

    public void handleError(BarclaysLiveRequestError error) {
        onRequestError(error);
    }

    public void onRequestError(BarclaysLiveRequestError error) {
        BLog.logDebug(tag, String.valueOf(error));
    }
}
