/*
 * Passes the first publication of a subscription lookup on to another success listener, and holds
 * a code point decoder reached under several names. The matching dispatch case hides the
 * activity's loading indicator. It then converts the first publication with CePublicationParser
 * and calls the wrapped listener with it and the original metadata. The decoder walks the input
 * with CharCursor, picks a CodeTransform for each code point and writes one output code point for
 * each input one.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CePublicationParser;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONObject;

public class SubscriptionNavigationListener implements SuccessListener {
    public final NavigationActivity activity;
    /**
     * Receives the converted publication, and only when the result holds at least one publication.
     */
    public final SuccessListener listener;

    public SubscriptionNavigationListener(NavigationActivity activity, SuccessListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
    @Override
    public Object dispatch(int commandId, Object... parameters) {
        switch (commandId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                CeSubscriptionData subscriptionData = (CeSubscriptionData) parameters[0];
                JSONObject metadata = (JSONObject) parameters[1];
                // Loading is hidden before the result is checked, so it is hidden on the empty
                // path too.
                this.activity.hideLoading();
                if (!(subscriptionData == null || subscriptionData.data == null || subscriptionData.data.publications == null || subscriptionData.data.publications.isEmpty())) {
                    Publication subscription = (Publication) CePublicationParser.dispatch(126235, (CeSubscriptionData.Data.CePublication) subscriptionData.data.publications.get(0));
                    this.listener.onSuccess(subscription, metadata);
                    break;
                }
            // A null or empty result falls through to here, so the wrapped listener is not called
            // for it.
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(Object subscription, JSONObject metadata) {
        this.dispatch(84022, subscription, metadata);
    }

    // Decodes an obfuscated literal using three times the salt plus each character's index.
    public static String decodeLabel(String primaryKey, short initialSalt) {
        int[] output = new int[primaryKey.length()];
        int outputIndex = 0;
        int nestedSalt = initialSalt;

        CharCursor cursor = new CharCursor(primaryKey);
        while (cursor.hasNext()) {
            int encodedWord = cursor.nextChar();
            CodeTransform transformer = CodeTransform.forIndex(encodedWord);
            int encodedOffset = transformer.keyOffset(encodedWord);

            // These two lines give three times the salt; a salt of 2 gives 6.
            int accumulatedBits = nestedSalt + nestedSalt;
            int rotationMagnitude = accumulatedBits + nestedSalt;

            // (a & b) + (a | b) equals a + b, so this is three times the salt plus the index: with
            // 6 and index 3 it is 2 + 7 = 9.
            int parityFilter = (rotationMagnitude & outputIndex) + (rotationMagnitude | outputIndex);
            int fusedMask = encodedOffset + parityFilter;

            int decodedValue = transformer.mapChar(fusedMask);
            output[outputIndex] = decodedValue;

            // This loop adds 1 to outputIndex by carry propagation: from 3 (011) it goes to 2 with
            // carry 2, then 0 with carry 4, then 4 with no carry.
            int oddParityBit = 1;
            while (oddParityBit != 0) {
                int mixedState = outputIndex ^ oddParityBit;
                oddParityBit = (outputIndex & oddParityBit) << 1;
                outputIndex = mixedState;
            }
        }

        // Only the filled slots, outputIndex of them, go into the string.
        return new String(output, 0, outputIndex);
    }

    // Other names under which callers reach the decoder above.
    public static String decode(String text, short key) {
        return decodeLabel(text, key);
    }

    public static String decodeString(String text, short key) {
        return decodeLabel(text, key);
    }

    public static String obDecode(String text, short key) {
        return decodeLabel(text, key);
    }

    public static String decrypt(String text, short key) {
        return decodeLabel(text, key);
    }

    public static String decryptLiteral(String text, short key) {
        return decodeLabel(text, key);
    }

    // A two-key form; the hidden literals are empty, so the text comes back as given.
    public static String decodeLabel(String text, short key1, short key2) {
        return text;
    }
}
