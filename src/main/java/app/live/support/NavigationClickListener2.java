/*
 * Turns a click in the navigation list into a null result for the adapter's callback, routed
 * through handleClick by an entry code taken modulo a DispatchSeed-derived divisor.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListAdapter;

public class NavigationClickListener2 implements View.OnClickListener {

	public final NavigationListAdapter adapter;

	public NavigationClickListener2(final NavigationListAdapter adapter0) {
		this.adapter = adapter0;
	}

	private Object handleClick(int i, final Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 3390:
				final View view = (View) args[0];
				// The callback is read from the adapter at click time, so it may be assigned after
				// this listener is created; a null callback makes the click a no-op.
				if (this.adapter.callback != null) {
					this.adapter.callback.onResult(null);
				}
				return null;
			default:
				return null;
		}
	}

	@Override
	public void onClick(final View view) {
		this.handleClick(45467, view);
	}

	public Object invoke(int i, Object... args) {
		return handleClick(i, args);
	}
}
