/*
 * Logs the user out through the navigation activity whenever a callback result arrives, whatever
 * the result holds, and dispatch code 3183 routes to onResult.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.fragment.PageFragment;

public class PageLogoutCallback implements Callback {
    public final PageFragment fragment;

    public PageLogoutCallback(PageFragment fragment) {
        this.fragment = fragment;
    }

    // routes a call code to the matching handler
    @Override
    public Object dispatch(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 3183:
                onResult(args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onResult(Object response) {
        // The response argument is ignored, and logout is always called with false.
        this.fragment.getNavigationActivity().logout(false);
    }
}
