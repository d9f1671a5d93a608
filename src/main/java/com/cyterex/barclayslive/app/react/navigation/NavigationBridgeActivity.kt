/*
 * Activity contract exposing a NavigationBridge and its own code-based dispatcher.
 */
package com.cyterex.barclayslive.app.react.navigation

interface NavigationBridgeActivity {
    val navigationBridge: NavigationBridge
    fun dispatch(code: Int, vararg args: Any?): Any?

}
