package com.cyterex.barclayslive.app.live;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/**
 * The device as a previous sign-in leaves it: the user's secret in the preferences that SecretsUtil reads
 * (file and key are hidden, so empty). A real sign-in can't store it here (its key derivation is hidden).
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static void storeSecret() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "secret-123456").commit();
    }
}
