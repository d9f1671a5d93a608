/*
 * When the settings switch changes, stores the negated new state as a boolean preference under a
 * decoded key. It then logs a SETTING_CHANGED / TOGGLE analytics event whose value is the new
 * state and whose label is a second decoded text. Both strings are rebuilt on every toggle by
 * mapping each character through the CodeTransform chosen for it. Two static helpers compute
 * exclusive or from and/or/not identities.
 */
package app.live.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyterex.barclayslive.app.live.offline.SettingsPreferences;
import com.cyterex.barclayslive.app.live.ui.generic.CustomSwitch;
import com.cyterex.barclayslive.app.live.ui.settings.SettingsModal;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;

public class SettingsSwitchListener implements CustomSwitch.OnStateChangeListener {
    public final SettingsModal modal;

    public SettingsSwitchListener(SettingsModal modal) {
        this.modal = modal;
    }

    private Object persistSwitchAndLog(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 494: {
                boolean isOn = (Boolean) args[0];
                SettingsPreferences settings = this.modal.settingsPreferences;
                // The stored flag is the negation of the switch: turning it on stores false and
                // turning it off stores true. The analytics value below records the switch state
                // itself.
                boolean enabled = !isOn;
                SharedPreferences.Editor editor = settings.prefs.edit();
                short base = (short) (RandomLong.nextInt() ^ 0xfffff171);
                short step = (short) (RandomLong.nextInt() ^ 0xffff92bb);
                // Decode the preference key
                int[] keyCodes = new int["".length()];
                CharCursor keyCursor = new CharCursor("");
                int keyIndex = 0;
                while (keyCursor.hasNext()) {
                    int c = keyCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(c);
                    // The * binds tightest, then + before ^. Each key char is therefore ((index *
                    // step) ^ base) plus the char's key offset, then passed through mapChar.
                    keyCodes[keyIndex] = transform.mapChar((keyIndex * step ^ base) + transform.keyOffset(c));
                    keyIndex++;
                }
                // apply() writes to disk asynchronously and reports no failure, unlike commit().
                editor.putBoolean(new String(keyCodes, 0, keyIndex), enabled).apply();
                UsageAnalytic analytic = PublicationComparator2.usageAnalytic;
                Context context = this.modal.getContext();
                UsageAnalyticContext.Event event = UsageAnalyticContext.Event.SETTING_CHANGED;
                UsageAnalyticContext.Type type = UsageAnalyticContext.Type.TOGGLE;
                String value = String.valueOf(isOn);
                short labelKey = (short) (SeedSource.get() ^ 0x4ac3);
                // Decode the analytics label
                int[] labelCodes = new int["".length()];
                CharCursor labelCursor = new CharCursor("");
                int labelIndex = 0;
                while (labelCursor.hasNext()) {
                    int c = labelCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(c);
                    int offset = transform.keyOffset(c);
                    short[] table = ShortLookup.table;
                    // + binds tighter than ^, so the ShortLookup entry is XORed with (labelKey +
                    // labelIndex) and subtracted from the key offset.
                    labelCodes[labelIndex] = transform.mapChar(offset - (table[labelIndex % table.length] ^ labelKey + labelIndex));
                    labelIndex++;
                }
                analytic.logEvent(context, event, type, null, value, null, new String(labelCodes, 0, labelIndex));
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * (x | y) & (~x | ~y) keeps the bits set in exactly one operand, which is x ^ y; xor(6, 3)
     * gives 7 & ~2 = 5.
     */
    public static int xor(int x, int y) {
        return (x | y) & (~x | ~y);
    }

    /**
     * This joins the bits of x missing from y with the bits of y missing from x, again x ^ y;
     * exclusiveOr(12, 10) gives 4 | 2 = 6.
     */
    public static int exclusiveOr(int x, int y) {
        return (~y & x) | (y & (~x));
    }

    @Override
    public Object invokeListenerAction(int i, Object... args) {
        return persistSwitchAndLog(i, args);
    }

    @Override
    public void onStateChanged(boolean newState) {
        persistSwitchAndLog(541484, Boolean.valueOf(newState));
    }
}
