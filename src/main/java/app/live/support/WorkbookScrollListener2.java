/*
 * A scroll listener for the workbook list that skips the parent's swipe-layout handling while the
 * fragment's swipeDisabled flag is set. onScroll boxes its arguments and forwards a fixed opcode
 * to dispatchScroll. For remainder 3993 it calls the parent's onScroll only when swiping is
 * enabled, and other remainders go, already reduced, to the parent's dispatch.
 */
package app.live.support;

import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.util.OnScrollSwipeLayoutListener;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class WorkbookScrollListener2 extends OnScrollSwipeLayoutListener {
    public final WorkbookFragment fragment;

    /**
     * For remainder 3, this static helper reads one byte from the InputStream in args[0] and
     * returns it as a value from 0 to 255. End of stream (-1) throws EOFException instead, and any
     * other remainder returns null.
     */
    public static Object readStreamByte(int op, Object... args) throws IOException {
        if ((op % (0x83c49a4c ^ DispatchKey.nextInt())) != 3) {
            return null;
        }
        int read = ((InputStream) args[0]).read();
        if (read == -1) {
            throw new EOFException();
        }
        return read;
    }

    public WorkbookScrollListener2(WorkbookFragment fragment, SwipeRefreshLayout layout) {
        super(layout);
        this.fragment = fragment;
    }

    private Object dispatchScroll(int op, Object... args) {
        int reduced = op % (0x83c49a4c ^ DispatchKey.nextInt());
        switch (reduced) {
            case 3993: {
                AbsListView view = (AbsListView) args[0];
                int firstVisibleItem = (Integer) args[1];
                int visibleItemCount = (Integer) args[2];
                int totalItemCount = (Integer) args[3];
                // When swipeDisabled is true the scroll event is dropped, so the parent never
                // updates the swipe layout for it.
                if (!this.fragment.swipeDisabled) {
                    // Calling super here skips this class's own override, which would otherwise
                    // route back into dispatchScroll.
                    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                return null;
            }
            default:
                return super.dispatch(reduced, args);
        }
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchScroll(opcode, args);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        dispatchScroll(52081, view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount));
    }
}
