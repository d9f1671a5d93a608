/*
 * Holds login credentials. When invoked with a LoginService, it starts a login on that service,
 * using an auth handler built from the stored callback and result handler.
 */
package app.live.support

import com.cyterex.barclayslive.app.LoginService
import com.cyterex.barclayslive.app.live.util.AttachAware
import com.cyterex.barclayslive.app.react.login.LoginModule

class LoginServiceCall(
    val username: String,
    val password: String,
    val token: String,
    val callback: LoginModule.AuthenticatedCallback,
    val resultHandler: LoginPromiseHandler,
) : (Any?) -> Any? {

    // Routes the selector, taken modulo a runtime key, to its branch.
    private fun handleAuth(i: Int, vararg os: Any?): Any? {
        var unit: Unit? = null
        when (i % (0x83c49a4c.toInt() xor KeyProvider.key())) {
            1 -> {
                val service = os[0] as LoginService
                // callback must also implement AttachAware and resultHandler must implement
                // LoginService.LoginResultHandler, or these casts throw ClassCastException.
                service.login(username, password, token, LoginService.createAuthHandler(78151, callback as AttachAware, resultHandler as LoginService.LoginResultHandler) as LoginService.AuthHandler)
            }
            2723 -> {
                // Forwards to another selector and reports Unit, whereas branch 1 itself returns
                // null.
                dispatch(150276, os[0] as LoginService)
                unit = Unit
            }
        }
        return unit
    }

    fun dispatch(i: Int, vararg os: Any?): Any? = handleAuth(i, *os)

    override fun invoke(p1: Any?): Any? = handleAuth(189064, p1)
}
