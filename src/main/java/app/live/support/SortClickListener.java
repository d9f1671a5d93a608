/*
 * Applies a sort choice. A click marks this listener's option as selected in the adapter's option
 * list, clearing every option not equal to it. It then reports the choice to the adapter's result
 * listener when one is set.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.search.SortAdapter;
import com.cyterex.barclayslive.sdk.search.SortOption;

public class SortClickListener implements View.OnClickListener {
	public final SortAdapter adapter;
	public final SortOption option;

	/**
	 * Click listener for the Sort view.
	 * 
	 * @param adapter The adapter
	 * @param option The option to handle
	 */
	public SortClickListener(SortAdapter adapter, SortOption option) {
		this.adapter = adapter;
		this.option = option;
	}

	public Object dispatch(int fn, Object... args) {
		Object result = null;

		switch (fn % (0x83c49a4c ^ DispatchKeys.primary())) {
			case 3390:
				View v = (View) args[0];

				for (SortOption opt : adapter.options) {
					// Selection is decided by equals, so every option equal to the chosen one is
					// marked and all others are cleared.
					opt.selected = opt.equals(option);
				}

				// With no listener set, the selection flags still change but no result is
				// delivered.
				if (adapter.listener != null) {
					adapter.listener.onResult(option);
				}
				break;
		}

		return result;
	}

	@Override
	public void onClick(View v) {
		dispatch(544380, v);
	}
}
