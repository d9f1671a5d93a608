/*
 * Handles two jobs for the multimedia screen: splitting a series/title string and reacting to a
 * dialog button. parseSeriesTitle is a static selector-dispatched helper that builds a
 * PublicationUri.SeriesTitlePair from one string argument. The click handler dismisses the dialog
 * and then sends a back press to the fragment's navigation activity, if there is one. Both
 * handlers reduce the selector modulo a key-derived divisor and act on only one remainder; any
 * other remainder returns null.
 */
package app.live.support;

import support.Combiner;
import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.ce.CeMultimediaFragment;
import com.cyterex.barclayslive.app.live.parser.PublicationUri;

public class CeMultimediaDialogListener2 implements DialogInterface.OnClickListener {
    public final CeMultimediaFragment fragment;

    /**
     * args[0] must be a String or null; the method returns the pair on its handled case and null
     * otherwise.
     */
    public static Object parseSeriesTitle(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 2:

                String str = (String) args[0];
                String substring;
                String substring2;
                PublicationUri.SeriesTitlePair seriesTitlePair;
                // A null string, or one without the decoded marker, keeps the whole value as the
                // title with a null series.
                if (str == null || !str.contains(Combiner.decode(">", (short) (KeyProviderB.getCachedInt() ^ 0xffff9ff6), (short) (KeyProviderB.getCachedInt() ^ 0xffffbe34)))) {
                    seriesTitlePair = new PublicationUri.SeriesTitlePair(null, str);
                } else {
                    // The split uses the first ':' (char code 58), so later colons stay in the
                    // title: "A: B: C" gives series "A" and title "B: C" after trimming.
                    substring = str.substring(0, str.indexOf(58));
                    substring2 = str.substring(str.indexOf(58) + 1);
                    seriesTitlePair = new PublicationUri.SeriesTitlePair(substring.trim(), substring2.trim());
                }
                return seriesTitlePair;
            default:
                return null;
        }
    }

    public CeMultimediaDialogListener2(CeMultimediaFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleDialogClick(int x, Object... args) {
        switch (x % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3389:
                DialogInterface dialogInterface = (DialogInterface) args[0];
                int intValue = (Integer) args[1];
                // The dialog is dismissed before navigating back, so it does not stay attached to
                // a screen that is being left.
                dialogInterface.dismiss();
                // The fragment may have no navigation activity, for example when detached; in that
                // case only the dismiss happens.
                if (fragment.getNavigationActivity() != null) {
                    fragment.getNavigationActivity().onBackPressed();
                }
                break;
        }
        return null;
    }

    public Object dispatch(int selector, Object... args) {
        return handleDialogClick(selector, args);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handleDialogClick(21422, dialog, which);
    }
}
