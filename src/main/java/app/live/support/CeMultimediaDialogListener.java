/*
 * Dialog click listener that passes a confirm click to the multimedia fragment's manager through
 * onDialogConfirmed. onClick ignores which button was pressed and goes through the private
 * handler, which dispatch also exposes.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.ce.CeMultimediaFragment;

public class CeMultimediaDialogListener implements DialogInterface.OnClickListener {
	public final CeMultimediaFragment fragment;

	public CeMultimediaDialogListener(final CeMultimediaFragment fragment) {
		this.fragment = fragment;
	}

	private Object handleDialogOk(final int selector, final Object... args) {
		// The selector is reduced modulo a value built from a constant and
		// MersenneTwister.nextInt(); only remainder 3389 acts, and any other remainder returns
		// null.
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 3389:
			// Pass the confirmation on to the fragment's manager
			fragment.manager.onDialogConfirmed();
			return null;
		}
		return null;
	}

	public Object dispatch(final int selector, final Object... args) {
		return handleDialogOk(selector, args);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handleDialogOk(243829, dialog, which);
	}
}
