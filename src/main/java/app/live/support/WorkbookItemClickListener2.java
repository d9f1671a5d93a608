/*
 * Handles taps on items of a workbook list for a WorkbookFragment. onItemClick packs its arguments
 * with op 496570 for handleItemClick, which acts on a remainder of 3668 and first logs the
 * position. It shows the item in the detail pane when the fragment is multi-pane with a detail
 * pane; otherwise it opens the workbook at that position only if none is open yet.
 */
package app.live.support;

import android.view.View;
import android.widget.AdapterView;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.sdk.util.BLog;

public class WorkbookItemClickListener2 implements AdapterView.OnItemClickListener {

    public final WorkbookFragment fragment;

    public WorkbookItemClickListener2(WorkbookFragment fragment) {
        this.fragment = fragment;
    }

    public Object dispatch(final int op, final Object... args) {
        return handleItemClick(op, args);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.handleItemClick(496570, parent, view, position, id);
    }


    private Object handleItemClick(final int op, final Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3668:
                final AdapterView parent = (AdapterView) args[0];
                final View view = (View) args[1];
                final int position = (Integer) args[2];
                ((Long) args[3]).longValue();
                // The log tag comes from the fragment's static dispatch, and the message is
                // decoded with a key taken from MersenneTwister.
                final String tag = (String) WorkbookFragment.staticDispatch(420977);
                final short key = (short) (MersenneTwister.nextInt() ^ 0xffffb569);
                final int[] codePoints = new int["".length()];
                final CodePointReader decoder = new CodePointReader("");
                int index = 0;
                while (decoder.hasNext()) {
                    final int codePoint = decoder.next();
                    final CharMapping mapping = CharMapping.of(codePoint);
                    codePoints[index] = mapping.fromIndex(mapping.toIndex(codePoint) - (key ^ index));
                    index++;
                }
                BLog.logVerbose(tag, new String(codePoints, 0, index), position);
                if (fragment.isMultiPane() && fragment.detailPane != null) {
                    fragment.showInDetailPane(position);
                } else if (fragment.openedWorkbook == null) {
                    fragment.openWorkbook(position, true);
                }
                break;
        }
        return null;
    }


}
