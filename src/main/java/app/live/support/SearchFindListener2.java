/*
 * Receives WebView find results for SearchTool. Once counting is finished, it clears the
 * highlighted matches, stores the match count and shows the count in the search field's hint
 * through counterFormat. When there is at least one match, it also hides the soft keyboard.
 */
package app.live.support;

import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.cyterex.barclayslive.app.live.ui.search.SearchTool;

/** adapter that receives the find result and updates layout
 */
public class SearchFindListener2 implements WebView.FindListener {

    public final SearchTool searchTool;

    public SearchFindListener2(SearchTool searchTool) {
        this.searchTool = searchTool;
    }

    @Override public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        // Intermediate results that arrive while counting is still going on are ignored, so the
        // hint changes only once per search.
        if (isDoneCounting) {
            //remove old entries if any
            searchTool.webView.clearMatches();
            //save entries
            searchTool.matchCount = numberOfMatches;

            if (searchTool.matchCount > 0) {
                //update counter UI
                searchTool.searchField.setHint(String.format(searchTool.counterFormat, 1, searchTool.matchCount));
                // hide keyboard after opening search
                InputMethodManager imm = (InputMethodManager) searchTool.webView.getContext()
                        .getSystemService(PairDecoder.decode("", (short) (RotationSeed.get() ^ 0xffff8758),
                                (short) (RotationSeed.get() ^ 0xffffca4d)));
                imm.hideSoftInputFromWindow(searchTool.inputView.getWindowToken(), 0);
            } else {
                // With no matches, the hint shows zero of zero and the keyboard stays open.
                searchTool.searchField.setHint(String.format(searchTool.counterFormat, 0, 0));
            }
        }
    }
}
