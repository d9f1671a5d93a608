/*
 * Runnable that opens a URL in a web page fragment on top of the navigation activity tied to a
 * NativeDeviceBridge. run goes through handle, whose launch branch builds a second string code
 * point by code point from a literal and two generator-derived keys. It creates a WEB_PAGE
 * fragment with the URL and that string, calls withFlag(false) on it and adds it to the top. A
 * separate static helper checks Build.PRODUCT against decoded strings.
 */
package app.live.support;

import android.os.Build;

import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

public class WebViewLauncher implements Runnable {
    public final NativeDeviceBridge bridge;
    public final String url;

    public static Object dispatchStatic(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                String model = Build.MODEL;
                String product = Build.PRODUCT;
                // Gives FALSE when PRODUCT is null. It gives TRUE only if PRODUCT equals the first
                // decoded string or contains the second or third.
                return (product == null || !(product.equals(SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ 0xffff9db4))) || product.contains(ByteKey.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffffbd6a))) || product.contains(SearchResultsListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff8108))))) ? Boolean.FALSE : Boolean.TRUE;
            default:
                return null;
        }
    }

    public WebViewLauncher(NativeDeviceBridge b, String u) {
        this.bridge = b;
        this.url = u;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4732:
                WebViewFragment.FragmentType type = WebViewFragment.FragmentType.WEB_PAGE;
                String pageUrl = this.url;
                short key1 = (short) (MersenneTwister.nextInt() ^ 0xffffdb29);
                short key2 = (short) (MersenneTwister.nextInt() ^ 0xffff9c42);
                // Decode the literal one code point at a time.
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each value is key1 plus the position plus the code point's codec value minus
                    // key2, converted back through the same codec.
                    codes[index] = codec.fromValue(key1 + index + codec.toValue(codePoint) - key2);
                    index++;
                }
                // Only the first index entries are used, because surrogate pairs can make the code
                // point count smaller than the array length.
                PageFragment fragment = WebViewFragment.createWith(type, pageUrl, new String(codes, 0, index));
                fragment.withFlag(false);
                // The activity is read through the bridge's nested accessor and must not be null
                // here.
                NativeDeviceBridge._$$Nest$fgetmNavigationActivity(this.bridge).addFragmentToTop(fragment);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public void run() {
        handle(317304);
    }
}
