/*
 * A NestedSuccessListener whose afterSuccess hook passes the CeSubscriptionData and JSON response
 * to an optional second listener. Codes other than remainder 3 go to
 * NestedSuccessListener.dispatch with the remainder. The class also holds a string decoder, three
 * aliases that call it unchanged, and a method returning a fixed int.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.NestedSuccessListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class SubscriptionSuccessListener extends NestedSuccessListener {
    public final CeSubscriptionsManager manager;
    public final SuccessListener listener;

    public SubscriptionSuccessListener(CeSubscriptionsManager manager, SuccessListener parent, SuccessListener listener) {
        super(parent);
        this.manager = manager;
        this.listener = listener;
    }

    private Object onSubscriptionLoaded(int i, Object... args) {
        int i1 = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (i1) {
            case 3:
                CeSubscriptionData data = (CeSubscriptionData) args[0];
                JSONObject jSONObject = (JSONObject) args[1];
                // With a null listener the success is ignored here.
                if (this.listener != null) {
                    this.listener.onSuccess(data, jSONObject);
                }
                return null;
            default:
                return super.dispatch(i1, args);
        }
    }

    /**
     * Maps each char read from the cursor through the CodeTransform chosen for it. The transform's
     * key offset, minus a mask, goes through mapChar. The mask is the ShortLookup entry at step
     * modulo the table length, XORed with (step & startKey) + (step | startKey), which equals step
     * + startKey.
     */
    public static String decryptLiteral(String encoded, short startKey) {
        int step = 0;
        int[] original = new int[encoded.length()];
        CharCursor cursor = new CharCursor(encoded);
        while (cursor.hasNext()) {
            int c = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(c);
            int pos = transform.keyOffset(c);
            short[] xorMask = ShortLookup.table;
            original[step] = transform.mapChar(pos - (xorMask[step % xorMask.length] ^ ((step & startKey) + (step | startKey))));
            // (step | 1) + (step & 1) equals step + 1, so 4 becomes 5 + 0 = 5 and 5 becomes 5 + 1
            // = 6.
            step = (step | 1) + (step & 1);
        }
        // step counts the chars read, so only filled slots of the array form the result.
        return new String(original, 0, step);
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return onSubscriptionLoaded(i, args);
    }

    @Override
    public void afterSuccess(Object obj, JSONObject jSONObject) {
        onSubscriptionLoaded(258476, obj, jSONObject);
    }

    // Other names under which callers reach the decoder above.
    public static String decode(String text, short key) {
        return decryptLiteral(text, key);
    }

    public static String decodeText(String text, short key) {
        return decryptLiteral(text, key);
    }

    public static String decodeKey(String text, short key) {
        return decryptLiteral(text, key);
    }

    // Key of the obfuscated call sites; a plain fixed value.
    public static int seedKey() {
        return 0x83c48d37;
    }
}
