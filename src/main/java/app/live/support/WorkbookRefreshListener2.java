/*
 * Reloads the workbook when the user pulls to refresh, by calling a WorkbookFragment routine with
 * the fragment and true. The same class carries readLong, a standalone helper that folds bytes
 * from an array into a long, earliest byte highest.
 */
package app.live.support;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;

public class WorkbookRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final WorkbookFragment fragment;

    public WorkbookRefreshListener2(WorkbookFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleRefresh(int functionId, Object... args) {
        switch (functionId % (0x83c49a4c ^ KeyProvider.value())) {
            case 3926: {
                WorkbookFragment.dispatchStatic(348861, this.fragment, true);
                return null;
            }
            default:
                return null;
        }
    }

    // Reads a big-endian value whose byte width comes from the runtime key.
    public static long readLong(byte[] bytes, int offset) {
        long result = 0L;
        int index = 0;
        while (true) {
            // The width is recomputed from the runtime key on every pass, so the loop bound is
            // whatever that source yields each time.
            int key = OffsetSource.value();
            int width = key ^ 0x2933eca7;
            if (index >= width) {
                return result;
            }
            // Masking with 0xff stops negative bytes from sign-extending over the bits already
            // collected.
            result = (result << width) | (bytes[offset + index] & 0xff);
            index++;
        }
    }

    public Object dispatch(int functionId, Object... args) {
        return handleRefresh(functionId, args);
    }

    @Override
    public void onRefresh() {
        handleRefresh(454751);
    }
}
