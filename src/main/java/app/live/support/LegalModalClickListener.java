/*
 * Dismisses a LegalModal when the bound view is clicked; onClick and dispatch share one private
 * handler that is selected by a remainder.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.legal.LegalModal;

public class LegalModalClickListener implements View.OnClickListener {

    public final LegalModal modal;

    public LegalModalClickListener(LegalModal legalModal) {
        modal = legalModal;
    }

    private Object dismissOnClick(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // Only this case acts; any other remainder returns null and leaves the modal open.
            case 3390:
                this.modal.dismiss();
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int caseCode, Object... args) {
        return dismissOnClick(caseCode, args);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view is passed along but never read.
        dismissOnClick(99566, view);
    }
}
