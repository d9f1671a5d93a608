/*
 * Runnable that returns the app to its home screen through the bridge's navigation activity. It
 * closes an open drawer, removes the FxOne token cookie, shows the action bar, then navigates
 * home. When the bridge has no navigation activity, it only writes a log entry under
 * NativeDeviceBridge.TAG. run passes a fixed selector and no arguments.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;
import com.cyterex.barclayslive.sdk.util.BLog;

public class NavigationHomeTask implements Runnable {
	public final NativeDeviceBridge bridge;

	public NavigationHomeTask(final NativeDeviceBridge bridge) {
		this.bridge = bridge;
	}

	private Object navigateToHome(final int selector, final Object... args) {
		// Only remainder 4732 runs the sequence; other remainders return null.
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 4732:
			// Check if the navigation activity is available
			if (bridge.mNavigationActivity != null) {
				// Close drawer if open
				if (bridge.mNavigationActivity.getDrawerLayout() != null && bridge.mNavigationActivity.getDrawerLayout().isDrawerOpen(bridge.mNavigationActivity.getDrawer())) {
					bridge.mNavigationActivity.closeDrawer();
				}

				// Remove the FxOne token cookie
				bridge.mNavigationActivity.removeFxOneTokenCookie();

				// Show action bar before navigating
				if (bridge.mNavigationActivity.getActionBar() != null) {
					bridge.mNavigationActivity.getActionBar().show();
				}

				// Navigate to home screen
				bridge.mNavigationActivity.navigateToHomeScreen();
			} else {
				// No navigation activity available; log it
				String tag = NativeDeviceBridge.TAG;
				Object[] logArgs = new Object[0];
				short first = (short) (RandomGenerator.nextInt2() ^ 0x6d25);
				short second = (short) (RandomGenerator.nextInt2() ^ 0xe31);
				int[] codePoints = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int index = 0;
				while (cursor.hasNext()) {
					int charCode = cursor.nextChar();
					CodeTransform transform = CodeTransform.forIndex(charCode);
					// Each output char is mapChar of first + index + the char's keyOffset -
					// second, so the same input char maps differently at each position.
					codePoints[index] = transform.mapChar(first + index + transform.keyOffset(charCode) - second);
					index++;
				}
				// The built message goes to BLog with an empty argument array.
				BLog.dispatchLog(480897, tag, new String(codePoints, 0, index), logArgs);
			}
			return null;
		}
		return null;
	}

	public Object dispatch(final int selector, final Object... params) {
		return navigateToHome(selector, params);
	}

	@Override
	public void run() {
		navigateToHome(221128);
	}
}
