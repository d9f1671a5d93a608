/*
 * Logs a failed web view request at debug level under the web view's tag. onError passes the error
 * into handle, which acts only on remainder 766 and builds the message from a rebuilt prefix
 * followed by the error's own message; call offers the same entry for any code. The branch is
 * picked by the code's remainder under a modulus computed from MersenneTwister.godSeedInt().
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.generic.BarclaysWebView;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;

public class WebViewErrorListener2 implements ErrorListener {
    public final BarclaysWebView webView;

    public WebViewErrorListener2(BarclaysWebView barclaysWebView) {
        this.webView = barclaysWebView;
    }

    private Object handle(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.godSeedInt())) {
            case 766:
                BarclaysLiveRequestError barclaysLiveRequestError = (BarclaysLiveRequestError) objArr[0];
                String tag = BarclaysWebView._$$Nest$sfgetTAG();
                // Key and step mix a value from LogSeedStore with fixed constants and drive the
                // per-character shift below.
                short key = (short) (LogSeedStore.getSeedInt() ^ 0x4202);
                short step = (short) (LogSeedStore.getSeedInt() ^ 0x7df4);
                // Sized to the input's char count, enough because each code point writes one
                // entry.
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                // Rebuilds the message prefix one shifted code point at a time.
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    int offset = shifter.toOffset(codePoint);
                    short[] keys = XorTable.keys;
                    // Because + and * bind tighter than ^, the XorTable entry is XORed with key +
                    // key + index*step, and that result is added to the shifter's offset.
                    codes[index] = shifter.fromOffset((keys[index % keys.length] ^ key + key + index * step) + offset);
                    index++;
                }
                String prefix = new String(codes, 0, index);
                // StringBuilder turns a null error message into the text "null", so logging does
                // not throw for it.
                BLog.logDebug(tag, new StringBuilder(prefix).append(barclaysLiveRequestError.message).toString());
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object call(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void onError(BarclaysLiveRequestError barclaysLiveRequestError) {
        handle(36832, barclaysLiveRequestError);
    }
}
