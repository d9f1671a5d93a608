package com.cyterex.barclayslive.app.live.activity;

import butterknife.ButterKnife;

import app.live.support.FingerprintClickListener;

/**
 * View binder of LoginActivity. The login form is the React screen's, so the only native view it
 * binds is the fingerprint icon, when the activity has one, to the fingerprint sign-in.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        if (target.mFingerprintIcon != null) {
            target.mFingerprintIcon.setOnClickListener(new FingerprintClickListener(this, target));
        }
    }

    @Override
    public void unbind(T target) {
    }
}
