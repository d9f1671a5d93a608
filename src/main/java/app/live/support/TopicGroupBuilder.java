package app.live.support;

import com.cyterex.barclayslive.sdk.help.HelpSection;

/** Makes the help menu's header group that holds the help topics. */
public class TopicGroupBuilder {

    public static Object build(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                return new HelpSection((String) args[0], HelpSection.Type.HEADER, true);
            default:
                return null;
        }
    }
}
