package com.cyterex.barclayslive.app.live.ui.settings.ce;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.barclayslive.app.live.offline.SettingsPreferences;
import com.cyterex.barclayslive.app.live.ui.generic.CustomNumberPicker;

import app.live.support.SubscriptionSettingCallback;

/**
 * The settings row for subscriptions: a number picker for how many publications of the
 * subscriptions are kept offline; a change is saved by SubscriptionSettingCallback.
 */
public class CeSettingsSubscriptionAdapter extends RecyclerView.Adapter<CeSettingsSubscriptionAdapter.ViewHolder> {
    public final SettingsPreferences settingsPreferences;

    public CeSettingsSubscriptionAdapter(SettingsPreferences settingsPreferences) {
        this.settingsPreferences = settingsPreferences;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomNumberPicker picker = new CustomNumberPicker(parent.getContext());
        picker.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(picker);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.picker.setRange(0, Integer.MAX_VALUE);
        holder.picker.setValue(settingsPreferences.getPageSize());
        holder.picker.callback = new SubscriptionSettingCallback(this, holder);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /** Holds the number picker of the row. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CustomNumberPicker picker;

        public ViewHolder(View itemView) {
            super(itemView);
            picker = (CustomNumberPicker) itemView;
        }
    }
}
