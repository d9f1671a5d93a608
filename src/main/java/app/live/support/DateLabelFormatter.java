package app.live.support;

import com.cyterex.barclayslive.app.live.util.DateUtil;

import java.util.Date;

/** Formats a time in milliseconds as a date label, with the app's date format. */
public class DateLabelFormatter {
    public static Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4:
                return DateUtil.dateFormat.format(new Date((Long) args[0]));
            default:
                return null;
        }
    }
}
