package com.cyterex.barclayslive.app.live.util;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;

/**
 * Base of the success listeners of a fragment: a result is handled only while the fragment is
 * added. Subclasses override the step they handle (handleSuccess, onFragmentSuccess or onResult).
 */
public abstract class FragmentSuccessListener<O> implements SuccessListener<O> {
    public final String tag;
    public final Fragment fragment;
    public final String detail;

    public FragmentSuccessListener(String tag, Fragment fragment) {
        this(tag, fragment, null);
    }

    public FragmentSuccessListener(String tag, Fragment fragment, String detail) {
        this.tag = tag;
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return null;
    }

    @Override
    public void onSuccess(O response, JSONObject requestContext) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        if (tag != null && detail != null && !detail.isEmpty()) {
            BLog.logVerbose(tag, detail);
        }
        handleSuccess(response, requestContext);
    }

    public void handleSuccess(Object response, JSONObject requestContext) {
        onFragmentSuccess((O) response, requestContext);
    }

    public void onFragmentSuccess(O response, JSONObject requestContext) {
        onResult(response, requestContext);
    }

    public void onResult(Object response, JSONObject requestContext) {
    }
}
