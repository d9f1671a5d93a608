/*
 * Dismisses a TutorialModal when the callback reports its result; onResult and dispatch share one
 * handler selected by a remainder.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.tutorial.TutorialModal;

public class TutorialDismissCallback implements Callback {

    public final TutorialModal modal;

    public TutorialDismissCallback(TutorialModal tutorialModal) {
        modal = tutorialModal;
    }

    private Object onDismissed(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3183:
                // The result is cast to Void, so only null passes the cast; the value is never
                // used.
                Void result = (Void) objArr[0];
                modal.dismiss();
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int caseCode, Object... args) {
        return onDismissed(caseCode, args);
    }

    @Override
    public void onResult(Object obj) {
        // Forwards the result object unchanged to the handler.
        onDismissed(297722, obj);
    }
}
