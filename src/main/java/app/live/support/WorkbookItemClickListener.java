/*
 * Handles a tap on a workbook list row. It logs the position under the fragment's tag and looks up
 * the Clipping at that position from the adapter. Then it either opens the clipping or toggles its
 * selection, depending on whether an action mode is active. Taps reach this logic through the
 * remainder-matched handler used by the other listeners.
 */
package app.live.support;

import android.view.View;
import android.widget.AdapterView;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

public class WorkbookItemClickListener implements AdapterView.OnItemClickListener {
    public final WorkbookFragment fragment;

    public WorkbookItemClickListener(WorkbookFragment fragment) {
        this.fragment = fragment;
    }

    private Object handleItemClick(int dispatchId, Object... args) {
        switch (dispatchId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3668:
            {
                AdapterView<?> parent = (AdapterView<?>) args[0];
                View view = (View) args[1];
                // position and id arrive boxed from onItemClick and are unboxed here.
                int position = (int) (Integer) args[2];
                long id = (long) (Long) args[3];
                String TAG = (String) WorkbookFragment.staticDispatch(420977);
                Object[] formatArgs = new Object[]{position};
                // key and step drive the per-character shift below: code point n is lowered by (n
                // * step) XOR key.
                short key = (short) (MersenneTwister.nextInt() ^ 0xfffffcf7);
                short step = (short) (MersenneTwister.nextInt() ^ 0xffffe84c);
                int[] codePoints = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[count] = codec.encode(codec.decode(codePoint) - (count * step ^ key));
                    count++;
                }
                // The decoded text and the position, wrapped in formatArgs, go to the logger under
                // the fragment's tag.
                BLog.dispatchLog(492906, TAG, new String(codePoints, 0, count), formatArgs);
                // The adapter item is cast to Clipping, so an item of any other type would throw
                // ClassCastException.
                Clipping clipping = (Clipping) parent.getAdapter().getItem(position);
                // With an action mode active, the tap toggles selection by passing the inverse of
                // the clipping's current selected flag.
                if (fragment.actionMode == null) {
                    // Opening clipping.
                    WorkbookFragment.staticDispatch(360881, fragment, fragment.workbook, clipping);
                } else {
                    // Selecting clipping.
                    fragment.clippingAdapter.setItemSelected(view, position, !clipping.selected);
                }
            }
            break;
        }
        return null;
    }

    @SuppressWarnings("unused")
    public Object dispatch(int dispatchId, Object... args) {
        return handleItemClick(dispatchId, args);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The fixed id 153943 must leave remainder 3668. Boxing turns position and id into Integer
        // and Long for the argument array.
        handleItemClick(153943, parent, view, position, id);
    }
}
