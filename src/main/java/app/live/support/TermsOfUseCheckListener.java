/*
 * Enables the terms-of-use accept button whenever its checkbox is checked and disables it
 * otherwise. A separate static createPair builds an ErrorLogListener from two strings.
 */
package app.live.support;

import android.widget.CompoundButton;

import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal$$ViewBinder;

public class TermsOfUseCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final TermsOfUseModal$$ViewBinder binder;
    public final TermsOfUseModal modal;

    public TermsOfUseCheckListener(TermsOfUseModal$$ViewBinder termsOfUseModal$$ViewBinder, TermsOfUseModal termsOfUseModal) {
        this.binder = termsOfUseModal$$ViewBinder;
        this.modal = termsOfUseModal;
    }

    private Object setButtonEnabled(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3365:
                ((Boolean) objArr[1]).booleanValue();
                // objArr[1] holds the checked state from onCheckedChanged; objArr[0] is the button
                // and is not used.
                this.modal.acceptButton.setEnabled(((Boolean) objArr[1]).booleanValue());
                return null;
            default:
                return null;
        }
    }

    public static Object createPair(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                // Both arguments must be Strings, otherwise the casts throw ClassCastException.
                return new ErrorLogListener((String) objArr[0], (String) objArr[1]);
            default:
                return null;
        }
    }

    public Object dispatch(int caseCode, Object... args) {
        return setButtonEnabled(caseCode, args);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // checked is autoboxed to Boolean for the varargs call.
        setButtonEnabled(424135, compoundButton, checked);
    }
}
