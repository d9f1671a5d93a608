/*
 * Continues a favourite-pick request once a yes/no result arrives: on true it builds the pick JSON
 * through FavPickManager and sends it with the stored listener, and on false it reports false to
 * that listener straight away. A JSON failure while building or sending is logged at debug level
 * and the listener is not called from here. invokeStatic and invoke route numeric keys to a static
 * FavPickManager call and to onSuccess.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONException;
import org.json.JSONObject;

public class FavPickListener implements SuccessListener {

    public final FavPickManager manager;
    public final Publication publication;
    public final String key;
    public final SuccessListener listener;

    public static Object invokeStatic(int key, Object... args) {
        // Only a remainder of 2 reaches FavPickManager.callStatic; any other key returns null.
        switch (key % (0x83c49a4c ^ DispatchSeed.value())) {
            case 2:
                return FavPickManager.callStatic(120247);
            default:
                return null;
        }
    }

    /**
     * Constructor
     *
     * @param manager   manager
     * @param publication publication
     * @param key       key
     * @param listener  listener for the results
     */
    public FavPickListener(FavPickManager manager, Publication publication,
                           String key, SuccessListener listener) {
        this.manager = manager;
        this.publication = publication;
        this.key = key;
        this.listener = listener;
    }

    // Routes a keyed call to the matching handler.
    @Override
    public Object invoke(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchSeed.value())) {
            case 5879:
                onSuccess(args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(Object result, JSONObject json) {
        // The result must be a Boolean; it is unboxed before the branch.
        boolean pick = (Boolean) result;
        if (pick) {
            JSONObject favPickJSon = null;
            try {
                // lets the compiler accept the JSONException handler
                if (false) {
                    throw (JSONException) null;
                }
                favPickJSon = (JSONObject) FavPickManager.dispatchStatic(595104, publication, key);
                FavPickManager.sendFavPick(manager, favPickJSon, publication, listener);
            } catch (JSONException e) {
                BLog.logDebug(FavPickManager.TAG, new StringBuilder()
                        .append(VolleyDeliveryTask.decodeText("",
                                (short) (RandomGenerator.nextInt2() ^ 0x4a6f)))
                        .append(e).toString());
            }
        } else {
            // The false path passes a null JSON object, so the listener must cope with a missing
            // payload.
            listener.onSuccess(false, null);
        }
    }
}
