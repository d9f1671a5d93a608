/*
 * Finishes the version-check activity on selector 1. Every other selector, already reduced by the
 * MersenneTwister key, goes to the superclass dispatch instead of the original call value.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.versioncheck.VersionCheckHandler;

public class VersionCheckFinisher extends DialogDismissClickListener {

    public final VersionCheckHandler handler;

    public VersionCheckFinisher(VersionCheckHandler handler) {
        this.handler = handler;
    }

    private Object handleCall(int call, Object... args) {
        int selector = call % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (selector) {
            case 1:
                handler.activity.finish();
                return null;
            default:
                return super.dispatch(selector, args);
        }
    }

    @Override
    public Object dispatch(int call, Object... args) {
        return handleCall(call, args);
    }
}
