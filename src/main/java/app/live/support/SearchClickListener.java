/*
 * Click listener that starts a search on its SearchFragment. onClick forwards through handle under
 * a fixed code, and the clicked view is not used.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;

public class SearchClickListener implements View.OnClickListener {
	
	public final SearchFragment fragment;

    public SearchClickListener(final SearchFragment fragment) {
    	this.fragment = fragment;
    }

    // Runs the action selected by the operation code.
    private Object handle(int opcode,Object... args){
        switch(opcode % (0x83c49a4c ^ MersenneTwister.nextInt())){
            case 3390:{
                {
                    final View view = (View) args[0];
                    // The static dispatch on the fragment runs before startSearch, and this order
                    // holds on every click.
                    SearchFragment.dispatchStatic(420981, fragment);
                    fragment.startSearch();
                }}}
        return null;
    }

    public Object dispatch(int opcode, Object... args) {
        return handle(opcode, args);
    }

	@Override
	public void onClick(View v) {
        handle(562413,v);
    }
}
