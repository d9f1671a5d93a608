/*
 * Callback that receives a BarclaysLiveRequestError; DEFAULT is one shared SilentErrorListener
 * created when the interface initializes.
 */
package com.cyterex.barclayslive.sdk;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import app.live.support.SilentErrorListener;

public interface ErrorListener extends DispatchEntry {

    public static final ErrorListener DEFAULT = new SilentErrorListener();

    public void onError(BarclaysLiveRequestError error);

}
