/*
 * Reports whether an active network exists and is connected.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /** True when the device has a connected network. */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null and the result is false.
        return info != null && info.isConnected();
    }
}
