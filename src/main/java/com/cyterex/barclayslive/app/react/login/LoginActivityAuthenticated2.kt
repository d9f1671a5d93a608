/*
 * Hands an auth outcome and a flag, both fixed at construction, to callers of
 * LoginPreferences.Input; both getters and dispatch share one selector switch that returns a
 * stored field, or null when no case matches.
 */
package com.cyterex.barclayslive.app.react.login

import com.cyterex.barclayslive.app.LoginPreferences
import com.cyterex.barclayslive.app.live.manager.AuthManager
import app.live.support.KeyProvider

class LoginActivityAuthenticated2(
    @JvmField val `$outcome`: AuthManager.AuthOutcome?,
    @JvmField val `$flag`: Boolean
) : LoginPreferences.Input {
    override fun getAuthOutcome(): AuthManager.AuthOutcome? {
        return getCapturedValue(571497) as AuthManager.AuthOutcome?
    }

    override fun getFlag(): Boolean {
        return getCapturedValue(198877) as Boolean
    }

    private fun getCapturedValue(
        selector: Int,
        vararg args: Any?
    ): Any? {
        // Which field comes back depends on KeyProvider.nextInt(); if no case matches, the null
        // makes the Boolean cast in getFlag throw.
        when (selector % (0x83c49a4c.toInt() xor KeyProvider.nextInt()
            )
        ) {
            452 -> return `$outcome`
            514 -> return `$flag`
            else -> return null
        }
    }

    override fun dispatch(
        selector: Int,
        vararg args: Any?
    ): Any? {
        return getCapturedValue(selector, *args)
    }

}
