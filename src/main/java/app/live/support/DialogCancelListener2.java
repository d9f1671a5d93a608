/*
 * Cancel handler for the delete-data dialog that sets the host modal's reset-data switch back to
 * off, plus a static helper comparing a string with a slice of a char array. Both go through
 * selector switches, and unmatched remainders return null.
 */
package app.live.support;

import android.content.DialogInterface;

public class DialogCancelListener2 implements DialogInterface.OnClickListener {
	public final DeleteDataSwitchListener dialogHost;

	public DialogCancelListener2(final DeleteDataSwitchListener dialogHost) {
		this.dialogHost = dialogHost;
	}

	private Object handleDialogCancel(final int selector, final Object... args) {
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 3389:
			// Reset the toggle back to the off state
			dialogHost.modal.resetDataSwitch.setChecked(false);
			return null;
		}
		return null;
	}

	public Object dispatch(final int selector, final Object... args) {
		return handleDialogCancel(selector, args);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handleDialogCancel(460225, dialog, which);
	}

	public static Object regionMatches(final int selector, final Object... args) {
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 2:
			String str = ((String) args[0]);
			char[] chars = ((char[]) args[1]);
			int textOffset = ((int) args[2]);
			int len = ((int) args[3]);

			// A length mismatch returns false before any char is read; e.g. str "abc" with len 3
			// compares chars[textOffset] to chars[textOffset+2]. If textOffset+len runs past
			// chars, the loop throws ArrayIndexOutOfBoundsException.
			if(str.length() != len)
				return false;
			for (int j = 0; j < len; ++j)
				if(chars[textOffset + j] != str.charAt(j))
					return false;
			return true;
		}
		return null;
	}

}
