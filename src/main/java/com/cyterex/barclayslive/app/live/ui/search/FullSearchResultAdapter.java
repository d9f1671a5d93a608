package com.cyterex.barclayslive.app.live.ui.search;

import android.content.Context;
import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CeSearchResultAdapter;
import com.cyterex.barclayslive.sdk.search.SearchResult;
import com.cyterex.barclayslive.sdk.watch.Publication;

import app.live.support.MersenneTwister;

import java.util.ArrayList;
import java.util.List;

/**
 * A view-adapter which is used to display Publication Search Results - each SearchResult is converted to its
 * Publication and rendered by the CeSearchResultAdapter it extends.
 */
public class FullSearchResultAdapter  extends CeSearchResultAdapter {

    /**
     * Construct the adapter with the list of SearchResults, so that the Publications can be extracted
     *
     * @param context the current app context
     * @param searchResults the search results to render
     * @param selectedBsid the selected publication id
     * @param parentFragment the hosting fragment
     */
    public FullSearchResultAdapter(Context context, List<SearchResult> searchResults, String selectedBsid, PageFragment parentFragment){
        super(context, toPublications(searchResults), selectedBsid, parentFragment);
    }

    // routes a numbered operation to the matching member, anything else goes to the parent class
    @Override
    public Object invoke(int code, Object... args) {
        int operation = code % (0x83c49a4c ^ MersenneTwister.getSeedInt());
        switch (operation) {
            case 1:
                super.updateResults(toPublications((List<SearchResult>) args[0]));
                break;
            case 2:
                super.refreshResults(toPublications((List<SearchResult>) args[0]));
                break;
            case 5:
                super.bindPublication((Publication) args[0], (CePublicationSubListAdapter.CePublicationViewHolder) args[1],
                        (Boolean) args[2], (Boolean) args[3], (View.OnClickListener) args[4], (View.OnClickListener) args[5]);
                break;
            default:
                return super.invoke(operation, args);
        }
        return null;
    }

    /**
     * Refreshes the currently displayed list of search results, converting the searchResults into a list of
     * Publications for the parent class.
     *
     * @param searchResults the new list of search results to display
     */
    public void refreshSearchResults(List<SearchResult> searchResults) {
       super.refreshResults(toPublications(searchResults));
    }

    /**
     * Updates the current list of displayed elements to match the updated list, SearchResults are converted to
     * only display the publications.
     *
     * @param searchResults the new list of search results to display
     */
    public void updateSearchResults(List<SearchResult> searchResults) {
        super.updateResults(toPublications(searchResults));
    }

    /**
     * Renders a single publication using the implementation of the parent class.
     * @param publication Current item Publication being bound
     * @param holder View holder for the current row.
     * @param expanded whether the current row is expanded
     * @param singleAccess whether the current row has single access
     * @param moreToggle click listener for the 'More' control
     * @param tableClickListener click listener for the row's table
     */
    @Override
    public void bindPublication(Publication publication, CePublicationSubListAdapter.CePublicationViewHolder holder,
                                   boolean expanded,
                                   boolean singleAccess,
                                   View.OnClickListener moreToggle,
                                   View.OnClickListener tableClickListener){
        super.bindPublication(publication, holder, expanded, singleAccess, moreToggle, tableClickListener);
    }

    // routes a numbered static operation to the matching member
    public static Object invokeStatic(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.getSeedInt())) {
            case 10:
                return toPublications((List<SearchResult>) args[0]);
            default:
                return null;
        }
    }

    /**
     * Utility to convert SearchResults to Publications
     * @param searchResults the list of search results to convert
     */
    public static List<Publication> toPublications(List<SearchResult> searchResults){

        List<Publication> publications = new ArrayList<>();

        if(searchResults != null){
            for(SearchResult searchResult : searchResults){
               Publication publication = searchResult.getPublication();
                publications.add(publication);
            }
        }
        return publications;
    }
}
