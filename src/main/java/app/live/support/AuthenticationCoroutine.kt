/*
 * Adapts the callback into a suspend function from an auth outcome to a string, passing the stored
 * rememberMe flag along and returning the callback's result.
 */
package app.live.support

import com.cyterex.barclayslive.app.live.manager.AuthManager
import com.cyterex.barclayslive.app.react.login.LoginModule

class AuthenticationCoroutine(
    val callback: LoginModule.AuthenticatedCallback,
    val rememberMe: Boolean
) : suspend (AuthManager.AuthOutcome) -> String {
    suspend fun authenticate(outcome: AuthManager.AuthOutcome) =
        callback.authenticated(outcome, rememberMe)

    override suspend fun invoke(outcome: AuthManager.AuthOutcome): String =
        authenticate(outcome)
}
