/*
 * Turns a saved annotation popup into a stored highlight. onSave builds a Highlight from the
 * selection state held on the given ViewPDFFragment and hands it to the fragment's highlights
 * engine, together with the fragment's count and error listeners. When the active tool is a
 * TextSelect, it then draws the annotation over the stored rectangles on the stored page. The
 * fragment's selection fields are read at save time, not captured, so they must already be set
 * when onSave runs.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;
import com.cyterex.barclayslive.app.live.pdf.TextSelect;
import com.cyterex.barclayslive.app.live.ui.html.AnnotationPopUp;
import com.cyterex.barclayslive.sdk.publication.Highlight;

import java.util.Date;

public class AnnotationSavedListener implements AnnotationPopUp.OnAnnotationSavedListener {
    public final ViewPDFFragment fragment;
    /**
     * Rectangle coordinates that are passed unchanged to TextSelect.createAnnotation, together
     * with pageIndex.
     */
    public final double[] rects;
    public final int pageIndex;

    public AnnotationSavedListener(ViewPDFFragment fragment, double[] rects, int pageIndex) {
        this.fragment = fragment;
        this.rects = rects;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSave(final String annotationText) {
        // store the annotation as a highlight
        String pubID = "" + fragment.pubId;
        // Two keys are derived from TextCipherKey. Each output code point is the input value plus
        // offset, its position and shift, and the result becomes the first Highlight argument.
        short offset = (short) (TextCipherKey.key() ^ 0x3a45);
        short shift = (short) (TextCipherKey.key() ^ 0x2439);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codes[count] = codec.fromValue(offset + count + codec.toValue(codePoint) + shift);
            count++;
        }
        // selectedHighlight is stored on the fragment before addHighlight runs, so other fragment
        // code can reach the highlight that was just added.
        fragment.selectedHighlight = new Highlight(new String(codes, 0, count), pubID, fragment.selectedText, annotationText,
                fragment.selectedPage, new Date(), fragment.beforeText, fragment.afterText);
        fragment.highlightsEngine.addHighlight(fragment.selectedHighlight, fragment.countListener, fragment.loadErrorListener);

        // Only a TextSelect tool draws the annotation. With any other tool the highlight is still
        // saved, but nothing is drawn here.
        if (fragment.currentTool instanceof TextSelect) {
            ((TextSelect) fragment.currentTool).createAnnotation(rects, pageIndex);
        }
    }
}
