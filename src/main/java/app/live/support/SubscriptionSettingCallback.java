/*
 * Stores a newly chosen subscription setting and records the change for usage analytics. onResult
 * passes the result, which must be an Integer index, to saveSetting. That branch writes the index
 * into the adapter's SharedPreferences under a decoded key and lets SettingsPreferences process
 * the preferences. It then tracks a SETTING_CHANGED event of type SUBSCRIPTION with the index as
 * text.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.offline.SettingsPreferences;
import com.cyterex.barclayslive.app.live.ui.settings.ce.CeSettingsSubscriptionAdapter;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;

public class SubscriptionSettingCallback implements Callback {

	public final CeSettingsSubscriptionAdapter adapter;
	public final CeSettingsSubscriptionAdapter.ViewHolder holder;

	public SubscriptionSettingCallback(final CeSettingsSubscriptionAdapter adapter, final CeSettingsSubscriptionAdapter.ViewHolder viewHolder) {
		this.adapter = adapter;
		this.holder = viewHolder;
	}

	@Override
	public void onResult(final Object result) {
		saveSetting(447997, result);
	}

	private Object saveSetting(int i, final Object... args) {
		switch (i % (0x83c49a4c ^ DispatchSeed.seed())) {
			case 3183:
				final Integer newSettingIndex = (Integer) args[0];
				final SettingsPreferences preferences = this.adapter.settingsPreferences;
				// apply() updates the in-memory preferences at once and writes to disk later, so
				// the new value is already visible when SettingsPreferences runs next.
				preferences.prefs.edit()
						.putInt(KeyDecoder.decode("", (short) (DispatchSeed.seed() ^ 0xffff8f06)), newSettingIndex).apply();
				SettingsPreferences.dispatchStatic(492915, preferences);
				// The holder's item view supplies the Context. The index is sent as a decimal
				// string, so 2 becomes "2".
				UsageAnalytics.instance.track(this.holder.itemView.getContext(), UsageAnalyticContext.Event.SETTING_CHANGED, UsageAnalyticContext.Type.SUBSCRIPTION, null, String.valueOf(newSettingIndex), null,
						LabelDecoder.decode("", (short) (SeedSource.seed() ^ 0xffffc1b0)));
				return null;
			default:
				return null;
		}
	}

	@Override
	public Object invoke(int i, Object... args) {
		return saveSetting(i, args);
	}
}
