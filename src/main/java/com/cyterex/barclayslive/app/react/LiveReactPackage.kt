package com.cyterex.barclayslive.app.react

import com.cyterex.barclayslive.app.react.login.EnvironmentSelectorManager
import com.cyterex.barclayslive.app.react.login.LoginModule
import com.cyterex.barclayslive.app.react.navigation.NavigationModule
import com.cyterex.barclayslive.app.react.webview.WebViewManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** The app's own React Native modules and views: sign-in, the navigation bridge, the web view, the back-end chooser. */
class LiveReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(LoginModule(reactContext), NavigationModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(WebViewManager(reactContext), EnvironmentSelectorManager(reactContext))
}
