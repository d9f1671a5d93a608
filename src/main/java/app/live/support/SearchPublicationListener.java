/*
 * When a search succeeds, the new results are appended to a publication list fragment, its adapter
 * is refreshed and the bundle is passed on.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.SearchPublicationListFragment;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.search.SearchResultsBundle;

import org.json.JSONObject;

public class SearchPublicationListener implements SuccessListener {

   public final SearchPublicationListFragment fragment;


   public SearchPublicationListener(SearchPublicationListFragment fragment) {
      this.fragment = fragment;
   }

   private Object handle(int id, Object ... args) {
      switch (id % (0x83c49a4c ^ RandomGenerator.seed())) {
         case 5879:
            Object result;
            JSONObject response;
            result = args[0];
            response = (JSONObject) args[1];
            // result must be a SearchResultsBundle, or this cast throws ClassCastException.
            SearchResultsBundle bundle = (SearchResultsBundle) result;

            // Results pile up: each page is appended to the fragment's list instead of replacing
            // it, and the adapter then gets the whole list.
            this.fragment.results.addAll(bundle.results);
            this.fragment.resultAdapter.updateSearchResults(this.fragment.results);

            // The bundle and false go to the fragment's static dispatch after the list and adapter
            // are updated.
            SearchPublicationListFragment.dispatchStatic(186355, this.fragment, bundle, false);
            break;
         default:
            break;
      }
      return null;
   }

   @Override
   public Object dispatch(int id, Object ... args) {
      return this.handle(id, args);
   }

   @Override
   public void onSuccess(Object result, JSONObject response) {
      this.handle(126099, result, response);
   }
}
