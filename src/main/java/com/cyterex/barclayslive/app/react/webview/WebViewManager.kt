/*
 * Hosts a WebView inside a React Native view so the page's URL, injected script and zoom settings
 * are set as React props. Each instance is a WebViewWrapper frame holding one BLWebView, whose
 * client blocks page-started navigation, runs the stored script after every load and sends a
 * LoadEvent tagged with the wrapper's id. Dropping the view detaches and destroys the WebView. The
 * name strings come from code-point loops that shift each character by a seed-derived key plus its
 * index.
 */
package com.cyterex.barclayslive.app.react.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import support.BaseSeed
import app.live.support.CharCodec
import app.live.support.CharCursor
import app.live.support.MaskSeed
import app.live.support.MixSeed
import app.live.support.OffsetSeed
import app.live.support.PairKeyDecoder
import app.live.support.ShiftSeed
import app.live.support.StringDecoder
import app.live.support.TextDecoder
import com.cyterex.barclayslive.app.live.util.HttpUtil
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.Event

/**
 * The manager creates, configures and releases wrapper views; prop setters reach the inner
 * BLWebView through the wrapper's webView field.
 */
class WebViewManager(private val reactContext: ReactApplicationContext) : SimpleViewManager<View>() {

    companion object {
        @JvmField
        val NAME: String = StringDecoder.decode("", (BaseSeed.value() xor 0xffffddfd.toInt()).toShort())

        // Returns the id of the web view's parent view, or -1 if it has none.
        fun <T : WebView> getParentId(viewGroup: T): Int {
            // The parent is nullable; null is not a View, so an unattached web view also yields
            // -1.
            return viewGroup.parent.let {
                if (it is View) {
                    it.id
                } else {
                    -1
                }
            }
        }
    }

    override fun getName(): String {
        val key = (MaskSeed.value() xor 0xffffb9cd.toInt()).toShort()
        val codes = IntArray("".length)
        val cursor = CharCursor("")
        var index = 0
        while (cursor.hasNext()) {
            val code = cursor.next()
            val codec = CharCodec.of(code)
            // Each code point is lowered by twice the key plus its index; for example, with key 3
            // a code of 100 at index 2 becomes 100 - 8 = 92.
            codes[index] = codec.fromValue(codec.toValue(code) - (key + key + index))
            index++
        }
        return String(codes, 0, index)
    }

    @ReactProp(name = "url")
    fun setUrl(wrapper: WebViewWrapper<BLWebView>, url: String = "") {
        // Loading starts as soon as React sets or changes the prop.
        wrapper.webView.loadUrl(url)
    }

    @ReactProp(name = "injectedJavaScript")
    fun setInjectedJavaScript(wrapper: WebViewWrapper<BLWebView>, url: String = "") {
        // The script is only stored here; it runs when the next page finishes loading, not on the
        // current page.
        wrapper.webView.injectedJs = url
    }

    @ReactProp(name = "zoomControl")
    fun setZoomControl(wrapper: WebViewWrapper<BLWebView>, isZoomControlOn: Boolean) {
        // One flag drives zoom support and both the built-in and on-screen controls, so they are
        // always on or off together.
        wrapper.webView.settings.apply {
            setSupportZoom(isZoomControlOn)
            builtInZoomControls = isZoomControlOn
            displayZoomControls = isZoomControlOn
        }
    }

    public override fun createViewInstance(context: ThemedReactContext): View {
        return createWrapper(context)
    }

    fun createWrapper(context: ThemedReactContext): WebViewWrapper<BLWebView> {
        val view = BLWebView(context)
        view.settings.apply {
            // The dispatch result is cast to String, so any other result type throws
            // ClassCastException.
            userAgentString = HttpUtil.dispatch(228422, context) as String
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                // Returning true cancels every navigation the page starts itself; loadUrl calls
                // from setUrl do not pass through this callback.
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // This client is only attached to a BLWebView in createWrapper, which is why the
                // cast holds.
                val webView = view as BLWebView
                val js = webView.injectedJs
                if (!js.isBlank()) {
                    webView.evaluateJavascript(js, null)
                }
                val context = webView.reactContext
                // The parent is the wrapper, so the event carries the React tag of the view React
                // created; with no parent the tag is -1 and a null dispatcher skips the event.
                val viewId = getParentId(webView)
                val surfaceId = UIManagerHelper.getSurfaceId(context)
                UIManagerHelper.getEventDispatcherForReactTag(context, viewId)
                    ?.dispatchEvent(LoadEvent(surfaceId, viewId))
            }
        }

        return WebViewWrapper(context, view)
    }

    fun releaseWrapper(wrapper: WebViewWrapper<BLWebView>) {
        val webView = wrapper.webView
        // Detaching the WebView before destroy() means a destroyed view is never left in the
        // hierarchy.
        wrapper.removeAllViews()
        webView.destroy()
        super.onDropViewInstance(wrapper)
    }

    override fun onDropViewInstance(view: View) {
        // Every view this manager creates is a WebViewWrapper, which is what this cast relies on.
        @Suppress("UNCHECKED_CAST")
        releaseWrapper(view as WebViewWrapper<BLWebView>)
    }

    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any>? {
        // Parent constants are reused when present, so the entry added below is merged into them
        // rather than replacing them.
        val constants: MutableMap<String, Any> =
            super.getExportedCustomDirectEventTypeConstants() ?: MapBuilder.newHashMap<String, Any>()

        val entryKeySeed = (ShiftSeed.value() xor 0x23e8).toShort()
        val entryKeyCodes = IntArray("".length)
        val entryKeyCursor = CharCursor("")
        var entryKeyIndex = 0
        while (entryKeyCursor.hasNext()) {
            val code = entryKeyCursor.next()
            val codec = CharCodec.of(code)
            entryKeyCodes[entryKeyIndex] =
                codec.fromValue(entryKeySeed + entryKeySeed + entryKeyIndex + codec.toValue(code))
            entryKeyIndex++
        }
        val entryKey = String(entryKeyCodes, 0, entryKeyIndex)

        val entryValueSeed = (MaskSeed.value() xor 0xffffc7d7.toInt()).toShort()
        val entryValueCodes = IntArray("".length)
        val entryValueCursor = CharCursor("")
        var entryValueIndex = 0
        while (entryValueCursor.hasNext()) {
            val code = entryValueCursor.next()
            val codec = CharCodec.of(code)
            entryValueCodes[entryValueIndex] =
                codec.fromValue(codec.toValue(code) - (entryValueSeed.toInt() xor entryValueIndex))
            entryValueIndex++
        }
        val entry = mapOf(entryKey to String(entryValueCodes, 0, entryValueIndex))

        // The event-type key maps to a one-entry map whose key and value come from the two loops
        // above.
        constants[
            PairKeyDecoder.decode(
                "",
                (MixSeed.value() xor 0xffffa9b8.toInt()).toShort(),
                (MixSeed.value() xor 0xfffff95b.toInt()).toShort(),
            )
        ] = entry
        return constants
    }

    /**
     * Sent from onPageFinished with the surface id and the wrapper's tag.
     */
    class LoadEvent(surfaceId: Int, viewTag: Int) : Event<LoadEvent>(surfaceId, viewTag) {
        companion object {
            @JvmField
            val EVENT_NAME: String = TextDecoder.decode("", (OffsetSeed.value() xor 0xffffa24d.toInt()).toShort())
        }

        override fun getEventName(): String {
            val first = (BaseSeed.value() xor 0xfffffcd4.toInt()).toShort()
            val second = (BaseSeed.value() xor 0xffffaaaa.toInt()).toShort()
            val codes = IntArray("".length)
            val cursor = CharCursor("")
            var index = 0
            while (cursor.hasNext()) {
                val code = cursor.next()
                val codec = CharCodec.of(code)
                // Both seeds and the index are added to each code point.
                codes[index] = codec.fromValue(first + index + codec.toValue(code) + second)
                index++
            }
            return String(codes, 0, index)
        }
    }

    /**
     * The frame gives React a view it owns while the WebView stays replaceable inside it.
     */
    class WebViewWrapper<T : WebView>(context: ReactContext, webView: T) : FrameLayout(context) {
        @JvmField
        val webView: T

        init {
            // A transparent background and MATCH_PARENT (-1) in both directions make the page fill
            // the frame.
            webView.setBackgroundColor(0)
            webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
            addView(webView)
            @Suppress("UNCHECKED_CAST")
            this.webView = getChildAt(0) as T
        }
    }

    /**
     * Keeping the ReactContext lets onPageFinished find the surface id and event dispatcher.
     */
    class BLWebView(val reactContext: ReactContext) : WebView(reactContext) {
        // Script evaluated once a page has finished loading.
        var injectedJs: String = ""
    }
}
