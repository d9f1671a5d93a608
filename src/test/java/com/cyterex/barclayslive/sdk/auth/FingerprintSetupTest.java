package com.cyterex.barclayslive.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow;
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;
import com.cyterex.barclayslive.app.react.legacy.tou.FingerprintTermOfUseModal;
import com.facebook.soloader.SoLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.support.PageFingerprintProxy;

/**
 * Turning fingerprint sign-in on, as a page of the shell does: the fingerprint terms come from the
 * stand-in back end and are shown; once they are accepted the app makes its signing key, which the
 * device's key store can't give here (its type is a hidden name, ""), so the setting stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintSetupTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    private static Fragment termsOn(NavigationActivity activity) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FingerprintTermOfUseModal) {
                    return fragment;
                }
            }
        }
        return null;
    }

    @Test
    public void theAcceptedFingerprintTermsLeadToTheKeyWhichTheStoreCantMake() throws Exception {
        SoLoader.setInTestMode();
        SignedIn.storeSecret();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        PageFragment page = activity.getCurrentFragment();
        FingerprintSettingsWorkflow<PageFragment> workflow = new FingerprintSettingsWorkflow<>(page.session, new PageFingerprintProxy(page, page));
        workflow.enable();
        FingerprintTermOfUseModal terms = (FingerprintTermOfUseModal) termsOn(activity);
        assertNotNull(terms);
        // the terms' text and version as the server sent them (their keys are hidden: {"": false})
        assertEquals("false", terms.getArguments().getString(TermsOfUseModal.ARG_URL));
        assertTrue(workflow.host.pending);
        terms.notifyAccepted();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(terms.isAdded());
        assertFalse(workflow.host.pending);
        assertNull(workflow.progressDialog);
    }
}
