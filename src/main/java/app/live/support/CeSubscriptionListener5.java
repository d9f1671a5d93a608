/*
 * Wraps an inner success listener in a NestedSuccessListener and, after success, forwards the
 * subscription data and JSON to a second, optional listener. afterSuccess and dispatch share one
 * private switch on a reduced code, and any other reduced value goes to the parent's dispatch. A
 * static lookup fills a fixed 32-slot string table and returns one entry by index, throwing
 * IllegalStateException for indexes outside 1 to 31.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.sdk.NestedSuccessListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

import org.json.JSONObject;

public class CeSubscriptionListener5 extends NestedSuccessListener {

    public final CeMultimediaManager multimediaManager;
    /**
     * The listener notified after success. It may be null, in which case nothing is forwarded.
     */
    public final SuccessListener successListener;

    public CeSubscriptionListener5(CeMultimediaManager manager, SuccessListener innerListener, SuccessListener successListener) {
        // innerListener goes to the NestedSuccessListener constructor, while successListener is
        // kept here.
        super(innerListener);
        this.multimediaManager = manager;
        this.successListener = successListener;
    }

    @Override
    public void afterSuccess(Object obj, JSONObject jsonObject) {
        forwardSuccess(300553, obj, jsonObject);
    }

    private Object forwardSuccess(int code, Object... args) {
        // The reduced value, not the original code, is both matched here and passed on to
        // super.dispatch.
        int index = code % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (index) {
            case 3: { // afterSuccess
                // args[0] must be CeSubscriptionData and args[1] a JSONObject, or the casts throw
                // ClassCastException.
                CeSubscriptionData data = (CeSubscriptionData) args[0];
                JSONObject jsonObject = (JSONObject) args[1];
                SuccessListener listener = successListener;
                if (listener != null) {
                    listener.onSuccess(data, jsonObject);
                }
                return null;
            }
            default:
                return super.dispatch(index, args);
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return forwardSuccess(code, args);
    }

    // Obfuscation: Decodes strings via per-character transformations.
    public static Object lookupMessage(int index, Object... args) {
        // Uses the same reduction as the listener's dispatch. Only remainder 2 builds the table;
        // any other returns null.
        switch (index % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                // args[0] must be an Integer holding the wanted slot. A null throws
                // NullPointerException on unboxing.
                int idx = ((Integer) args[0]).intValue();
                String[] messages = new String[32];
                // Entry 0 is decoded once and reused for most slots. Entry 1 is reused at slots 21
                // and 31.
                String common = FavPickErrorListener5.decodeString("", (short) (KeyProviderB.getCachedInt() ^ 0xffffc2b7));
                messages[0] = common;
                String label = SubscriptionNavigationListener.decodeLabel("", (short) (RandomLong.nextInt() ^ 0xffff9caf));
                messages[1] = label;
                {
                    final short o0 = (short) (MersenneTwister.nextInt() ^ 0xffffbeca);
                    final short o1 = (short) (MersenneTwister.nextInt() ^ 0xffff80bf);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int raw = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(raw);
                        // Entry 2 adds o0, o1 and the position i to each character's key offset.
                        chars[i] = transform.mapChar(o0 + i + transform.keyOffset(raw) + o1);
                        i++;
                    }
                    messages[2] = new String(chars, 0, i);
                }
                {
                    final short o0 = (short) (RandomGenerator.nextInt2() ^ 0xdb2);
                    final short o1 = (short) (RandomGenerator.nextInt2() ^ 0x7104);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int raw = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(raw);
                        // Entry 3 subtracts o0 + i and then o1 from each key offset.
                        chars[i] = transform.mapChar((transform.keyOffset(raw) - (o0 + i)) - o1);
                        i++;
                    }
                    messages[3] = new String(chars, 0, i);
                }
                messages[4] = common;
                messages[5] = common;
                messages[6] = common;
                messages[7] = common;
                messages[8] = common;
                messages[9] = common;
                messages[10] = common;
                messages[11] = common;
                messages[12] = common;
                messages[13] = common;
                messages[14] = common;
                messages[15] = common;
                messages[16] = common;
                messages[17] = common;
                messages[18] = common;
                messages[19] = common;
                messages[20] = common;
                messages[21] = label;
                // Slots 22 and 23 repeat entries 2 and 3, so index 22 returns the same string as
                // index 2.
                messages[22] = messages[2];
                messages[23] = messages[3];
                messages[24] = common;
                messages[25] = common;
                messages[26] = common;
                messages[27] = common;
                messages[28] = common;
                messages[29] = common;
                messages[30] = common;
                messages[31] = label;
                // Only indexes 1 to 31 return an entry. Index 0, negative values and 32 or more
                // fall through to the exception, so messages[0] is never returned by its own index
                // even though it fills many other slots.
                if (idx > 0) {
                    if (idx < 32) {
                        return messages[idx];
                    }
                }
                {
                    final short o0 = (short) (RandomLong.nextInt() ^ 0xffff8680);
                    final short o1 = (short) (RandomLong.nextInt() ^ 0xffffd6dd);
                    int[] chars = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int i = 0;
                    while (cursor.hasNext()) {
                        int raw = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(raw);
                        // The exception text subtracts (o0 ^ (i * o1)) from each key offset.
                        chars[i] = transform.mapChar(transform.keyOffset(raw) - (o0 ^ (i * o1)));
                        i++;
                    }
                    throw new IllegalStateException(new String(chars, 0, i));
                }
            default:
                // An unmatched reduced code returns null without reading args.
                return null;
        }
    }
}
