/*
 * Completes a favourite-pick sync. When the request reports success, each publication given at
 * construction is passed to the pick manager held by the FavPickSyncHandler, and offline bookmarks
 * may then be prepared. The pickId and publication list are fixed per listener, while the manager
 * and its context are read from the source handler when the callback runs. The steps run in order:
 * log, add every publication, then check the manager before reaching OfflineService.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import java.util.List;

import org.json.JSONObject;

public class FavouritePickListener implements SuccessListener {
    public final FavPickSyncHandler source;
    public final int pickId;
    public final List publications;

    public FavouritePickListener(FavPickSyncHandler source, int pickId, List publications) {
        this.source = source;
        this.pickId = pickId;
        this.publications = publications;
    }

    // routes a call code to the matching handler
    @Override
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 5879:
                onSuccess(args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(Object response, JSONObject parsedResponse) {
        // Unboxing means a null response throws NullPointerException, and a false response skips
        // all the work below.
        boolean success = (Boolean) response;
        if (success) {
            // The logged count is the size of source.publications, the handler's list, not the
            // publications field that the loop below walks.
            BLog.logError(
                    (String) FavPickManager.dispatchStatic(504938),
                    StringDecoder.decode("", (short) (RandomSeed.nextInt() ^ 0xffff923f)) + pickId
                            + TextDecoder.decode("", (short) (RandomSeed.nextInt() ^ 0xffffad58))
                            + source.publications.size()
                            + StringUnscrambler.unscramble("", (short) (SeedGenerator.getSeedInt() ^ 0x705e),
                                    (short) (SeedGenerator.getSeedInt() ^ 0x76a9)));
            for (Publication publication : (List<Publication>) publications) {
                FavPickManager.dispatchStatic(534991, source.favPickManager, publication);
            }
            // Offline bookmark preparation runs only when the manager call with code 108209
            // returns true, and only after every publication has been dispatched.
            if ((Boolean) FavPickManager.dispatchStatic(108209, source.favPickManager)) {
                ((ServiceRegistry) ServiceRegistry.dispatchInit(414770, source.favPickManager.context))
                        .getService(OfflineService.class)
                        .prepareBookMarks();
            }
        }
    }
}
