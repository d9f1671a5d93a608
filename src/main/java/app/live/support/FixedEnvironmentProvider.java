/*
 * Gives the AuthEngine one Environment fixed at construction. getEnvironment routes through handle
 * and gets that environment only when the reduced selector is 1725. Any other remainder yields
 * null.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.net.Environment;

public final class FixedEnvironmentProvider implements AuthEngine.EnvironmentProvider {
    public final Environment environment;

    public FixedEnvironmentProvider(Environment environment) {
        this.environment = environment;
    }

    private Object handle(int selector, Object... args) {
        switch (selector % (0x83c49a4c ^ DispatchSeed.nextInt())) {
            case 1725:
                return this.environment;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        return this.handle(selector, args);
    }

    @Override
    public Environment getEnvironment() {
        return (Environment) this.handle(200088);
    }
}
