/*
 * Closes a PopupFilterSelectDialog when a view is clicked. onClick passes the view to
 * dismissDialog under an entry code, and only the branch that code selects, modulo a
 * DispatchSeed-derived divisor, calls dismiss.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.search.PopupFilterSelectDialog;

public class DismissDialogClickListener2 implements View.OnClickListener {

	public final PopupFilterSelectDialog dialog;

	public DismissDialogClickListener2(final PopupFilterSelectDialog d) {
		this.dialog = d;
	}

	@Override
	public void onClick(final View view) {
		dismissDialog(321973, view);
	}

	private Object dismissDialog(int i, final Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 3390:
				final View view = (View) args[0];
				// The view is cast but unused; only the stored dialog matters.
				this.dialog.dismiss();
				return null;
			default:
				return null;
		}
	}

	public Object invoke(int i, Object... args) {
		return dismissDialog(i, args);
	}
}
