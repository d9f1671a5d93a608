/*
 * React page contract: receives named navigation events; dispatch defaults to null.
 */
package com.cyterex.barclayslive.app.react.navigation

import com.facebook.react.bridge.ReadableMap

interface NavigationBridge {

    fun navigationEvent(name: String, data: ReadableMap?)
    fun dispatch(code: Int, vararg args: Any?): Any? = null
}
