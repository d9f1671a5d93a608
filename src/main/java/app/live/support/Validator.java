/*
 * Runs on demand to evaluate a script, built by a decode loop, in the bridge's WebView and hands
 * the result to a JavascriptValueCallback bound to this instance. run and dispatch both reach the
 * same handler, which acts only when the selector's remainder matches its case. A separate static
 * check decodes a key string and validates its first character and its XOR checksum.
 */
package app.live.support;

import android.webkit.WebView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

public class Validator implements Runnable {

    /**
     * Public, mutable statics: defaultSize 16 lies between minSize 12 and maxSize 24, and any code
     * can reassign them.
     */
    public static int minSize = 12;
    public static int maxSize = 24;
    public static int defaultSize = 16;

    public final NativeDeviceBridge bridge;
    public final Callback callback;

    public Validator(NativeDeviceBridge bridge, Callback callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    // Decodes a key string and checks its first char and its XOR checksum; the argument is not used
    public static boolean isValidToken(String token) {
        int seed = SeedProvider.getSeed() ^ 0x2933ec3a;
        int mask = SeedMask.getMask();
        // (mask | seed) & (~mask | ~seed) is mask XOR seed; for example, mask 1100 and seed 1010
        // give 0110.
        String keyText = StringDecoder.decode("", (short) ((mask | seed) & (~mask | ~seed)));
        boolean z = false;
        char charAt = keyText.charAt(0);
        int mask2 = SeedMask.getMask();
        // The same pattern gives mask2 XOR the constant. A char only ranges over 0 to 65535, so
        // the check can pass only when that XOR lands in that range.
        if (charAt != ((mask2 | 0x97396603) & (~mask2 | ~-1757846013))) {
            return false;
        }
        char[] chars = keyText.toCharArray();
        int checksum = 0;
        int length = chars.length;
        // (index & 1) + (index | 1) equals index + 1; for example, index 2 gives 0 + 3 = 3 and
        // index 3 gives 1 + 3 = 4, so every character is visited.
        for (int index = 0; index < length; index = (index & 1) + (index | 1)) {
            char c = chars[index];
            // This expression is checksum XOR c, so the token is valid only when all characters
            // cancel out; for example, two equal characters give 0.
            checksum = ~c & checksum | ~checksum & c;
        }
        return checksum == 0 ? true : z;
    }

    private Object evaluateScript(int i, Object... objArr) {
        boolean z = true;

        while (z) {
            switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 4732:
                    WebView webView = bridge.mWebView;
                    // The callback keeps a reference to this instance, so the evaluation result is
                    // delivered back in relation to it.
                    JavascriptValueCallback valueCallback = new JavascriptValueCallback(this);
                    // Decode the script to evaluate
                    short key1 = (short) (MersenneTwister.nextInt() ^ 0xffffa865);
                    short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffb563);
                    int[] codePoints = new int["".length()];
                    JSONCharacterEscapes escapes = new JSONCharacterEscapes("");
                    int count = 0;
                    while (escapes.hasNext()) {
                        int codePoint = escapes.nextCodePoint();
                        EventLogger1 mapper = EventLogger1.forIndex(codePoint);
                        codePoints[count] = mapper.mapChar(key1 + count + mapper.keyOffset(codePoint) - key2);
                        count++;
                    }
                    webView.evaluateJavascript(new String(codePoints, 0, count), valueCallback);
                    z = false;
                    break;
                default:
                    z = false;
                    break;
            }
        }
        return null;
    }

    @Override
    public void run() {
        evaluateScript(46809);
    }


    public Object dispatch(int i, Object... objArr) {
        return evaluateScript(i, objArr);
    }


}
