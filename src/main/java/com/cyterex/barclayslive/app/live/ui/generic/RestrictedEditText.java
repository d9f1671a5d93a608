/*
 * An EditText that stores a selection limit, which starts at -1 and is read and written through
 * getSelectionLimit and setSelectionLimit. Selection changes go to EditText's own handling
 * unchanged.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.widget.EditText;

public class RestrictedEditText extends EditText {

	public int selectionLimit;

	public RestrictedEditText(Context context) {

		super(context);
		selectionLimit = -1;
	}

	public void setSelectionLimit(int selectionLimit) {

		this.selectionLimit = selectionLimit;
	}

	@Override
	public void onSelectionChanged(int selStart, int selEnd) {

		super.onSelectionChanged(selStart, selEnd);
	}

	public int getSelectionLimit() {

		return selectionLimit;
	}
}
