/*
 * Applies the choice between opening in the app and opening in the browser, taken from a settings
 * radio group. onCheckedChanged passes the checked id to a keyed switch. Each of the two known ids
 * sets the session's open-in-app flag, logs a SELECT settings event with a label and a computed
 * source string, and checks the same button again. Any other id does nothing.
 */
package app.live.support;

import android.widget.RadioGroup;

import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.live.R;

public class SettingsSegmentListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsModal modal;

    public SettingsSegmentListener(SettingsModal settingsModal) {
        this.modal = settingsModal;
    }

    private Object handleSegmentChecked(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ DispatchKey.key())) {
            case 3366:
                RadioGroup radioGroup = (RadioGroup) objArr[0];
                switch ((Integer) objArr[1]) {
                    case R.id.segmented_app: {
                        // The session flag is set before the analytics call, so an exception
                        // thrown during logging leaves the new choice in place.
                        this.modal.session.setOpenInApp(true);
                        short shift = (short) (ShiftSource.shift() ^ 0x2b7f);
                        int[] codePoints = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // Each mapper index is lowered by twice shift plus the position; for
                            // example, at position 2 the drop is shift + shift + 2.
                            codePoints[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + shift + index));
                            index++;
                        }
                        String source = new String(codePoints, 0, index);
                        PublicationComparator2.usageAnalytic.logEvent(this.modal.getContext(), UsageAnalyticContext.Event.SELECT, UsageAnalyticContext.Type.SETTINGS, null, LabelDecoder.decode("", (short) (BiasSource.bias() ^ 0x3e6b)), null, source);
                        // RadioGroup does not call its listener again when the id being checked is
                        // already checked, so this call does not loop back here.
                        this.modal.segmentedGroup.check(R.id.segmented_app);
                        return null;
                    }
                    case R.id.segmented_browser: {
                        this.modal.session.setOpenInApp(false);
                        short shift = (short) (TweakSource.tweak() ^ 0xffffa740);
                        int[] codePoints = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // Unlike the app branch, the drop here is shift XOR position. Position
                            // 0 leaves shift unchanged, and position 1 flips its lowest bit.
                            codePoints[index] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift ^ index));
                            index++;
                        }
                        String source = new String(codePoints, 0, index);
                        // Uses the same event and type as the app branch and differs only in the
                        // label and the source string.
                        PublicationComparator2.usageAnalytic.logEvent(this.modal.getContext(), UsageAnalyticContext.Event.SELECT, UsageAnalyticContext.Type.SETTINGS, null, AnalyticsTextDecoder.decode("", (short) (OffsetSource.offset() ^ 0xffff8b20), (short) (OffsetSource.offset() ^ 0xffff9471)), null, source);
                        this.modal.segmentedGroup.check(R.id.segmented_browser);
                        return null;
                    }
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... objArr) {
        return handleSegmentChecked(i, objArr);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        handleSegmentChecked(448180, radioGroup, Integer.valueOf(i));
    }
}
