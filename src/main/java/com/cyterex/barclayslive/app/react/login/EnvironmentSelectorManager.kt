package com.cyterex.barclayslive.app.react.login

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import app.live.support.EnvironmentSelector
import app.live.support.SwipeRefreshEnabler
import com.cyterex.barclayslive.sdk.net.Environment
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext

/**
 * The login screen's back-end chooser: a spinner of the environments; a choice goes to [LoginModule].
 */
class EnvironmentSelectorManager(private val reactContext: ReactApplicationContext) : SimpleViewManager<EnvironmentSelectorManager.RNAppCompatSpinner>() {

    /** A spinner that lays itself out again when its content changes (React Native does not). */
    class RNAppCompatSpinner(context: Context) : AppCompatSpinner(context) {
        override fun requestLayout() {
            super.requestLayout()
            post { SwipeRefreshEnabler.layoutSpinner(6013, this) }
        }
    }

    override fun getName(): String = NAME

    override fun createViewInstance(context: ThemedReactContext): RNAppCompatSpinner {
        val spinner = RNAppCompatSpinner(context)
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, Environment.values())
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                reactContext.getNativeModule(LoginModule::class.java)?.let { EnvironmentSelector(it)(position) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        return spinner
    }

    companion object {
        const val NAME = "EnvironmentSelector"
    }
}
