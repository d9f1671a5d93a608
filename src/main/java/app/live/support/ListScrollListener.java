/*
 * A scroll listener bound to a swipe-dismiss touch listener; both scroll callbacks, and their
 * array-based twins reached through dispatch, return without changing anything. A static helper,
 * reached through dispatchStatic, reads a 32-bit little-endian integer from a stream as four calls
 * to WorkbookScrollListener2.readStreamByte.
 */
package app.live.support;

import android.widget.AbsListView;

import com.cyterex.barclayslive.app.live.util.SwipeDismissListViewTouchListener;

import java.io.IOException;
import java.io.InputStream;

public class ListScrollListener implements AbsListView.OnScrollListener
{

    public final SwipeDismissListViewTouchListener listener;

    public ListScrollListener(SwipeDismissListViewTouchListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    private static Object readLittleEndianInt(Object[] __args) throws IOException
    {
        InputStream in = (InputStream)__args[0];

        // Java evaluates operands left to right, so the first byte read is the lowest; the bytes
        // 0x01, 0x02, 0x03, 0x04 give 0x04030201.
        int val1 = ((Integer)WorkbookScrollListener2.readStreamByte(402740, in)).intValue() | ((Integer)WorkbookScrollListener2.readStreamByte(402740, in)).intValue() << 8 | ((Integer)WorkbookScrollListener2.readStreamByte(402740, in)).intValue() << 16;
        // The fourth byte fills bits 24 to 31, so the sign of the result comes from it; a value of
        // 0x80 or more there makes the int negative.
        return ((Integer)WorkbookScrollListener2.readStreamByte(402740, in)).intValue() << 24 | val1;
    }

    public static Object dispatchStatic(int __methodId, Object... __args) throws IOException
    {
        // Only a remainder of 2 reads from the stream; other ids return null without consuming
        // bytes.
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 2:
            return readLittleEndianInt(__args);
        }

        return null;
    }

    public Object dispatch(int __methodId, Object... __args)
    {
        // Two remainders map to the two scroll handlers; both return null.
        switch (__methodId % (0x83c49a4c ^ KeyProvider.nextInt()))
        {
        case 3993:
            return onScroll2(__args);
        case 3999:
            return onScrollStateChanged2(__args);
        }

        return null;
    }

    private Object onScrollStateChanged2(Object[] __args)
    {
        AbsListView view = (AbsListView)__args[0];
        int scrollState = ((Integer)__args[1]).intValue();
        return null;
    }

    private Object onScroll2(Object[] __args)
    {
        AbsListView view = (AbsListView)__args[0];
        int firstVisibleItem = ((Integer)__args[1]).intValue();
        int visibleItemCount = ((Integer)__args[2]).intValue();
        int totalItemCount = ((Integer)__args[3]).intValue();
        return null;
    }
}
