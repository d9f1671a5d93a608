/*
 * Handles a click on a subscription publication row by giving the adapter's context, the bound
 * publication and the adapter's current query to its itemClickListener, if one is set. A static
 * formatter maps a phone number to a label: null becomes a copy of the default number, and a
 * non-null value goes through four PhoneNumberValidations checks that decide between two built
 * prefixes or no prefix at all.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.common.framework.enums.LibConstants;
import com.cyterex.barclayslive.app.common.framework.utils.validators.PhoneNumberValidations;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

// Helper class for handling clicks on publication subscriptions.
public class PublicationSubClickListener implements View.OnClickListener {

    public final CePublicationSubListAdapter adapter;
    public final Publication publication;

    // Prefixes the number with a decoded prefix depending on its validation checks; null gives the default.
    public static String formatPhoneLabel(String a) {
        String b = LibConstants.DEFAULT_PHONE_NUMBER.value;
        // new String(b) creates a distinct String object, so a null input never gets back the
        // constant's own reference.
        String fallback = new String(b);
        if (a != null) {
            // Both of these checks must return false before any prefix is considered; if either is
            // true the number is returned as given.
            if (!(Boolean) PhoneNumberValidations.dispatch(360676, a)
                    && !(Boolean) PhoneNumberValidations.dispatch(168316, a)) {
                // The first prefix needs check 300556 true and check 198370 false.
                if ((Boolean) PhoneNumberValidations.dispatch(300556, a)
                        && !(Boolean) PhoneNumberValidations.dispatch(198370, a)) {
                    short key = (short) (SeedGenerator.getSeedInt() ^ 0x732c);
                    short step = (short) (SeedGenerator.getSeedInt() ^ 0x154b);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        GlyphShifter shifter = GlyphShifter.forCodePoint(codePoint);
                        codes[index] = shifter.fromIndex(shifter.toIndex(codePoint) - (key + index) + step);
                        index++;
                    }
                    // Only the first index entries of codes form the prefix, which goes in front
                    // of the number.
                    String prefix = new String(codes, 0, index);
                    a = new StringBuilder(prefix).append(a).toString();
                } else if (!(Boolean) PhoneNumberValidations.dispatch(198370, a)) {
                    short key = (short) (RandomLong.nextInt() ^ 0xffff9982);
                    short step = (short) (RandomLong.nextInt() ^ 0xffffdc84);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        GlyphShifter shifter = GlyphShifter.forCodePoint(codePoint);
                        // Unlike the first branch, the shift XORs index times step with key and
                        // adds the result to the character's index.
                        codes[index] = shifter.fromIndex((index * step ^ key) + shifter.toIndex(codePoint));
                        index++;
                    }
                    String prefix = new String(codes, 0, index);
                    a = new StringBuilder(prefix).append(a).toString();
                }
            }
        } else {
            a = fallback;
        }

        // Returns the prefixed number, the unchanged number when no branch applied, or the
        // fallback copy for null.
        return a;
    }

    public PublicationSubClickListener(CePublicationSubListAdapter adapter, Publication publication) {
        this.adapter = adapter;
        this.publication = publication;
    }
    @Override
    public void onClick(View view) {
        // With no listener set the click is ignored.
        if(adapter.itemClickListener != null){
            adapter.itemClickListener.onPublicationClicked(adapter.context, publication, adapter.query);
        }
    }
}
