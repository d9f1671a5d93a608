package com.cyterex.barclayslive.app.live.ce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.live.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A card of the research home subscribes to its menu entry's research and opens the list of it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class ResearchMenuTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aCardOpensTheListOfItsResearch() throws Exception {
        NavigationActivity activity = ResearchHomeTest.signedIn();
        CeResearchFragment home = (CeResearchFragment) activity.getCurrentFragment();
        FavPickTest.await(() -> home.menuItems != null);
        // The entry that a menu with readable keys would map to the card (its name is hidden, so empty).
        home.menuMapping.put("", "7");
        home.macroCard.performClick();
        FavPickTest.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.getCurrentFragment() instanceof CeSubscriptionFragment;
        });
        // The research's answer (stubs/server/data/research/publications.json) is kept as the current subscription.
        CeSubscriptionFragment list = (CeSubscriptionFragment) activity.getCurrentFragment();
        assertEquals("", list.subscriptionsManager.subscriptionType);
        // The list then asks for the subscription's publications at the address of its key, which is hidden (so empty):
        // the server has nothing there, and the page says so with the app's message.
        FavPickTest.await(() -> list.errorText.getVisibility() == View.VISIBLE);
        assertEquals(ResearchHomeTest.string(R.string.ce_subscriptions_failed_to_load), list.errorText.getText().toString());
        assertEquals(0, list.adapter.getCount());
    }
}
