package com.cyterex.barclayslive.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.live.R;
import com.facebook.react.uimanager.util.ReactFindViewUtil;
import com.facebook.soloader.SoLoader;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Signing in while the back end can't be reached tells the user about the connection. */
@RunWith(RobolectricTestRunner.class)
public class SignInUnreachableTest {

    @BeforeClass
    public static void pointAtAClosedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("live.server.url", "http://localhost:" + socket.getLocalPort());
        }
    }

    @Test
    public void anUnreachableServerShowsTheConnectionMessage() throws Exception {
        SoLoader.setInTestMode();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        ((EditText) ReactFindViewUtil.findView(screen, "userName")).setText("reader@example.com");
        ((EditText) ReactFindViewUtil.findView(screen, "password")).setText("stand-in-password");
        ReactFindViewUtil.findView(screen, "signIn").performClick();
        TextView error = (TextView) ReactFindViewUtil.findView(screen, "error");
        for (long end = System.currentTimeMillis() + 10_000; error.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.login_hint_error_connection,
                activity.getString(R.string.login_hint_error_connection)), error.getText().toString());
    }
}
