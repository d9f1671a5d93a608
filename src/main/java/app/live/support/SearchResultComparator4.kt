/*
 * Orders search results by their index and converts an org.json JSONArray into a React Native
 * WritableArray. Both go through numeric dispatchers, which pick their case from an id's remainder
 * against a runtime divisor.
 */
package app.live.support

import com.cyterex.barclayslive.app.live.fragment.SearchPublicationListFragment
import com.cyterex.barclayslive.sdk.search.SearchResult
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is stored but is not read by the code here.
 */
open class SearchResultComparator4(val fragment: SearchPublicationListFragment) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        // The cast to Int throws if the dispatcher returns null for an unmatched remainder.
        return dispatch(30964, o1, o2) as Int
    }

    private fun dispatchSearchResultComparator(i: Int, vararg os: Any?): Any? {
        when (i % (0x83c49a4c.toInt() xor MersenneTwister.nextInt())) {
            1 -> {
                val result1 = os[0] as SearchResult
                val result2 = os[1] as SearchResult
                // Results are ordered by ascending index. For indexes 3 and 5 the result is -1,
                // and equal indexes give 0.
                return if (result1.getIndex() == result2.index) {
                    0
                } else if (result1.index > result2.index) {
                    1
                } else {
                    -1
                }
            }
            // This case casts both arguments to SearchResult and re-dispatches them under another
            // id.
            909 -> {
                val a1 = os[0]
                val a2 = os[1]
                return dispatch(156287, a1 as SearchResult, a2 as SearchResult) as Int
            }
            else -> return null
        }
    }

    fun dispatch(ellipId: Int, vararg a: Any?) = dispatchSearchResultComparator(ellipId, *a)

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun dispatchStatic(i: Int, vararg os: Any?): Any? {
            when (i % (0x83c49a4c.toInt() xor MersenneTwister.nextInt())) {
                // Each element becomes its closest writable type. Nested objects go through
                // WorkbookRequestListener.toWritableMap, and nested arrays recurse.
                3 -> {
                    val array = os[0] as JSONArray
                    val convertedArray: WritableArray = WritableNativeArray()
                    for (i in 0 until array.length()) {
                        when (val value = array[i]) {
                            is JSONObject -> {
                                convertedArray.pushMap(WorkbookRequestListener.toWritableMap(180332, value) as WritableMap?)
                            }
                            is JSONArray -> {
                                // Recursion goes through dispatchStatic with a new id, so nested
                                // arrays are converted only if that id reaches this case.
                                convertedArray.pushArray(dispatchStatic(516949, value) as WritableArray?)
                            }
                            is Boolean -> {
                                convertedArray.pushBoolean(value)
                            }
                            is Int -> {
                                // Only Int matches here. A Long or any other number type is not
                                // caught by these checks and falls to the string branch.
                                convertedArray.pushInt(value)
                            }
                            is Double -> {
                                convertedArray.pushDouble(value)
                            }
                            is String -> {
                                convertedArray.pushString(value)
                            }
                            else -> {
                                // All other values, such as JSONObject.NULL or a Long, are pushed
                                // as their toString text.
                                convertedArray.pushString(value.toString())
                            }
                        }
                    }
                    return convertedArray
                }
                else -> return null
            }
        }
    }
}
