/*
 * Replaces a fragment's highlight list with the list from a successful response. It then passes
 * each highlight to a static dispatch on ViewHTMLFragment and logs how many highlights there are.
 * Indexes other than 3 fall through to the parent listener's dispatch.
 */
package app.live.support;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.ViewHTMLFragment;
import com.cyterex.barclayslive.app.live.util.FragmentSuccessListener;
import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.barclayslive.sdk.util.BLog;

import java.util.List;

import org.json.JSONObject;

/**
 * Handles successful highlights retrieval response.
 */
public class HighlightsSuccessListener extends FragmentSuccessListener {

    public final ViewHTMLFragment htmlFragment;

    public HighlightsSuccessListener(ViewHTMLFragment fragment, String builder, Fragment header) {
        super(builder, header);
        this.htmlFragment = fragment;
    }

    // Routes an indexed call to the matching handler.
    @Override
    public Object dispatch(int i, Object... os) {
        int index = i % (0x83c49a4c ^ DispatchKey.value());
        switch (index) {
            case 3:
                handleSuccess(os[0], (JSONObject) os[1]);
                return null;
            default:
                // The reduced index, not the raw one, is handed to the parent.
                return super.dispatch(index, os);
        }
    }

    @Override
    public void handleSuccess(Object response, JSONObject requestBody) {
        @SuppressWarnings("unchecked")
        List<Highlight> highlightList = (List<Highlight>) response;
        // Cleared first, so a null response leaves the fragment with no highlights instead of the
        // previous ones.
        htmlFragment.highlights.clear();

        if (highlightList != null) {
            htmlFragment.highlights.addAll(highlightList);
        }

        // Iterates the fragment's list rather than the response, so it covers exactly what was
        // just copied in.
        for (Highlight highlight : htmlFragment.highlights) {
            ViewHTMLFragment.dispatchStatic(475092, htmlFragment, highlight);
        }

        // Text decoded at runtime
        short key = (short) (LogKey.value() ^ 0xffffa0f6);
        short offset = (short) (LogKey.value() ^ 0xffffdbd6);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is shifted down by key + index and then by offset, so the shift
            // grows by one per position.
            codes[index] = codec.encode(codec.decode(codePoint) - (key + index) - offset);
            index++;
        }

        // The highlight count is passed as a separate argument next to the message.
        BLog.logVerbose(ViewHTMLFragment.logTag, new String(codes, 0, index), htmlFragment.highlights.size());
    }
}
