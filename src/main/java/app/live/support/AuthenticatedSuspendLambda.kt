/*
 * Wraps an AuthenticatedCallback as a suspend function that passes each AuthOutcome on with a
 * fixed persistSession flag and returns the callback's string.
 */
package app.live.support

import com.cyterex.barclayslive.app.live.manager.AuthManager
import com.cyterex.barclayslive.app.react.login.LoginModule

class AuthenticatedSuspendLambda(
    val callback: LoginModule.AuthenticatedCallback,
    val persistSession: Boolean
) : suspend (AuthManager.AuthOutcome) -> String {
    override suspend fun invoke(authOutcome: AuthManager.AuthOutcome): String {
        return callback.authenticated(authOutcome, persistSession)
    }
}
