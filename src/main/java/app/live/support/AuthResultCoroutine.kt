/*
 * Runs as a coroutine body. It waits for a string derived from the auth outcome, then resolves the
 * holder's React Native promise with an array holding that string and the params as a map.
 */
package app.live.support

import com.cyterex.barclayslive.app.live.manager.AuthManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.json.JSONObject

class AuthResultCoroutine(
    val holder: LoginPromiseHandler,
    val params: JSONObject,
    val outcome: AuthManager.AuthOutcome
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    suspend fun resolveOutcome(scope: CoroutineScope){
        // Starts the outcome work as an async child of the given scope and suspends until it
        // returns its string; if that work throws, await rethrows and the promise is not resolved
        // here.
        val authResult =scope.async(block = AuthOutcomeCoroutine(holder, outcome) as suspend CoroutineScope.() -> String).await()
        // Resolves the promise with the auth result followed by the params as a map
        with(LoginPromiseHandler.resolvePublicationType(246454, holder) as Promise){
            resolve(AnnotationClickListener.toWritableArray(192354, listOf(authResult, WorkbookRequestListener.toWritableMap(180332, params) as WritableMap)) as WritableArray)

        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        resolveOutcome(scope)
    }
}
