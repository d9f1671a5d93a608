/*
 * Handles the accept button on the terms-of-use modal, through a listener that drops repeated
 * rapid clicks. If the offline setting check passes and the accept box is ticked, it posts to the
 * modal's accept URL and hides the dialog. If the check fails, it shows a no-connection toast and
 * sends nothing.
 */
package app.live.support;

import android.view.View;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.TermOfUseManager;
import com.cyterex.barclayslive.app.live.ui.generic.ModalDialogFragment;
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal;
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal$$ViewBinder;
import com.cyterex.barclayslive.app.live.util.AttachAwareSuccessErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.tou.TouEngine;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.toolbox.StringRequest;
import com.cyterex.live.R;

public class TermsOfUseAcceptClickListener
extends DebouncingOnClickListener {
    public final TermsOfUseModal$$ViewBinder binder;
    public final TermsOfUseModal modal;

    public TermsOfUseAcceptClickListener(TermsOfUseModal$$ViewBinder viewBinder, TermsOfUseModal termsOfUseModal) {
        this.binder = viewBinder;
        this.modal = termsOfUseModal;
    }

    private Object handle(int n, Object ... args) {
        switch (n % (0x83c49a4c ^ BLEReadCallback.mask())) {
            case 1: {
                View view = (View)args[0];
                TermsOfUseModal termsModal = this.modal;
                // The POST is sent only when isOfflineSetting() returns true. When it returns
                // false, the else branch shows the toast instead.
                if (OfflineManager.isOfflineSetting()) {
                    // With the box unticked, nothing is sent and the dialog stays on screen.
                    if (termsModal.acceptCheckBox.isChecked()) {
                        TermOfUseManager manager = termsModal.termOfUseManager;
                        String url = termsModal.acceptUrl;
                        AttachAwareSuccessErrorListener listener = termsModal.createAcceptListener();
                        TouEngine engine = manager.touEngine;
                        // The adapter joins the manager and the modal's accept listener. Both the
                        // response listener and the engine-made error listener report through it,
                        // so success and failure follow one path.
                        TouAcceptAdapter acceptAdapter = new TouAcceptAdapter(manager, listener);
                        Request<String> request = new StringRequest(Request.Method.POST, url, new TouResponseListener(engine, acceptAdapter), engine.createErrorListener(acceptAdapter));
                        // The short retry policy limits how long the accept POST can wait and
                        // retry before failing.
                        request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
                        engine.enqueue(request);
                        // The dialog is hidden, not dismissed, as soon as the request is queued
                        // and before any response arrives.
                        termsModal.getDialog().hide();
                    }
                } else {
                    Toast.makeText(((ModalDialogFragment)termsModal).hostActivity, termsModal.getString(R.string.error_message_tou_no_connection), Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public void doClick(View view) {
        this.handle(468859, view);
    }

    public Object dispatch(int n, Object ... args) {
        return this.handle(n, args);
    }
}
