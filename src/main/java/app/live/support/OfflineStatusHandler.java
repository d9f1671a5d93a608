package app.live.support;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.ce.CeMultimediaManager;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;

public class OfflineStatusHandler implements OfflineManager.OfflineStatusChangeListener {

    public final CeMultimediaManager manager;

    public OfflineStatusHandler(CeMultimediaManager manager) {
        this.manager = manager;
    }

    public static Object fun(int i, Object... objArr) {
        Boolean valueOf;
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2: {
                ConnectivityManager connectivityManager = (ConnectivityManager) objArr[0];
                boolean connected = false;
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        connected = true;
                    }
                }
                valueOf = Boolean.valueOf(connected);
                return valueOf;
            }
            case 3: {
                ConnectivityManager connectivityManager2 = (ConnectivityManager) objArr[0];
                boolean connected = false;
                if (connectivityManager2 != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager2.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        connected = true;
                    }
                }
                valueOf = Boolean.valueOf(connected);
                return valueOf;
            }
            default:
                return null;
        }
    }

    private Object handleStatusChange(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 461:
                if (((Boolean) objArr[0]).booleanValue()) {
                    manager.release();
                    CeMultimediaManager.dispatchStatic(216411, manager, new CeSubscriptionData());
                    manager.loadFromCache();
                } else {
                    manager.loadFromCache();
                }
                return null;
        }
        return null;
    }

    @Override
    public void onOfflineStatusChanged(boolean offline) {
        handleStatusChange(192813, offline);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handleStatusChange(i, objArr);
    }
}
