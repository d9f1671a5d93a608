/*
 * Handles a failed subscription request for a subscription fragment. It stops the loading
 * indicator and clears the fragment's pending request. If the fragment still has a context, it
 * shows a short toast of a runtime-built prefix followed by the error message. A static helper,
 * reached at dispatcher index 2, sets a WebView's settings according to the fragment type.
 */
package app.live.support;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.util.HttpUtil;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class SubscriptionErrorListener4 implements ErrorListener {

    /**
     * Its loading state and pendingRequest are updated on every error.
     */
    public final CeSubscriptionFragment fragment;

    /**
     * Routes a keyed static call to the matching handler of this class.
     */
    public static Object dispatchStatic(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 2:
                configureWebView((Context) args[0], (WebView) args[1], (WebViewFragment.FragmentType) args[2]);
                return null;
            default:
                return null;
        }
    }

    private static void configureWebView(Context context, WebView view, WebViewFragment.FragmentType type) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString((String) HttpUtil.dispatchStatic(228422, context));
        // Example: an INTERACTIVE or FORM page gets no caching plus DOM storage and a database.
        // Any other type keeps the default cache and is also passed to the feedback listener's
        // static dispatcher.
        if (type != WebViewFragment.FragmentType.INTERACTIVE && type != WebViewFragment.FragmentType.FORM) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            FeedbackSubmitListener.dispatchStatic(138255, context, view);
        } else {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
        }
        // Wide viewport and overview mode apply to every type, fitting the page width to the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Only DOCUMENT and ZOOMABLE pages get pinch zoom with on-screen zoom controls.
        if (type == WebViewFragment.FragmentType.DOCUMENT || type == WebViewFragment.FragmentType.ZOOMABLE) {
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(true);
        }
    }

    public SubscriptionErrorListener4(CeSubscriptionFragment frag) {
        fragment = frag;
    }

    @Override
    public Object dispatch(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 766:
                onError((BarclaysLiveRequestError) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onError(BarclaysLiveRequestError error) {
        fragment.hideLoading();
        // Cleared before the toast, so the reference is null even when no context is available.
        fragment.pendingRequest = null;

        Context context = fragment.getContext();
        short seed = (short) (KeyOffset.value() ^ 0x309);
        short offset = (short) (KeyOffset.value() ^ 0x6378);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Each character's offset is the seed plus its index minus the offset value.
            codePoints[length] = mapper.fromValue(seed + length + mapper.toValue(codePoint) - offset);
            length++;
        }
        String prefix = new String(codePoints, 0, length);
        /*Show error message as Toast*/
        if (context != null) {
            Toast.makeText(context, prefix
                    + error.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
