package com.cyterex.barclayslive.app.react.legacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.live.support.HookDetectionExitListener
import com.facebook.react.ReactDelegate

/**
 * A page of the main shell drawn by a React Native component: the component named by
 * [mainComponentName] runs in this fragment's root view, with [launchOptions] as its properties.
 */
abstract class ReactPageFragment : Fragment() {

    @JvmField
    var initialLoadEnabled: Boolean = false

    @JvmField
    var argsFlag: Boolean = false

    var reactDelegate: ReactDelegate? = null

    abstract val mainComponentName: String

    abstract val sectionName: String

    abstract val title: String

    open val isLoading2: Boolean
        get() = reactDelegate == null

    open val launchOptions: Bundle?
        get() = arguments

    // Codes that a page does not handle itself come here; there are none of its own.
    open fun dispatch(code: Int, vararg args: Any?): Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val delegate = HookDetectionExitListener.createReactDelegate(this, mainComponentName, launchOptions, false)
        reactDelegate = delegate
        delegate.loadApp()
        return delegate.reactRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        reactDelegate?.onHostDestroy()
        reactDelegate = null
    }
}
