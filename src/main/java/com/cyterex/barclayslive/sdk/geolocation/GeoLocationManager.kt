/*
 * Provides one shared manager that asks GeoLocationEngine for the location and reports only the
 * location name, or null after an error, to a GeoLocationCallback. getInstance creates the
 * instance lazily with double-checked locking, using the application context. getGeoLocation
 * routes through dispatch, which gives the engine an anonymous success listener and an anonymous
 * error listener that both capture the caller's callback. Each listener sends its callback method
 * into its own dispatch, where the index remainder chooses the handling. The Cancellable from the
 * engine is dropped, so a request cannot be cancelled through this class.
 */
package com.cyterex.barclayslive.sdk.geolocation

import android.content.Context
import app.live.support.DispatchKey
import app.live.support.StringDecoder
import com.cyterex.barclayslive.sdk.ErrorListener
import com.cyterex.barclayslive.sdk.SuccessListener
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError
import com.cyterex.barclayslive.sdk.pecr.GeoLocation
import com.cyterex.barclayslive.sdk.util.BLog
import org.json.JSONObject

/**
 * Singleton manager providing PECR geo-location data.
 */
class GeoLocationManager(context: Context) {

    /**
     * onResult receives the location name on success and null after a failure has been logged.
     */
    interface GeoLocationCallback {
        fun dispatchEntry(index: Int, vararg args: Any?): Any?
        fun onResult(result: String?)
    }

    /**
     * When built through getInstance, the engine receives the application context.
     */
    private val engine: GeoLocationEngine = GeoLocationEngine(context)

    private fun dispatch(index: Int, vararg args: Any?): Any? {
        when (index % (0x83c49a4c.toInt() xor DispatchKey.value())) {
            1 -> {
                // The callback may be null; then success does nothing and failure only logs.
                val callback = args[0] as GeoLocationCallback?
                engine.requestLocation(object : SuccessListener<GeoLocation> {
                    override fun dispatch(index: Int, vararg args: Any?): Any? {
                        when (index % (0x83c49a4c.toInt() xor DispatchKey.value())) {
                            // This branch calls onGeoLocation, which dispatches again with another
                            // index, so the case that finally runs depends on where that index
                            // falls.
                            5879 -> {
                                val location = args[0]
                                val response = args[1] as JSONObject
                                onGeoLocation(location as GeoLocation, response)
                            }
                            // Only location.name reaches the caller; the JSON response is cast but
                            // not used.
                            1 -> {
                                val location = args[0] as GeoLocation
                                val response = args[1] as JSONObject
                                if (callback != null) {
                                    callback.onResult(location.name)
                                }
                            }

                            else -> return null
                        }


                        // Every handled branch of this listener returns null.
                        return null


                    }

                    override fun dispatchEntry(index: Int, vararg args: Any?): Any? = dispatch(index, *args)

                    // The engine's success callback enters here and is routed through dispatch.
                    override fun onSuccess(o: GeoLocation, obj: JSONObject) {
                        this.dispatch(29923, o, obj)
                    }

                    fun onGeoLocation(geoLocation: GeoLocation, response: JSONObject) {
                        this.dispatch(276507, geoLocation, response)
                    }
                }, object : ErrorListener {
                    override fun dispatch(index: Int, vararg args: Any?): Any? {
                        when (index % (0x83c49a4c.toInt() xor DispatchKey.value())) {
                            766 -> {
                                // A one-element array is spread as the format arguments, carrying
                                // the error's text.
                                val formatArgs = arrayOfNulls<Any>(1)
                                val error = args[0] as BarclaysLiveRequestError
                                val tag = TAG
                                formatArgs[0] = error.toString()
                                BLog.log(
                                    tag,
                                    StringDecoder.decode("", (DispatchKey.value() xor 0xffffdb8b.toInt()).toShort()),
                                    *formatArgs
                                )
                                // Reporting null means a waiting caller is still answered when the
                                // request fails.
                                callback?.onResult(null)
                            }

                            else -> return null
                        }


                        return null


                    }

                    override fun dispatchEntry(index: Int, vararg args: Any?): Any? = dispatch(index, *args)

                    override fun onError(error: BarclaysLiveRequestError) {
                        this.dispatch(145030, error)
                    }
                })
                // The engine call's return value is not kept.
                return null
            }

            else -> return null
        }
    }

    fun dispatchEntry(index: Int, vararg args: Any?): Any? = dispatch(index, *args)

    fun getGeoLocation(callback: GeoLocationCallback?) {
        this.dispatch(432793, callback)
    }

    companion object {
        /**
         * Volatile makes a write to INSTANCE by one thread visible to the unlocked first read in
         * other threads.
         */
        @Volatile
        private var INSTANCE: GeoLocationManager? = null
        /**
         * The fully qualified class name serves as the log tag.
         */
        private val TAG = GeoLocationManager::class.java.name

        private fun dispatch(index: Int, vararg args: Any?): Any? {
            when (index % (0x83c49a4c.toInt() xor DispatchKey.value())) {
                1 -> {
                    val context = args[0] as Context
                    // The first read skips the lock once the instance exists; the second read,
                    // inside the lock, stops two racing threads from each creating an instance.
                    return INSTANCE ?: synchronized(this) {
                        // The application context is stored, so the singleton does not hold a
                        // shorter-lived context such as an Activity.
                        INSTANCE ?: GeoLocationManager(context.applicationContext).also { INSTANCE = it }
                    }
                }

                else -> return null
            }
        }

        fun dispatchEntry(index: Int, vararg args: Any?): Any? = dispatch(index, *args)

        /**
         * Returns the singleton instance.
         */
        @JvmStatic
        fun getInstance(context: Context): GeoLocationManager =
            dispatch(234430, context) as GeoLocationManager
    }

}
