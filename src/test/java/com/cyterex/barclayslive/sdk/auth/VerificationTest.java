package com.cyterex.barclayslive.sdk.auth;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.react.verification.VerificationFragment;
import com.cyterex.live.R;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two-factor verification screen opens over the page that asked for it and closes once its screen reports the check done. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Test
    public void aCompletedVerificationReturnsToThePageThatAskedForIt() {
        SoLoader.setInTestMode();
        SignedIn.storeSecret();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // as the FX page's web view client does for a verification link
        VerificationFragment verification = VerificationFragment.newInstance("http://localhost/fx/verify", "");
        activity.addFragmentToTop(verification);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(verification, activity.getSupportFragmentManager().findFragmentById(R.id.content));
        // the screen's completion event (its name and keys are hidden, so "")
        verification.navigationEvent("", JavaOnlyMap.of("", "verified"));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(page, activity.getSupportFragmentManager().findFragmentById(R.id.content));
    }
}
