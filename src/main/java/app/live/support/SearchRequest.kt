/*
 * Wraps an offline search as a cancellable request, and the search starts as soon as the object is
 * built. Failures go to a retry error listener that carries the filter, sort order and the second
 * success listener. That listener also receives this object, so cancelling acts on whatever
 * request is stored at that moment.
 */
package app.live.support

import com.cyterex.barclayslive.app.live.manager.SearchManager
import com.cyterex.barclayslive.sdk.ErrorListener
import com.cyterex.barclayslive.sdk.SuccessListener
import com.cyterex.barclayslive.sdk.net.base.Cancellable
import com.cyterex.barclayslive.sdk.net.base.CancellableBase
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class SearchRequest(
    @JvmField val searchManager: SearchManager,
    query: String,
    filter: String,
    sortOrder: String,
    successListener: SuccessListener<*>,
    retrySuccessListener: SuccessListener<*>,
    errorListener: ErrorListener
) : CancellableBase(){
    /**
     * Set while the constructor runs, so the retry listener gets this before construction has
     * finished.
     */
    @JvmField var request: Cancellable = SearchManager.searchOffline(
        searchManager,
        query,
        successListener,
        SearchRetryErrorListener(
            this,
            searchManager,
            query,
            filter,
            sortOrder,
            retrySuccessListener,
            errorListener
        )
    )

    override fun onCancelRequested() {
        request.cancel()
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun toWritableMap(map: Map<*, *>): WritableMap {
            return Arguments.makeNativeMap(map as Map<String, Any?>)
        }
    }
}
