package com.cyterex.barclayslive.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.facebook.react.uimanager.util.ReactFindViewUtil;
import com.facebook.soloader.SoLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign-in that the login screen starts goes through AuthManager's engine to the stand-in back end and back. */
@RunWith(RobolectricTestRunner.class)
public class StandInBackEndTest {
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /** Types a user name on the login screen of the app's launcher Activity, signs in and waits for the screen's answer. */
    private static View signIn(String user) throws Exception {
        SoLoader.setInTestMode();
        View screen = Robolectric.buildActivity(LoginActivity.class).setup().get().getWindow().getDecorView();
        ((EditText) ReactFindViewUtil.findView(screen, "userName")).setText(user);
        ((EditText) ReactFindViewUtil.findView(screen, "password")).setText("stand-in-password");
        ReactFindViewUtil.findView(screen, "signIn").performClick();
        View error = ReactFindViewUtil.findView(screen, "error");
        for (long end = System.currentTimeMillis() + 10_000; error.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return error;
    }

    /** What the server answers this machine about its session. */
    private static String session() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server + "/auth/validate").openConnection();
        InputStream in = connection.getResponseCode() == 200 ? connection.getInputStream() : connection.getErrorStream();
        return connection.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void theServersRefusalOfAnUnknownUserReachesTheLoginScreen() throws Exception {
        View error = signIn("nobody@example.com");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Unknown user name or wrong password", ((TextView) error).getText().toString());
    }

    @Test
    public void aKnownUsersFirstAnswerReachesTheAppWhichSendsTheSecondStep() throws Exception {
        signIn("reader@example.com");
        // The server signs the user in only on the second request, which the app sends once the first answer reached it.
        assertEquals("200 {\"\":\"reader@example.com\"}", session());
    }
}
