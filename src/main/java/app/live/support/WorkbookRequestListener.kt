/*
 * Retries a named workbook request on failure by sending it again through the clippings engine and
 * keeping the new request in the holder. Its companion converts an org.json JSONObject into a
 * React Native WritableMap. Nested objects are handled recursively and arrays are handed to
 * another converter.
 */
package app.live.support

import com.cyterex.barclayslive.app.live.manager.WorkbookManager
import com.cyterex.barclayslive.sdk.ErrorListener
import com.cyterex.barclayslive.sdk.SuccessListener
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import org.json.JSONArray
import org.json.JSONObject

class WorkbookRequestListener(
    val holder: WorkbookRequest,
    val workbookManager: WorkbookManager,
    val requestName: String,
    val successListener: SuccessListener<*>,
    val errorListener: ErrorListener,
) : ErrorListener {

    // Routes the selector, taken modulo a runtime key, to its branch.
    private fun handleError(i: Int, vararg os: Any?): Any? {
        when (i % (0x83c49a4c.toInt() xor KeyProvider.key())) {
            766 -> {
                val e = os[0] as BarclaysLiveRequestError
                // Resends requestName with the same success and error listeners and overwrites
                // holder.request, so the holder refers to the latest attempt.
                holder.request = holder.manager.clippingsEngine.sendRequest(requestName, successListener, errorListener)
            }
        }
        return null
    }

    override fun dispatch(i: Int, vararg os: Any?): Any? = handleError(i, *os)

    override fun onError(e: BarclaysLiveRequestError) {
        handleError(427547, e)
    }

    companion object {
        @Suppress("UNUSED_CAST")
        fun toWritableMap(i: Int, vararg os: Any?): Any? {
            when (i % (0x83c49a4c.toInt() xor KeyProvider.key())) {
                2 -> {
                    val json = os[0] as JSONObject
                    val map = WritableNativeMap()
                    val keys = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next() as String
                        // The key comes from keys(), so get does not throw here. A JSON null
                        // arrives as JSONObject.NULL and falls through to the string case at the
                        // end.
                        val value = json.get(key)
                        if (value is JSONObject) {
                            // Recurses through the public entry with another selector, which must
                            // reach this branch, or else the null result fails the cast.
                            val nested = toWritableMap(180332, value) as ReadableMap
                            map.putMap(key, nested)
                            continue
                        }
                        if (value is JSONArray) {
                            // Arrays are converted by SearchResultComparator4 and must come back
                            // as a ReadableArray.
                            val array = SearchResultComparator4.dispatchStatic(516949, value) as ReadableArray
                            map.putArray(key, array)
                            continue
                        }
                        if (value is Boolean) {
                            map.putBoolean(key, value as Boolean)
                            continue
                        }
                        // A value held as Integer, for example 3, is stored as an int, while 3.5
                        // held as Double goes to putDouble.
                        if (value is Int) {
                            map.putInt(key, value as Int)
                            continue
                        }
                        if (value is Double) {
                            map.putDouble(key, value as Double)
                            continue
                        }
                        if (value is String) {
                            map.putString(key, value as String)
                            continue
                        }
                        // Any other value, such as a Long like 5000000000 or JSONObject.NULL, is
                        // stored as its string form, so a JSON null becomes the text "null".
                        val str = value.toString()
                        map.putString(key, str)
                    }
                    return map as WritableMap
                }
            }
            return null
        }
    }
}
