/*
 * Handles a click on an annotation row by passing that row's highlight to the adapter's callback
 * and sliding the row back to its resting offset. A companion helper turns a list into a React
 * Native array. Both route through selectors reduced modulo a runtime value.
 */
package app.live.support

import android.view.View
import com.cyterex.barclayslive.app.live.ui.html.AnnotationListAdapter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableNativeArray

class AnnotationClickListener(
    val adapter: AnnotationListAdapter,
    val position: Int,
    val view: View,
    val duration: Int,
) : View.OnClickListener {

    // Routes the selector, taken modulo a runtime key, to its branch.
    private fun animateClick(i: Int, vararg os: Any?): Any? {
        // A remainder that matches no branch returns null and does nothing; a divisor of zero
        // would throw ArithmeticException.
        when (i % (0x83c49a4c.toInt() xor KeyProvider.key())) {
            3390 -> {
                val view = os[0] as View
                // position must be a valid index into adapter.highlights.
                val highlight = adapter.highlights[position]
                adapter.highlightCallback.onResult(highlight)
                // Animates the constructor's view, not the clicked one, to translationX 0 over
                // duration milliseconds, and clears any earlier animation listener.
                this.view.animate().translationX(0f).setDuration(duration.toLong()).setListener(null)
            }
        }
        return null
    }

    fun dispatch(i: Int, vararg os: Any?): Any? = animateClick(i, *os)

    override fun onClick(view: View) {
        animateClick(586457, view)
    }

    companion object {
        @Suppress("UNUSED_CAST")
        fun toWritableArray(i: Int, vararg os: Any?): Any? {
            when (i % (0x83c49a4c.toInt() xor KeyProvider.key())) {
                2 -> {
                    val list = os[0] as List<*>
                    // os[0] must be a List; any other remainder returns null.
                    val array = Arguments.makeNativeArray(list) as WritableNativeArray
                    return array as WritableArray
                }
            }
            return null
        }
    }
}
