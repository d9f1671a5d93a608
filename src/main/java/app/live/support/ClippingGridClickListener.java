/*
 * Click listener for ClippingGridAdapter that passes the clicked view to handleClick under an
 * entry code. The branch that code selects, modulo a DispatchSeed-derived divisor, only casts the
 * view, and the stored adapter is never read.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingGridAdapter;

public class ClippingGridClickListener implements View.OnClickListener {

	public final ClippingGridAdapter adapter;

	public ClippingGridClickListener(final ClippingGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View view) {
		handleClick(285907, view);
	}

	// Clicks are accepted but have no effect
	private Object handleClick(int i, final Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 3390:
				final View view = (View) args[0];
				return null;
			default:
				return null;
		}
	}

	public Object invoke(int i, Object... args) {
		return handleClick(i, args);
	}
}
