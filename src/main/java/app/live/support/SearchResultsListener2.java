/*
 * Fragment-bound success listener that stores a search result bundle on the SearchFragment and
 * then hands it to the fragment's static handler. Selector remainders other than 3 go to
 * FragmentSuccessListener's dispatch.
 */
package app.live.support;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.util.FragmentSuccessListener;
import com.cyterex.barclayslive.sdk.search.SearchResultsBundle;

import org.json.JSONObject;

public class SearchResultsListener2 extends FragmentSuccessListener {
	public final SearchFragment fragment;

	public SearchResultsListener2(final SearchFragment fragment, final String name, final Fragment parentFragment) {
		super(name, parentFragment);
		this.fragment = fragment;
	}

	private Object applySearchResults(final int selector, final Object... args) {
		int reduced = selector % (0x83c49a4c ^ MersenneTwister.nextInt());
		switch (reduced) {
		case 3:
			SearchResultsBundle bundle = (SearchResultsBundle) args[0];

			// Update fragment state on success
			fragment.searchRequest = null;
			fragment.resultsBundle = bundle;

			// Hand the results to the fragment
			SearchFragment.dispatchStatic(42300, fragment, fragment.resultsBundle);
			return null;
		}
		return super.dispatch(reduced, args);
	}

	@Override
	public Object dispatch(final int selector, final Object... args) {
		return applySearchResults(selector, args);
	}

	@Override
	public void onFragmentSuccess(Object bundle, JSONObject response) {
		// The JSON response is passed along, but the handler never reads it.
		applySearchResults(396729, bundle, response);
	}
}
