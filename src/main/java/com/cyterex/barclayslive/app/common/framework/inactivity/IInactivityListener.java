package com.cyterex.barclayslive.app.common.framework.inactivity;

/**
 * Told by the InactivityTimer when the user has not touched the app for the whole timeout.
 */
public interface IInactivityListener {
    void onInactivityTimeout();
}
