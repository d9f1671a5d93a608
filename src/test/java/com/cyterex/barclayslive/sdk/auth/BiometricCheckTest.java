package com.cyterex.barclayslive.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * A page asks the app (window.NativeDevice.authenticateBiometric) to confirm the user with a finger:
 * the device's biometric prompt opens and the page gets its answer once a finger is accepted or refused.
 * Robolectric's biometric shadows stand in for the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricCheckTest {
    private NativeDeviceBridge bridge;
    private CompletableFuture<Boolean> answer;

    @Before
    public void openPageAndAsk() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBiometricManager reader = Shadow.extract(app.getSystemService(BiometricManager.class));
        reader.setCanAuthenticate(true);
        SignedIn.storeSecret();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        WebView page = new WebView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(page);
        bridge = new NativeDeviceBridge(activity, null, page);
        // the page's call waits on its own thread until the user answers the prompt
        answer = CompletableFuture.supplyAsync(() -> {
            try {
                return bridge.authenticateBiometric();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; ShadowBiometricPrompt.getCurrentPrompt() == null
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test
    public void aMatchingFingerConfirmsTheUser() throws Exception {
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answer.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void aWrongFingerLeavesThePromptOpenAndGivingUpRefuses() throws Exception {
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(answer.isDone());
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, answer.get(10, TimeUnit.SECONDS));
    }
}
