package com.cyterex.barclayslive.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.live.R;
import com.facebook.react.uimanager.util.ReactFindViewUtil;
import com.facebook.soloader.SoLoader;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in from the login screen against the stand-in back end (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = StandInServer.start();
    }

    private LoginActivity activity;

    /** Opens the login screen, types the user and the password and presses sign-in; returns what the screen then shows. */
    private String signIn(String user, String password) throws Exception {
        SoLoader.setInTestMode();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        ((EditText) ReactFindViewUtil.findView(screen, "userName")).setText(user);
        ((EditText) ReactFindViewUtil.findView(screen, "password")).setText(password);
        ReactFindViewUtil.findView(screen, "signIn").performClick();
        TextView error = (TextView) ReactFindViewUtil.findView(screen, "error");
        for (long end = System.currentTimeMillis() + 10_000; error.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return error.getText().toString();
    }

    @Test
    public void aKnownUserIsSignedInOnTheServerThoughTheAppCannotReadItsAnswer() throws Exception {
        String shown = signIn("reader@example.com", "stand-in-password");
        // The server signed the user in: both steps (user name, then credential) reached it as a form.
        HttpURLConnection session = (HttpURLConnection) new URL(base + "/auth/validate").openConnection();
        assertEquals(200, session.getResponseCode());
        // Every key of the answer is hidden (""), so the answer can't be read: the app says so with its own message.
        assertEquals(activity.getString(R.string.ERROR_PARSE_ALERT_MESSAGE), shown);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        assertEquals("Unknown user name or wrong password", signIn("someone@example.com", "wrong"));
    }

    @Test
    public void aFingerprintSignInWithoutAKeyShowsTheFingerprintError() throws Exception {
        SoLoader.setInTestMode();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The key store's type is a hidden name (""), so no key can be read: the app tells the user it can't use the finger.
        LoginActivity.attemptFingerprintSignIn(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.fingerprint_generic_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
