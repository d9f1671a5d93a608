/*
 * Controls a WebView's loading cycle: it hides the view and shows a progress indicator while a
 * page loads, and queues a series of built scripts before revealing the view again. It replaces a
 * failed load with a URL made from the error details, and hands URLs with one built prefix to
 * another activity through an Intent. Each of the four overridden callbacks boxes its arguments
 * and passes a numeric id to dispatch, which forwards to a private router that switches on that id
 * reduced by a runtime modulus. The nullable progress bar and host fragment, fixed at
 * construction, are the state the branches share.
 */
package com.cyterex.barclayslive.app.live.ui.legal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.AnalystResultListener;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.EventsErrorListener3;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.TextCodec;
import app.live.support.TrackingRunnable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LegalWebViewClient extends WebViewClient {
    /**
     * Set once in the static initializer and passed as the tag when the page-start branch logs.
     * Being public and non-final, other code can reassign it.
     */
    public static String logTag;
    /**
     * May be null, as the no-argument constructor shows. Branches test its runtime type:
     * PageFragment gates the phone-only script, WebViewFragment supplies hideProgress, and any
     * non-null fragment is needed to launch an Intent.
     */
    public final Fragment hostFragment;
    /**
     * Nullable; when present it is always used in preference to the fragment's hideProgress, and
     * the fragment fallback is skipped.
     */
    public final ProgressBar progressBar;

    static {
        logTag = "";
        // Decodes the log tag.
        short tagKey = (short) (SeedGenerator.getSeedInt() ^ 0x3797);
        short tagOffset = (short) (SeedGenerator.getSeedInt() ^ 0x33cc);
        // Sized to the source length because each source character yields exactly one code point;
        // tagLength counts how many entries were filled.
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.nextChar();
            // The transform is chosen per character, so charValue maps the character to a number
            // and decode maps the shifted number back to a code point in that same scheme.
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The shift grows with position: index 0 adds tagKey - tagOffset, index 3 adds tagKey
            // + 3 - tagOffset.
            tagCodes[tagLength] = transform.decode(tagKey + tagLength + transform.charValue(ch) - tagOffset);
            tagLength++;
        }
        logTag = new String(tagCodes, 0, tagLength);
    }

    public LegalWebViewClient() {
        // Leaves both fields null, so no progress bar is shown or hidden, no fragment method is
        // called, and Intent hand-off never happens.
        this(null, null);
    }

    public LegalWebViewClient(ProgressBar progressBar, Fragment fragment) {
        this.progressBar = progressBar;
        this.hostFragment = fragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // The returned value is ignored; only the URL-loading callback reads a result.
        dispatch(450830, webView, url, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The error code is boxed because the varargs array holds Objects; the error branch
        // unboxes it again.
        dispatch(186347, webView, Integer.valueOf(errorCode), description, failingUrl);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Unboxing needs a non-null Boolean, and only the branch that sets result provides one;
        // any other branch returns null here.
        return (Boolean) dispatch(577063, webView, url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        dispatch(60114, webView, url);
    }

    // Routes each callback, identified by its id, to its handler.
    private Object test(int methodId, Object... args) {
        // Stays null in every branch except the URL-loading one, which assigns the handled flag.
        Boolean result = null;
        // The divisor is recomputed on each call from MersenneTwister.nextInt() xor a constant, so
        // the remainder, not the raw id, picks the case. Remainders matching no case fall to
        // default and yield null.
        switch (methodId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // Takes (WebView, URL) and returns nothing: it queues twenty or more scripts, then
            // restores visibility.
            case 4: {
                WebView webView = (WebView) args[0];
                String url = (String) args[1];
                // Holds sixteen script bodies, each built either inline with its own keyed shift
                // or by a helper decode taking one or two 16-bit keys.
                String[] firstArgs = new String[16];
                short key0 = (short) (RandomLong.nextInt() ^ 0xffffb3fe);
                int[] codes0 = new int["".length()];
                CharCursor cursor0 = new CharCursor("");
                int n0 = 0;
                while (cursor0.hasNext()) {
                    int ch = cursor0.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // The shift is twice key0 plus the position, subtracted from the character
                    // value.
                    codes0[n0] = transform.decode(transform.charValue(ch) - (key0 + key0 + n0));
                    n0++;
                }
                firstArgs[0] = new String(codes0, 0, n0);
                firstArgs[1] = FavPickErrorListener5.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x23e1));
                firstArgs[2] = SubscriptionNavigationListener.decode("", (short) (RandomLong.nextInt() ^ 0xffffb5fe));
                firstArgs[3] = AuthHeaderInterceptor.decode("", (short) (RandomGenerator.nextInt2() ^ 0x221a), (short) (RandomGenerator.nextInt2() ^ 0x1f83));
                firstArgs[4] = TrackingRunnable.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x5daf), (short) (SeedGenerator.getSeedInt() ^ 0x6c1a));
                short key5 = (short) (MersenneTwister.nextInt() ^ 0xffffb534);
                short step5 = (short) (MersenneTwister.nextInt() ^ 0xffffac83);
                int[] codes5 = new int["".length()];
                CharCursor cursor5 = new CharCursor("");
                int n5 = 0;
                while (cursor5.hasNext()) {
                    int ch = cursor5.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // Multiplication binds tighter than xor, so the shift is (n5 * step5) ^ key5:
                    // index 0 uses key5 alone, index 2 uses (2 * step5) ^ key5.
                    codes5[n5] = transform.decode(transform.charValue(ch) - (n5 * step5 ^ key5));
                    n5++;
                }
                firstArgs[5] = new String(codes5, 0, n5);
                short key6 = (short) (RandomSeeds.nextSeed() ^ 0xfffff84a);
                int[] codes6 = new int["".length()];
                CharCursor cursor6 = new CharCursor("");
                int n6 = 0;
                while (cursor6.hasNext()) {
                    int ch = cursor6.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    int value = transform.charValue(ch);
                    short[] table = ShortLookup.table;
                    // Addition binds tighter than xor, so the table entry is xored with (2 * key6
                    // + n6) and the character value is added. The table index wraps, so with a
                    // four-entry table index 5 reuses entry 1.
                    codes6[n6] = transform.decode((table[n6 % table.length] ^ key6 + key6 + n6) + value);
                    n6++;
                }
                firstArgs[6] = new String(codes6, 0, n6);
                short key7 = (short) (SeedStore.getCachedInt() ^ 0xffff9b52);
                int[] codes7 = new int["".length()];
                CharCursor cursor7 = new CharCursor("");
                int n7 = 0;
                while (cursor7.hasNext()) {
                    int ch = cursor7.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // Subtracts key7 plus the position; the same shape later adds instead of
                    // subtracting.
                    codes7[n7] = transform.decode(transform.charValue(ch) - (key7 + n7));
                    n7++;
                }
                firstArgs[7] = new String(codes7, 0, n7);
                firstArgs[8] = DeleteClippingsListener.decode("", (short) (RandomLong.nextInt() ^ 0xffff9ce1), (short) (RandomLong.nextInt() ^ 0xffffef98));
                firstArgs[9] = TermsDialogClickListener.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffe994), (short) (RandomSeeds.nextSeed() ^ 0xffffe5f6));
                short key10 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb785);
                int[] codes10 = new int["".length()];
                CharCursor cursor10 = new CharCursor("");
                int n10 = 0;
                while (cursor10.hasNext()) {
                    int ch = cursor10.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // Adds rather than subtracts the shift key10 + position.
                    codes10[n10] = transform.decode(key10 + n10 + transform.charValue(ch));
                    n10++;
                }
                firstArgs[10] = new String(codes10, 0, n10);
                firstArgs[11] = AnalystResultListener.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff8643));
                short key12 = (short) (HashMixer.seed() ^ 0x7c70);
                short offset12 = (short) (HashMixer.seed() ^ 0x3f2b);
                int[] codes12 = new int["".length()];
                CharCursor cursor12 = new CharCursor("");
                int n12 = 0;
                while (cursor12.hasNext()) {
                    int ch = cursor12.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // Subtracts key12 + position, then adds a second fixed offset.
                    codes12[n12] = transform.decode(transform.charValue(ch) - (key12 + n12) + offset12);
                    n12++;
                }
                firstArgs[12] = new String(codes12, 0, n12);
                short key13 = (short) (SeedGenerator.getSeedInt() ^ 0x4cd3);
                short step13 = (short) (SeedGenerator.getSeedInt() ^ 0x5096);
                int[] codes13 = new int["".length()];
                CharCursor cursor13 = new CharCursor("");
                int n13 = 0;
                while (cursor13.hasNext()) {
                    int ch = cursor13.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // The xor pattern of index 5 again, but added to the character value instead
                    // of subtracted.
                    codes13[n13] = transform.decode((n13 * step13 ^ key13) + transform.charValue(ch));
                    n13++;
                }
                firstArgs[13] = new String(codes13, 0, n13);
                short key14 = (short) (RandomGenerator.nextInt2() ^ 0x4136);
                int[] codes14 = new int["".length()];
                CharCursor cursor14 = new CharCursor("");
                int n14 = 0;
                while (cursor14.hasNext()) {
                    int ch = cursor14.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    int value = transform.charValue(ch);
                    short[] table = ShortLookup.table;
                    // Subtracts the table entry xored with (key14 + position); the xor applies to
                    // the whole sum.
                    codes14[n14] = transform.decode(value - (table[n14 % table.length] ^ key14 + n14));
                    n14++;
                }
                firstArgs[14] = new String(codes14, 0, n14);
                short key15 = (short) (HashMixer.seed() ^ 0x5245);
                int[] codes15 = new int["".length()];
                CharCursor cursor15 = new CharCursor("");
                int n15 = 0;
                while (cursor15.hasNext()) {
                    int ch = cursor15.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // Adds twice key15 plus the position.
                    codes15[n15] = transform.decode(key15 + key15 + n15 + transform.charValue(ch));
                    n15++;
                }
                firstArgs[15] = new String(codes15, 0, n15);
                // Each of the sixteen bodies is wrapped in the same prefix and suffix and
                // evaluated with a null callback, so any script result is discarded.
                for (int index = 0; index < 16; index++) {
                    String arg = firstArgs[index];
                    // The prefix is rebuilt on every iteration, calling SeedGenerator again each
                    // time rather than reusing one key.
                    short prefixKey = (short) (SeedGenerator.getSeedInt() ^ 0x3c4b);
                    int[] prefixCodes = new int["".length()];
                    CharCursor prefixCursor = new CharCursor("");
                    int prefixLength = 0;
                    while (prefixCursor.hasNext()) {
                        int ch = prefixCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        // Here the position is xored into the key instead of added to it.
                        prefixCodes[prefixLength] = transform.decode(transform.charValue(ch) - (prefixKey ^ prefixLength));
                        prefixLength++;
                    }
                    String prefix = new String(prefixCodes, 0, prefixLength);
                    webView.evaluateJavascript(prefix + arg + TextCodec.decode("", (short) (RandomGenerator.nextInt2() ^ 0x1a0), (short) (RandomGenerator.nextInt2() ^ 0x1b84)), null);
                }
                // A second batch of four scripts uses a different prefix and a built suffix around
                // each argument.
                String[] secondArgs = new String[4];
                short secondKey0 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffcc37);
                int[] secondCodes0 = new int["".length()];
                CharCursor secondCursor0 = new CharCursor("");
                int secondLength0 = 0;
                while (secondCursor0.hasNext()) {
                    int ch = secondCursor0.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    secondCodes0[secondLength0] = transform.decode(transform.charValue(ch) - (secondKey0 + secondKey0 + secondLength0));
                    secondLength0++;
                }
                secondArgs[0] = new String(secondCodes0, 0, secondLength0);
                short secondKey1 = (short) (RandomGenerator.nextInt2() ^ 0x5729);
                int[] secondCodes1 = new int["".length()];
                CharCursor secondCursor1 = new CharCursor("");
                int secondLength1 = 0;
                while (secondCursor1.hasNext()) {
                    int ch = secondCursor1.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // The shift is three times secondKey1 plus the position.
                    secondCodes1[secondLength1] = transform.decode(transform.charValue(ch) - (secondKey1 + secondKey1 + secondKey1 + secondLength1));
                    secondLength1++;
                }
                secondArgs[1] = new String(secondCodes1, 0, secondLength1);
                secondArgs[2] = SubscriptionNavigationListener.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x371d));
                secondArgs[3] = AuthHeaderInterceptor.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x12eb), (short) (SeedGenerator.getSeedInt() ^ 0x41e8));
                for (int index = 0; index < 4; index++) {
                    String arg = secondArgs[index];
                    short prefixKey = (short) (RandomLong.nextInt() ^ 0xffff8f14);
                    short prefixOffset = (short) (RandomLong.nextInt() ^ 0xffffcf07);
                    int[] prefixCodes = new int["".length()];
                    CharCursor prefixCursor = new CharCursor("");
                    int prefixLength = 0;
                    while (prefixCursor.hasNext()) {
                        int ch = prefixCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        // Subtracts key plus position, then a separate offset.
                        prefixCodes[prefixLength] = transform.decode(transform.charValue(ch) - (prefixKey + prefixLength) - prefixOffset);
                        prefixLength++;
                    }
                    String prefix = new String(prefixCodes, 0, prefixLength);
                    StringBuilder builder = new StringBuilder(prefix).append(arg);
                    short suffixKey = (short) (SeedStore.getCachedInt() ^ 0xffffa915);
                    short suffixStep = (short) (SeedStore.getCachedInt() ^ 0xffffe3f6);
                    int[] suffixCodes = new int["".length()];
                    CharCursor suffixCursor = new CharCursor("");
                    int suffixLength = 0;
                    while (suffixCursor.hasNext()) {
                        int ch = suffixCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        // As with index 5, (position * step) ^ key is the shift, since
                        // multiplication binds before xor.
                        suffixCodes[suffixLength] = transform.decode(transform.charValue(ch) - (suffixLength * suffixStep ^ suffixKey));
                        suffixLength++;
                    }
                    webView.evaluateJavascript(builder.append(new String(suffixCodes, 0, suffixLength)).toString(), null);
                }
                // One more standalone script, evaluated after both batches are queued.
                webView.evaluateJavascript(ClippingCommentSaveListener2.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff8d1d)), null);
                // A further script runs only when the host is a PageFragment and the device is a
                // phone; tablets and other hosts skip it.
                if (this.hostFragment instanceof PageFragment) {
                    PageFragment pageFragment = (PageFragment) this.hostFragment;
                    if (CommonApplicationController.isPhone()) {
                        short phoneKey = (short) (RandomGenerator.nextInt2() ^ 0x60a7);
                        int[] phoneCodes = new int["".length()];
                        CharCursor phoneCursor = new CharCursor("");
                        int phoneLength = 0;
                        while (phoneCursor.hasNext()) {
                            int ch = phoneCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            phoneCodes[phoneLength] = transform.decode(transform.charValue(ch) - (phoneKey + phoneLength));
                            phoneLength++;
                        }
                        webView.evaluateJavascript(new String(phoneCodes, 0, phoneLength), null);
                    }
                }
                // Prefers the progress bar; the fragment's hideProgress runs only when no bar was
                // given and the host is a WebViewFragment. With neither, nothing is hidden.
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(View.GONE);
                } else if (this.hostFragment instanceof WebViewFragment) {
                    ((WebViewFragment) this.hostFragment).hideProgress();
                }
                // Reveals the view that the page-start branch made invisible; this happens after
                // all scripts are queued.
                webView.setVisibility(View.VISIBLE);
                break;
            }
            // Takes (WebView, URL, Bitmap): logs the URL, keeps default start handling, then hides
            // the view behind the progress bar.
            case 5: {
                WebView webView = (WebView) args[0];
                String url = (String) args[1];
                Bitmap bitmap = (Bitmap) args[2];
                String tag = logTag;
                short key = (short) (SeedStore.getCachedInt() ^ 0xffffe183);
                short step = (short) (SeedStore.getCachedInt() ^ 0xffffeae5);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    int value = transform.charValue(ch);
                    short[] table = ShortLookup.table;
                    // The table entry is xored with (2 * key + position * step), then the
                    // character value is added.
                    codes[length] = transform.decode((table[length % table.length] ^ key + key + length * step) + value);
                    length++;
                }
                // Logs through BLog with the class tag, a built message and the URL as its single
                // extra argument.
                BLog.dispatchLog(36072, tag, new String(codes, 0, length), new Object[]{url});
                super.onPageStarted(webView, url, bitmap);
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(View.VISIBLE);
                }
                // INVISIBLE keeps the view's layout space, unlike GONE used for the progress bar,
                // so content does not jump when it is shown again.
                webView.setVisibility(View.INVISIBLE);
                break;
            }
            // Takes (WebView, code, description, URL): restores visibility and loads a replacement
            // URL describing the failure.
            case 6: {
                WebView webView = (WebView) args[0];
                int errorCode = (Integer) args[1];
                String description = (String) args[2];
                String failingUrl = (String) args[3];
                short encodingKey = (short) (MersenneTwister.nextInt() ^ 0xffffd367);
                short encodingStep = (short) (MersenneTwister.nextInt() ^ 0xffff87ed);
                int[] encodingCodes = new int["".length()];
                CharCursor encodingCursor = new CharCursor("");
                int encodingLength = 0;
                while (encodingCursor.hasNext()) {
                    int ch = encodingCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    int value = transform.charValue(ch);
                    short[] table = ShortLookup.table;
                    // The table entry is xored with (position * step + key), and the result is
                    // subtracted from the character value.
                    encodingCodes[encodingLength] = transform.decode(value - (table[encodingLength % table.length] ^ encodingLength * encodingStep + encodingKey));
                    encodingLength++;
                }
                // Used as the charset name for both URLEncoder.encode calls below.
                String encoding = new String(encodingCodes, 0, encodingLength);
                // Default handling runs first, then the progress state is cleared the same way as
                // in the script branch, then the replacement load starts.
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(View.GONE);
                } else if (this.hostFragment instanceof WebViewFragment) {
                    ((WebViewFragment) this.hostFragment).hideProgress();
                }
                webView.setVisibility(View.VISIBLE);
                short formatKey = (short) (SeedStore.getCachedInt() ^ 0xfffffc7b);
                int[] formatCodes = new int["".length()];
                CharCursor formatCursor = new CharCursor("");
                int formatLength = 0;
                while (formatCursor.hasNext()) {
                    int ch = formatCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // Adds key + position; the result is a format string with three placeholders
                    // filled in order.
                    formatCodes[formatLength] = transform.decode(formatKey + formatLength + transform.charValue(ch));
                    formatLength++;
                }
                String errorUrlFormat = new String(formatCodes, 0, formatLength);
                try {
                    // Description and failing URL are URL-encoded so characters such as spaces,
                    // ampersands or question marks cannot break the built URL; for example "net
                    // error" becomes "net+error". URLEncoder.encode throws NullPointerException on
                    // a null string.
                    webView.loadUrl(String.format(errorUrlFormat, Integer.valueOf(errorCode), URLEncoder.encode(description, encoding), URLEncoder.encode(failingUrl, encoding)));
                    // The break sits inside try so the catch can rethrow; an unknown charset name
                    // surfaces as an unchecked RuntimeException rather than a skipped load.
                    break;
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
            // Takes (WebView, URL) and yields a Boolean: URLs with the built prefix are handed
            // off, all others get default handling.
            case 7: {
                WebView webView = (WebView) args[0];
                String url = (String) args[1];
                short key = (short) (HashMixer.seed() ^ 0x2fd9);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    // The key is xored with the position, then added to the character value.
                    codes[length] = transform.decode((key ^ length) + transform.charValue(ch));
                    length++;
                }
                boolean handled;
                // Both checks are needed: a matching URL with no host fragment falls through to
                // default handling, since startActivity is called through the fragment.
                if (url.startsWith(new String(codes, 0, length)) && this.hostFragment != null) {
                    // Builds the Intent action from a helper decode with two 16-bit keys.
                    String action = EventsErrorListener3.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x49a6), (short) (SeedGenerator.getSeedInt() ^ 0x65ef));
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(action, uri);
                    // Fragment.startActivity throws IllegalStateException if the fragment is not
                    // attached to an activity.
                    this.hostFragment.startActivity(intent);
                    // Returning true tells the WebView not to load this URL itself.
                    handled = true;
                } else {
                    handled = super.shouldOverrideUrlLoading(webView, url);
                }
                result = handled;
                break;
            }
            // Remainders with no branch return null; the URL-loading callback would then fail when
            // unboxing.
            default:
                return null;
        }
        return result;
    }

    /**
     * Public entry point that forwards unchanged to the router. Arguments must match the chosen
     * branch's shape, or its casts and index reads throw ClassCastException or
     * ArrayIndexOutOfBoundsException.
     */
    public Object dispatch(int methodId, Object... args) {
        return test(methodId, args);
    }
}
