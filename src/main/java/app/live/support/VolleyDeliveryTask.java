/*
 * Applies one parsed Response to its Request. run enters deliverResponse with a fixed code. A
 * canceled request is finished at once with no delivery and no callback. Otherwise the result or
 * error is delivered, an intermediate response only adds a marker while a final one finishes the
 * request, and the optional callback then runs in both cases. A static decode routine, also
 * reachable as decodeText and decodeString, rebuilds text code by code from a short key.
 */
package app.live.support;

import com.cyterex.barclayslive.volley.ExecutorDelivery;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.Response;

/**
 * Runnable that applies a parsed Volley {@link Response} to its originating
 * {@link Request}: a canceled request is only finished, otherwise the result
 * or error is delivered, the request is marked or finished, and finally the
 * optional {@link Runnable} callback is invoked.
 */
public class VolleyDeliveryTask implements Runnable {

    //Request
    public final Request request;
    //Response
    public final Response response;
    //Delivery
    public final ExecutorDelivery delivery;
    //runnableCallback
    public final Runnable callback;

    public VolleyDeliveryTask(ExecutorDelivery delivery,Request requests, Response response, Runnable callback){
        this.delivery = delivery;
        this.request = requests;
        this.response = response;
        this.callback = callback;
    }

    private Object deliverResponse(int code, Object... args) {
        // Only a reduced code of 4732 delivers; other codes return null.
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            case 4732:
        // Cancellation is checked first, so a canceled request receives neither result nor error.
        if (request.isCanceled()) {
            short key = (short) (SeedStore.getCachedInt() ^ 0xffff9f68);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int cp = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(cp);
                codes[n] = transform.mapChar(key + key + n + transform.keyOffset(cp));
                n++;
            }
            request.finish(new String(codes, 0, n));
        } else {
            // A null error means success, and the if/else ensures only one of result and error is
            // ever delivered.
            if (response.error == null) {
                request.deliverResponse(response.result);
            } else {
                request.deliverError(response.error);
            }
            // An intermediate response adds a marker but does not finish the request; only the
            // final branch calls finish.
            if (response.intermediate) {
                request.addMarker(TextDecoder.decode("", (short) (HashMixer.seed() ^ 0x3ac1)));
            } else {
                short key = (short) (RandomSeeds.nextSeed() ^ 0xffff91c7);
                short shift = (short) (RandomSeeds.nextSeed() ^ 0xffffd7d2);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(cp);
                    codes[n] = transform.mapChar(key + n + transform.keyOffset(cp) - shift);
                    n++;
                }
                request.finish(new String(codes, 0, n));
            }

            //If an action has been set.
            if (callback != null) {
                //Perform the action.
                callback.run();
            }
        }
                return null;
            default:
                return null;
        }
    }

    /**
     * Emits one code per input character. Each code point goes through CodeTransform, its key
     * offset is added to key plus the index, and mapChar turns the sum back into a character.
     */
    public static String decode(String text, short key) {
        int[] codes = new int[text.length()];
        CharCursor cursor = new CharCursor(text);
        int n = 0;
        while (cursor.hasNext()) {
            int cp = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(cp);
            int offset = transform.keyOffset(cp);
            // (a & b) + (a | b) equals a + b, so mixed is key + n. For example, key 3 and index 2
            // give mixed 5, and with offset 10 the value passed to mapChar is 15.
            int mixed = (key & n) + (key | n);
            codes[n] = transform.mapChar((mixed & offset) + (mixed | offset));
            // Increments n without using the + operator.
            int carry = 1;
            // The carry loop for n = 3 runs as: next 2, carry 2; next 0, carry 4; next 4, carry 0,
            // ending with n = 4.
            while (carry != 0) {
                int next = n ^ carry;
                carry = (n & carry) << 1;
                n = next;
            }
        }
        return new String(codes, 0, n);
    }

    public Object dispatch(int code, Object... args) {
        return deliverResponse(code, args);
    }

    @Override
    public void run() {
        // 299271 must reduce to 4732, or nothing is delivered.
        deliverResponse(299271);
    }

    // Other names under which callers reach the decoder above.
    public static String decodeText(String text, short key) {
        return decode(text, key);
    }

    public static String decodeString(String text, short key) {
        return decode(text, key);
    }
}
