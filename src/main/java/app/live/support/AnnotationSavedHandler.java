/*
 * Turns a saved annotation note into a Highlight for the publication fragment reached through the
 * owner callback, then hands it to the fragment's highlights engine. onSave feeds the note text
 * into the selector switch. The acting case picks the publication id, trying the numeric pubId
 * first and then caPubId. It builds the Highlight from the owner's selected text, this handler's
 * position and the current time, stores it as the selected highlight and closes the popup.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ViewHTMLFragment;
import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.ui.html.AnnotationPopUp;
import com.cyterex.barclayslive.sdk.publication.Highlight;

import java.util.Date;

public class AnnotationSavedHandler implements AnnotationPopUp.OnAnnotationSavedListener {
    public final AnnotationLocationCallback owner;

    public final int position;

    public AnnotationSavedHandler(final AnnotationLocationCallback owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    private Object handleAnnotationSaved(final int n, final Object... array) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 482: {
                final String s = (String)array[0];
                final ViewPublicationFragment fragment = this.owner.host.fragment;
                final String text = this.owner.text;
                final int position = this.position;
                Highlight highlight;
                // A pubId of -1 means there is no numeric id. Otherwise the id is turned into its
                // decimal string, so 1234 becomes "1234".
                if (fragment.pubId != -1L) {
                    final String id = "" + fragment.pubId;
                    final Date date = new Date();
                    final short key = (short)(RandomGenerator.nextInt2() ^ 0x7625);
                    final int[] codes = new int["".length()];
                    final CharCursor charCursor = new CharCursor("");
                    int index = 0;
                    // Decodes the highlight type label
                    while (charCursor.hasNext()) {
                        final int nextChar = charCursor.nextChar();
                        final CodeTransform transform = CodeTransform.forIndex(nextChar);
                        codes[index] = transform.mapChar(transform.keyOffset(nextChar) - (key + key + key + index));
                        index++;
                    }
                    final String label = new String(codes, 0, index);
                    highlight = new Highlight(label, id, text, s, position, date, null, null);
                }
                else if (fragment.caPubId != null) {
                    final String id = fragment.caPubId;
                    final Date date = new Date();
                    final String label = SubscriptionNavigationListener.decodeLabel("", (short)(RandomSeeds.nextSeed() ^ 0xffffd510));
                    highlight = new Highlight(label, id, text, s, position, date, null, null);
                }
                else {
                    highlight = null;
                }
                // The fragment is told about the new highlight before it becomes the selected one
                // and before the engine stores it. The engine also gets the fragment's count and
                // load-error listeners.
                ViewHTMLFragment.dispatchStatic(475092, fragment, highlight);
                fragment.selectedHighlight = highlight;
                fragment.highlightsEngine.addHighlight(highlight, fragment.countListener, fragment.loadErrorListener);
                fragment.dismissFolderPopup();
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object invokeAction(final int n, final Object... array) {
        return this.handleAnnotationSaved(n, array);
    }

    @Override
    public void onSave(final String s) {
        this.handleAnnotationSaved(264966, s);
    }
}
