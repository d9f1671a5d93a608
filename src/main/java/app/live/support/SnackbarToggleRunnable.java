/*
 * Toggles the text that an AnimatedSnackbar's message switcher shows, each time it runs.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.generic.AnimatedSnackbar;

public class SnackbarToggleRunnable implements Runnable
{
	public final SnackbarDismissTask owner;

	public SnackbarToggleRunnable(SnackbarDismissTask owner)
	{
		this.owner = owner;
	}

	public Object invoke(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		switch (id % (0x83c49a4c ^ SwitchKeys.current()))
		{
			case 4732:
				run();
				return null;
			default:
				return null;
		}
	}

	@Override
	public void run()
	{
		AnimatedSnackbar snackbar = owner.snackbar;
		// If the current id equals messageResId, it switches to actionTextResId; otherwise it goes
		// back to messageResId. Starting from the message, successive runs show message, action,
		// message.
		snackbar.okTextResId = snackbar.okTextResId == snackbar.messageResId ? snackbar.actionTextResId : snackbar.messageResId;
		CharSequence text = snackbar.getResources().getText(snackbar.okTextResId);
		snackbar.messageSwitcher.setText(text);
	}
}
