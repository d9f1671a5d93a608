/*
 * Runnable that asks the owner's input method manager to show the soft keyboard for the activity's
 * username field, when run's fixed entry code maps to the handled case.
 */
package app.live.support;

public class ShowKeyboardRunnable implements Runnable {

	public final ActivityFocusChangeListener owner;

	public ShowKeyboardRunnable(final ActivityFocusChangeListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		showKeyboard(287249);
	}

	private Object showKeyboard (int i, final Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 4732:
				// SHOW_IMPLICIT marks the request as not coming directly from the user.
				this.owner.inputMethodManager.showSoftInput(this.owner.activity.mUsernameText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
				return null;
			default:
				return null;
		}
	}

	public Object invoke(int i, Object... args) {
		return showKeyboard(i, args);
	}
}
