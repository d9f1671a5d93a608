package com.cyterex.barclayslive.app.react.navigation

import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil

/**
 * The native module of the navigation bridge: hands a React screen's navigation event to the shown
 * page or dialog that is a [NavigationBridge], else to the activity's bridge.
 */
class NavigationModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = NAME

    @ReactMethod
    fun navigationEvent(name: String, data: ReadableMap?) {
        val activity = currentActivity
        UiThreadUtil.runOnUiThread {
            val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            val bridge = fragments.lastOrNull { it is NavigationBridge && it.isVisible } as NavigationBridge?
                ?: (activity as? NavigationBridgeActivity)?.navigationBridge
            bridge?.navigationEvent(name, data)
        }
    }

    companion object {
        const val NAME = "NavigationBridge"
    }
}
