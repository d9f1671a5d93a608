/*
 * Logout callback that writes a BLog entry when logout completes, plus a static reader for
 * big-endian unsigned integers in a byte array. Unmatched selector remainders go to
 * LogoutCallback's own dispatch instead of returning null.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.sdk.auth.callback.LogoutCallback;
import com.cyterex.barclayslive.sdk.util.BLog;

import org.json.JSONObject;

public class LogoutResponseListener extends LogoutCallback {
	public final AuthManager manager;

	public LogoutResponseListener(final AuthManager manager) {
		this.manager = manager;
	}

	private Object handleLogout(final int selector, final Object... args) {
		// The reduced remainder, not the raw selector, is what super.dispatch receives.
		int reduced = selector % (0x83c49a4c ^ MersenneTwister.nextInt());
		switch (reduced) {
		case 7:
			Void result = (Void) args[0];

			BLog.dispatchLog(444823, (String) AuthManager.dispatchStatic(258486), ByteKey.decodeText("", (short) (HashMixer.seed() ^ 0x4eb5)), new Object[0]);
			return null;
		}
		return super.dispatch(reduced, args);
	}

	public static int readBigEndianInt(final byte[] data, final int offset, final int length) {
		// Rejects a range that runs past the array end; a length of 0 returns 0.
		if (offset + length > data.length) {
			throw new IllegalArgumentException();
		}
		int i = 0;
		// (j & 1) + (j | 1) always equals j + 1, so this is a plain increment.
		for (int j = 0; j < length; j = (j & 1) + (j | 1)) {
			i <<= 8;
			// x + 255 - (x | 255) equals x & 255, turning a signed byte into 0..255; e.g. bytes
			// 0x01, 0xFF give 0x01FF = 511. With more than four bytes, the earliest ones shift out
			// of the int.
			i |= (data[offset + j] + 255 - (data[offset + j] | 255)); // unsigned byte
		}
		return i;
	}

	@Override
	public Object dispatch(final int selector, final Object... args) {
		return handleLogout(selector, args);
	}

	@Override
	public void onLogout(Object o, JSONObject jsonObject) {
		handleLogout(336623, o, jsonObject);
	}
}
