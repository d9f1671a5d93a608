/*
 * On success, casts the response to a possibly null list and passes it to FavPickManager with the
 * context's manager. The companion builds navigation bridges that map event names to enum values
 * and forward them with their params.
 */
package app.live.support

import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager
import com.cyterex.barclayslive.app.react.navigation.NavigationBridge
import com.cyterex.barclayslive.sdk.SuccessListener
import com.facebook.react.bridge.ReadableMap
import org.json.JSONObject

class FavPickListener2(val context: ClippingsLoader) : SuccessListener<Any?> {
    override fun onSuccess(response: Any?, json: JSONObject?) {
        // The cast throws if the response is not null and not a List.
        val favPicks = response as List<*>?

        FavPickManager.updatePicks(138262, context.manager, favPicks)
    }
    companion object {
        @JvmStatic
        fun createNavigationBridge(
            mapper: (String) -> Enum<*>,
            listener: (Enum<*>, HashMap<String, Any>?) -> Unit
        ): NavigationBridge {
            return object : NavigationBridge {
                // Events whose name cannot be mapped are ignored
                private fun handleNavigation(event: String, params: ReadableMap?) {
                    // Any exception thrown by the mapper is caught and becomes null, so the event
                    // counts as unmapped.
                    val mapped = runCatching { mapper(event) }.getOrNull()
                    // Params become a HashMap only when present; otherwise the listener receives
                    // null.
                    if (mapped != null) listener(mapped, params?.toHashMap())
                }

                override fun navigationEvent(event: String, params: ReadableMap?) {
                    handleNavigation(event, params)
                }
            }
        }
    }
}
