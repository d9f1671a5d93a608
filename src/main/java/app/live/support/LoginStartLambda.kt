/*
 * Starts a LoginService login flow that takes no credentials, using an AuthHandler built from the
 * auth callback and the promise handler. Invocation goes through a numeric dispatcher, which picks
 * its case from the id's remainder against a runtime divisor.
 */
package app.live.support

import com.cyterex.barclayslive.app.LoginService
import com.cyterex.barclayslive.app.live.util.AttachAware
import com.cyterex.barclayslive.app.react.login.LoginModule

class LoginStartLambda(
    val authCallback: LoginModule.AuthenticatedCallback,
    val resultHandler: LoginPromiseHandler
) : (LoginService) -> Unit {

    override fun invoke(service: LoginService) {
        dispatch(231141, service)
    }

    private fun dispatchLoginStartLambda(i: Int, vararg os: Any?): Any? {
        // The divisor depends on MersenneTwister.nextInt(), so the case is not fixed by the id.
        // Unmatched remainders return null.
        when (i % (0x83c49a4c.toInt() xor MersenneTwister.nextInt())) {
            1 -> {
                val service: LoginService = os[0] as LoginService
                // Unlike a username-and-password login, startLogin receives only the combined
                // AuthHandler.
                service.startLogin(
                    LoginService.dispatchStatic(
                        78151,
                        authCallback as AttachAware,
                        resultHandler
                    ) as LoginService.AuthHandler
                )
            }
            // This case re-dispatches the same service under another id and returns Unit.
            2723 -> {
                dispatch(132243, os[0] as LoginService)
                return Unit
            }
            else -> return null
        }

        return null
    }

    fun dispatch(ellipId: Int, vararg a: Any?) = dispatchLoginStartLambda(ellipId, *a)
}
