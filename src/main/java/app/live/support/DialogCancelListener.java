/*
 * When the dialog is cancelled, the fragment's download is stopped first and the fragment is then
 * told the download was cancelled.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;

public class DialogCancelListener implements DialogInterface.OnCancelListener {

   public final ViewPDFFragment fragment;

   public DialogCancelListener(ViewPDFFragment fragment) {
      this.fragment = fragment;
   }

   private Object handle(int id, Object ... args) {
      switch (id % (0x83c49a4c ^ RandomGenerator.seed())) {
         case 3332:
            DialogInterface dialog = (DialogInterface) args[0];

            // downloadTask is used without a null check, so it must be set whenever this dialog
            // can be cancelled.
            this.fragment.downloadTask.cancel();
            this.fragment.onDownloadCancelled();
            break;
         default:
            break;
      }
      return null;
   }

   public Object dispatch(int id, Object ... args) {
      return this.handle(id, args);
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      this.handle(129563, new Object[]{dialog});
   }
}
