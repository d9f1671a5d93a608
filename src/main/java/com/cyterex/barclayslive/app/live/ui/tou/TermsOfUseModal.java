package com.cyterex.barclayslive.app.live.ui.tou;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.manager.TermOfUseManager;
import com.cyterex.barclayslive.app.live.ui.generic.ModalDialogFragment;
import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.app.live.util.AttachAwareSuccessErrorListener;
import com.cyterex.live.R;

import app.live.support.ContentHeightListener;
import app.live.support.LogoutRunnable;
import app.live.support.MersenneTwister;
import app.live.support.TermsScrollListener;
import app.live.support.TermsWebViewClient;

/**
 * Terms of use dialog: shows the terms page, enables acceptance once read and checked, posts the
 * acceptance, and tells its listener whether the user accepted or declined.
 */
public abstract class TermsOfUseModal extends ModalDialogFragment {

    /** What the screens hold of a terms dialog. */
    public interface Dialog {
        void dismiss();

        boolean isVisible();

        void showDialog(FragmentManager manager);
    }

    /** Told once the user accepted or declined the terms. */
    public interface TermOfUseListener {
        default Object dispatch(int op, Object... args) {
            return null;
        }

        default void onAccept(Dialog dialog) {
            onAccepted(dialog);
        }

        default void onDecline(Dialog dialog) {
            onDeclined(dialog);
        }

        default void onAccepted(Dialog dialog) {
        }

        default void onDeclined(Dialog dialog) {
        }
    }

    public static final String ARG_VERSION = "eulaVersion";
    public static final String ARG_URL = "eulaURL";
    public static final String ARG_CHECK_ACCEPTED = "checkAccepted";
    public static final String ARG_FINGERPRINT = "fingerprint";

    public ObservableWebView webView;
    public Button acceptButton;
    public View agreeButton;
    public CheckBox acceptCheckBox;
    public TextView welcomeText;
    public TextView instructionsText;
    public boolean scrolledToBottom;
    public boolean scrolledToEnd;
    public TermOfUseManager termOfUseManager;
    public String acceptUrl;
    public String eulaVersion;
    public boolean checkAccepted;
    public boolean fingerprint;
    public TermOfUseListener termOfUseListener;

    /** 202: the arguments of a dialog for (version, url, check accepted, fingerprint). */
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 202:
                Bundle bundle = new Bundle();
                bundle.putString(ARG_VERSION, (String) args[0]);
                bundle.putString(ARG_URL, (String) args[1]);
                bundle.putBoolean(ARG_CHECK_ACCEPTED, (Boolean) args[2]);
                bundle.putBoolean(ARG_FINGERPRINT, (Boolean) args[3]);
                return bundle;
            default:
                return null;
        }
    }

    public abstract void showCloseWarning(View view);

    public abstract CharSequence getInstructionsText();

    public abstract CharSequence getWelcomeText();

    public abstract CharSequence getAcceptanceText();

    public abstract AttachAwareSuccessErrorListener<? extends AttachAware, Void> getListener();

    public Object dispatchEvent(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 199:
                return isFingerprintRequired();
            default:
                return null;
        }
    }

    @Override
    public void initialize(Bundle bundle) {
        super.initialize(bundle);
        if (bundle != null) {
            eulaVersion = bundle.getString(ARG_VERSION);
            acceptUrl = bundle.getString(ARG_URL);
            checkAccepted = bundle.getBoolean(ARG_CHECK_ACCEPTED);
            fingerprint = bundle.getBoolean(ARG_FINGERPRINT);
        }
        termOfUseManager = LogoutRunnable.getTermOfUseManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.modal_ftu_tou, container, false);
        ButterKnife.bind(this, view);
        welcomeText.setText(getWelcomeText());
        instructionsText.setText(getInstructionsText());
        acceptCheckBox.setText(getAcceptanceText());
        acceptButton.setEnabled(false);
        agreeButton.setVisibility(View.GONE);
        webView.setOnScrollChangedCallback(new TermsScrollListener(this));
        webView.setOnContentHeightLoaded(new ContentHeightListener(this));
        webView.setWebViewClient(new TermsWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        if (acceptUrl != null) {
            webView.loadUrl(acceptUrl);
        }
        return view;
    }

    public boolean isFingerprintRequired() {
        return fingerprint;
    }

    public AttachAwareSuccessErrorListener<? extends AttachAware, Void> createAcceptListener() {
        return getListener();
    }

    public void showDialog(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /** The close button: ask before declining. */
    public void onButtonClick(View view) {
        showCloseWarning(view);
    }

    /** The terms were accepted on the server. */
    public void finishModal(TermsOfUseModal modal) {
        modal.dismiss();
        if (modal.termOfUseListener != null) {
            modal.termOfUseListener.onAccept((Dialog) modal);
        }
    }

    /** The fingerprint terms were accepted on the server. */
    public void enableFingerprint(TermsOfUseModal modal) {
        modal.isFingerprintRequired();
        finishModal(modal);
    }

    /** The user confirmed closing the terms: they are declined. */
    public void handleDialogDismissed(TermsOfUseModal modal) {
        modal.dismiss();
        if (modal.termOfUseListener != null) {
            modal.termOfUseListener.onDecline((Dialog) modal);
        }
    }

    public void handleDialogClick(TermsOfUseModal modal) {
        handleDialogDismissed(modal);
    }
}
