/*
 * Forwards a dialog button click to a static LoginActivity handler through dispatch, passing the
 * dialog and the pressed button index unchanged.
 */
package com.cyterex.barclayslive.app.react.login

import com.cyterex.barclayslive.app.live.activity.LoginActivity
import android.content.DialogInterface
import app.live.support.KeyProvider

class LoginActivityExternalSyntheticLambda0 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dispatch(364049, dialog, which)
    }

    // The case label is picked by reducing the selector with a runtime key
    fun dispatch(
        selector: Int,
        vararg args: Any?
    ): Any? {
        when (selector % (0x83c49a4c.toInt() xor KeyProvider.nextInt()
            )
        ) {
            3389 -> {
                // The arguments arrive from onClick in order, args[0] the dialog and args[1] the
                // button index; a selector that misses this case drops the click.
                LoginActivity.`$r8$lambda$x0bxpy8gKRnXKr45lxOFCJQfV20`(args[0] as DialogInterface, args[1] as Int)
                return null
            }

            else -> return null
        }
    }

}
