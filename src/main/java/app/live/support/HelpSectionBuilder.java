package app.live.support;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.sdk.help.HelpSection;

/** Makes the help menu's contact section: the navigation menu's on a phone, the help modal's on a tablet. */
public class HelpSectionBuilder {

    public static Object build(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                return new HelpSection((String) args[0], CommonApplicationController.isPhone()
                        ? HelpSection.Type.CONTACT_US : HelpSection.Type.CONTACT, true);
            default:
                return null;
        }
    }
}
