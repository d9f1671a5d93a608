package app.live.support

import android.app.AlertDialog
import com.cyterex.barclayslive.app.live.activity.LoginActivity
import com.cyterex.live.R

/**
 * A helper class that builds the dialog telling the user that no offline content is available.
 *
 * @property activity Instance of the [LoginActivity].
 * @constructor Creates an instance of this class.
 */
class NoContentDialogBuilder(private val activity: LoginActivity) : () -> AlertDialog {

    private fun buildNoContentDialog(): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.login_dialog_no_content_title)
        .setMessage(R.string.login_dialog_no_content_message)
        .setPositiveButton(
            R.string.button_ok
        ) { dialog, _ -> dialog.dismiss() }
        .create()

    /** @suppress */
    override fun invoke(): AlertDialog = buildNoContentDialog()

}
