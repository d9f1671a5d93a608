package com.cyterex.barclayslive.app.react.legacy.tou

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.live.support.HookDetectionExitListener
import com.cyterex.barclayslive.app.live.ui.tou.TermsOfUseModal
import com.cyterex.barclayslive.app.react.navigation.NavigationBridge
import com.facebook.react.ReactDelegate
import com.facebook.react.bridge.ReadableMap

/**
 * A terms of use dialog drawn by the React Native component [componentName]. The component's
 * "accept" and "decline" events end it; the back key asks first, with [getDialogConfig]'s title
 * and message, and then counts as a decline.
 */
abstract class TermsOfUseModalReact(val componentName: String) : DialogFragment(), TermsOfUseModal.Dialog, NavigationBridge {

    /** The title and message of the warning shown before the dialog is closed. */
    class DialogConfig(@JvmField val titleRes: Int, @JvmField val messageRes: Int)

    var listener: TermsOfUseModal.TermOfUseListener? = null

    var reactDelegate: ReactDelegate? = null

    abstract fun getDialogConfig(): DialogConfig

    open fun notifyAccepted() {
        listener?.onAccept(this)
        dismissAllowingStateLoss()
    }

    open fun notifyDeclined() {
        listener?.onDecline(this)
        dismissAllowingStateLoss()
    }

    /** The component's properties: the dialog's arguments. */
    open fun getLaunchOptions(): Bundle = Bundle(arguments ?: Bundle())

    // Codes that a dialog does not handle itself come here; there are none of its own.
    override fun dispatch(code: Int, vararg args: Any?): Any? = null

    override fun navigationEvent(name: String, data: ReadableMap?) {
        when (name) {
            "accept" -> notifyAccepted()
            "decline" -> notifyDeclined()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val delegate = HookDetectionExitListener.createReactDelegate(this, componentName, getLaunchOptions(), false)
        reactDelegate = delegate
        delegate.loadApp()
        return delegate.reactRootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        dialog?.setOnKeyListener { _, keyCode, event ->
            val back = keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
            if (back) {
                showCloseWarning()
            }
            back
        }
    }

    /** Asks whether to close the terms; closing them declines them. */
    fun showCloseWarning() {
        val config = getDialogConfig()
        AlertDialog.Builder(requireContext())
            .setTitle(config.titleRes)
            .setMessage(config.messageRes)
            .setPositiveButton(android.R.string.ok) { _, _ -> notifyDeclined() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        reactDelegate?.onHostDestroy()
        reactDelegate = null
    }

    override fun showDialog(manager: FragmentManager) {
        show(manager, componentName)
    }

    companion object {
        /** Readies [modal] for the terms at [title] in their version [body]; [flag]: whether acceptance must be checked. */
        @JvmStatic
        fun createDialog(
            modal: TermsOfUseModalReact, title: String, body: String,
            listener: TermsOfUseModal.TermOfUseListener, flag: Boolean
        ): TermsOfUseModal.Dialog {
            modal.arguments = TermsOfUseModal.dispatchStatic(202, body, title, flag, modal is FingerprintTermOfUseModal) as Bundle
            modal.listener = listener
            return modal
        }
    }
}
