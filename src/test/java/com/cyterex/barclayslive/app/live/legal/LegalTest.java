package com.cyterex.barclayslive.app.live.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.LegalManager;
import com.cyterex.barclayslive.app.live.ui.legal.LegalModal;
import com.cyterex.live.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The legal pages from the shell's action bar: a tab for each section that the back end lists (stubs/server/data/legal.json). */
@RunWith(RobolectricTestRunner.class)
public class LegalTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    private static LegalModal openLegal() throws Exception {
        SignedIn.storeSecret();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        activity.onActionSelected(R.id.action_legal);
        shadowOf(Looper.getMainLooper()).idle();
        LegalModal modal = (LegalModal) activity.getSupportFragmentManager().findFragmentByTag(LegalModal.class.getSimpleName());
        for (long end = System.currentTimeMillis() + 10000; modal.sections.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return modal;
    }

    private static void send(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void theLegalSectionsOpenAsTabsWithTheirPages() throws Exception {
        LegalModal modal = openLegal();
        // every key of the answer is hidden (""), so a section's title and page are the text of what stands under ""
        assertEquals(2, modal.sections.size());
        assertEquals(2, modal.sectionTabs.getChildCount());
        assertEquals(2, modal.contentFlipper.getChildCount());
        modal.sectionTabs.getChildAt(1).performClick();
        assertEquals(1, modal.contentFlipper.getDisplayedChild());
        assertTrue(modal.sectionTabs.getChildAt(1).isSelected());
        assertEquals("[]", shadowOf((WebView) modal.contentFlipper.getChildAt(1)).getLastLoadedUrl());
    }

    @Test
    public void theSelectedSectionsItemOpensWhenALaterSectionHasItemsToo() throws Exception {
        String legal = StandInServer.start() + "/legal";
        // two sections, each with items; the manager is dropped so that no answer cached by the other test is shown
        send("PUT", legal, "{\"\": [{\"\": [{\"\": []}]}, {\"\": [{\"\": []}, {\"\": []}]}]}");
        LegalManager.destroyInstance();
        try {
            LegalModal modal = openLegal();
            ViewGroup firstItems = (ViewGroup) ((ViewGroup) modal.contentFlipper.getChildAt(0)).getChildAt(0);
            TextView firstItem = (TextView) firstItems.getChildAt(0);
            assertEquals(LegalModal.SELECTED_TEXT_COLOR, firstItem.getCurrentTextColor());
        } finally {
            send("DELETE", legal, null);
            LegalManager.destroyInstance();
        }
    }

    @Test
    public void aQueryWithNoSectionsOpensAnEmptyPage() throws Exception {
        String legal = StandInServer.start() + "/legal";
        send("PUT", legal, "{\"\": []}");
        LegalManager.destroyInstance();
        try {
            SignedIn.storeSecret();
            NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
            LegalModal modal = new LegalModal("terms");
            modal.show(activity.getSupportFragmentManager(), null);
            List<?> before = modal.sections;
            for (long end = System.currentTimeMillis() + 10000; modal.sections == before && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotSame(before, modal.sections);
            assertEquals(0, modal.contentFlipper.getChildCount());
        } finally {
            send("DELETE", legal, null);
            LegalManager.destroyInstance();
        }
    }
}
