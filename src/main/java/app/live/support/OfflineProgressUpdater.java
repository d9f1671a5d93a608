/*
 * Runnable that refreshes the download-progress area of NavigationActivity for one
 * OfflineService.OfflineStatus. run enters the dispatcher with a fixed key. Selector 4732, when a
 * download is in progress, formats a status line for DOWNLOADING or REFRESHING and re-enters the
 * dispatcher with key 595091 and that text. Selector 2 shows the progress container, reads the
 * status's progress from the activity's map, and writes it to the bar, the progress text and the
 * status label. For COMPLETED, the completed text is set and the progress area is hidden.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.live.R;

public class OfflineProgressUpdater implements Runnable {
    public final NavigationActivity activity;
    public final OfflineService.OfflineStatus status;

    public OfflineProgressUpdater(NavigationActivity activity, OfflineService.OfflineStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void run() {
        dispatchInternal(106919);
    }

    public Object dispatch(int i, Object... objArr) {
        return dispatchInternal(i, objArr);
    }

    // Operations are selected by their key modulo a runtime value.
    private Object dispatchInternal(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                // Selector 2 expects the status text as its only argument.
                String statusText = (String) objArr[0];
                NavigationActivity._$$Nest$fgetmDownloadProgressContainer(this.activity).setVisibility(View.VISIBLE);
                // A status that is absent from the map shows as 0 progress.
                int progress = ((Integer) NavigationActivity._$$Nest$fgetdownloadProgressMap(this.activity).getOrDefault(this.status, 0)).intValue();
                NavigationActivity._$$Nest$fgetmDownloadProgressBar(this.activity).setProgress(progress);
                StringBuilder sb = new StringBuilder();
                // Example: progress 45 gives the text "45" followed by the string returned from
                // AnalystResultListener.decodeText.
                sb.append(progress);
                NavigationActivity._$$Nest$fgetmDownloadProgressText(this.activity).setText(sb.append(AnalystResultListener.decodeText("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffb257))).toString());
                NavigationActivity._$$Nest$fgetmDownloadStatusText(this.activity).setVisibility(View.VISIBLE);
                NavigationActivity._$$Nest$fgetmDownloadStatusText(this.activity).setText(statusText);
                return null;
            case 4732:
                if (NavigationActivity._$$Nest$misDownloadInProgress(this.activity, this.status)) {
                    // Statuses other than DOWNLOADING and REFRESHING fall to default and leave the
                    // labels unchanged here.
                    switch (this.status) {
                        case DOWNLOADING:
                            dispatchInternal(595091, String.format(this.activity.getString(R.string.offline_modal_download_status_in_navigation_drawer), NavigationServiceInitializer.decodeString("", (short) (HashMixer.seed() ^ 0x582e), (short) (HashMixer.seed() ^ 0x5186))));
                            break;
                        case REFRESHING:
                            dispatchInternal(595091, String.format(this.activity.getString(R.string.offline_modal_download_status_in_navigation_drawer), EventsErrorListener3.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x72d4), (short) (RandomGenerator.nextInt2() ^ 0x31b9))));
                            break;
                        default:
                            break;
                    }
                }
                // This is checked separately from the in-progress branch, so COMPLETED is handled
                // even when the activity reports no download in progress.
                if (this.status == OfflineService.OfflineStatus.COMPLETED) {
                    NavigationActivity._$$Nest$fgetmDownloadStatusText(this.activity).setText(R.string.offline_modal_download_status_in_navigation_drawer_completed);
                    NavigationActivity._$$Nest$mhideNavigationDownloadProgress(this.activity);
                    return null;
                }
                return null;
            default:
                return null;
        }
    }
}
