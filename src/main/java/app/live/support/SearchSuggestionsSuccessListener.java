/*
 * Turns a successful search suggestions response into the fragment's suggestion list. The bundles
 * are flattened into one list, each contributing a header entry built from its type followed by
 * its suggestions. That list feeds a new adapter, and a static fragment dispatch then runs with
 * true. On a phone in idle mode it also switches to suggesting mode and reloads content. The
 * progress view is hidden whether or not a list arrived.
 */
package app.live.support;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.ui.search.SearchSuggestionsAdapter;
import com.cyterex.barclayslive.app.live.util.FragmentSuccessListener;
import com.cyterex.barclayslive.sdk.search.SearchSuggestion;
import com.cyterex.barclayslive.sdk.search.SearchSuggestionsBundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles successful search suggestions API response.
 */
public class SearchSuggestionsSuccessListener extends FragmentSuccessListener {

    public final SearchFragment searchFragment;

    public SearchSuggestionsSuccessListener(SearchFragment fragment, String builder, Fragment header) {
        super(builder, header);
        this.searchFragment = fragment;
    }

    // Routes an indexed call to the matching handler.
    @Override
    public Object dispatch(int i, Object... os) {
        int index = i % (0x83c49a4c ^ DispatchKey.value());
        switch (index) {
            case 3:
                handleSuccess(os[0], (JSONObject) os[1]);
                return null;
            default:
                return super.dispatch(index, os);
        }
    }

    @Override
    public void handleSuccess(Object response, JSONObject requestBody) {
        List<SearchSuggestionsBundle> bundles = (List<SearchSuggestionsBundle>) response;

        if (bundles != null) {
            SearchFragment f = searchFragment;
            ArrayList<SearchSuggestion> searchSuggestions = new ArrayList<>();
            // For bundle A holding a1 and a2 and bundle B holding b1, the flat list is A, a1, a2,
            // B, b1.
            for (SearchSuggestionsBundle searchSuggestionsBundle : bundles) {
                searchSuggestions.add(new SearchSuggestion(searchSuggestionsBundle.type));
                List<SearchSuggestion> suggestions = searchSuggestionsBundle.suggestions;
                searchSuggestions.addAll(suggestions);
            }

            f.suggestionsList.setAdapter(new SearchSuggestionsAdapter(f.context, f, searchSuggestions));
            SearchFragment.dispatchStatic(354862, f, true);

            // The switch runs only from IDLE, so a later response arriving in SUGGESTING mode does
            // not reload content again.
            if(CommonApplicationController.isPhone() && f.displayMode == DisplayMode.IDLE) {
                f.displayMode = DisplayMode.SUGGESTING;
                ((PageFragment) f).refresh = false;
                f.loadContent();
            }
        }

        // This also runs on the null path, so the progress view is hidden even when no list
        // arrived.
        searchFragment.progressView.setVisibility(View.GONE);
    }
}
