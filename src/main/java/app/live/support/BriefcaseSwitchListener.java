/*
 * Stores a toggled switch state on its folder and then saves the adapter's folder collection
 * through PreferenceUtil. The state callback reaches this logic through a private dispatch keyed
 * on the selector modulo a MersenneTwister-derived value.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.ui.generic.CustomSwitch;
import com.cyterex.barclayslive.app.live.ui.settings.SettingsBriefcaseAdapter;
import com.cyterex.barclayslive.app.live.util.PreferenceUtil;
import com.cyterex.barclayslive.sdk.workbook.WorkbookFolder;

import java.util.HashSet;

/** Updates a particular folder when the switch associated with it is toggled.
 * A saved copy of the folder set is also updated.
 */
public class BriefcaseSwitchListener implements CustomSwitch.OnStateChangeListener {
    public final SettingsBriefcaseAdapter adapter;
    public final WorkbookFolder folder;

    public BriefcaseSwitchListener(SettingsBriefcaseAdapter adapter, WorkbookFolder folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    private Object dispatchBriefcaseSwitch(int selector, Object... args) {
        switch(selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 494:
			{
				// Unboxes the argument, so a null argument throws NullPointerException. The flag
				// is set before saving so that the saved set holds the new state.
				boolean checked = (Boolean) args[0];
				this.folder.visible = checked;
				// Each toggle builds a fresh HashSet from the adapter's folders, so folders that
				// are equal collapse into one entry.
				PreferenceUtil.saveFolders(this.adapter.context, new HashSet<>(this.adapter.folders));
				return null;
			}
		default:
			return null;
		}
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return this.dispatchBriefcaseSwitch(selector, args);
	}

	@Override
	public void onStateChanged(boolean checked) {
		this.dispatchBriefcaseSwitch(258967, checked);
	}
}
