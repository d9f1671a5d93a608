/*
 * Builds a geo-location Volley request and exposes the engine's request queue, with both public
 * methods routed through one dispatch method that picks a branch by an index remainder.
 * requestLocation passes its two listeners to the branch that decodes the address, creates the
 * request with createRequest, sets the long retry policy and returns what enrich produces.
 * currentRequestQueue reaches the branch that returns the queue built at construction. Unmatched
 * indices go to EngineBase's dispatchEntry.
 */
package com.cyterex.barclayslive.sdk.geolocation

import android.content.Context
import app.live.support.CharCursor
import app.live.support.CodeTransform
import app.live.support.DispatchKey
import app.live.support.KeyOffset
import com.cyterex.barclayslive.sdk.EngineBase
import com.cyterex.barclayslive.sdk.ErrorListener
import com.cyterex.barclayslive.sdk.Parser
import com.cyterex.barclayslive.sdk.SuccessListener
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue
import com.cyterex.barclayslive.sdk.net.base.Cancellable
import com.cyterex.barclayslive.sdk.pecr.GeoLocation
import com.cyterex.barclayslive.sdk.pecr.GeoLocationParser
import com.cyterex.barclayslive.sdk.util.VolleyUtil
import com.cyterex.barclayslive.volley.RequestQueue

/**
 * Fetches the PECR geo-location through a Volley request.
 */
class GeoLocationEngine(context: Context) : EngineBase(context) {

    /**
     * Obtained once per engine from VolleyUtil and cast, so every currentRequestQueue call returns
     * this same object.
     */
    private val requestQueue: RequestQueue =
        VolleyUtil.dispatchStatic(204381, context, null, false) as RequestQueue

    override fun dispatch(index: Int, vararg args: Any?): Any? {
        // The branch is the remainder of index divided by a constant XORed with
        // DispatchKey.value(), so which case a fixed index reaches depends on that key.
        val caseIndex = index % (0x83c49a4c.toInt() xor DispatchKey.value())
        return when (caseIndex) {
            1 -> {
                // args must hold the success listener first and the error listener second, or the
                // casts throw.
                val listener = args[0] as SuccessListener<GeoLocation>
                val errListener = args[1] as ErrorListener
                val parser: Parser<GeoLocation> = GeoLocationParser() as Parser<GeoLocation>
                // The request address is decoded on every call
                val url: String = run {
                    val key: Short = (KeyOffset.value() xor 0xffffc353.toInt()).toShort()
                    val decoded = IntArray("".length)
                    val cursor = CharCursor("")
                    var count = 0
                    while (cursor.hasNext()) {
                        val code = cursor.next()
                        val transform = CodeTransform.of(code)
                        // The subtracted amount is the key XORed with the position, so a repeated
                        // character decodes differently at each position.
                        decoded[count] = transform.encode(transform.decode(code) - (key.toInt() xor count))
                        count++
                    }
                    // Only the first count entries form the string.
                    String(decoded, 0, count)
                }
                val request = createRequest(url, parser, listener, errListener)
                // The retry policy is set before enrich so that it is already on the request
                // enrich receives.
                request.setRetryPolicy(BarclaysRetryPolicyCatalogue.LONG_RETRY_POLICY)
                val result = enrich(request)
                result
            }

            17 -> requestQueue

            else -> super.dispatchEntry(caseIndex, *args)
        }
    }

    /**
     * Inbound dispatchEntry calls come back into this class's own dispatch.
     */
    override fun dispatchEntry(index: Int, vararg args: Any?): Any? = dispatch(index, *args)

    fun requestLocation(listener: SuccessListener<GeoLocation>, errorListener: ErrorListener): Cancellable =
        dispatch(468859, listener, errorListener) as Cancellable
    override fun currentRequestQueue(): RequestQueue = dispatch(324611, *emptyArray<Any>()) as RequestQueue

}
