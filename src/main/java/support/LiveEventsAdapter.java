package support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.live.support.BookmarkSyncListener3;

// 3: whether the device is online, for the login screen (BookmarkSyncListener3's check, asked of the
// connectivity service by its Android name); other codes hand on to BookmarkSyncListener3.
public class LiveEventsAdapter {
    public static Object dispatch(int selector, Object... args) {
        if (selector % (0x83c49a4c ^ app.live.support.MersenneTwister.nextInt()) == 3) {
            NetworkInfo network = ((ConnectivityManager) ((Context) args[0])
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return network != null && network.isConnected();
        }
        return BookmarkSyncListener3.dispatchStatic(selector, args);
    }
}
