package app.live.support;

import com.cyterex.barclayslive.sdk.research.ResearchEngine;

public class ResearchFlags implements Dispatchable {

    public static int STATUS_ZERO;
    public static int STATUS_READY = 1;
    public static int STATUS_LOADING = 2;
    public static int STATUS_ACTIVE = 3;
    public static int STATUS_PAUSED = 4;
    public static int STATUS_PENDING = 5;
    public static int STATUS_FAILED = 6;
    public static int STATUS_DONE = 7;
    public static int STATUS_UNSET = -1;

    private Object checkResearchFlag(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3182:
                return ((Boolean) ResearchEngine.dispatchStatic(372704, (String) objArr[0])).booleanValue();
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return this.checkResearchFlag(i, objArr);
    }
}
