/*
 * Dialog click listener that sends the subscription fragment's navigation activity back one step,
 * plus a static float comparison against DisplayDefaults.scale. onClick passes a fixed selector
 * and its arguments to the handler, which never reads them.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;

public class CeSubscriptionBackListener implements DialogInterface.OnClickListener {
	public final CeSubscriptionFragment fragment;

	public CeSubscriptionBackListener(final CeSubscriptionFragment fragment) {
		this.fragment = fragment;
	}

	private Object handleBackDialog(final int selector, final Object... args) {
		// Only remainder 3389 of the selector, divided by the MersenneTwister-derived value,
		// triggers back navigation; other remainders do nothing.
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 3389:
			// Navigate back using navigation activity
			fragment.getNavigationActivity().onBackPressed();
			return null;
		}
		return null;
	}

	public Object dispatch(final int selector, final Object... args) {
		return handleBackDialog(selector, args);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handleBackDialog(358038, dialog, which);
	}

	/**
	 * Float.compareTo counts NaN as greater than every value and 0.0f as greater than -0.0f; e.g.
	 * with scale 1.0, 1.5 gives true and 1.0 gives false.
	 */
	public static boolean isGreaterThanThreshold(float f) {
		return  new Float(f).compareTo(new Float(DisplayDefaults.scale)) > 0;
	}

}
