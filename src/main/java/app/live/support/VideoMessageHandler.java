/*
 * Reacts to messages delivered on this handler's looper. When the message's data bundle has
 * entries, it builds an external WebViewFragment from a URL and an optional title in the bundle
 * and adds it on top in the NavigationActivity. When the bundle is empty it shows an alert
 * instead, and any exception from that alert is logged rather than thrown. resolveSdkLevel is a
 * separate static helper that picks an integer from the device SDK level and a flag.
 */
package app.live.support;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.manager.PublicationManager;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

/**
 * Opens the fallback page of a message in a web view, or shows an alert that the video format is not supported.
 */
public class VideoMessageHandler extends Handler {

    /**
     * Cast to NavigationActivity when the bundle has data, so any other Context type throws
     * ClassCastException at that point.
     */
    public final Context context;

    public VideoMessageHandler(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        // getData returns an empty Bundle when none was set, so in practice the empty case is what
        // leads to the alert.
        if(b != null && !b.isEmpty()) {
            // If the key is missing, getString returns null and the fragment is given a null URL.
            String fallBackUri = b.getString(LabelDecoder.decodeLabel("", (short) (RandomGenerator.nextInt2() ^ 0x4f22)));
            String webViewTitleKey = NativePlatformUtils.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffffe45a), (short) (RandomSeeds.nextSeed() ^ 0xffffc689));
            String webViewTitle = null;
            // A title in the bundle wins; without one the supported_vendor_header_text string is
            // used.
            if (b.getString(webViewTitleKey) != null) {
                webViewTitle = b.getString(webViewTitleKey);
            } else {
                webViewTitle = context.getString(R.string.supported_vendor_header_text);
            }


            WebViewFragment webViewFragment = new WebViewFragment();
            webViewFragment.setFragmentType(WebViewFragment.FragmentType.EXTERNAL);
            webViewFragment.setUrl(fallBackUri);
            webViewFragment.title = webViewTitle;
            webViewFragment.showToolbar = false;
            ((NavigationActivity) context).hideAndAddTopFragment(webViewFragment);

        }else {
            // Any exception from building or showing the dialog is caught here, so handleMessage
            // never passes it on.
            try{
                new AlertDialog.Builder(context)
                        .setTitle(R.string.video_format_not_supported_title)
                        .setMessage(R.string.video_format_not_supported_content)
                        .setIcon(R.drawable.ic_alert)
                        .setPositiveButton(android.R.string.yes, new DialogDismissListener3(VideoMessageHandler.this)).show();
            }
            catch (Exception e) {
                // The tag comes from PublicationManager.dispatch; the exception itself is handed
                // to the log call as its throwable.
                String tag = (String) PublicationManager.dispatch(468859);
                short key = (short) (HashMixer.seed() ^ 0x3765);
                short offset = (short) (HashMixer.seed() ^ 0x6557);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphShifter shifter = GlyphShifter.forCodePoint(codePoint);
                    codes[index] = shifter.fromIndex(shifter.toIndex(codePoint) - (key + index) - offset);
                    index++;
                }
                BLog.dispatchLog(222412, tag, new String(codes, 0, index), e, new Object[0]);
            }
        }
    }

    /**
     * With flag true: SDK at or above threshold returns seeded, else S or later returns 432, else
     * O or later returns seeded, else 424. With flag false: threshold gives 380, S gives 388,
     * lower gives 372. For example, on SDK 31 (S) with a threshold above 31, true gives 432 and
     * false gives 388.
     */
    public static int resolveSdkLevel(boolean flag) {
        int threshold = SeedStore.getCachedInt() ^ 0xe9d9a6b0;
        if (flag) {
            // Computed before any check, but returned only from the threshold branch and the O
            // branch.
            int seeded = HashMixer.seed() ^ 0xc7311d01;
            if (Build.VERSION.SDK_INT >= threshold) {
                return seeded;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return 432;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return seeded;
            }
            return 424;
        }
        if (Build.VERSION.SDK_INT >= threshold) {
            return 380;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return 388;
        }
        return 372;
    }
}
