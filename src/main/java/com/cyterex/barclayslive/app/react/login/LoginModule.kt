package com.cyterex.barclayslive.app.react.login

import app.live.support.AuthenticatedCoroutine
import app.live.support.AuthenticatedSuspendLambda
import app.live.support.AuthenticationCoroutine
import app.live.support.EnvironmentSelector
import app.live.support.LoginAttempt
import app.live.support.LoginPromiseHandler
import app.live.support.LoginResolver
import app.live.support.LoginServiceCall
import app.live.support.LoginStartLambda
import com.cyterex.barclayslive.app.LoginService
import com.cyterex.barclayslive.app.live.manager.AuthManager
import com.cyterex.barclayslive.app.live.util.EnvUtil
import com.cyterex.barclayslive.sdk.net.Environment
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil

/**
 * The native module that the login screen's JavaScript calls: password, two-factor and fingerprint
 * sign-in through the LoginService, each settling the caller's promise, and the back-end choice.
 */
class LoginModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /** The screen that finishes a sign-in; what it hands back resolves the promise. */
    interface AuthenticatedCallback {
        suspend fun authenticated(outcome: AuthManager.AuthOutcome, persist: Boolean): String
    }

    val loginService: LoginService by lazy { LoginService(reactApplicationContext) }

    private val callback: AuthenticatedCallback
        get() = currentActivity as AuthenticatedCallback

    override fun getName(): String = NAME

    private fun withService(block: (LoginService) -> Any?) {
        UiThreadUtil.runOnUiThread { block(loginService) }
    }

    @ReactMethod
    fun login(username: String, password: String, rememberMe: Boolean, promise: Promise) {
        val screen = callback
        withService(LoginAttempt(username, password, screen, LoginPromiseHandler(promise, AuthenticationCoroutine(screen, rememberMe))))
    }

    @ReactMethod
    fun loginWithToken(username: String, password: String, token: String, rememberMe: Boolean, promise: Promise) {
        val screen = callback
        withService(LoginServiceCall(username, password, token, screen, LoginPromiseHandler(promise, AuthenticatedSuspendLambda(screen, rememberMe))))
    }

    @ReactMethod
    fun loginWithFingerprint(promise: Promise) {
        val screen = callback
        withService(LoginStartLambda(screen, LoginPromiseHandler(promise) { AuthenticatedCoroutine(screen).resolveResult(it) as String }))
    }

    @ReactMethod
    fun isLoggedIn(promise: Promise) {
        withService(LoginResolver(promise))
    }

    @ReactMethod
    fun selectEnvironment(index: Int) {
        EnvironmentSelector(this)(index)
    }

    fun setSelectedEnvironment(environment: Environment) {
        EnvUtil.handleEnvironment(48092, reactApplicationContext, environment)
    }

    companion object {
        const val NAME = "LoginModule"
    }
}
