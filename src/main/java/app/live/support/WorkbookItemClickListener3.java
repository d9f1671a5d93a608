/*
 * Handles taps on rows of workbook clippings. Outside selection mode, the tapped clipping and the
 * current folder go to WorkbookFragment's static dispatcher. In selection mode, the row's selected
 * flag is toggled instead. onItemClick boxes its arguments and hands a fixed opcode to
 * dispatchItemClick, which acts only for remainder 3668 against the DispatchKey-derived divisor.
 */
package app.live.support;

import android.view.View;
import android.widget.AdapterView;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.workbook.Clipping;

public class WorkbookItemClickListener3 implements AdapterView.OnItemClickListener {
    public static int state;
    public static int step = 1;
    public final WorkbookFragment fragment;

    public WorkbookItemClickListener3(WorkbookFragment fragment) {
        this.fragment = fragment;
    }

    private Object dispatchItemClick(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ DispatchKey.nextInt())) {
            case 3668: {
                AdapterView<?> parent = (AdapterView) args[0];
                View view = (View) args[1];
                int position = (Integer) args[2];
                long id = (Long) args[3];
                // The tapped position is logged before either path runs.
                BLog.logVerbose((String) WorkbookFragment.dispatchStatic(420977), TermsDialogClickListener.decodeString("", (short) (DispatchKey.nextInt() ^ 0xffffd46e), (short) (DispatchKey.nextInt() ^ 0xffffbe2d)), Integer.valueOf(position));
                // The adapter's item at the tapped position is cast to Clipping, so the adapter
                // must hold Clipping items or this throws ClassCastException.
                Clipping clipping = (Clipping) parent.getAdapter().getItem(position);
                // A null selectionMode picks the first path, and any non-null value switches to
                // toggling.
                if (this.fragment.selectionMode == null) {
                    WorkbookFragment.dispatchStatic(360881, this.fragment, this.fragment.currentFolder, clipping);
                } else {
                    // Selection is set to the opposite of the item's current flag, so tapping a
                    // selected row at position 2 deselects it and a second tap reselects it.
                    this.fragment.clippingAdapter.setItemSelected(view, position, !this.fragment.clippingAdapter.items.get(position).selected);
                }
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchItemClick(opcode, args);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position autoboxes to the Integer that the dispatcher casts, and id is boxed explicitly
        // to Long to match its cast.
        dispatchItemClick(508592, parent, view, position, Long.valueOf(id));
    }
}
