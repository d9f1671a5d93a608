/*
 * Selects the module's environment by its position in Environment.values(); an index outside that
 * array throws.
 */
package app.live.support

import com.cyterex.barclayslive.app.react.login.LoginModule
import com.cyterex.barclayslive.sdk.net.Environment

class EnvironmentSelector(val module: LoginModule) : (Int) -> Unit {
    override fun invoke(index: Int) {

    module.setSelectedEnvironment(Environment.values()[index])
    }
}
