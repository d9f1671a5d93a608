package com.cyterex.barclayslive.app.live.activity;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.LoginService;

/** Cancelling the sign-in's progress dialog cancels the sign-in. */
public class LoginCancelListener implements DialogInterface.OnCancelListener {

    public final LoginService.LoginResultHandler handler;

    public LoginCancelListener(LoginService.LoginResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        handler.onLoginCancelled();
    }
}
