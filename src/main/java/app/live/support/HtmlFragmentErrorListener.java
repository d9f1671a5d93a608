/*
 * Handles load errors for the HTML view by logging a message built at run time and showing a short
 * failure toast on the fragment. It extends FragmentErrorListener, which receives the log tag and
 * the second fragment, and it keeps the ViewHTMLFragment separately for the toast.
 */
package app.live.support;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.ViewHTMLFragment;
import com.cyterex.barclayslive.app.live.util.FragmentErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;
import android.widget.Toast;

public class HtmlFragmentErrorListener extends FragmentErrorListener {

    public final ViewHTMLFragment fragment;

    public HtmlFragmentErrorListener(ViewHTMLFragment fragment, String logTag, Fragment fragment2) {
        super(logTag, fragment2);
        this.fragment = fragment;
    }

    // routes a call code to the matching handler, unknown codes go to the parent
    @Override
    public Object dispatch(int code, Object... args) {
        // Only selector 2 is handled here. Every other value goes to the parent dispatch as the
        // reduced selector, not as the original code.
        int selector = code % (0x83c49a4c ^ DispatchSeed.nextInt());
        switch (selector) {
            case 2:
                handleError((BarclaysLiveRequestError) args[0]);
                return null;
            default:
                return super.dispatch(selector, args);
        }
    }

    @Override
    public void handleError(BarclaysLiveRequestError error) {
        String tag = (String) ViewHTMLFragment.dispatchStatic(516947);
        short firstKey = (short) (SeedGenerator.getSeedInt() ^ 0x4d5);
        short secondKey = (short) (SeedGenerator.getSeedInt() ^ 0xb9c);
        // decodes the log message one code point at a time
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] keys = KeyTable.values;
            // Each output code point adds the decoded input value to a key taken from KeyTable by
            // position, cycling with count modulo the table length and combined with the two
            // seed-derived keys and the position. The array is sized to the input length, so count
            // stays within it.
            codePoints[count] = codec.encode((keys[count % keys.length] ^ firstKey + firstKey + count * secondKey) + value);
            count++;
        }
        BLog.logVerbose(tag, new String(codePoints, 0, count), error);
        this.fragment.showToast(R.string.ha_load_fail, Toast.LENGTH_SHORT);
    }
}
