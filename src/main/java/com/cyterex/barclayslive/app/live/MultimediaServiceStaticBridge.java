/*
 * Holds a MultimediaService and the audio and video menu items looked up from a menu. Once the
 * service and both items are present, the items go to the service's setActionBarItems and the
 * bridge drops its own references, so they are handed over at most once per bind.
 */
package com.cyterex.barclayslive.app.live;

import android.view.Menu;
import android.view.MenuItem;

import com.cyterex.live.R;

public class MultimediaServiceStaticBridge {

    public MultimediaService service;

    public MenuItem audioMenuItem;
    public MenuItem videoMenuItem;

    public void bindMenuItems(Menu menu) {
        audioMenuItem = menu.findItem(R.id.multimedia_service_audio);
        videoMenuItem = menu.findItem(R.id.multimedia_service_video);
        if (service != null && audioMenuItem != null && videoMenuItem != null) {
            applyActionBarItems(this);
        }
    }

    public void suspendService() {
        if (service != null) {
            service.suspend(false);
        }
    }

    /**
     * Requires ref.service to be non-null, or this throws. Clearing the fields means a later
     * bindMenuItems call must look the items up again.
     */
    public static void applyActionBarItems(MultimediaServiceStaticBridge ref) {
        ref.service.setActionBarItems(ref.audioMenuItem, ref.videoMenuItem);
        ref.audioMenuItem = null;
        ref.videoMenuItem = null;
    }
}
