/*
 * A function object that turns a string into a LoginActivity.LoginNavigation through the enum's
 * fromString, reached by invoke or by dispatch with a selector.
 */
package app.live.support

import com.cyterex.barclayslive.app.live.activity.LoginActivity

object LoginNavigationReference : (String) -> LoginActivity.LoginNavigation {

    // Routes the selector, taken modulo a runtime key, to its branch.
    private fun resolveNavigation(i: Int, vararg os: Any?): Any? {
        var navigation: LoginActivity.LoginNavigation? = null
        when (i % (0x83c49a4c.toInt() xor KeyProvider.key())) {
            1 -> {
                val s = os[0] as String
                navigation = LoginActivity.LoginNavigation.fromString(258477, s) as LoginActivity.LoginNavigation
            }
            2723 -> {
                // Re-dispatches with another selector, so the result depends on the branch that
                // selector reaches.
                navigation = dispatch(366672, os[0] as String) as LoginActivity.LoginNavigation
            }
        }
        return navigation
    }

    fun dispatch(i: Int, vararg os: Any?): Any? = resolveNavigation(i, *os)

    /**
     * Throws if the selector reaches no branch, because the null result cannot be cast to a
     * non-null navigation.
     */
    override fun invoke(p1: String): LoginActivity.LoginNavigation = resolveNavigation(513658, p1) as LoginActivity.LoginNavigation
}
