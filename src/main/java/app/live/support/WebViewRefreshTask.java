/*
 * Runnable that asks a WebViewFragment to refresh its web view. run() and dispatch() share one
 * private switch on a reduced code. The NativeDeviceBridge is stored but not read here.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;

/**
 * Runnable that refreshes the web view.
 */
public class WebViewRefreshTask implements Runnable {

    public final NativeDeviceBridge controller;
    public final WebViewFragment fragment;

    public WebViewRefreshTask(NativeDeviceBridge controller, WebViewFragment fragment) {
        this.controller = controller;
        this.fragment = fragment;
    }

    private Object dispatchRefresh(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // Only remainder 4732 refreshes; any other code returns null and does nothing.
            case 4732: // run()
                fragment.refreshWebView();
                return null;
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return dispatchRefresh(code, args);
    }

    @Override
    public void run() {
        dispatchRefresh(257194);
    }
}
