/*
 * Forwards the result of an HTML download to the offline service. When the task finishes,
 * onPostExecute passes a fixed code and the result to the shared handler. The matching case hands
 * the result and the stored spec to OfflineService, but only while
 * OfflineService._$$Nest$misActive returns true. Other remainders go to the parent's dispatch.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.offline.DownloadHTMLTask;
import com.cyterex.barclayslive.app.live.offline.DownloadTaskResult;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.PublicationDownloadSpec;

public class OfflineDownloadTask extends DownloadHTMLTask {
    public final OfflineService service;
    public final PublicationDownloadSpec spec;

    /**
     * Two specs are taken: the first goes to the parent task, and the second is kept and reported
     * on completion.
     */
    public OfflineDownloadTask(OfflineService service, Context mContext, PublicationDownloadSpec spec, PublicationDownloadSpec spec2) {
        super(mContext, spec);
        this.service = service;
        this.spec = spec2;
    }

    private Object handleDownloadResult(int code, Object... args) {
        int key = code % (0x83c49a4c ^ KeyProvider.value());
        switch (key) {
            case 13: {
                DownloadTaskResult result = (DownloadTaskResult) args[0];
                if (OfflineService._$$Nest$misActive(service)) {
                    OfflineService._$$Nest$mdownloadCompleted(service, spec, result);
                }
                return null;
            }
            default:
                return super.dispatch(key, args);
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handleDownloadResult(code, args);
    }

    @Override
    public void onPostExecute(Object o) {
        handleDownloadResult(474882, o);
    }
}
