/*
 * Turns a suspend function that LoginPromiseHandler supplies into a coroutine block: invoking the
 * block with a scope runs that function on the stored outcome.
 */
package app.live.support

import com.cyterex.barclayslive.app.live.manager.AuthManager
import kotlinx.coroutines.CoroutineScope

class AuthOutcomeCoroutine(
    val handler: LoginPromiseHandler,
    val outcome: AuthManager.AuthOutcome,
) : suspend (CoroutineScope) -> String {
    /**
     * Throws if the result is null or not a String.
     */
    override suspend fun invoke(scope: CoroutineScope): String = fetchString(scope) as String

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchString(scope: CoroutineScope): Any? {
        val function = LoginPromiseHandler.resolvePublicationType(384706, handler) as suspend (AuthManager.AuthOutcome) -> Any?
        return function(outcome)
    }
}
