/*
 * After a research menu loads, the wrapped ResearchMenuListener's manager is updated and the built
 * menu items go to the waiting listeners.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.research.MenuResponse;

import java.util.List;

import org.json.JSONObject;

public class MenuResponseListener implements SuccessListener {
   public final ResearchMenuListener heads;

   public MenuResponseListener(ResearchMenuListener heads) {
      this.heads = heads;
   }

   private Object handle(int id, Object ... args) {
      switch (id % (0x83c49a4c ^ RandomGenerator.seed())) {
         case 5879:
            MenuResponse menuResponse;
            JSONObject response;
            menuResponse = (MenuResponse) args[0];
            response = (JSONObject) args[1];

            // The new response is set and cached under the research menu file before
            // rebuildMappedIds and buildMenuItems run on the manager.
            this.heads.manager.menuResponse = menuResponse;
            this.heads.manager.jsonCache.store(DataFileProvider.ResearchMenu.FILE, response);
            this.heads.manager.rebuildMappedIds();

            List<ResearchMenuManager.ResearchMenuItem> items = this.heads.manager.buildMenuItems();
            // The caller's success listener gets the items and raw response first; the manager's
            // own listener is told afterwards, and only if one is set.
            this.heads.successListener.onSuccess(items, response);

            if (this.heads.manager.listener != null) {
               this.heads.manager.listener.onLoaded(items);
            }
            break;
         default:
            break;
      }
      return null;
   }

   @Override
   public Object dispatch(int id, Object ... args) {
      return this.handle(id, args);
   }

   @Override
   public void onSuccess(Object result, JSONObject response) {
      this.handle(180198, result, response);
   }
}
