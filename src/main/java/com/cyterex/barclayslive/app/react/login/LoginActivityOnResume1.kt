/*
 * Receives the result of EnvironmentUtil's Indian-user check and stores it on LoginActivity
 * through the activity's generated setter, going through the shared selector switch.
 */
package com.cyterex.barclayslive.app.react.login

import com.cyterex.barclayslive.app.live.activity.LoginActivity
import com.cyterex.barclayslive.app.live.util.EnvironmentUtil
import app.live.support.KeyProvider

class LoginActivityOnResume1(@JvmField val `this$0`: LoginActivity) : EnvironmentUtil.IndianUserCallback {
    override fun onResult(isIndian: Boolean) {
        handle(339668, isIndian)
    }

    private fun handle(selector: Int, vararg args: Any?): Any? {
        when (selector % (0x83c49a4c.toInt() xor KeyProvider.nextInt()
            )
        ) {
            3052 -> {
                val isIndianUser = args[0] as Boolean
                // Writes the flag onto the activity held since construction; when the selector
                // misses this case, the activity keeps its previous value.
                LoginActivity.`access$setIndianUser$p`(`this$0`, isIndianUser)
                return null
            }

            else -> return null
        }
    }

    override fun dispatch(selector: Int, vararg args: Any?): Any? {
        return handle(selector, *args)
    }
}
