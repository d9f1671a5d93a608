/*
 * Dismisses the folder popup of a ViewPublicationFragment when the attached view is clicked.
 * onClick passes the view through handle's action switch, and the view itself is ignored.
 * isFeatureEnabled only reports CacheWriteTask.containsMarker.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;

public class ViewPublicationClickListener implements View.OnClickListener {
    public final ViewPublicationFragment fragment;

    public static boolean isFeatureEnabled() {
        return CacheWriteTask.containsMarker();
    }

    public ViewPublicationClickListener(ViewPublicationFragment fragment) {
        this.fragment = fragment;
    }

    private Object handle(int action, Object ... args) {
        // Only the remainder 3390 dismisses the popup. Any other action code returns null with no
        // effect.
        switch (action % (0x83c49a4c ^ KeyProvider.value())) {
            case 3390: {
                View v = (View)args[0];
                this.fragment.dismissFolderPopup();
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int action, Object ... args) {
        return handle(action, args);
    }

    @Override
    public void onClick(View view) {
        this.handle(249841, view);
    }
}
