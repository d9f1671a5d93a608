/*
 * Recycler adapter listing sort options: each row shows the option's label and an icon visible
 * only for a selected option, and a row click goes to a SortClickListener holding this adapter and
 * that option. Options are copied at construction, so the count stays fixed unless options is
 * changed directly. dispatch maps numbered calls to the adapter methods.
 */
package com.cyterex.barclayslive.app.live.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.app.live.ui.generic.CustomFontTextView;
import com.cyterex.barclayslive.sdk.search.SortOption;
import com.cyterex.live.R;

import app.live.support.SeedSource;
import app.live.support.SortClickListener;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends RecyclerView.Adapter {
    public final Callback<SortOption> listener;
    public final List<SortOption> options = new ArrayList();

    public SortAdapter(List<SortOption> list, Callback<SortOption> listener) {
        this.listener = listener;
        // A null list gives an empty adapter rather than an error.
        if (list != null) {
            this.options.addAll(list);
        }

    }

    // Dispatches a numbered call to the matching member.
    public Object dispatch(int code, Object... args) {
        // Remainders 1, 14, 30 and 32 map to bindItem, getItemCount, onBindViewHolder and
        // onCreateViewHolder; other codes return null.
        switch (code % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 1:
                bindItem((SortAdapter.ViewHolder) args[0], (Integer) args[1]);
                return null;
            case 14:
                return getItemCount();
            case 30:
                // The position argument is unboxed from Integer, so a null position throws
                // NullPointerException.
                onBindViewHolder((RecyclerView.ViewHolder) args[0], (Integer) args[1]);
                return null;
            case 32:
                return onCreateViewHolder((ViewGroup) args[0], (Integer) args[1]);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SortAdapter.ViewHolder
        // instances.
        this.bindItem((SortAdapter.ViewHolder) holder, position);
    }

    public void bindItem(SortAdapter.ViewHolder holder, int position) {
        SortOption option = this.options.get(position);
        // 0 is View.VISIBLE and 4 is View.INVISIBLE; INVISIBLE keeps the icon's space, so labels
        // stay aligned whether or not an option is selected.
        holder.selectedIcon.setVisibility(option.selected ? 0 : 4);
        holder.optionName.setText(option.label);
        // A new listener is set on every bind because holders are reused for different positions
        // and must not keep the previous option.
        holder.itemView.setOnClickListener(new SortClickListener(this, option));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.list_item_sort_option, parent, false);
        return new SortAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedIcon;
        public CustomFontTextView optionName;

        public ViewHolder(View view) {
            super(view);
            // This fills selectedIcon and optionName through the matching ViewBinder, which
            // bindItem depends on.
            ButterKnife.bind(this, view);
        }
    }
}
