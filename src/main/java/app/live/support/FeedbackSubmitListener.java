/*
 * Sends the user's feedback when the feedback window's submit control is tapped. It first hides
 * the soft keyboard. If the offline state check reports true, it shows a no-connection dialog.
 * Otherwise it builds a payload from the star rating, the typed text and device details, records
 * an analytics event, queues a JSON request whose success and error listeners hold this instance,
 * and closes the window. The static dispatcher exposes a small WebView settings helper that the
 * subscription error listener calls.
 */
package app.live.support;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.ui.feedback.FeedbackWindowView;
import com.cyterex.barclayslive.app.live.util.DeviceUtil;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.feedback.FeedbackPayload;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.volley.Request;
import com.cyterex.barclayslive.volley.toolbox.JsonObjectRequest;
import com.cyterex.live.R;

import org.json.JSONObject;

public class FeedbackSubmitListener implements View.OnClickListener {

    /**
     * Supplies the host context, input views, rating bar and engine; the response and error
     * listeners reach the window through this field.
     */
    public final FeedbackWindowView feedbackView;

    public FeedbackSubmitListener(FeedbackWindowView feedbackWindowView) {
        feedbackView = feedbackWindowView;
    }

    public void onClick(View v) {
        /*Hide Keyboard*/
        Context context = feedbackView.hostContext;
        short serviceKey = (short) (KeyMask.value() ^ 0x4738);
        int[] serviceChars = new int["".length()];
        CodePointReader serviceReader = new CodePointReader("");
        int serviceLength = 0;
        while (serviceReader.hasNext()) {
            int codePoint = serviceReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // The service name is built character by character, adding the key plus the position
            // to each mapped value.
            serviceChars[serviceLength] = mapper.fromValue(serviceKey + serviceLength + mapper.toValue(codePoint));
            serviceLength++;
        }
        String serviceName = new String(serviceChars, 0, serviceLength);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(serviceName);
        // The content view's window token picks which window's keyboard to hide, and flag 0 adds
        // no extra hide conditions.
        imm.hideSoftInputFromWindow(feedbackView.contentView.getWindowToken(), 0);

        // When the offline check is true, only the dialog is shown and nothing is sent; its OK
        // button is handled by a dialog listener bound to the same window.
        if ((Boolean) OfflineManager.dispatchState(498918)) {
            String title = feedbackView.hostContext.getResources().getString(R.string.no_connection_header);
            String msg = feedbackView.hostContext.getResources().getString(R.string.no_connection_feedback_not_sent);
            new AlertDialog.Builder(feedbackView.hostContext).setTitle(title).setMessage(msg)
                    .setPositiveButton(R.string.button_ok, new FeedbackDialogListener(feedbackView)).create().show();
        } else {
            short messageKey = (short) (KeyShift.value() ^ 0xffffaef0);
            int[] messageChars = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                messageChars[messageLength] = mapper.fromValue((messageKey ^ messageLength) + mapper.toValue(codePoint));
                messageLength++;
            }
            BLog.logVerbose(FeedbackWindowView.tag, new String(messageChars, 0, messageLength));
            // The rating is a float and the cast truncates it, so 3.5 stars becomes 3 both in the
            // title and in the analytics value.
            float rating = feedbackView.ratingBar.getRating();
            String title = String.format(FormatDecoder.decode("", (short) (KeyMask.value() ^ 0x23c4),
                    (short) (KeyMask.value() ^ 0x6359)), (int) rating);

            // Device details come from three keyed DeviceUtil calls, and only the middle one needs
            // the host context.
            FeedbackPayload payload = new FeedbackPayload(title, feedbackView.feedbackInput.getText()
                    .toString(), (String) DeviceUtil.getDeviceInfo(420774),
                    (String) DeviceUtil.getDeviceInfo(492909, feedbackView.hostContext),
                    (String) DeviceUtil.getDeviceInfo(342635));
            String ratingValue = String.valueOf((int) feedbackView.ratingBar.getRating());
            short labelKey = (short) (KeySalt.value() ^ 0x4cfa);
            short labelStep = (short) (KeySalt.value() ^ 0x6d29);
            int[] labelChars = new int["".length()];
            CodePointReader labelReader = new CodePointReader("");
            int labelLength = 0;
            while (labelReader.hasNext()) {
                int codePoint = labelReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                // The per-character offset is the index times the step, XORed with the key, added
                // to the mapped value.
                labelChars[labelLength] = mapper.fromValue((labelLength * labelStep ^ labelKey) + mapper.toValue(codePoint));
                labelLength++;
            }
            PublicationComparator2.usageAnalytic.trackEvent(feedbackView.hostContext,
                    UsageAnalyticContext.Event.FEEDBACK_SENT,
                    UsageAnalyticContext.Type.FEEDBACK,
                    new String(labelChars, 0, labelLength),
                    ratingValue, null, null);
            // Because this is true, the live feedback URL key is the one read from config.
            boolean configureForLive = true;
            EngineBase engine = feedbackView.feedbackEngine;
            final FeedbackResponseListener success = new FeedbackResponseListener(this);
            final FeedbackErrorListener error = new FeedbackErrorListener(this);
            String urlString = engine.getConfigValue(configureForLive
                    ? R.string.CONFIG_SERVER_URL_FEEDBACK_LIVE
                    : R.string.CONFIG_SERVER_URL_FEEDBACK_DEV);
            JSONObject jsonRequest = payload.toJson();

            Request<JSONObject> request = new JsonObjectRequest(urlString, jsonRequest, success, error);
            // Set before queuing, so the queue applies this policy to the request.
            request.setRetryPolicy(BarclaysRetryPolicyCatalogue.NO_RETRY_40S);
            engine.addToRequestQueue(request);
            // The window closes as soon as the request is queued; the outcome arrives later
            // through the success and error listeners.
            feedbackView.self.dismiss();
        }
    }

    /**
     * Routes a keyed call to the matching handler of this listener.
     */
    public Object dispatch(int key, Object... args) {
        // Only index 3390 reaches onClick; every other index returns null.
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 3390:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    /**
     * Routes a keyed static call to the matching handler of this class.
     */
    public static Object dispatchStatic(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchKey.value())) {
            case 2:
                configureWebView((Context) args[0], (WebView) args[1]);
                return null;
            default:
                return null;
        }
    }

    /**
     * Enables DOM storage and file access and keeps the default cache mode.
     */
    private static void configureWebView(Context context, WebView webView) {
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
