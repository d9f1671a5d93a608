/*
 * Dismisses the dialog when one of its buttons is clicked, routing the click through the shared
 * selector dispatch.
 */
package com.cyterex.barclayslive.app.react.login

import android.content.DialogInterface
import app.live.support.KeyProvider

class LoginActivityNoOfflineContentAlertDialog2ExternalSyntheticLambda0 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dispatch(376071, dialog, which)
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
                // If the selector misses this case, the dialog stays open, since nothing else here
                // dismisses it.
                val dialog = args[0] as DialogInterface
                dialog.dismiss()
                return null
            }

            else -> return null
        }
    }

}
