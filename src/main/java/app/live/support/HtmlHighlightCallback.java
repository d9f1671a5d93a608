/*
 * Turns a value returned from the fragment's web view into a saved highlight. onReceiveValue
 * passes the string to a guarded handler, which parses it as the selection location. If parsing
 * fails, the handler logs and keeps the web view's default location. It then builds a Highlight
 * keyed by the fragment's numeric pubId, or failing that by caPubId, stores it as the selected
 * highlight, hands it to the highlights engine with the fragment's listeners and closes the folder
 * popup.
 */
package app.live.support;

import android.webkit.ValueCallback;

import com.cyterex.barclayslive.app.live.fragment.ViewHTMLFragment;
import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.Date;

public class HtmlHighlightCallback implements ValueCallback<String> {
    public final HtmlViewCallback highlightHost;
    public final String highlightText;

    public HtmlHighlightCallback(HtmlViewCallback htmlViewCallback, String str) {
        this.highlightHost = htmlViewCallback;
        this.highlightText = str;
    }

    /**
     * True only for a non-null string of length zero; null gives false.
     */
    public static boolean isEmptyNonNull(String str) {
        return str != null && str.isEmpty();
    }

    private Object handleValue(int code, Object... args) {
        Highlight highlight;
        int code2 = code % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (code2 != 3911) {
            return null;
        }
        String str = (String) args[0];
        // The default is read first, so a non-numeric or null value still leaves a usable
        // position, because Integer.valueOf throws NumberFormatException for both.
        int defaultSelectedTextLoc = this.highlightHost.fragment.webView.getDefaultSelectedTextLoc();
        try {
            defaultSelectedTextLoc = Integer.valueOf(str).intValue();
        } catch (NumberFormatException e) {
            // Decode the message string
            short base = (short) (HashMixer.seed() ^ 0x7e32);
            short step = (short) (HashMixer.seed() ^ 0x4a46);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodePointCodec codec = CodePointCodec.of(codePoint);
                int value = codec.decode(codePoint);
                short[] keys = ShiftTable.VALUES;
                decoded[index] = codec.encode(value - (keys[index % keys.length] ^ index * step + base));
                index++;
            }
            // The parse exception is logged as the cause, and processing continues with the
            // default location.
            BLog.logErrorWithCause(ViewHTMLFragment.logTag, new String(decoded, 0, index), e);
        }
        // A pubId of -1 means there is no numeric publication. Only then is caPubId tried, and
        // when both are missing the highlight is null.
        if (this.highlightHost.fragment.pubId != -1) {
            // The numeric id becomes a string by concatenation; for example, pubId 42 becomes
            // "42".
            highlight = new Highlight(GlobalSearchDataCollector.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x4d4a)), this.highlightHost.fragment.pubId + "", this.highlightText, null, defaultSelectedTextLoc, new Date(), null, null);
        } else if (this.highlightHost.fragment.caPubId != null) {
            // Decode the highlight type string
            short key = (short) (HashMixer.seed() ^ 0x7175);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CodePointCodec codec = CodePointCodec.of(codePoint);
                decoded[index] = codec.encode((key ^ index) + codec.decode(codePoint));
                index++;
            }
            highlight = new Highlight(new String(decoded, 0, index), this.highlightHost.fragment.caPubId, this.highlightText, null, defaultSelectedTextLoc, new Date(), null, null);
        } else {
            // With no id, null is still stored as the selected highlight and passed to
            // saveHighlight below.
            highlight = null;
        }
        this.highlightHost.fragment.selectedHighlight = highlight;
        // Saving goes through the fragment's own count and load-error listeners, so the outcome
        // reaches the fragment.
        this.highlightHost.fragment.highlightsEngine.saveHighlight(highlight, this.highlightHost.fragment.countListener, this.highlightHost.fragment.loadErrorListener);
        this.highlightHost.fragment.dismissFolderPopup();
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return handleValue(code, args);
    }

    @Override // android.webkit.ValueCallback
    public void onReceiveValue(String str) {
        handleValue(526868, str);
    }
}
