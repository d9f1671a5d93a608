package com.cyterex.barclayslive.app.live.util;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

/** An error listener of a fragment that tells the user the error in an alert, after its own handling. */
public abstract class FragmentAlertErrorListener extends FragmentErrorListener {

    public FragmentAlertErrorListener(String tag, Fragment fragment) {
        super(tag, fragment);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        handleError(error);
        new AlertDialog.Builder(fragment.getActivity()).setTitle(title).setMessage(error.message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
