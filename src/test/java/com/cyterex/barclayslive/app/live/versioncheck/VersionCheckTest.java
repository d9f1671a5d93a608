package com.cyterex.barclayslive.app.live.versioncheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.live.R;
import com.facebook.soloader.SoLoader;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The login screen asks the server about this version; a version the server turned off can't be used. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    /** What the server answers about this version; the version data's keys are hidden (""). */
    private static volatile String answer;
    private static volatile boolean asked;

    @BeforeClass
    public static void startServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            boolean check = exchange.getRequestURI().getPath().equals("/version/check");
            byte[] body = (check ? answer : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(check ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            asked |= check;
            exchange.close();
        });
        server.start();
        System.setProperty("live.server.url", "http://localhost:" + server.getAddress().getPort());
    }

    private LoginActivity activity;

    /** Opens the login screen with the server's answer about this version; returns the dialog shown, if any. */
    private AlertDialog open(String versionAnswer) throws Exception {
        answer = versionAnswer;
        asked = false;
        SoLoader.setInTestMode();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog dialog = null;
        for (long end = System.currentTimeMillis() + 3_000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertTrue(asked);
        return dialog;
    }

    @Test
    public void aDisabledVersionShowsTheAppDisabledDialogWhoseCloseEndsTheApp() throws Exception {
        AlertDialog dialog = open("{\"\": true}");
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.version_check_appdisabled), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVersionTheServerDoesNotObjectToShowsNoDialog() throws Exception {
        assertNull(open("{}"));
        assertFalse(activity.isFinishing());
    }
}
