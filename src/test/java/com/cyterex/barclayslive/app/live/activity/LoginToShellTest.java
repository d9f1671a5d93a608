package com.cyterex.barclayslive.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyterex.barclayslive.app.ConfigureActivity;
import com.cyterex.barclayslive.app.live.StandInServer;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.soloader.SoLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.support.LoginStartCallback;

/** After sign-in the login screen hands over to the shell: once the app is configured, or on the screen's navigation event. */
@RunWith(RobolectricTestRunner.class)
public class LoginToShellTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        // React Native's native libraries do not exist on a desktop JVM: SoLoader loads none.
        SoLoader.setInTestMode();
    }

    private static Intent nextStarted(LoginActivity activity) throws InterruptedException {
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theConfiguredAppOpensTheShell() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // what LoginActivity.authenticated runs once the signed-in session is saved
        new ConfigureActivity(LoginActivity.TAG, activity.session, activity).start(null, new LoginStartCallback(activity));
        assertEquals(NavigationActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLoginScreensNavigationEventOpensTheShell() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.getNavigationBridge().navigationEvent("NAVIGATION", new JavaOnlyMap());
        assertEquals(NavigationActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
