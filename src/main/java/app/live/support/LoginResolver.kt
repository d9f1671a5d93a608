/*
 * Resolves the promise with a decoded string when the service reports a login, and with null
 * otherwise.
 */
package app.live.support

import com.cyterex.barclayslive.app.LoginService
import com.facebook.react.bridge.Promise

class LoginResolver(val promise: Promise) : (LoginService) -> Unit {
    override fun invoke(service: LoginService) {

    val payload =
        if (service.isLoggedIn())
            StringDecoder.decode("", (MersenneTwister.nextInt() xor 0x352b).toShort(), (MersenneTwister.nextInt() xor 0x4e82).toShort())
        else
            null
        // Both branches resolve and neither rejects, so a logged-out state reaches the caller as
        // null, not as an error.
        promise.resolve(payload)
    }
}
