/*
 * Orders Clipping objects by date with the newest first, through a dispatch switch; a missing date
 * on either side compares as equal.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.workbook.Clipping;

import java.util.Comparator;

public class ClippingComparator implements Comparator {

    private Object dispatchCompare(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                // A null date on either clipping returns 0, so that pair keeps no defined order.
                if (((Clipping) args[1]).getDate() == null || ((Clipping) args[0]).date == null) {
                    return 0;
                } else {
                    // Compares the second clipping to the first, which reverses natural order: if
                    // the first is later, the result is negative and it sorts first.
                    return ((Clipping) args[1]).date.compareTo(((Clipping) args[0]).date);
                }
            case 909:
                return ((Integer) dispatch(583068, (Clipping) args[0], (Clipping) args[1])).intValue();
        }
        return null;
    }

    public Object dispatch(int caseCode, Object... args) {
        return dispatchCompare(caseCode, args);
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Unboxes the handler's result, so it relies on the handler returning an Integer.
        return (Integer) dispatchCompare(109107, obj, obj2);
    }
}
