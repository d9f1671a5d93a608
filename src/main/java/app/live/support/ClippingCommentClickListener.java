/*
 * Passes each click to ClippingCommentModal.bind together with the stored modal. invoke reaches
 * the same onClick for its matching code and returns null for any other code.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.workbook.ClippingCommentModal;

public class ClippingCommentClickListener implements View.OnClickListener
{
	public final ClippingCommentModal modal;

	public ClippingCommentClickListener(ClippingCommentModal modal)
	{
		this.modal = modal;
	}

	public Object invoke(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		switch (id % (0x83c49a4c ^ SwitchKeys.current()))
		{
			case 3390:
				onClick((View) args[0]);
				return null;
			default:
				return null;
		}
	}

	@Override
	public void onClick(View v)
	{
		ClippingCommentModal.bind(12028, modal);
	}
}
