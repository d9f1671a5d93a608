package app.live.support;

import com.cyterex.barclayslive.app.live.util.DateUtil;

import java.util.Date;

/** Formats a time in milliseconds as the text of a time of day, with the app's time format. */
public class DateTextFormatter {
    public static Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 2:
                return DateUtil.timeFormat.format(new Date((Long) args[0]));
            default:
                return null;
        }
    }
}
