package com.cyterex.barclayslive.app.live.ce;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.ce.CeMultimediaFragment;
import com.cyterex.barclayslive.app.live.ui.navigation.TopLevelNavigation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The audio and video page loads its next page when the list reaches its end. */
@RunWith(RobolectricTestRunner.class)
public class MultimediaTest {
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void aFailedNextPageStopsTheSpinner() throws Exception {
        NavigationActivity activity = ResearchHomeTest.signedIn();
        activity.onNavSelected(TopLevelNavigation.VIDEO);
        shadowOf(Looper.getMainLooper()).idle();
        CeMultimediaFragment page = (CeMultimediaFragment) activity.getCurrentFragment();
        page.manager.refreshUrl = server + "/no-such-page";

        page.onLoadMore();
        FavPickTest.await(() -> page.emptyText.getVisibility() == View.VISIBLE && page.manager.subscriptionCall == null);
        assertNull(page.manager.pendingLoad);
        assertFalse(page.swipeRefreshLayout.isRefreshing());
    }
}
