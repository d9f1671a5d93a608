package com.cyterex.barclayslive.app.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.ui.navigation.TopLevelNavigation;
import com.cyterex.barclayslive.sdk.search.SearchSuggestion;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search screen of the shell against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    private SearchFragment openSearch() {
        SignedIn.storeSecret();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        activity.onNavSelected(TopLevelNavigation.SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchFragment) activity.getCurrentFragment();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typingBringsTheServersSuggestions() throws Exception {
        SearchFragment search = openSearch();
        search.searchInput.setText("markets");
        waitFor(() -> search.suggestionsList.getAdapter() != null);
        ListAdapter suggestions = search.suggestionsList.getAdapter();
        assertEquals(View.VISIBLE, search.suggestionsList.getVisibility());
        assertEquals(2, suggestions.getCount());
        assertEquals(SearchSuggestion.SuggestionType.SEARCH_TERM, ((SearchSuggestion) suggestions.getItem(0)).type);
        assertEquals("Stand-in Markets Weekly", ((SearchSuggestion) suggestions.getItem(1)).title);
    }

    @Test
    public void oneLetterAsksForNoSuggestionsAndABlankSearchRunsNone() throws Exception {
        SearchFragment search = openSearch();
        search.searchInput.setText("m");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(search.searchRequest);
        assertNull(search.suggestionsList.getAdapter());

        search.searchInput.setText("  ");
        search.submitSearch();
        assertNull(search.searchRequest);
        assertEquals(View.GONE, search.progressView.getVisibility());
    }
}
