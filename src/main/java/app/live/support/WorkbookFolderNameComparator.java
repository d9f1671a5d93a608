/*
 * Comparator that orders workbook folders alphabetically by label, ignoring case. compare sends
 * both arguments through handle and unboxes the Integer result.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.workbook.WorkbookFolderListAdapter;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

import java.util.Comparator;

public class WorkbookFolderNameComparator implements Comparator {
    public final WorkbookFolderListAdapter adapter;

    public WorkbookFolderNameComparator(WorkbookFolderListAdapter a) {
        this.adapter = a;
    }

    private Object handle(int cmd, Object... args) {
        switch (cmd % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 909:
                // For example, "alpha" against "Beta" gives a negative value. A null label on the
                // first folder throws NullPointerException.
                return ((WorkbookFolder) args[0]).label.compareToIgnoreCase(((WorkbookFolder) args[1]).label);
            default:
                return null;
        }
    }

    public Object dispatch(int cmd, Object... args) {
        return handle(cmd, args);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // A null result from handle would throw here when it is unboxed.
        return (Integer) handle(67030, lhs, rhs);
    }
}
