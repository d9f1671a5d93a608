/*
 * Supplies the hook detector engine with the app's current network Environment. getEnvironment
 * routes through provideEnvironment, which reduces the selector modulo a key-derived divisor. On
 * its handled case it asks EnvUtil for the environment of the stored Context.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.sdk.inspector.HookDetectionManager;
import com.cyterex.barclayslive.sdk.inspector.HookDetectorEngine;
import com.cyterex.barclayslive.sdk.net.Environment;

public class HookDetectorEnvironmentProvider implements HookDetectorEngine.EnvironmentProvider {
    public final HookDetectionManager manager;
    public final Context context;

    public HookDetectorEnvironmentProvider(HookDetectionManager hookDetectionManager, Context context) {
        manager = hookDetectionManager;
        this.context = context;
    }

    /**
     * Returns null for every selector except the handled one, so getEnvironment can yield null.
     */
    private Object provideEnvironment(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 1725:
                // The work is handed to EnvUtil with the stored context; this class holds no
                // environment state of its own.
                return (Environment) EnvUtil.handleEnvironment(396729, context);
            default:
                return null;
        }

    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return provideEnvironment(selector, args);
    }

    @Override
    public Environment getEnvironment() {
        // The cast is unchecked only for a null result, which passes through as null.
        return (Environment) provideEnvironment(476594);
    }
}
