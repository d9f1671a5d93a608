/*
 * Runs in the app zygote before app processes are forked from it, and its only step calls
 * ClippingCommentWatcher.setReflectiveFlag.
 */
package app.live.support;

import android.app.ZygotePreload;
import android.content.pm.ApplicationInfo;

public class AppPreloader implements ZygotePreload {
    @Override
    public void doPreload(ApplicationInfo appInfo) {
        ClippingCommentWatcher.setReflectiveFlag();
    }
}
