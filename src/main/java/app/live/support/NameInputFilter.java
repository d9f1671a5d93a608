/*
 * Restricts the characters typed into a name field, and also provides a static helper that sets a
 * cookie. filter boxes its arguments and passes them to a guarded handler, which scans the
 * inserted range. The first disallowed character makes it return a fixed replacement from
 * LibConstants; otherwise it returns null and the input stands. syncCookies creates the
 * CookieSyncManager, stores the cookie through ClippingComparator2 and then syncs.
 */
package app.live.support;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.webkit.CookieSyncManager;

import com.cyterex.barclayslive.app.common.framework.enums.LibConstants;

public class NameInputFilter implements InputFilter {
    public static double ratio = 0.0d;
    public static String defaultText = "";

    public static Object syncCookies(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                Context context = (Context) args[0];
                String url = (String) args[1];
                String cookie = (String) args[2];
                // createInstance must run before getInstance, because
                // CookieSyncManager.getInstance throws if no instance has been created.
                CookieSyncManager.createInstance(context);
                ClippingComparator2.setCookie(540993, url, cookie);
                CookieSyncManager.getInstance().sync();
                return null;
        }
        return null;
    }

    private Object filterName(int code, Object... args) {
        int code2 = code % (0x83c49a4c ^ MersenneTwister.nextInt());
        if (code2 != 1312) {
            return null;
        }
        CharSequence charSequence = (CharSequence) args[0];
        int index = ((Integer) args[1]).intValue();
        int end = ((Integer) args[2]).intValue();
        Spanned spanned = (Spanned) args[3];
        ((Integer) args[4]).intValue();
        ((Integer) args[5]).intValue();
        while (index < end) {
            // A character is rejected when it is not a letter, or is the character with code 928,
            // and is also not whitespace, '.', '-' or an apostrophe. For example, "Ann-Marie"
            // passes and "Ann2" fails at '2'.
            if ((!Character.isLetter(charSequence.charAt(index)) || charSequence.charAt(index) == 928) && !Character.isWhitespace(charSequence.charAt(index)) && charSequence.charAt(index) != '.' && charSequence.charAt(index) != '-' && charSequence.charAt(index) != '\'') {
                // A non-null return replaces the whole inserted range with this value. Returning
                // null tells Android to accept the source text unchanged.
                return LibConstants.FILTER_REPLACEMENT.value;
            }
            index++;
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return filterName(code, args);
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return (CharSequence) filterName(578368, source, Integer.valueOf(start), Integer.valueOf(end), dest, Integer.valueOf(dstart), Integer.valueOf(dend));
    }
}
