/*
 * Forwards a click on a search suggestion to the presenter of the adapter it was built with.
 * onClick sends the view through dispatch to handleEvent, whose case calls onSuggestionClick
 * without passing the view or any position.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.search.SearchSuggestionsAdapter;

public class SearchSuggestionClickListener implements View.OnClickListener {
	public final SearchSuggestionsAdapter adapter;

	public SearchSuggestionClickListener(SearchSuggestionsAdapter adpater) {
		this.adapter = adpater;
	}

	@Override
	public void onClick(View v) {
        dispatch(333995, v);
    }

    private Object handleEvent(final int dispatchKey, final Object... dispatchArguments) {
        int switchChecker = dispatchKey % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (switchChecker) {
            case 3390: {
                View v = (View) dispatchArguments[0];
                // presenter is read at click time, so whichever presenter the adapter holds then
                // receives the call.
                this.adapter.presenter.onSuggestionClick();
                return null;
            }
            default:
                return null;
        }
    }

	public Object dispatch(int dispatchKey, Object... dispatchArguments) {
		return handleEvent(dispatchKey, dispatchArguments);
	}
}
