/*
 * Error listener built around a WorkbookManager that only logs: it writes a BLog debug entry with
 * the error attached, using a tag from WorkbookManager's static dispatcher. No manager state is
 * changed.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.WorkbookManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

public class WorkbookErrorLogger implements ErrorListener {
	public final WorkbookManager manager;

	public WorkbookErrorLogger(final WorkbookManager manager) {
		this.manager = manager;
	}

	private Object logRequestError(final int selector, final Object... args) {
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		// Only remainder 766 logs; other remainders return null.
		case 766:
			final BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
			final String tag = (String) WorkbookManager.dispatchStatic(126241);
			// key mixes MersenneTwister.nextInt() with a constant; each message char becomes
			// mapChar(key + index + its keyOffset), so the mapping shifts with position.
			final short key = (short) (MersenneTwister.nextInt() ^ 0xfffff5ff);
			final int[] codePoints = new int["".length()];
			final CharCursor cursor = new CharCursor("");
			int index = 0;
			while (cursor.hasNext()) {
				final int charCode = cursor.nextChar();
				final CodeTransform transform = CodeTransform.forIndex(charCode);
				codePoints[index] = transform.mapChar(key + index + transform.keyOffset(charCode));
				index++;
			}
			// The error object goes to logDebug as a separate argument alongside the message.
			BLog.logDebug(tag, new String(codePoints, 0, index), error);
			// Log error for diagnostic purposes
			return null;
		}
		return null;
	}

	@Override
	public Object dispatch(final int selector, final Object... args) {
		return logRequestError(selector, args);
	}

	@Override
	public void onError(BarclaysLiveRequestError error) {
		logRequestError(277272, error);
	}
}
