/*
 * Sends one analytics event when run. The constructor captures the utility, context and event
 * fields, and run packs them into AnalyticsParams for sendEvent. Because it is a Runnable, it can
 * be handed to any executor or handler. It also holds a static code-point decoder that is
 * reachable under four names.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.util.TealiumUAUtil;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;

public class TrackingRunnable implements Runnable {
    public final TealiumUAUtil tealiumUtil;
    public final Context context;
    public final UsageAnalyticContext.Event event;
    public final UsageAnalyticContext.Type type;
    public final String category;
    public final String action;
    public final String label;
    public final String value;

    public TrackingRunnable(TealiumUAUtil tealiumUtil, Context context, UsageAnalyticContext.Event event,
                            UsageAnalyticContext.Type type, String category, String action, String label, String value) {
        this.tealiumUtil = tealiumUtil;
        this.context = context;
        this.event = event;
        this.type = type;
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    // Decodes an obfuscated string; the inner loop adds the index to the offset bit by bit.
    public static String decode(String encoded, short offset, short shift) {
        // The array is sized by UTF-16 length, which is always at least the number of code points;
        // count tracks how many codes are actually written.
        int[] codes = new int[encoded.length()];
        CodePointReader reader = new CodePointReader(encoded);
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int charValue = codec.toValue(codePoint);
            // The inner loop adds by bits, XOR giving the sum bits and AND shifted left giving the
            // carries, so sum ends as offset plus count. For example, offset 5 and count 3: 5^3=6
            // carry 2, 6^2=4 carry 4, 4^4=0 carry 8, 0^8=8 carry 0, so sum is 8.
            int sum = offset;
            int carry = count;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // Each output value is the input value minus offset, position and shift.
            codes[count] = codec.fromValue(charValue - sum - shift);
            count++;
        }
        return new String(codes, 0, count);
    }

    @Override
    public void run() {
        // run reads only the fields captured by the constructor, so it can run at any later time.
        AnalyticsParams params = new AnalyticsParams(context, event, type, category, action, label,  value);
        tealiumUtil.sendEvent(params);
    }

    // Other names under which callers reach the decoder above.
    public static String decrypt(String text, short key1, short key2) {
        return decode(text, key1, key2);
    }

    public static String decodeString(String text, short key1, short key2) {
        return decode(text, key1, key2);
    }

    public static String decodeText(String text, short key1, short key2) {
        return decode(text, key1, key2);
    }
}
