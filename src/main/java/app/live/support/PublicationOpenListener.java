/*
 * Does two separate jobs. As a list click listener, it forwards a tapped publication's context,
 * data and short code to PublicationManager's static dispatch. The static clearAllUserData wipes
 * local data: stored files through FileStorageManager, all WebView web storage, and the offline
 * database, which it empties and then closes.
 */
package app.live.support;

import android.content.Context;
import android.webkit.WebStorage;

import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.app.live.offline.OfflineDatabase;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CePublicationSubListAdapter;
import com.cyterex.barclayslive.app.live.ui.ce.subscription.CeSearchResultAdapter;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.io.IOException;

public class PublicationOpenListener implements CePublicationSubListAdapter.OnPublicationClickListener {
        public final CeSearchResultAdapter adapter;

        public PublicationOpenListener(CeSearchResultAdapter adapter) {
            this.adapter = adapter;
        }
        public Object dispatch(int selector, Object... args) {
            switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 5884:
                    PublicationManager.dispatch(408765, (Context) args[0], (Publication) args[1], (String) args[2]);
                    return null;
            }
            return null;
        }

    /**
     * Clean up user data saved in the app
     */
    public static Object clearAllUserData(int selector, Object... args) {
        // Static, so it can run without an adapter; args[0] must be a Context.
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                Context c = (Context) args[0];
                // Passes the application context rather than the one the caller supplied.
                FileStorageManager.dispatchFileOps(540993, c.getApplicationContext());

                // WebStorage.deleteAllData clears web storage for every origin used by the app's
                // WebViews.
                WebStorage.getInstance().deleteAllData();

                OfflineDatabase db = (OfflineDatabase) OfflineDatabase.dispatchStatic(486902, c);
                // Rows are deleted before close, so an IOException from close is ignored after the
                // data is already gone.
                db.deleteAll();
                try {
                    db.close();
                } catch (IOException e) {
                    // ignore
                }

                return null;
        }
        return null;
    }

        @Override
        public Object invoke(int selector, Object... args) {
            return dispatch(selector, args);
        }

        @Override
        public void onPublicationClick(Context context, Publication publication, String publicationShortCode) {
            dispatch(90038, context, publication, publicationShortCode);
        }
    }
