/*
 * Click handler that closes a search filter selection dialog. A static helper checks four strings
 * with one shared format test.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.search.SearchFilterSelectDialog;

public class SearchFilterClickListener implements View.OnClickListener {
    public final SearchFilterSelectDialog dialog;

    /**
     * Returns Boolean true only when HelpConfigLoader.isValidFormat(2, s) is true for all four
     * strings. The && stops at the first false, so later strings go unchecked. Each result is
     * unboxed, so a null result throws NullPointerException. Any other code returns null.
     */
    public static Object allTrue(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.key())) {
            case 2: {
                String s1 = (String) args[0];
                String s2 = (String) args[1];
                String s3 = (String) args[2];
                String s4 = (String) args[3];
                return (Boolean) HelpConfigLoader.isValidFormat(2, s1) && (Boolean) HelpConfigLoader.isValidFormat(2, s2) && (Boolean) HelpConfigLoader.isValidFormat(2, s3) && (Boolean) HelpConfigLoader.isValidFormat(2, s4);
            }
        }
        return null;
    }

    public SearchFilterClickListener(SearchFilterSelectDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Routes on the remainder of code modulo a key-derived value, as the static helper does.
     */
    private Object handleClick(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.key())) {
            case 3390: {
                View v = (View) args[0];
                // Dismisses the dialog no matter which view was clicked.
                this.dialog.dismiss();
            }
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return handleClick(code, args);
    }

    @Override
    public void onClick(View view) {
        this.handleClick(273885, view);
    }
}
