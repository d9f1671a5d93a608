/*
 * A click passes the one workbook folder given at construction to the adapter's folder click
 * listener.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.navigation.NavigationListAdapter;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

public class NavigationClickListener implements View.OnClickListener {
   public final NavigationListAdapter adapter;
   /**
    * Fixed at construction, so each row needs its own instance to report its own folder.
    */
   public final WorkbookFolder folder;

   public NavigationClickListener(NavigationListAdapter adapter, WorkbookFolder folder) {
      this.adapter = adapter;
      this.folder = folder;
   }

   private Object handle(int id, Object ... args) {
      switch (id % (0x83c49a4c ^ RandomGenerator.seed())) {
         case 3390:
            View view;
            view = (View) args[0];

            // The adapter's listener is read at click time, so one set later is still used; when
            // none is set the click is ignored.
            if (this.adapter.folderClickListener != null) {
               this.adapter.folderClickListener.onFolderClicked(this.folder);
            }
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
   public void onClick(View view) {
      this.handle(424160, new Object[]{view});
   }
}
