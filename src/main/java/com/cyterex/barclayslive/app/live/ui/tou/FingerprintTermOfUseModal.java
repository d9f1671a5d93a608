/*
 * Provides the biometric variant of the terms-of-use modal, filling the same TermsOfUseModal hooks
 * as the standard one but with fingerprint strings, its own response listener and its own
 * confirmation-button listeners. create stores the caller's progress dialog in a static field
 * shared by all instances. It then builds an instance whose arguments Bundle comes from
 * TermsOfUseModal.dispatchStatic with true as the last flag. isFingerprintRequired dismisses that
 * progress dialog before returning the superclass answer. dispatchEvent routes reduced selectors
 * to the text getters, the listener, the close warning and isFingerprintRequired, and sends the
 * rest to the superclass.
 */
package com.cyterex.barclayslive.app.live.ui.tou;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import app.live.support.FingerprintTermsListener2;
import app.live.support.MersenneTwister;
import app.live.support.RandomLong;
import app.live.support.StringDecoder;
import app.live.support.TermOfUseDialogListener;
import app.live.support.TermsOfUseClickListener2;
import com.cyterex.barclayslive.app.live.ui.generic.CustomizableProgressDialog;
import com.cyterex.barclayslive.app.live.util.AttachAwareSuccessErrorListener;
import com.cyterex.live.R;

public class FingerprintTermOfUseModal extends TermsOfUseModal implements TermsOfUseModal.Dialog
{
    /**
     * TAG used for debug logging purposes.
     */
    public static String TAG = "";

    static
    {
        // Decoded once at class load with a short key derived from RandomLong.value(), before any
        // instance builds its listener from TAG.
        TAG = StringDecoder.decode("", (short) (RandomLong.value() ^ 0xffff9e2e));
    }

    /**
     * Attribute to hold an Instance of AttachAwareSuccessErrorListener
     */
    public final AttachAwareSuccessErrorListener<FingerprintTermOfUseModal, Void> listener =
            new FingerprintTermsListener2(this, TAG, this);
    /**
     * Static, so one dialog is shared by every instance and outlives any single modal; each create
     * overwrites it and isFingerprintRequired dismisses whatever it holds.
     */
    public static CustomizableProgressDialog progressDialog;

    /**
     * Static entry point: one selector returns TAG, another builds a new instance from
     * (eulaVersion, eulaURL, checkIfUserHasAcceptedLatestEULAVersion, listener, progressDialog).
     */
    public static Object create(int selector, Object... args)
    {
        // Same reduction as in dispatchEvent: remainder 204 returns TAG, 207 builds an instance,
        // and anything else returns null.
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt()))
        {
            case 204:
                return TAG;
            case 207:
                String eulaVersion = (String) args[0];
                String eulaURL = (String) args[1];
                boolean checkIfUserHasAcceptedLatestEULAVersion = (Boolean) args[2];
                TermOfUseListener termOfUseListener = (TermOfUseListener) args[3];
                // Stored before the instance exists, so a second create replaces the dialog an
                // earlier modal would have dismissed; args needs at least five entries.
                FingerprintTermOfUseModal.progressDialog = (CustomizableProgressDialog) args[4];
                FingerprintTermOfUseModal biometricToUModal = new FingerprintTermOfUseModal();
                // true in the last position marks the fingerprint variant; the standard modal
                // passes false here.
                biometricToUModal.setArguments((Bundle) TermsOfUseModal.dispatchStatic(198565, eulaVersion,
                        eulaURL, checkIfUserHasAcceptedLatestEULAVersion, true));
                biometricToUModal.termOfUseListener = termOfUseListener;
                return biometricToUModal;
            default:
                return null;
        }
    }

    /* Override methods implementation*/
    @Override
    public boolean isFingerprintRequired()
    {
        // Dismissal is a side effect of the check and happens before the superclass result is
        // returned; the reference is kept, so every later call dismisses the same dialog again.
        if(progressDialog != null)
            progressDialog.dismiss();
        return super.isFingerprintRequired();
    }

    @Override
    public void showCloseWarning(View view)
    {
        // ask the user to confirm closing the terms of use
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.workbook_duplicate_folder_warning_title);
        // Same structure as the standard warning, but with the fingerprint message and the
        // TermsOfUseClickListener2 / TermOfUseDialogListener pair.
        builder.setMessage(R.string.fingerprint_tou_close_warning_message);
        builder.setPositiveButton(R.string.button_yes, new TermsOfUseClickListener2(this));
        builder.setNegativeButton(R.string.button_cancel, new TermOfUseDialogListener(this));
        builder.create().show();
    }

    @Override
    public AttachAwareSuccessErrorListener<FingerprintTermOfUseModal, Void> getListener()
    {
        return listener;
    }

    /**
     * Text shown in the terms of use dialog.
     */
    @Override
    public CharSequence getInstructionsText()
    {
        return getString(R.string.fingerprint_tou_instruction);
    }

    @Override
    public CharSequence getWelcomeText()
    {
        return getString(R.string.biometric_tou_header);
    }

    @Override
    public CharSequence getAcceptanceText()
    {
        return getString(R.string.fingerprint_tou_acceptance);
    }

    /**
     * Routes a selector to the matching member; unknown ones go to the superclass.
     */
    @Override
    public Object dispatchEvent(int selector, Object... args)
    {
        // The selector is reduced once; the default branch passes the reduced value, not the raw
        // selector, to the superclass.
        int event = selector % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (event)
        {
            case 19:
                return getAcceptanceText();
            case 20:
                return getWelcomeText();
            case 21:
                return getInstructionsText();
            case 22:
                return listener;
            case 23:
                showCloseWarning((View) args[0]);
                return null;
            case 199:
                // The boolean is autoboxed into the Object result, and taking this case also
                // dismisses the shared progress dialog.
                return isFingerprintRequired();
            default:
                return super.dispatchEvent(event, args);
        }
    }

}
