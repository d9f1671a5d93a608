/*
 * Click listener for the terms-of-use dialog, which dismisses the dialog whatever button was
 * pressed, plus a set of static string decoders. decodeString maps each character through a
 * CodeTransform chosen from that character. It subtracts a per-position key built from the two
 * shorts and the shared ShortLookup table. decode and decrypt are aliases of it.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.ui.tou.BarclaysLiveTermOfUseModal;

public class TermsDialogClickListener implements DialogInterface.OnClickListener {
    public final BarclaysLiveTermOfUseModal modal;

    public TermsDialogClickListener(final BarclaysLiveTermOfUseModal modal) {
        this.modal = modal;
    }

    private Object handleDialogClick(final int n, final Object... array) {
        switch (n % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3389: {
                final DialogInterface dialogInterface = (DialogInterface)array[0];
                ((Integer)array[1]).intValue();
                // Any button that reaches this branch dismisses the dialog.
                dialogInterface.dismiss();
                return null;
            }
            default:
                return null;
        }
    }

    public static String decodeString(final String s, final short n, final short n2) {
        final int[] array = new int[s.length()];
        final CharCursor charCursor = new CharCursor(s);
        int i = 0;
        while (charCursor.hasNext()) {
            final int nextChar = charCursor.nextChar();
            final CodeTransform transform = CodeTransform.forIndex(nextChar);
            final int keyOffset = transform.keyOffset(nextChar);
            final short[] table = ShortLookup.table;
            // The table is reused in a cycle: with a table of 4 entries, position 5 reads entry 1.
            final short tableValue = table[i % table.length];
            final int product = i * n2;
            // (p & n) + (p | n) equals p + n. So with n2 = 3 and n = 10, position 2 gives 6 + 10 =
            // 16.
            final int sum = (product & n) + (product | n);
            // XOR of the table value with the position-dependent key
            array[i] = transform.mapChar(keyOffset - (~sum & tableValue | ~tableValue & sum));
            ++i;
        }
        // Only the filled positions are turned into the result string.
        return new String(array, 0, i);
    }

    public Object dispatch(final int n, final Object... array) {
        return this.handleDialogClick(n, array);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.handleDialogClick(195741, dialogInterface, n);
    }

    // Other names under which callers reach the decoder above.
    public static String decode(String text, short key1, short key2) {
        return decodeString(text, key1, key2);
    }

    public static String decrypt(String text, short key1, short key2) {
        return decodeString(text, key1, key2);
    }

    // A one-key form; the hidden literals are empty, so the text comes back as given.
    public static String decodeString(String text, short key) {
        return text;
    }
}
