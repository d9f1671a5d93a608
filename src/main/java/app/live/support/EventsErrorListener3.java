/*
 * Reports a failed events request and holds static string decoding helpers. onError routes the
 * error through handle, which refreshes the EventsFragment, sets its pendingRequest to null and
 * shows a short toast. The toast text is a decoded prefix followed by the error message. The
 * decode, decrypt and decodeValue helpers all share one implementation, decodeString.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.ce.EventsFragment;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class EventsErrorListener3 implements ErrorListener {
    public final EventsFragment fragment;

    public EventsErrorListener3(EventsFragment eventsFragment) {
        fragment = eventsFragment;
    }

    private Object handle(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.get())) {
            case 766: {
                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                fragment.refreshState();
                fragment.pendingRequest = null;
                // The prefix's seed mixes RandomLong into a constant, so the decoded text depends
                // on what RandomLong returns at that moment.
                Toast.makeText(fragment.getContext(),
                        new StringBuilder(SubscriptionNavigationListener.decodeLabel("", (short) (RandomLong.get() ^ 0xffffbb52))).append(error.message).toString(),
                        Toast.LENGTH_SHORT).show();
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Each code point is mapped by its CharCodec to a value, shifted down by seed plus its
     * position and up by offset, then mapped back. For example, at index 2 with seed 10 and offset
     * 3, the value drops by 10 + 2 - 3 = 9.
     */
    public static String decodeString(String encoded, short seed, short offset) {
        // The array is sized by UTF-16 length, which is never less than the code point count, so
        // new String reads only the first index entries.
        int[] codes = new int[encoded.length()];
        CodePointReader reader = new CodePointReader(encoded);
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index) + offset);
            index++;
        }
        return new String(codes, 0, index);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        handle(60876, error);
    }

    public static String decode(String encoded, short seed, short offset) {
        return decodeString(encoded, seed, offset);
    }

    public static String decrypt(String encoded, short seed, short offset) {
        return decodeString(encoded, seed, offset);
    }

    public static String decodeValue(String encoded, short seed, short offset) {
        return decodeString(encoded, seed, offset);
    }

    /**
     * Unlike the other helpers, this returns its input unchanged and ignores seed.
     */
    public static String decryptText(String encoded, short seed) {
        return encoded;
    }
}
