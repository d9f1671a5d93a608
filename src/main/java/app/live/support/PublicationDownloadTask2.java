package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.offline.DownloadFileTask;
import com.cyterex.barclayslive.app.live.offline.DownloadTaskResult;
import com.cyterex.barclayslive.app.live.offline.OfflineService;
import com.cyterex.barclayslive.app.live.offline.PublicationDownloadSpec;

public class PublicationDownloadTask2 extends DownloadFileTask {

    public final PublicationDownloadSpec spec;
    public final OfflineService service;

    public PublicationDownloadTask2(OfflineService service, Context appContext, PublicationDownloadSpec task, PublicationDownloadSpec spec) {
        super(appContext, task);
        this.service = service;
        this.spec = spec;
    }

    @Override
    public void onPostExecute(Object result) {
        dispatchInternal(336622, result);
    }

    private Object dispatchInternal(int i, Object... objArr) {
        int key = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (key) {
            case 6:
                DownloadTaskResult downloadTaskResult = (DownloadTaskResult) objArr[0];
                if (this.service.isActive()) {
                    this.service.downloadCompleted(this.spec, downloadTaskResult);
                }
                return null;
            default:
                return super.dispatch(key, objArr);
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchInternal(i, objArr);
    }
}
