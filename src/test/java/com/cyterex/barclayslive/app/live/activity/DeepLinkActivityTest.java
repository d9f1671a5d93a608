package com.cyterex.barclayslive.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.parser.PublicationUri;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.live.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A link to the app: through sign-in to the shell, which opens its publication. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    static final Uri LINK = Uri.parse("https://localhost/publication/1001");

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aRememberedUsersLinkGoesThroughSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.storeSecret();
        new Session(app).getPreferences().edit().putBoolean("", true).commit();
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, LINK)).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LINK, next.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anyOtherLinkOpensInTheBrowser() {
        SignedIn.storeSecret();
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, LINK)).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(null, next.getComponent());
        assertEquals(LINK, next.getData());
    }

    /** A publication link is available when it carries its type (the query key is hidden, so ""). */
    @Test
    public void aPublicationLinkWithATypeIsAvailable() {
        assertTrue(new PublicationUri(Uri.parse(LINK + "?=pdf")).isAvailable());
        assertFalse(new PublicationUri(LINK).isAvailable());
    }

    @Test
    public void aLinksPathAndQueryLeaveOutItsFragment() {
        PublicationUri uri = new PublicationUri(Uri.parse(LINK + "?=pdf#page=2"));
        assertEquals("/publication/1001?=pdf", uri.getPathAndQuery());
        assertEquals("/publication/1001?=pdf#page=2", uri.getPathWithFragment());
    }

    @Test
    public void aLinkToAMissingPublicationShowsTheLaunchError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.storeSecret();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(app, NavigationActivity.class).setData(Uri.parse("https://localhost/publication/999"))).setup().get();
        for (int i = 0; i < 150 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(activity.getString(R.string.publication_launch_error), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getIntent().getData());
    }
}
