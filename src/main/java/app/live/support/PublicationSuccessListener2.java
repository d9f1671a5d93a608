/*
 * Success callback that forwards a response to its BookmarkSyncListener4 owner's success listener.
 * It replaces the incoming data with the Publication captured at construction. A static helper
 * wraps a result and a cache entry in a Response.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.volley.Cache;
import com.cyterex.barclayslive.volley.Response;

import org.json.JSONObject;

public class PublicationSuccessListener2 implements SuccessListener {

    /**
     * The Owner.
     */
    public final BookmarkSyncListener4 owner;

    /**
     * The Publication.
     */
    public final Publication publication;

    public PublicationSuccessListener2(BookmarkSyncListener4 ownerRef, Publication publication2) {
        this.owner = ownerRef;
        this.publication = publication2;
    }

    private Object forwardResult(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 5879:
                // args[0], the data given to onSuccess, is ignored. The stored publication is sent
                // instead, together with the JSON response.
                this.owner.successListener.onSuccess(this.publication, (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(final int selector, final Object... args) {
        return forwardResult(selector, args);
    }

    @Override
    public void onSuccess(Object data, JSONObject response) {
        // Runs only if 408616 reduces to case 5879.
        forwardResult(408616, data, response);
    }

    public static Object newResponse(final int selector, final Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchKey.value())) {
            case 2: {
                Object result = args[0];
                Cache.Entry entry = (Cache.Entry) args[1];
                // No check is made on result. args[1] must be a Cache.Entry or null, or the cast
                // above throws.
                return new Response<>(result, entry);
            }
            default:
                return null;
        }
    }

}
