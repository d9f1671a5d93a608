/*
 * Reruns the search of a SearchFragment when a view is clicked, passing the fragment's current
 * searchQuery and searchFilter through its static dispatch. A static helper rebuilds a colour with
 * a new alpha.
 */
package app.live.support;

import android.graphics.Color;
import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.SearchFragment;

public class SearchClickListener2 implements View.OnClickListener {
    public final SearchFragment fragment;
    
    public static Object argbColor(final int op, final Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                // Keeps the red, green and blue of the colour in the first argument and takes
                // alpha from the Byte in the second. For example, 0xFF3366CC with alpha 0x40 gives
                // 0x403366CC.
                return Color.argb(((Byte) args[1]), Color.red((Integer) args[0]), Color.green((Integer) args[0]), Color.blue((Integer) args[0]));
        }
        return null;
    }
    public SearchClickListener2(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    public Object dispatch(final int op, final Object... args) {
        return handleClick(op, args);
    }

    @Override
    public void onClick(View v) {
        this.handleClick(382083, v);
    }

    private Object handleClick(final int op, final Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                final View view = (View) args[0];
                SearchFragment.staticDispatch(481090, this.fragment, this.fragment.searchQuery, this.fragment.searchFilter);
                break;
        }
        return null;
    }
}
