/*
 * Runs a search for the text of the tapped suggestion. The text comes from the row's resultName
 * TextView. If the adapter already has a SearchFragment, that fragment reruns its search with the
 * text; otherwise a new SearchFragment is added on top of the NavigationActivity.
 */
package app.live.support;

import android.view.View;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.ui.search.SearchSuggestionsAdapter;
import com.cyterex.live.R;

public class SuggestionClickListener implements View.OnClickListener {
   public final SearchSuggestionsAdapter adapter;

   public SuggestionClickListener(SearchSuggestionsAdapter searchSuggestionsAdapter) {
      this.adapter = searchSuggestionsAdapter;
   }

   private Object handle(int i, Object... objArr) {
      switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
         case 3390:
            // The clicked view is expected to be a suggestion row that holds resultName, and that
            // view's text becomes the query.
            String obj = ((TextView) ((View) objArr[0]).findViewById(R.id.resultName)).getText().toString();
            if (this.adapter.searchFragment != null) {
               this.adapter.searchFragment.setQuery(obj);
               this.adapter.searchFragment.runSearch();
            } else {
               // Without a current search fragment, the adapter's context is cast to
               // NavigationActivity, so it must be one for the new fragment to be added.
               SearchFragment searchFragment = new SearchFragment();
               searchFragment.setQuery(obj);
               ((NavigationActivity) this.adapter.context).addFragmentToTop(searchFragment);
            }
            return null;
         default:
            return null;
      }
   }

   public Object dispatch(int i, Object... objArr) {
      return handle(i, objArr);
   }

   @Override
   public void onClick(View view) {
      handle(532358, view);
   }
}
