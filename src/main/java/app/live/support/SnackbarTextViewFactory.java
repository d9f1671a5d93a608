/*
 * ViewSwitcher factory for an AnimatedSnackbar. makeView goes through handle, whose create branch
 * returns a new CustomFontTextView. The view uses the snackbar's context, left and vertically
 * centred gravity, and white text.
 */
package app.live.support;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cyterex.barclayslive.app.live.ui.generic.AnimatedSnackbar;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.live.R;

public class SnackbarTextViewFactory implements ViewSwitcher.ViewFactory {
    public final AnimatedSnackbar snackbar;

    public SnackbarTextViewFactory(AnimatedSnackbar s) {
        this.snackbar = s;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3054:
                TextView textView = new CustomFontTextView(this.snackbar.getContext());
                // 19 is Gravity.CENTER_VERTICAL (16) combined with Gravity.LEFT (3).
                textView.setGravity(19);
                textView.setTextColor(this.snackbar.getResources().getColor(R.color.white));
                return textView;
            default:
                return null;
        }
    }

    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public View makeView() {
        // Each call builds a new text view, so the switcher never gets the same instance twice.
        return (View) handle(429835);
    }
}
