/*
 * Dismisses an annotation pop-up when a view is clicked and offers a static check of text against
 * the TEXT_INPUT pattern from ValidationConstants. Both methods divide the id by a divisor built
 * from MersenneTwister.nextInt(); a branch runs only when the remainder equals its case, and
 * otherwise null is returned.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.common.framework.enums.ValidationConstants;
import com.cyterex.barclayslive.app.live.ui.html.AnnotationPopUp;

import java.util.regex.Pattern;

public class AnnotationPopUpClickListener implements View.OnClickListener {
    public final AnnotationPopUp popUp;

    public static Object matchesPattern(int dispatchId, Object... args) {
        switch (dispatchId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
            {
                String input = (String) args[0];
                // The pattern is compiled anew on each call, and matches() needs the whole string
                // to fit, not just part of it. The result comes back as a boxed Boolean.
                return Pattern.compile(ValidationConstants.TEXT_INPUT.regex).matcher(input).matches();
            }
        }
        return null;
    }

    public AnnotationPopUpClickListener(AnnotationPopUp popUp) {
        this.popUp = popUp;
    }

    private Object dismissPopUp(int dispatchId, Object... args) {
        switch (dispatchId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
            {
                View v = (View) args[0];
                // Only the pop-up captured at construction is dismissed; the clicked view plays no
                // part.
                popUp.dismiss();
            }
            break;
        }
        return null;
    }

    @SuppressWarnings("unused")
    public Object dispatch(int dispatchId, Object... args) {
        return dismissPopUp(dispatchId, args);
    }

    @Override
    public void onClick(View v) {
        // The fixed id 490281 must leave remainder 3390 under the divisor for the pop-up to close.
        dismissPopUp(490281, v);
    }
}
