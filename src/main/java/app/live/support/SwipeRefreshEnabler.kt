/*
 * A Runnable that enables or disables the swipe-to-refresh layout inside a WebViewFragment's view.
 * Its companion re-measures a spinner and lays it out again at its current size. Selectors that
 * reach no branch return null and do nothing.
 */
package app.live.support

import android.view.View
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment
import com.cyterex.barclayslive.app.live.ui.generic.CustomSwipeRefreshLayout
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge
import com.cyterex.barclayslive.app.react.login.EnvironmentSelectorManager
import com.cyterex.live.R

class SwipeRefreshEnabler(
    val bridge: NativeDeviceBridge,
    val fragment: WebViewFragment,
    val enabled: Boolean,
) : Runnable {

    // Routes the selector, taken modulo a runtime key, to its branch.
    private fun setRefreshEnabled(i: Int, vararg os: Any?): Any? {
        when (i % (0x83c49a4c.toInt() xor KeyProvider.key())) {
            4732 -> {
                // requireView throws IllegalStateException when the fragment has no view, for
                // example before the view is created or after it is destroyed.
                val root = fragment.requireView()
                val layout = root.findViewById<CustomSwipeRefreshLayout>(R.id.swipeLayout)
                // Throws NullPointerException if the view has no swipeLayout child.
                layout!!.isEnabled = enabled
            }
        }
        return null
    }

    fun dispatch(i: Int, vararg os: Any?): Any? = setRefreshEnabled(i, *os)

    override fun run() {
        setRefreshEnabled(203095)
    }

    companion object {
        fun layoutSpinner(i: Int, vararg os: Any?): Any? {
            when (i % (0x83c49a4c.toInt() xor KeyProvider.key())) {
                2 -> {
                    val spinner = os[0] as EnvironmentSelectorManager.RNAppCompatSpinner
                    // EXACTLY with the current size keeps the dimensions, so a 300 by 48 spinner
                    // is measured to exactly 300 by 48 and laid out again at its existing bounds.
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(spinner.width, View.MeasureSpec.EXACTLY)
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(spinner.height, View.MeasureSpec.EXACTLY)
                    spinner.measure(widthSpec, heightSpec)
                    spinner.layout(spinner.left, spinner.top, spinner.right, spinner.bottom)
                }
            }
            return null
        }
    }
}
