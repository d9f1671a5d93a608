/*
 * Shows a wrap-content login-help popup whose title, body and signature come from either the
 * employee or the client string set, chosen by employeeMode. The two-argument constructor and
 * buildView's inflating branch do the same wiring in the same order. They inflate the help layout
 * and make it the content view, fill the texts, hide or show the signature link, and attach click
 * listeners to the subtitle, the signature link and the email view. dispatch forwards every key to
 * buildView, which handles one reduced key itself and passes every other remainder to the
 * superclass's dispatch.
 */
package com.cyterex.barclayslive.app.live.ui.login;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.ui.generic.DismissablePopupWindow;
import com.cyterex.live.R;

import app.live.support.DispatchKey;
import app.live.support.LoginHelpClickListener2;
import app.live.support.LoginHelpLinkListener;
import app.live.support.RandomGenerator2;
import app.live.support.SeedStore;
import app.live.support.ShareTextClickListener;
import app.live.support.StringDecoder;
import app.live.support.TextDecoder;

public class LoginHelpModal extends DismissablePopupWindow {

    public Context context;
    public ViewGroup contentView;
    /**
     * Chooses between the employee and client texts. Both build paths read it while filling the
     * views, so it has to be set before they run.
     */
    public boolean employeeMode;

    /**
     * Stores only the context: contentView stays null and no content view is set here, unlike the
     * two-argument constructor.
     */
    public LoginHelpModal(Context context) {
        super(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.context = context;
    }

    public LoginHelpModal(Context context, boolean isEmployeeMode) {
        super(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.employeeMode = isEmployeeMode;
        // The LayoutInflater comes from a system service whose name is decoded at runtime; the
        // cast throws if that service is not a LayoutInflater. The layout is inflated with no
        // parent, so its root layout params are not applied against any container.
        contentView = (ViewGroup) ((LayoutInflater) this.context.getSystemService(StringDecoder.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff92a4)))).inflate(R.layout.modal_login_help, null);
        setContentView(contentView);
        final TextView helpBody =         (TextView) contentView.findViewById(R.id.login_help_body);
        final TextView helpBodyTitle =    (TextView) contentView.findViewById(R.id.login_help_body_title);
        final TextView helpBodySignature =(TextView) contentView.findViewById(R.id.login_help_body_sig);
        final TextView helpBodySignatureLink =(TextView) contentView.findViewById(R.id.login_help_body_sig_link);
        final TextView emailTextView =    (TextView) contentView.findViewById(R.id.login_help_email);

        if (employeeMode) {
            helpBody.setText(R.string.login_help_body_employee);
            helpBodyTitle.setText(R.string.login_help_body_title_employee);
            // The signature string goes through Utils.dispatch and the result is cast to Spanned,
            // so whatever span formatting that call returns is kept in the TextView. The cast
            // throws if the call returns any other type.
            helpBodySignature.setText((Spanned) Utils.dispatch(444819, this.context.getResources().getString(R.string.login_help_body_sig_employee)));
            // GONE removes the link from layout entirely in employee mode; client mode sets
            // VISIBLE explicitly rather than relying on the layout's default.
            helpBodySignatureLink.setVisibility(View.GONE);
        } else {
            helpBody.setText(R.string.login_help_body_client);
            helpBodyTitle.setText(R.string.login_help_body_title_client);
            helpBodySignature.setText((Spanned) Utils.dispatch(444819, this.context.getResources().getString(R.string.login_help_body_sig_client)));
            helpBodySignatureLink.setVisibility(View.VISIBLE);
        }

        // Each listener receives this modal so its click handling can act on the popup; the email
        // listener also receives the email view it is attached to.
        contentView.findViewById(R.id.login_help_subtitle).setOnClickListener(new LoginHelpClickListener2(this));

        helpBodySignatureLink.setOnClickListener(new LoginHelpLinkListener(this));
        emailTextView.setOnClickListener(new ShareTextClickListener(this, emailTextView));
    }

    private Object buildView(int key, Object... args) {
        // The raw key is reduced modulo a value mixed from a constant and DispatchKey.value().
        // Only the remainder chooses the branch, so different raw keys can reach the same case.
        int reducedKey = key % (0x83c49a4c ^ DispatchKey.value());
        switch (reducedKey) {
            case 4:
                // Replaces contentView with a freshly inflated layout and shows it, so references
                // to views from an earlier inflation no longer match what is on screen.
                setContentView(this.contentView = (ViewGroup) ((LayoutInflater) this.context.getSystemService(TextDecoder.decodeText("", (short) (SeedStore.getCachedInt() ^ 0xffffac73)))).inflate(R.layout.modal_login_help, null));
                TextView textView = (TextView) this.contentView.findViewById(R.id.login_help_body);
                TextView textView2 = (TextView) this.contentView.findViewById(R.id.login_help_body_title);
                TextView textView3 = (TextView) this.contentView.findViewById(R.id.login_help_body_sig);
                TextView textView4 = (TextView) this.contentView.findViewById(R.id.login_help_body_sig_link);
                TextView textView5 = (TextView) this.contentView.findViewById(R.id.login_help_email);
                if (this.employeeMode) {
                    textView.setText(R.string.login_help_body_employee);
                    textView2.setText(R.string.login_help_body_title_employee);
                    textView3.setText((Spanned) Utils.dispatch(444819, this.context.getResources().getString(R.string.login_help_body_sig_employee)));
                    // 8 and 0 are View.GONE and View.VISIBLE, matching the constructor's choice
                    // for each mode.
                    textView4.setVisibility(8);
                } else {
                    textView.setText(R.string.login_help_body_client);
                    textView2.setText(R.string.login_help_body_title_client);
                    textView3.setText((Spanned) Utils.dispatch(444819, this.context.getResources().getString(R.string.login_help_body_sig_client)));
                    textView4.setVisibility(0);
                }
                this.contentView.findViewById(R.id.login_help_subtitle).setOnClickListener(new LoginHelpClickListener2(this));
                textView4.setOnClickListener(new LoginHelpLinkListener(this));
                textView5.setOnClickListener(new ShareTextClickListener(this, textView5));
                return null;
            default:
            // The superclass receives the reduced remainder, not the original key.
            return super.dispatch(reducedKey, args);
        }
    }


    @Override
    public Object dispatch(int key, Object... args) {
        return buildView(key, args);
    }
}
