/*
 * Reacts to the server result of accepting the fingerprint terms of use. Success and error
 * callbacks from the attach-aware base pass their arguments with fixed ids into a private switch.
 * The error case logs, dismisses the modal class's shared progress dialog and shows a short error
 * toast in the host activity; the success case logs and asks the modal to enable fingerprint. Any
 * other remainder goes to the base class's dispatch, passed as the remainder rather than the
 * original id.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.ui.generic.ModalDialogFragment;
import com.cyterex.barclayslive.app.live.ui.tou.FingerprintTermOfUseModal;
import com.cyterex.barclayslive.app.live.util.AttachAwareSuccessErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import org.json.JSONObject;

/**
 * Listener for the fingerprint terms of use confirmation.
 *
 * Enables fingerprint feature on success, shows error toast on failure.
 */
public class FingerprintTermsListener2 extends AttachAwareSuccessErrorListener {

    /**
     * Modal whose host activity supplies the toast context and which performs the enable step.
     */
    public final FingerprintTermOfUseModal termsModal;

    public FingerprintTermsListener2(FingerprintTermOfUseModal modal, String filterKey, FingerprintTermOfUseModal attachAware) {
        // The filter key and the second modal argument go only to the base class; this class keeps
        // just the first modal.
        super(filterKey, attachAware);
        this.termsModal = modal;
    }

    @Override
    public void onSuccessResult(Object o, JSONObject jSONObject) {
        dispatchEvent(114215, o, jSONObject);
    }

    @Override
    public void onErrorResult(BarclaysLiveRequestError error) {
        dispatchEvent(516951, error);
    }

    @Override
    public Object dispatch(int id, Object... args) {
        return dispatchEvent(id, args);
    }

    private Object dispatchEvent(int id, Object... args) {
        // The remainder is held in a variable because the default branch forwards it to the base
        // class.
        int caseId = id % (0x83c49a4c ^ KeyProvider.key());
        switch (caseId) {
            case 5: {

                BarclaysLiveRequestError error = (BarclaysLiveRequestError) args[0];
                String tag = (String) FingerprintTermOfUseModal.create(60314);
                // Decode the log message
                short seed = (short) (KeyShiftProvider.key() ^ 0xfffffeac);
                int[] codes = new int["".length()];
                CharStream stream = new CharStream("");
                int length = 0;
                while (stream.hasNext()) {
                    int c = stream.next();
                    CharCodec codec = CharCodec.of(c);
                    int code = codec.toCode(c);
                    short[] table = KeyTable.values;
                    codes[length] = codec.fromCode((table[length % table.length] ^ seed + seed + length) + code);
                    length++;
                }
                // The error object is passed as the log's extra argument.
                BLog.logDebug(tag, new String(codes, 0, length), error);

                // Dismisses a progress dialog held in a static field of the modal class, so it is
                // shared across instances and must be set before an error arrives.
                FingerprintTermOfUseModal.progressDialog.dismiss();
                Toast.makeText(((ModalDialogFragment) this.termsModal).hostActivity, R.string.settings_fingerprint_enable_error_message, Toast.LENGTH_SHORT).show();
                break;
            }

            case 6: {

                Object result = args[0];
                JSONObject json = (JSONObject) args[1];
                // The success payload is cast to Void and carries nothing used here.
                Void unused = (Void) result;
                String tag = (String) FingerprintTermOfUseModal.create(60314);
                Object[] noArgs = new Object[0];
                // Decode the log message
                short seed = (short) (KeyStepProvider.key() ^ 0x382d);
                int[] codes = new int["".length()];
                CharStream stream = new CharStream("");
                int length = 0;
                while (stream.hasNext()) {
                    int c = stream.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[length] = codec.fromCode(codec.toCode(c) - (seed + length));
                    length++;
                }
                BLog.dispatchLog(444823, tag, new String(codes, 0, length), noArgs);
                FingerprintTermOfUseModal modal = this.termsModal;
                // The modal is passed to its own enableFingerprint method.
                modal.enableFingerprint(modal);
                break;
            }

            default:
                // Every other remainder falls back to the base class's dispatch.
                return super.dispatch(caseId, args);
        }
        return null;
    }
}
