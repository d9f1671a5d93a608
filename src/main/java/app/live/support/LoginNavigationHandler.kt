/*
 * A two-argument function that takes a login navigation value and a map, and starts the navigation
 * screen on the held activity when the value is NAVIGATION. invoke, handleNavigation and dispatch
 * all reach one selector router, and unmatched selectors return null.
 */
package app.live.support

import com.cyterex.barclayslive.app.live.activity.LoginActivity

class LoginNavigationHandler(
    val activity: LoginActivity,
) : (Any?, Any?) -> Any? {

    // Routes the selector, taken modulo a runtime key, to its branch.
    private fun navigate(i: Int, vararg os: Any?): Any? {
        var unit: Unit? = null
        when (i % (0x83c49a4c.toInt() xor KeyProvider.key())) {
            1 -> {
                val navigation = os[0] as LoginActivity.LoginNavigation
                val map = os[1] as Map<String, Any?>
                // Any other navigation value leaves the activity unchanged.
                if (navigation == LoginActivity.LoginNavigation.NAVIGATION) {
                    activity.startNavigationActivity()
                }
            }
            2724 -> {
                val o = os[0] as LoginActivity.LoginNavigation
                val o1 = os[1] as Map<String, Any?>
                handleNavigation(o, o1)
                // This branch returns Unit, while the branch above returns null.
                unit = Unit
            }
        }
        return unit
    }

    fun handleNavigation(navigation: LoginActivity.LoginNavigation, map: Map<String, Any?>) {
        navigate(432793, navigation, map)
    }

    fun dispatch(i: Int, vararg os: Any?): Any? = navigate(i, *os)

    override fun invoke(p1: Any?, p2: Any?): Any? = navigate(177043, p1, p2)
}
