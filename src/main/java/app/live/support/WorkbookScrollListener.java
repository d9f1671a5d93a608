package app.live.support;

import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.app.live.util.OnScrollSwipeLayoutListener;

public class WorkbookScrollListener extends OnScrollSwipeLayoutListener {

    public final WorkbookFragment fragment;

    public WorkbookScrollListener(WorkbookFragment fragment, SwipeRefreshLayout layout) {
        super(layout);
        this.fragment = fragment;
    }

    // Formats each character with a pattern decoded at runtime and joins the results.
    public static Object fin(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                char[] cArr = (char[]) objArr[0];
                if (cArr == null) {
                    return null;
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (char c : cArr) {
                    Object[] objArr2 = new Object[]{Integer.valueOf(c)};
                    short initSeedInt = (short) (RandomGenerator2.initSeedInt() ^ 0xffffcf7e);
                    int[] iArr = new int["".length()];
                    CharCursor charCursor = new CharCursor("");
                    int i2 = 0;
                    while (charCursor.hasNext()) {
                        int nextChar = charCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(nextChar);
                        int mapChar = transform.mapChar(transform.keyOffset(nextChar) - ((initSeedInt * 2) + i2));
                        iArr[i2] = mapChar;
                        i2++;
                    }
                    stringBuilder.append(String.format(new String(iArr, 0, i2), objArr2));
                }
                return stringBuilder.toString();
            default:
                return null;
        }
    }

    private Object dispatchRuntime(int i, Object... objArr) {
        int key = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (key) {
            case 3993:
                AbsListView absListView = (AbsListView) objArr[0];
                int intValue = ((Integer) objArr[1]).intValue();
                int intValue2 = ((Integer) objArr[2]).intValue();
                int intValue3 = ((Integer) objArr[3]).intValue();
                if (!fragment.suppressSwipeRefresh) {
                    super.onScroll(absListView, intValue, intValue2, intValue3);
                }
                return null;
            default:
                return super.dispatch(key, objArr);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        dispatchRuntime(142246, absListView, i, i2, i3);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchRuntime(i, objArr);
    }
}
