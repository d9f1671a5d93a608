/*
 * Logs a DELETE_DATA action event when a dialog button is clicked. onClick gets its context from
 * the owner's modal, builds a label string and sends the event through the shared usage analytic.
 * It then passes the same context to DeviceUtil. The static entry point routes its reduced call
 * code to a helper that builds and shows a CustomAlertDialog, and the instance entry point routes
 * its code to onClick. Any unmatched code yields null.
 */
package app.live.support;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.cyterex.barclayslive.app.common.ui.views.CustomAlertDialog;
import com.cyterex.barclayslive.app.live.util.DeviceUtil;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;

public class AnalyticsDialogClickListener implements DialogInterface.OnClickListener
{
	public final DeleteDataSwitchListener owner;

	public static Object dispatchStatic(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		switch (id % (0x83c49a4c ^ SwitchKeys.current()))
		{
			case 2:
				// Arguments are positional and cast without checks, so a wrong count or type
				// throws. A null in the Boolean slot fails when it is unboxed.
				return showDialog((Activity) args[0], (String) args[1], (String) args[2], (String) args[3], (Boolean) args[4], (View.OnClickListener) args[5]);
			default:
				return null;
		}
	}

	/**
	 * Dialog creation
	 */
	private static CustomAlertDialog showDialog(Activity context, String buttonText, String title, String message, boolean dialogCancelable, View.OnClickListener clickListener)
	{
		CustomAlertDialog alert = new CustomAlertDialog(context);

		// The title is applied only when this helper call returns false for it; otherwise the
		// dialog keeps its default title.
		if (!(Boolean) SelectionClickListener.isBlankOrTrue(522959, title))
		{
			alert.setTitle(title);
		}
		alert.setMessageText(message);
		alert.setCancelable(dialogCancelable);
		// Only the positive button is wired. The dialog is shown before it is returned, so callers
		// always receive a dialog that is already visible.
		alert.positiveButton.setText(buttonText);
		alert.positiveButton.setOnClickListener(clickListener);
		alert.show();
		return alert;
	}

	public AnalyticsDialogClickListener(DeleteDataSwitchListener owner)
	{
		this.owner = owner;
	}

	public Object invoke(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		switch (id % (0x83c49a4c ^ SwitchKeys.current()))
		{
			case 3389:
				onClick((DialogInterface) args[0], (Integer) args[1]);
				return null;
			default:
				return null;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		//log analytics event

		UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
		Context context = owner.modal.getContext();
		UsageAnalyticContext.Event event = UsageAnalyticContext.Event.DELETE_DATA;
		UsageAnalyticContext.Type type = UsageAnalyticContext.Type.ACTION;
		// Seed and step come from fresh RandomLong values XORed with constants. Together with
		// ShortKeyTable and the index, they set the shift applied to each code point of the label.
		short seed = (short) (RandomLong.nextInt() ^ 0x8d48);
		short step = (short) (RandomLong.nextInt() ^ 0xb031);
		int[] chars = new int["".length()];
		CharCursor reader = new CharCursor("");
		int index = 0;
		while (reader.hasNext())
		{
			int codePoint = reader.nextChar();
			CodeTransform transform = CodeTransform.forIndex(codePoint);
			int offset = transform.keyOffset(codePoint);
			short[] keys = ShortKeyTable.values;
			// Java precedence groups this as keys[i] ^ (index*step + seed), and the table wraps by
			// index modulo its length. For example, with step 2, seed 5 and index 3, the table
			// entry is XORed with 11 and the result is subtracted from the key offset.
			chars[index] = transform.mapChar(offset - (keys[index % keys.length] ^ index * step + seed));
			index++;
		}
		// Only the entries actually written, counted by index, go into the string.
		String label = new String(chars, 0, index);
		usageAnalytic.logEvent(context, event, type, null, null, null, label);

		// Device info is requested after the event is logged, using the same modal context.
		DeviceUtil.getDeviceInfo(312585, owner.modal.getContext());
	}
}
