/*
 * Reacts to the result of an auth request made from the fingerprint settings screen. The success,
 * key-tools error and request error callbacks each call handle with their own id. Every branch
 * first calls the workflow's static dispatch with 48100 and then logs; the two error branches end
 * with a second dispatch using 565039. Only the success branch updates the host: it reports
 * fingerprint as off and shows a long toast. Ids that match no local case go to the parent's
 * dispatch with the computed remainder.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.live.manager.AuthManager;
import com.cyterex.barclayslive.app.live.ui.settings.FingerprintSettingsWorkflow;
import com.cyterex.barclayslive.app.live.util.AttachAware;
import com.cyterex.barclayslive.sdk.auth.fingerprint.common.KeyToolsException;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import org.json.JSONObject;

public class FingerprintSettingsListener extends AuthManager.AuthListener {
   public final FingerprintSettingsWorkflow workflow;

   public FingerprintSettingsListener(FingerprintSettingsWorkflow workflow, String name, AttachAware attachAware) {
      // name and attachAware go straight to the AuthListener constructor.
      super(name, attachAware);
      this.workflow = workflow;
   }

   private Object handle(int id, Object ... args) {
      int index;
      // The remainder is kept in index because the default branch passes it to super.dispatch, not
      // the original id.
      index = id % (0x83c49a4c ^ RandomGenerator.seed());
      switch (index) {
         case 4: {
            KeyToolsException error;
            error = (KeyToolsException) args[0];

            FingerprintSettingsWorkflow.dispatchStatic(48100, this.workflow, true);

            String tag = FingerprintSettingsWorkflow.TAG;
            Object[] formatArgs = new Object[0];
            // Logs the exception as the cause with an empty format-argument array.
            BLog.logDebugWithCause(tag,
                  StringCodec.decode("", (short) (RandomSeeds.seed() ^ 0x4213),
                  (short) (RandomSeeds.seed() ^ 0x5307)), error, formatArgs);
            FingerprintSettingsWorkflow.dispatchStatic(565039, this.workflow, true);
            break;
         }
         case 5: {
            BarclaysLiveRequestError error;
            error = (BarclaysLiveRequestError) args[0];

            FingerprintSettingsWorkflow.dispatchStatic(48100, this.workflow, true);

            String tag = FingerprintSettingsWorkflow.TAG;
            short seed;
            seed = (short) (RandomGenerator.seed() ^ 0xffffdcb3);

            int length;
            int[] chars;
            length = 0;
            chars = new int["".length()];
            CharCursor cursor;
            cursor = new CharCursor("");
            while (cursor.hasNext()) {
               int c;
               c = cursor.nextChar();
               CodeTransform transform = CodeTransform.forIndex(c);
               // Each character's offset is shifted back by the seed plus its position.
               chars[length] = transform.mapChar(transform.keyOffset(c) - (seed + length));
               length++;
            }

            BLog.logDebug(tag, new String(chars, 0, length), error);
            FingerprintSettingsWorkflow.dispatchStatic(565039, this.workflow, true);
            break;
         }
         case 6: {
            Object result;
            JSONObject response;
            result = args[0];
            response = (JSONObject) args[1];
            // The generic result must be a FingerprintOutcomeInfo, or this cast throws
            // ClassCastException.
            AuthManager.FingerprintOutcomeInfo info = (AuthManager.FingerprintOutcomeInfo) result;

            FingerprintSettingsWorkflow.dispatchStatic(48100, this.workflow, true);

            String tag;
            tag = FingerprintSettingsWorkflow.TAG;

            Object[] formatArgs;
            short base, step;
            int length;
            int[] chars;
            formatArgs = new Object[0];
            base = (short) (Seeds.seed() ^ 0xffff8312);
            step = (short) (Seeds.seed() ^ 0xffffe013);
            length = 0;
            chars = new int["".length()];
            CharCursor cursor;
            cursor = new CharCursor("");
            while (cursor.hasNext()) {
               int c;
               c = cursor.nextChar();
               CodeTransform transform = CodeTransform.forIndex(c);
               int offset = transform.keyOffset(c);
               short[] table = ShortLookup.table;
               // The table value at position modulo the table length is XORed with position times
               // step plus base, because + and * bind tighter than ^.
               chars[length] = transform.mapChar(offset - (table[length % table.length] ^ length * step + base));
               length++;
            }
            BLog.dispatchLog(444823, tag, new String(chars, 0, length), formatArgs);

            // The host hears that fingerprint is off before the toast is shown with the host's
            // context.
            this.workflow.host.onFingerprintStateChanged(false);
            Toast.makeText(this.workflow.host.getContext(), R.string.settings_fingerprint_deregistered_successfully, Toast.LENGTH_LONG).show();
            break;
         }
         default:
            // Ids not handled here are passed on so the parent's own cases still run.
            return super.dispatch(index, args);
      }
      return null;
   }

   @Override
   public Object dispatch(int id, Object ... args) {
      return this.handle(id, args);
   }

   @Override
   public void onAuthSuccess(Object result, JSONObject response) {
      // result and response are sent as two separate arguments, matching args[0] and args[1] in
      // the success branch.
      this.handle(462853, result, response);
   }

   @Override
   public void onKeyToolsError(KeyToolsException error) {
      this.handle(528972, error);
   }

   @Override
   public void onRequestError(BarclaysLiveRequestError error) {
      this.handle(360665, new Object[]{error});
   }
}
