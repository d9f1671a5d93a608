package com.cyterex.barclayslive.app.react;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.List;

import app.live.support.AuthHeaderInterceptor;
import app.live.support.SettingsLoader;

/**
 * The app's Application: CommonApplicationController with the React Native host of the login
 * screen. The host is made on first use only (React Native's runtime is not started in onCreate);
 * the React network client adds the auth header to each request.
 */
public class MainApplication extends CommonApplicationController implements ReactApplication {

    public ReactNativeHost reactNativeHost;

    @Override
    public void onCreate() {
        super.onCreate();
        OfflineManager.dispatchState(432800, this); // 8: the app context that the offline state reads the session with
        // The shared request queue of the engines, for the chosen environment; sign-in remakes it for the user.
        SettingsLoader.initRequestQueue(126235, this,
                new ConnectionConfiguration((Environment) EnvUtil.handleEnvironment(396729, this), null, null, null));
        OkHttpClientProvider.setOkHttpClientFactory(() -> OkHttpClientProvider.createClientBuilder()
                .addInterceptor(new AuthHeaderInterceptor(this)).build());
    }

    @Override
    public synchronized ReactNativeHost getReactNativeHost() {
        if (reactNativeHost == null) {
            reactNativeHost = new DefaultReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    List<ReactPackage> packages = new ArrayList<>();
                    packages.add(new MainReactPackage());
                    packages.add(new LiveReactPackage());
                    return packages;
                }
            };
        }
        return reactNativeHost;
    }
}
