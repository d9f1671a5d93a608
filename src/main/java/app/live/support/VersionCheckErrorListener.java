/*
 * Logs a failed version-check request. The Volley error callback forwards into a private selector
 * dispatch. Its handled case builds a message with a position-dependent TextCodec loop and logs it
 * at debug level, with the VolleyError as the cause, under the tag from
 * VersionChecker.getIdentifier.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.versioncheck.VersionChecker;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Response;
import com.cyterex.barclayslive.volley.VolleyError;

/** Logs the failure of a version-check request. */
public class VersionCheckErrorListener implements Response.ErrorListener {
    public final VersionChecker checker;

    public VersionCheckErrorListener(VersionChecker checker) {
        this.checker = checker;
    }

    private Object dispatchVersionCheckError(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 451:
			{
				VolleyError error = (VolleyError) args[0];
				String tag = (String) VersionChecker.getIdentifier(78146);
				Object[] logArgs = new Object[0];
				// The two keys come from successive SeedGenerator.getSeedInt() calls, in this
				// order, each XORed with its own constant.
				short firstKey = (short) (SeedGenerator.getSeedInt() ^ 0x1463);
				short secondKey = (short) (SeedGenerator.getSeedInt() ^ 0x6e09);
				int[] chars = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int length = 0;
				// decodes the log message
				while (cursor.hasNext()) {
					int codePoint = cursor.posNext();
					TextCodec codec = TextCodec.forCodePoint(codePoint);
					// Subtracts firstKey plus the position and then secondKey, so the same code
					// point maps differently at different positions.
					chars[length] = codec.encode(codec.decode(codePoint) - (firstKey + length) - secondKey);
					length++;
				}
				// Passing the error as the cause keeps its details with the log entry.
				BLog.logDebugWithCause(tag, new String(chars, 0, length), error, logArgs);
				return null;
			}
		default:
			return null;
		}
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.dispatchVersionCheckError(349089, error);
    }

    /**
     * Forwards any selector unchanged to the private dispatch.
     */
    @Override
    public Object dispatch(int selector, Object... args) {
        return this.dispatchVersionCheckError(selector, args);
    }
}
