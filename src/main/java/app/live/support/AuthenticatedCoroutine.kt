/*
 * Suspend wrapper that passes an authentication outcome to the stored callback with the flag true
 * and returns the callback's result.
 */
package app.live.support

import com.cyterex.barclayslive.app.live.manager.AuthManager
import com.cyterex.barclayslive.app.react.login.LoginModule

class AuthenticatedCoroutine(
    val callback: LoginModule.AuthenticatedCallback,
) {
    suspend fun resolveResult(outcome: AuthManager.AuthOutcome): Any? = callback.authenticated(outcome, true)
}
