/*
 * Extends EditText to apply an optional custom typeface and to track two validation flags that
 * drive a right-hand compound drawable. The constructor reads a font attribute and builds the
 * typeface through a helper. The public accessors pass call codes to dispatch, which reads or
 * updates the flags and the drawable.
 */
package com.cyterex.barclayslive.app.common.ui.widgets.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;

import app.live.support.SeedGenerator;
import app.live.support.ResourceIds;
import app.live.support.MersenneTwister;
import app.live.support.SelectionClickListener;
import app.live.support.BookMarkPicksParser;
import app.live.support.TermsDialogClickListener;

public class ValidatorEditText extends EditText {

    public boolean validated = false;

    public boolean errorShown = false;


    public ValidatorEditText(Context context, AttributeSet attrs) {

        super(context, attrs);

        // The index 0 read below refers to the first entry of ResourceIds.validatorEditTextAttrs.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.validatorEditTextAttrs, 0, 0);
        try {
            String fontFace = array.getString(0);
            // Layout preview mode and a blank font name both leave the default typeface unchanged.
            if (!isInEditMode() && !(Boolean) SelectionClickListener.isBlankOrTrue(522959, fontFace)) {
                String assetPath = TermsDialogClickListener.decodeString("", (short) (SeedGenerator.getSeedInt()^0x7C56), (short) (SeedGenerator.getSeedInt()^0x4417));
                // The font name is substituted into the decoded format string before the helper
                // builds the Typeface.
                Typeface myTypeface = (Typeface) Utils.dispatch(408759, context, String.format(assetPath, fontFace));
                setTypeface(myTypeface);
            }
        } finally {
            // The finally block recycles the array even if typeface loading throws.
            array.recycle();
        }
    }

    // Every public accessor is routed through this switch by its call code.
    private Object dispatch(int method, Object... args) {
        Object result = null;
        // The switch runs on a remainder against a value mixed with MersenneTwister.nextInt(), and
        // an unmatched remainder returns null.
        int modulus = 0x83C49A4C ^ MersenneTwister.nextInt();
        switch(method % modulus) {
        case 1:

            result = getText().toString().trim();
            break;
        case 2:

            result = errorShown;
            break;
        case 3:

            result = validated;
            break;
        case 4:

            String errorMsg = (String) args[0];
            // Only a blank result clears both flags and removes every compound drawable; otherwise
            // the state is left as it was.
            if ((Boolean) SelectionClickListener.isBlankOrTrue(522959, errorMsg)) {
                validated = false;
                errorShown = false;
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            break;
        case 5:

            boolean isValid = ((Boolean) args[0]).booleanValue();
            // Any call here marks the field as validated, and errorShown then mirrors isValid.
            validated = true;
            if (isValid) {
                errorShown = true;
                // The right-hand drawable id comes from a BookMarkPicksParser field chosen by
                // isValid.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, BookMarkPicksParser.pendingCount, 0);
            } else {
                errorShown = false;
                setCompoundDrawablesWithIntrinsicBounds(0, 0, BookMarkPicksParser.retryCount, 0);
            }
            break;
        }

        return result;
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }

    public boolean isValidated() {
        // Unboxing requires a Boolean result, because a null from an unmatched case throws
        // NullPointerException.
        return ((Boolean) dispatch(486893)).booleanValue();
    }

    public boolean hasError() {
        return ((Boolean) dispatch(198366)).booleanValue();
    }


    public String getTrimmedText() {
        return (String) dispatch(30056);
    }

    public void resetValidation(String errorMsg) {
        dispatch(402741, new Object[] {errorMsg});
    }

    public void setErrorShown(boolean isValid) {
        dispatch(246456, new Object[] {new Boolean(isValid)});
    }

}
