/*
 * Dismisses the given PopupWindow on any click of a view it is set on; with a ModalPopupWindow
 * this also hides its overlay.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.view.View;
import android.widget.PopupWindow;

public class OnClickDismissListener implements View.OnClickListener {

	public final PopupWindow popupWindow;

	public OnClickDismissListener(PopupWindow popupWindow) {

		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {

		popupWindow.dismiss();
	}
}
