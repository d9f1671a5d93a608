package com.cyterex.barclayslive.app.live.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.app.live.manager.ce.BookmarkSyncManager;
import com.cyterex.barclayslive.app.live.ui.navigation.TopLevelNavigation;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.live.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The saved-for-later page syncs the bookmarks with the server when it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class BookmarksTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aFailedSyncLeavesThePageWithItsMessage() throws Exception {
        NavigationActivity activity = ResearchHomeTest.signedIn();
        // The sync's address is hidden (so empty): the request fails as a network error.
        AtomicReference<Object> result = new AtomicReference<>();
        BookmarkSyncManager.requestBookmarkSync(new BookmarkSyncManager(activity, null), (map, json) -> result.set("synced"),
                result::set);
        FavPickTest.await(() -> result.get() != null);
        assertEquals(BarclaysLiveRequestError.Type.NETWORK, ((BarclaysLiveRequestError) result.get()).type);

        activity.onNavSelected(TopLevelNavigation.WATCH);
        shadowOf(Looper.getMainLooper()).idle();
        BookMarksFragment page = (BookMarksFragment) activity.getCurrentFragment();
        FavPickTest.await(() -> page.emptyView.getVisibility() == View.VISIBLE);
        assertNotNull(page.syncTask); // not completed
        assertEquals(ResearchHomeTest.string(R.string.no_bookmarks_message), ((TextView) page.emptyView).getText().toString());
    }
}
