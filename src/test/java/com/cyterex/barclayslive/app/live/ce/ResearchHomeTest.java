package com.cyterex.barclayslive.app.live.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.EventsFragment;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.ResearchManager;
import com.cyterex.barclayslive.app.live.ui.navigation.TopLevelNavigation;
import com.cyterex.barclayslive.app.live.util.Session;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The research home, the shell's landing page, loads its menu and mapping from the stand-in server.
 * On a tablet: on a phone the shell's help load reads a flag under the empty preference key that holds the sign-in secret.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class ResearchHomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** The shell, started from the state that a sign-in leaves. */
    static NavigationActivity signedIn() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.storeSecret();
        new Session(app).setUserId("analyst");
        return Robolectric.buildActivity(NavigationActivity.class).setup().get();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theHomeLoadsTheResearchMenuAndShowsTheCardsItMaps() throws Exception {
        CeResearchFragment home = (CeResearchFragment) signedIn().getCurrentFragment();
        FavPickTest.await(() -> home.menuItems != null);
        // The mapping and the menu came from the server, were parsed and are kept for the next start.
        Application app = RuntimeEnvironment.getApplication();
        FavPickTest.await(() -> DataFileProvider.ResearchMenu.MAPPING.isStored(app) && DataFileProvider.ResearchMenu.FILE.isStored(app));
        assertEquals(7L, home.menuManager.mappedIds.get("7").longValue());
        assertEquals("7", home.menuManager.menuResponse.menuData.menu.children.get(0).code);
        // A menu's label, code and entries share one (hidden, so empty) key: no entry can be mapped to a card.
        assertEquals(List.of(), home.menuItems);
        assertTrue(home.menuMapping.isEmpty());
        for (View card : new View[] {home.macroCard, home.equitiesCard, home.creditCard, home.dataDrivenCard}) {
            assertEquals(View.GONE, card.getVisibility());
        }
    }

    @Test
    public void theEventsPageLoadsTheMenuForItsCards() throws Exception {
        NavigationActivity activity = signedIn();
        activity.onNavSelected(TopLevelNavigation.EVENTS);
        shadowOf(Looper.getMainLooper()).idle();
        EventsFragment events = (EventsFragment) activity.getCurrentFragment();
        FavPickTest.await(() -> events.menuItems != null);
        assertEquals(List.of(), events.menuItems);
        for (View card : new View[] {events.macroCardView, events.equitiesCardView, events.creditCardView, events.dataDrivenCardView}) {
            assertEquals(View.GONE, card.getVisibility());
        }
    }

    /** Offline, a publication list comes from the copy that an earlier online fetch kept, as the home and data do. */
    @Test
    public void offlineAPublicationListComesFromItsKeptCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.storeSecret();
        OfflineManager.dispatchState(456846); // 10: the app goes offline
        FavPickTest.await(OfflineManager::isOffline);
        String url = StandInServer.start() + "/research/publications/kept";
        new DataFile(url).saveInBackground(new JSONObject("{\"title\": \"Macro\", \"publications\": []}"), app);
        AtomicReference<String> title = new AtomicReference<>();
        new ResearchManager(app).fetchPublications(url, (list, json) -> title.set(list.first), error -> title.set(error.toString()));
        FavPickTest.await(() -> title.get() != null);
        assertEquals("Macro", title.get());
    }
}
