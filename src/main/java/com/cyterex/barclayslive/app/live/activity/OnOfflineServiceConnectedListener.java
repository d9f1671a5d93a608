/*
 * Receives the OfflineService once it connects; the default dispatch ignores its arguments and
 * returns null.
 */
package com.cyterex.barclayslive.app.live.activity;

import com.cyterex.barclayslive.app.live.offline.OfflineService;

/**
 * Offline service connected listener
 */
public interface OnOfflineServiceConnectedListener {
    public void onOfflineServiceConnected(OfflineService offlineService);

    default Object dispatch(int code, Object... args) {
        return null;
    }
}
