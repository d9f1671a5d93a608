package app.live.support;

import android.app.Activity;
import android.content.Context;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.offline.PublicationDownloadSpec;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

/**
 * Implements {@link Callback} in order to schedule publication download.
 */
public class PublicationDownloadCallback implements Callback {
    public final Activity activity;
    public final String publicationId;
    public final NavigationActivity navActivity;
    public final Context context;

    public PublicationDownloadCallback(Activity activity, String publicationId, NavigationActivity navActivity, Context context) {
        this.activity = activity;
        this.publicationId = publicationId;
        this.navActivity = navActivity;
        this.context = context;
    }

    private Object handle(int method, Object... args) {
        switch (method % (0x83c49a4c ^ SeedSource.value())) {

            case 1:
                {
                    final Void result = (Void) args[0];
                    Object defaults = PublicationDownloadSpec.DEFAULT_PRIORITY;
                    // decode the download label
                    short labelKey = (short) (OffsetSource.value() ^ 0xffff9851);
                    int[] labelChars = new int["".length()];
                    CodePointIterator labelIterator = new CodePointIterator("");
                    int labelLength = 0;
                    while (labelIterator.hasNext()) {
                        int codePoint = labelIterator.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        labelChars[labelLength] = codec.encode((labelKey ^ labelLength) + codec.decode(codePoint));
                        labelLength++;
                    }
                    String label = new String(labelChars, 0, labelLength);
                    final PublicationDownloadSpec spec = new PublicationDownloadSpec(publicationId, PublicationType.DOWNLOADABLE, label);
                    final CalendarSaveTask job = new CalendarSaveTask(this, activity, spec);
                    ((NavigationActivity) context).getOfflineService().queueJob(job);
                    break;
                }
            case 3183:
                {
                    final Void result2 = (Void) args[0];
                    Object defaults = PublicationDownloadSpec.DEFAULT_PRIORITY;
                    final PublicationDownloadSpec spec2 = new PublicationDownloadSpec(publicationId, PublicationType.DOWNLOADABLE,
                            VolleyDeliveryTask.decodeText("", (short) (MaskSource.value() ^ 0xffff8e3d)));
                    final CalendarSaveTask job2 = new CalendarSaveTask(this, activity, spec2);
                    ((NavigationActivity) context).getOfflineService().queueJob(job2);
                    break;
                }
            default:
                return null;
        }

        return null;
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return handle(method, args);
    }

    @Override
    public void onResult(Object result) {
        handle(369854, result);
    }
}
