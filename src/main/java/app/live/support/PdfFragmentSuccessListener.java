/*
 * Refreshes a PDF fragment's highlights when a request succeeds. The handled dispatch case
 * replaces the fragment's highlight list and logs its size. When a PDF view control exists, it
 * serialises the highlights to XML in xfdfData and runs the fragment's static refresh. Finally it
 * applies the highlights, and unhandled keys fall through to the parent listener's dispatch.
 */
package app.live.support;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.common.framework.utils.XmlUtils;
import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;
import com.cyterex.barclayslive.app.live.util.FragmentSuccessListener;
import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class PdfFragmentSuccessListener extends FragmentSuccessListener {
    public final ViewPDFFragment fragment;

    public PdfFragmentSuccessListener(final ViewPDFFragment fragment, final String requestTag,
                                      final Fragment targetFragment) {
        super(requestTag, targetFragment);
        this.fragment = fragment;
    }

    private Object dispatchHighlights(int key, Object... args) {
        // The key is reduced once here, and unhandled cases pass this reduced value, not the
        // original key, to super.dispatch.
        int reducedKey = key % (0x83c49a4c ^ RandomGenerator2.seed());
        switch (reducedKey) {
            case 3: {
                Object data = args[0];
                JSONObject metaData = (JSONObject) args[1];
                List result = (List) data;
                // Clearing before addAll replaces the list instead of appending to it; a null
                // result leaves it empty.
                fragment.highlights.clear();
                if (result != null) {
                    fragment.highlights.addAll(result);
                }
                String tag = ViewPDFFragment.logTag4;
                Object[] logArgs = {fragment.highlights.size()};
                short shortKey = (short) (ShortSeed.shortSeed() ^ 0x462c);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                // Rebuilds the verbose log's format string from the cursor, shifting each char by
                // shortKey XOR its position.
                while (cursor.hasNext()) {
                    int code = cursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(code);
                    codes[index] = transform.mapChar(transform.keyOffset(code) - (shortKey ^ index));
                    index++;
                }
                BLog.logVerbose(tag, new String(codes, 0, index), logArgs);
                // The XML export and dispatchStatic only run once the view control exists, while
                // applyHighlights below runs either way.
                if (fragment.pdfViewCtrl != null) {
                    ViewPDFFragment pdfFragment = fragment;
                    List<Highlight> highlights = pdfFragment.highlights;
                    String xmlParameter = PairCodec.decodePair("", (short) (KeySeed.keySeed() ^ 0xffffca4e),
                            (short) (KeySeed.keySeed() ^ 0xffffc9b5));
                    try {
                        pdfFragment.xfdfData = XmlUtils.toXml(highlights, xmlParameter);
                    } catch (IOException e) {
                        BLog.logDebugWithCause(ViewPDFFragment.logTag4,
                                MessageCodec.decodeMessage("", (short) (CountSeed.countSeed() ^ 0x107c)),
                                e, new Object[0]);
                    }
                    ViewPDFFragment.dispatchStatic(216623, pdfFragment);
                }
                fragment.applyHighlights(fragment.highlights);
                return null;
            }
            default:
                return super.dispatch(reducedKey, args);
        }
    }

    @Override
    public Object dispatch(int key, Object... args) {
        return dispatchHighlights(key, args);
    }

    @Override
    public void onFragmentSuccess(final Object data, final JSONObject metaData) {
        dispatchHighlights(444817, data, metaData);
    }
}
