package com.cyterex.barclayslive.app.live.offline;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.DispatchEntry;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

import app.live.support.OfflineBookmarkListener;
import app.live.support.OfflineCacheCalculationTask;
import app.live.support.OfflineDownloadTask;
import app.live.support.OfflineDownloadTask2;
import app.live.support.OfflineNetworkReceiver;
import app.live.support.OfflinePreferenceCallback;
import app.live.support.OfflineServiceTask;
import app.live.support.OfflineSyncListener;
import app.live.support.OfflineThreadFactory;
import app.live.support.PublicationDownloadTask2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background service that keeps the bookmarked publications downloaded for offline reading:
 * it lists them from the picks, downloads the missing ones into storage, records them in the
 * {@link OfflineDatabase} and tells its listeners of the progress.
 */
public class OfflineService extends Service {
    public static final String TAG = OfflineServiceManager.logTag;

    public static OfflineService instance;

    /** The state of the offline download. */
    public enum OfflineStatus {
        REFRESHING(true), DOWNLOADING(true), DOWNLOADED(false), COMPLETED(false), FINISHED(false), PAUSED(false),
        SUSPENDED_WIFI(false), SUSPENDED_STORAGE_FULL(false), SUSPENDED_NETWORK(false);

        public final boolean inProgress;

        OfflineStatus(boolean inProgress) {
            this.inProgress = inProgress;
        }
    }

    /** Told of the download progress; each implementer overrides the names it uses. */
    public interface OfflineServiceListener extends DispatchEntry {
        default void onProgressChanged(OfflineService service, int done, int total) { onProgress(service, done, total); }

        default void onProgress(OfflineService service, int done, int total) { onDownloadProgress(service, done, total); }

        default void onDownloadProgress(OfflineService service, int done, int total) { }

        default void onSyncCancelled(OfflineService service) { onDownloadStopped(service); }

        default void onDownloadStopped(OfflineService service) { }

        default void onSyncStatusChanged(OfflineService service) { onStatusChanged(service); }

        default void onStatusChanged(OfflineService service) { }
    }

    /** Hands the running service to the bound {@link OfflineServiceConnection}. */
    public class LocalBinder extends Binder {
        public final OfflineService service = OfflineService.this;
    }

    public final IBinder binder = new LocalBinder();
    public final Set<OfflineServiceListener> listeners = new CopyOnWriteArraySet<>();
    public final Map<PublicationDownloadSpec, PublicationDownloadSpec> mToDownloadBookMarks = new ConcurrentHashMap<>();
    public final Set<AsyncTask> runningTasks = new CopyOnWriteArraySet<>();
    public ExecutorService executor;
    public OfflineDatabase mOfflineDatabase;
    public OfflineStatus status = OfflineStatus.FINISHED;
    public OfflineNetworkReceiver networkReceiver;
    public OfflineSyncListener statusListener;
    public OfflineCacheCalculationTask mOfflineCacheCalculationTask;
    public long mCachedOfflineSize;
    public boolean mBookMarksPrepared;
    public boolean active;
    public int downloadsTotal;
    public int downloadsDone;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        executor = Executors.newFixedThreadPool(2, new OfflineThreadFactory(this));
        new OfflineServiceTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        cancel();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        OfflineManager.removeStatusListener(statusListener);
        executor.shutdownNow();
        instance = null;
        super.onDestroy();
    }

    // opens the database in the background
    public void init() {
        mOfflineDatabase = OfflineDatabase.getInstance(this);
    }

    // joins the network, online state and settings, then syncs
    public void initDone() {
        ((ServiceRegistry) ServiceRegistry.dispatchInit(414770, this)).services.put(OfflineService.class, this);
        networkReceiver = new OfflineNetworkReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        statusListener = new OfflineSyncListener(this);
        OfflineManager.addStatusListener(statusListener);
        new Session(this).getSettings().listeners.add(new OfflinePreferenceCallback(this));
        performOfflineSync(false);
    }

    public OfflineDatabase getOfflineDatabase() {
        return mOfflineDatabase;
    }

    public OfflineStatus getStatus() {
        return status;
    }

    public boolean isActive() {
        return active;
    }

    public void addListener(OfflineServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OfflineServiceListener listener) {
        listeners.remove(listener);
    }

    /** Publications still to download. */
    public int getProgressOnSyncCancelled() {
        return downloadsTotal - downloadsDone;
    }

    /** The reason the device can't sync now, or null when it can. */
    public OfflineStatus blockingStatus() {
        SettingsPreferences settings = new Session(this).getSettings();
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (!settings.isSyncAllowed()) {
            return OfflineStatus.PAUSED;
        } else if (network == null || !network.isConnected()) {
            return OfflineStatus.SUSPENDED_NETWORK;
        } else if (settings.isWifiOnly() && network.getType() != ConnectivityManager.TYPE_WIFI) {
            return OfflineStatus.SUSPENDED_WIFI;
        }
        return null;
    }

    /** Lists the bookmarked publications and downloads those not stored yet. */
    public void performOfflineSync(boolean force) {
        if (mOfflineDatabase == null || (active && !force)) {
            return;
        }
        OfflineStatus blocked = blockingStatus();
        if (blocked != null) {
            setStatus(blocked);
            fireSyncCancelled();
            return;
        }
        active = true;
        setStatus(OfflineStatus.REFRESHING);
        prepareBookMarks();
    }

    public void prepareBookMarks() {
        FavPickManager picks = ((ServiceRegistry) ServiceRegistry.dispatchInit(414770, this)).getService(FavPickManager.class);
        mToDownloadBookMarks.clear();
        mBookMarksPrepared = false;
        if (picks == null) {
            finishDownload(false);
        } else {
            picks.requestFavourites(new OfflineBookmarkListener(this));
        }
    }

    /** Queues a download for each listed publication that isn't stored yet. */
    public void prepareComplete() {
        downloadsTotal = 0;
        downloadsDone = 0;
        setStatus(OfflineStatus.DOWNLOADING);
        for (PublicationDownloadSpec spec : mToDownloadBookMarks.keySet()) {
            if (mOfflineDatabase.getPublication(spec.key) != null) {
                continue;
            }
            downloadsTotal++;
            AsyncTask task = spec.type == PublicationType.PDF
                    ? (AsyncTask) new PublicationDownloadTask2(this, getApplicationContext(), spec, spec)
                    : new OfflineDownloadTask(this, getApplicationContext(), spec, spec);
            queueJob(task);
        }
        fireProgressChanged();
        if (downloadsTotal == 0) {
            finishDownload(true);
        }
    }

    public void queueJob(AsyncTask job) {
        runningTasks.add(job);
        job.executeOnExecutor(executor);
    }

    /** Records a finished download and ends the sync after the last one. */
    public void downloadCompleted(PublicationDownloadSpec spec, DownloadTaskResult result) {
        downloadsDone++;
        if (result != null && result.isSuccessful()) {
            new OfflineDownloadTask2(this, spec, String.valueOf(spec.publicationId)).executeOnExecutor(executor);
        } else if (getFilesDir().getUsableSpace() < 1048576L) {
            setStatus(OfflineStatus.SUSPENDED_STORAGE_FULL);
        }
        updateCacheSize();
        fireProgressChanged();
        if (downloadsDone >= downloadsTotal) {
            finishDownload(status == OfflineStatus.DOWNLOADING);
        }
    }

    public void finishDownload(boolean success) {
        active = false;
        runningTasks.clear();
        if (success) {
            setStatus(OfflineStatus.COMPLETED);
            setStatus(OfflineStatus.FINISHED);
        } else if (status.inProgress) {
            setStatus(OfflineStatus.FINISHED);
        }
    }

    /** Stops the downloads under way. */
    public void cancel() {
        for (AsyncTask task : runningTasks) {
            task.cancel(true);
        }
        runningTasks.clear();
        if (active) {
            active = false;
            setStatus(OfflineStatus.PAUSED);
        }
        fireSyncCancelled();
    }

    public static void tryCancel() {
        if (instance != null) {
            instance.cancel();
        }
    }

    public void onNetworkStatusChanged() {
        OfflineStatus blocked = blockingStatus();
        if (blocked != null && active) {
            cancel();
            setStatus(blocked);
        } else if (blocked == null && !active
                && (status == OfflineStatus.SUSPENDED_NETWORK || status == OfflineStatus.SUSPENDED_WIFI)) {
            performOfflineSync(false);
        }
    }

    public void onPreferenceChanges() {
        if (blockingStatus() == null && !active) {
            performOfflineSync(false);
        } else {
            onNetworkStatusChanged();
        }
    }

    /** Works the size of the stored files out in the background. */
    public void updateCacheSize() {
        if (mOfflineCacheCalculationTask == null) {
            mOfflineCacheCalculationTask = new OfflineCacheCalculationTask(this);
            mOfflineCacheCalculationTask.executeOnExecutor(executor);
        }
    }

    public void setStatus(OfflineStatus status) {
        this.status = status;
        BLog.logVerbose(TAG, "", status);
        for (OfflineServiceListener listener : listeners) {
            listener.onSyncStatusChanged(this);
        }
    }

    public void fireProgressChanged() {
        for (OfflineServiceListener listener : listeners) {
            listener.onProgressChanged(this, downloadsDone, downloadsTotal);
        }
    }

    public void fireSyncCancelled() {
        for (OfflineServiceListener listener : listeners) {
            listener.onSyncCancelled(this);
        }
    }

    public static void _$$Nest$minit(OfflineService s) { s.init(); }

    public static void _$$Nest$minitDone(OfflineService s) { s.initDone(); }

    public static boolean _$$Nest$misActive(OfflineService s) { return s.isActive(); }

    public static void _$$Nest$mdownloadCompleted(OfflineService s, PublicationDownloadSpec spec, DownloadTaskResult r) { s.downloadCompleted(spec, r); }

    public static OfflineDatabase _$$Nest$fgetmOfflineDatabase(OfflineService s) { return s.mOfflineDatabase; }

    public static void _$$Nest$monPreferenceChanges(OfflineService s) { s.onPreferenceChanges(); }
}
