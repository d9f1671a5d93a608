/*
 * Reacts to a workbook sliding pane opening or closing. On open it logs a message, dims the given
 * view group to half opacity and shows the back arrow on the fragment. On close it logs a message
 * built at runtime, restores full opacity and shows the right arrow. Slide offsets in between are
 * ignored, so changes happen only at the end points.
 */
package app.live.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.cyterex.barclayslive.app.live.fragment.WorkbookFragment;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

public class SlidingPanelListener implements SlidingPaneLayout.PanelSlideListener {
    public final WorkbookFragment fragment;
    public final ViewGroup group;

    public SlidingPanelListener(WorkbookFragment fragment, ViewGroup group) {
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void onPanelSlide(final View panel, final float slideOffset) {
    }

    @Override
    public void onPanelOpened(final View panel) {
        final String tag = WorkbookFragment.getLogTag();
        BLog.logVerbose(tag, SingleKeyDecoder.decode("", (short) (SharedKeySeed.value() ^ 0xffffd08f)));
        // Half alpha while open; onPanelClosed sets it back to 1, so the two callbacks undo each
        // other.
        group.setAlpha(0.5f);
        fragment.arrowView.setBackgroundResource(R.drawable.icon_arrow_back);
    }

    @Override
    public void onPanelClosed(final View panel) {
        final String tag = WorkbookFragment.getLogTag();
        // Decode the log message
        final short seed = (short) (WorkbookKeySeed.value() ^ 0x24a);
        final short step = (short) (WorkbookKeySeed.value() ^ 0x291e);
        final int[] codePoints = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            final int value = mapper.toValue(codePoint);
            final short[] keys = KeyTable.KEYS;
            // The XOR binds more loosely than the arithmetic, so each value is reduced by the
            // table entry XORed with index * step + seed. For example, index 2, step 5 and seed 1
            // XOR the entry with 11.
            codePoints[index] = mapper.fromValue(value - (keys[index % keys.length] ^ index * step + seed));
            index++;
        }
        BLog.logVerbose(tag, new String(codePoints, 0, index));
        group.setAlpha(1f);
        fragment.arrowView.setBackgroundResource(R.drawable.icon_arrow_right);
    }
}
