/*
 * Handles the result of a favourite-pick request for one publication and forwards the outcome to a
 * downstream SuccessListener. On failure the listener gets (false, null) directly. On success a
 * favourite object is built through FavPickManager for the publication and applied with the same
 * listener, and a verbose line is logged when a second manager check returns true. A JSONException
 * during that work is logged and also reported as (false, null).
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;

import org.json.JSONException;
import org.json.JSONObject;

public class FavPickSuccessListener3 implements SuccessListener {
    public final FavPickManager manager;
    public final Publication publication;
    public final SuccessListener listener;

    public FavPickSuccessListener3(FavPickManager manager, Publication publication, SuccessListener listener) {
        this.manager = manager;
        this.publication = publication;
        this.listener = listener;
    }

    private Object handleFavPickResult(int functionId, Object... args) {
        switch (functionId % (0x83c49a4c ^ KeyProvider.value())) {
            case 5879: {
                // The first argument must be a Boolean: the cast unboxes it and throws on null or
                // on any other type.
                boolean success = (boolean) args[0];
                JSONObject newFavorite = (JSONObject) args[1];
                if (!success) {
                    this.listener.onSuccess(false, null);
                } else {
                    try {
                        // Building and applying the favourite sit inside one try, so a
                        // JSONException from anywhere in this block ends in the failure report
                        // below.
                        JSONObject favorite = (JSONObject) FavPickManager.dispatchStatic(595104,
                                this.publication, null);
                        FavPickManager.applyFavorite(this.manager, favorite, this.publication, this.listener);
                        if ((boolean) FavPickManager.dispatchStatic(192370, this.manager, this.publication)) {
                            BLog.logVerbose(FavPickManager.TAG,
                                    LogTextDecoder.decode("", (short) (SeedSource.value() ^ 0x2a4),
                                            (short) (SeedSource.value() ^ 0x2f9f)));
                        }
                    } catch (JSONException e) {
                        // The exception text is appended to a prefix decoded at call time, so its
                        // message reaches the debug log.
                        BLog.logDebug(FavPickManager.TAG,
                                new StringBuilder(ErrorTextDecoder.decode("",
                                        (short) (OffsetSource.value() ^ 0xffffa3e3),
                                        (short) (OffsetSource.value() ^ 0xffffa328))).append(e).toString());
                        // The downstream listener is told of the failure here so it does not wait
                        // on a call that ended in an exception.
                        this.listener.onSuccess(false, null);
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int functionId, Object... args) {
        return handleFavPickResult(functionId, args);
    }

    @Override
    public void onSuccess(Object result, JSONObject responseData) {
        handleFavPickResult(114077, result, responseData);
    }
}
