/*
 * Reacts to request errors for a Session and provides a static helper that reads a whole
 * InputStream into a String. onError sends op 54865 to reportError. On a remainder of 766,
 * reportError logs the error at debug level under EnvUtil.logTag and marks the session as not
 * registered.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.io.IOException;
import java.io.InputStream;

public class SessionErrorListener implements ErrorListener {

    public final Session session;

    public SessionErrorListener(final Session session) {
        this.session = session;
    }

    @Override
    public Object dispatch(final int op, final Object... args) {
        return reportError(op, args);
    }

    @Override
    public void onError(final BarclaysLiveRequestError error) {
        this.reportError(54865, error);
    }

    private Object reportError(final int op, final Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 766:
                final Object[] logArgs = {(BarclaysLiveRequestError) args[0]};
                BLog.logDebug(EnvUtil.logTag, StringDecoder.decode("", (short) (KeySeed.nextInt() ^ 0x703c)), logArgs);
                session.setRegistered(false);
                break;
        }
        return null;
    }

    public static Object dispatchStatic(int op, Object... args) throws IOException { return readStreamAsString(op, args); }

    public static Object readStreamAsString(final int op, final Object... args) throws IOException {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                final InputStream stream = (InputStream) args[0];
                // The byte count comes from MagazineClickListener's dispatch as a Long and is
                // narrowed to int, so a length above Integer.MAX_VALUE wraps. The count and the
                // stream then go to NativeScriptRunnable, which returns the byte array.
                final byte[] bytes = (byte[]) NativeScriptRunnable.dispatchStatic(30057, stream, (int) ((Long) MagazineClickListener.dispatchStatic(276508, stream)).longValue());
                final short mask = (short) (KeySeed.nextInt() ^ 0x595a);
                final short step = (short) (KeySeed.nextInt() ^ 0x3cfb);
                final int[] codePoints = new int["".length()];
                final CodePointReader decoder = new CodePointReader("");
                int index = 0;
                while (decoder.hasNext()) {
                    final int codePoint = decoder.next();
                    final CharMapping mapping = CharMapping.of(codePoint);
                    // Each code point is moved back within its character mapping by its index
                    // times step, XORed with mask.
                    codePoints[index] = mapping.fromIndex(mapping.toIndex(codePoint) - (index * step ^ mask));
                    index++;
                }
                final String decoded = new String(codePoints, 0, index);
                // The decoded text serves as a charset name. If the platform does not know it,
                // this throws UnsupportedEncodingException, which is an IOException.
                return new String(bytes, decoded);
        }
        return null;
    }

}
