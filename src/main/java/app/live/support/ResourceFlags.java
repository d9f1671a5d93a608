/*
 * Holds four boolean resource ids as mutable statics, and a setter that writes a given flag to
 * ResourceFlagHolder.resourceFlag.
 */
package app.live.support;

import com.cyterex.live.R;

public class ResourceFlags {

    public static int isPhoneRes = R.bool.is_phone;
    public static int loginPortraitOnlyRes = R.bool.login_portrait_only;
    public static int defaultCircleCenteredRes = R.bool.default_circle_indicator_centered;
    public static int defaultCircleSnapRes = R.bool.default_circle_indicator_snap;

    public static void setResourceFlag(int flag) {
        ResourceFlagHolder.resourceFlag = flag;
    }
}
