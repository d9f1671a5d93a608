/*
 * Handles a dialog button click for one consent purpose. It logs the purpose together with its
 * local consent state, then turns on the consent switches in up to two fragments, each found by
 * tag in the owning activity's support FragmentManager. onClick and dispatch both feed the same
 * private selector-driven method, and each fragment that is not found is simply skipped.
 */
package app.live.support;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.barclayslive.app.live.util.OTPrivacyUtils;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

/**
 * Holds the listener that owns the SDK and the activity utilities, plus the purpose whose consent
 * is logged; both are fixed at construction.
 */
public class ConsentDialogListener3 implements DialogInterface.OnClickListener {
    public final ConsentEventListener owner;
    public final String purpose;

    public ConsentDialogListener3(ConsentEventListener owner, String purpose) {
        this.owner = owner;
        this.purpose = purpose;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        showConsentDialog(15411, dialog, id);
    }

    /**
     * Picks its work by reducing the selector; the first element of a is the dialog and the second
     * is the boxed click id.
     */
    private Object showConsentDialog(int n, Object... a) {
        // The selector is reduced modulo 0x83c49a4c XOR a MersenneTwister value, and only a
        // remainder of 3389 does any work; any other remainder falls through and returns null with
        // no side effect.
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3389: {
                DialogInterface dialog = (DialogInterface) a[0];
                int id = (Integer) a[1];
                String logTag = (String) OTPrivacyUtils.dispatchStatic(571072);
                // The consent state is turned into text with String.valueOf so that it can sit in
                // the log argument array beside the purpose.
                Object[] logArgs = {purpose, String.valueOf(owner.sdk.getPurposeConsentLocal(purpose))};

                // Each code point is shifted through its CharCodec by base, its index and offset,
                // and the shifted code points form the log message text.
                short base = (short) (RandomLong.nextInt() ^ 0xffffa49b);
                short offset = (short) (RandomLong.nextInt() ^ 0xffff834d);
                int[] messageChars = new int["".length()];
                CodePointCursor messageCursor = new CodePointCursor("");
                int messageLength = 0;
                while (messageCursor.hasNext()) {
                    int codePoint = messageCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    messageChars[messageLength] = codec.fromValue(base + messageLength + codec.toValue(codePoint) - offset);
                    messageLength++;
                }
                // the argument array is passed on as a single element
                BLog.dispatchLog(444823, logTag, new String(messageChars, 0, messageLength), logArgs);

                FragmentManager fm = owner.utils.activity.getSupportFragmentManager();

                // The list fragment tag is built the same way, but each code point is shifted down
                // by twice listKey plus its index.
                short listKey = (short) (SeedGenerator.nextSeedValue() ^ 0x3b0c);
                int[] listTagChars = new int["".length()];
                CodePointCursor listTagCursor = new CodePointCursor("");
                int listTagLength = 0;
                while (listTagCursor.hasNext()) {
                    int codePoint = listTagCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    listTagChars[listTagLength] = codec.fromValue(codec.toValue(codePoint) - (listKey + listKey + listTagLength));
                    listTagLength++;
                }
                String listFragmentTag = new String(listTagChars, 0, listTagLength);
                Fragment opt = fm.findFragmentByTag(listFragmentTag);
                // The chain below assumes that the fragment has a view, that the list has a layout
                // manager and that the row at position 1 is laid out; if any link is null, a
                // NullPointerException is thrown.
                if (opt != null) {
                    ((SwitchCompat) ((RecyclerView) opt.getView().findViewById(R.id.preferences_list)).getLayoutManager().findViewByPosition(1).findViewById(R.id.consent_switch)).setChecked(true);
                }

                // The second tag subtracts three times toggleKey plus the index from each code
                // point, so it comes out different from the list tag.
                short toggleKey = (short) (RandomSeeds.nextSeed() ^ 0xffffbfa8);
                int[] toggleTagChars = new int["".length()];
                CodePointCursor toggleTagCursor = new CodePointCursor("");
                int toggleTagLength = 0;
                while (toggleTagCursor.hasNext()) {
                    int codePoint = toggleTagCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    toggleTagChars[toggleTagLength] = codec.fromValue(codec.toValue(codePoint) - (toggleKey + toggleKey + toggleKey + toggleTagLength));
                    toggleTagLength++;
                }
                Fragment fragment = fm.findFragmentByTag(new String(toggleTagChars, 0, toggleTagLength));
                if (fragment != null) {
                    ((SwitchCompat) fragment.getView().findViewById(R.id.consent_toggle_non_iab)).setChecked(true);
                }
                // Callers ignore the return value; null only marks that the case finished.
                return null;
            }
        }
        return null;
    }

    /**
     * Passes the selector and arguments through unchanged, so only a caller whose selector reduces
     * to 3389 triggers the consent update.
     */
    public Object dispatch(int i, Object... args) {
        return showConsentDialog(i, args);
    }

}
