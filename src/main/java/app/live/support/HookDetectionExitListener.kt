package app.live.support

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.cyterex.barclayslive.sdk.inspector.HookDetectionManager
import com.cyterex.live.R
import com.facebook.react.ReactApplication
import com.facebook.react.ReactDelegate
import com.facebook.react.ReactRootView
import kotlin.system.exitProcess

/**
 * This class exits the app when the hook detection dialog is clicked.
 *
 * @property detectionManager The hook detection manager.
 * @constructor Creates an instance of this class.
 */
class HookDetectionExitListener(private val detectionManager: HookDetectionManager) :
    DialogInterface.OnClickListener {

    /**
     * Terminates the app on dialog click.
     *
     * @param dialog The dialog clicked.
     * @param which The button clicked.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        exitProcess(0)
    }

    companion object {

        /**
         * Creates a [ReactDelegate] for the [fragment] whose root view uses the React Native activity theme.
         */
        @JvmStatic
        fun createReactDelegate(
            fragment: Fragment,
            mainComponentName: String,
            launchOptions: Bundle?,
            fabricEnabled: Boolean
        ): ReactDelegate {
            val activity = fragment.activity
            val reactNativeHost = (activity?.application as ReactApplication).reactNativeHost
            return object : ReactDelegate(activity, reactNativeHost, mainComponentName, launchOptions, fabricEnabled) {
                public override fun createRootView(): ReactRootView {
                    val context = ContextThemeWrapper(fragment.requireContext(), R.style.ActivityReactNativeTheme)
                    val rootView = ReactRootView(context)
                    rootView.setIsFabric(isFabricEnabled)
                    return rootView
                }
            }
        }
    }
}
