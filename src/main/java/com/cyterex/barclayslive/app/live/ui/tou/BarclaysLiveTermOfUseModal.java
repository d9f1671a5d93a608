/*
 * Provides a terms-of-use modal built on TermsOfUseModal. It supplies the welcome, instruction and
 * acceptance strings, a close-confirmation dialog and a response listener, and keeps a Session
 * between onCreate and onDestroy. Instances come from create, which attaches the caller's
 * TermOfUseListener. create also stores the arguments Bundle that TermsOfUseModal.dispatchStatic
 * builds from the EULA version, the URL, the acceptance-check flag and false. dispatchEvent maps a
 * reduced selector to one of these members and passes any other value on to the superclass.
 */
package com.cyterex.barclayslive.app.live.ui.tou;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import app.live.support.MersenneTwister;
import app.live.support.SeedGenerator;
import app.live.support.TermsDialogClickListener;
import app.live.support.TermsOfUseClickListener;
import app.live.support.TermsOfUseResponseListener;
import app.live.support.TextDecoder;
import com.cyterex.barclayslive.app.live.util.AttachAwareSuccessErrorListener;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.live.R;

public class BarclaysLiveTermOfUseModal extends TermsOfUseModal implements TermsOfUseModal.Dialog
{
    /**
     * TAG used for debug logging purposes.
     */
    public static String TAG = "";

    static
    {
        // Runs once at class load, decoding with a short key derived from SeedGenerator.value();
        // instance initializers such as listener read TAG only afterwards.
        TAG = TextDecoder.decode("", (short) (SeedGenerator.value() ^ 0x30d6));
    }

    /**
     * Built per instance with this modal in both the first and third positions and TAG in the
     * middle; getListener and dispatch case 22 return this same object.
     */
    public final AttachAwareSuccessErrorListener<BarclaysLiveTermOfUseModal, Void> listener =
            new TermsOfUseResponseListener(this, TAG, this);
    /**
     * Null before onCreate and after onDestroy, so anything reading it outside that window gets
     * null.
     */
    public Session session;

    /**
     * Static entry point: one selector returns TAG, another builds a new instance from
     * (eulaVersion, eulaURL, checkIfUserHasAcceptedLatestEULAVersion, listener).
     */
    public static Object create(int selector, Object... args)
    {
        // The selector is reduced modulo a divisor computed from 0x83c49a4c and
        // MersenneTwister.nextInt(); only remainders 204 and 207 act, and any other yields null.
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt()))
        {
            case 204:
                return TAG;
            case 207:
                // args is read by position with unchecked casts: too few entries throw
                // ArrayIndexOutOfBoundsException, a wrong type throws ClassCastException, and a
                // null args[2] throws NullPointerException on unboxing.
                String eulaVersion = (String) args[0];
                String eulaURL = (String) args[1];
                boolean checkIfUserHasAcceptedLatestEULAVersion = (Boolean) args[2];
                TermOfUseListener termOfUseListener = (TermOfUseListener) args[3];
                BarclaysLiveTermOfUseModal liveToUModal = new BarclaysLiveTermOfUseModal();
                // The trailing false is the last flag passed to dispatchStatic; the fingerprint
                // modal passes true in this position.
                liveToUModal.setArguments((Bundle) TermsOfUseModal.dispatchStatic(198565, eulaVersion, eulaURL,
                        checkIfUserHasAcceptedLatestEULAVersion, false));
                // Set as a field on the new instance, not stored in the arguments Bundle.
                liveToUModal.termOfUseListener = termOfUseListener;
                return liveToUModal;
            default:
                return null;
        }
    }

    /**
     * Lifecycle methods.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The superclass setup runs before the Session is built from getContext().
        super.onCreate(savedInstanceState);
        session = new Session(getContext());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cleared after the superclass teardown so this modal no longer refers to the Session.
        session = null;
    }

    /**
     * Text and callbacks for the terms of use dialog.
     */
    @Override
    public void showCloseWarning(View view)
    {
        // ask the user to confirm closing the terms of use
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The title reuses a workbook warning string; yes goes to TermsOfUseClickListener and
        // cancel to TermsDialogClickListener, each given this modal.
        builder.setTitle(R.string.workbook_duplicate_folder_warning_title);
        builder.setMessage(R.string.tou_close_warning_message);
        builder.setPositiveButton(R.string.button_yes, new TermsOfUseClickListener(this));
        builder.setNegativeButton(R.string.button_cancel, new TermsDialogClickListener(this));
        builder.create().show();
    }

    @Override
    public CharSequence getInstructionsText()
    {
        return getString(R.string.tou_instructions);
    }

    @Override
    public CharSequence getWelcomeText()
    {
        return getString(R.string.welcome_message);
    }

    @Override
    public CharSequence getAcceptanceText()
    {
        return getString(R.string.tou_acceptance);
    }

    @Override
    public AttachAwareSuccessErrorListener<BarclaysLiveTermOfUseModal, Void> getListener()
    {
        return listener;
    }

    /**
     * Routes a selector to the matching member; unknown ones go to the superclass.
     */
    @Override
    public Object dispatchEvent(int selector, Object... args)
    {
        // Reduced once here, so the default branch hands the superclass the reduced value rather
        // than the raw selector.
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
                // args[0] must be a View; cases 96 and 101 re-enter the lifecycle methods, so
                // onCreate replaces any current Session and onDestroy clears it.
                showCloseWarning((View) args[0]);
                return null;
            case 96:
                onCreate((Bundle) args[0]);
                return null;
            case 101:
                onDestroy();
                return null;
            default:
                return super.dispatchEvent(event, args);
        }
    }

}
