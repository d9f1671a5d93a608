package com.cyterex.barclayslive.app.live.ui.magazine;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.cyterex.barclayslive.sdk.magazine.FilterNode;
import com.cyterex.live.R;

/** The dialog where the magazine's filters are ticked and applied. */
public class MagazineFilterSelectDialog extends Dialog {
    public final MagazineFilterListAdapter adapter;
    public final FilterSelection filterSelection = new FilterSelection();
    public OnApplyFilterCallback onApplyFilterCallback;

    public MagazineFilterSelectDialog(Context context, FilterNode root, OnApplyFilterCallback callback) {
        super(context);
        setContentView(R.layout.magazine_filter_dialog);
        adapter = new MagazineFilterListAdapter(context, root);
        ((ListView) findViewById(R.id.filterList)).setAdapter(adapter);
        onApplyFilterCallback = callback;
    }

    /** The filter value chosen in the dialog, if any. */
    public static class FilterSelection {
        public String value;

        public boolean hasValue() {
            return value != null;
        }

        public String getValue() {
            return value;
        }
    }

    /** Told the chosen filter when the dialog applies it. */
    public interface OnApplyFilterCallback {
        void onApplyFilter(String filter);
    }
}
