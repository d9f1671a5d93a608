package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.magazine.MagazineFilterSelectDialog;
import com.cyterex.barclayslive.sdk.util.ConfiguredSingletonVolleyQueueUtil;
import com.cyterex.barclayslive.volley.BarclaysRequestQueue;

public class FilterApplyClickListener implements View.OnClickListener {

    public final MagazineFilterSelectDialog dialog;
    public static int defaultValue = 16;

    public static Object releaseVolleyQueue(int i, Object... args) {
        switch (i % (0x83c49a4c ^ DispatchKeyProvider.seed())) {
            // Shuts down and clears the shared request queue while holding the
            // ConfiguredSingletonVolleyQueueUtil class lock.
            case 2: {
                synchronized (ConfiguredSingletonVolleyQueueUtil.class) {
                    BarclaysRequestQueue queue = VolleyQueueHolder.requestQueue;
                    if (queue != null) {
                        queue.stop();
                        VolleyQueueHolder.requestQueue = null;
                    }
                }
                return null;
            }
        }
        return null;
    }

    public FilterApplyClickListener(MagazineFilterSelectDialog dialog) {
        this.dialog = dialog;
    }

    private Object onApplyClicked(int i, Object... args) {
        switch (i % (0x83c49a4c ^ DispatchKeyProvider.seed())) {
            // On Apply: passes the selected filter, or an empty string when none
            // is set, to the callback and dismisses the dialog.
            case 3390: {
                View clickedView = (View) args[0];
                MagazineFilterSelectDialog.OnApplyFilterCallback callback = dialog.onApplyFilterCallback;
                MagazineFilterSelectDialog d = dialog;
                String selectedFilter = d.filterSelection.hasValue()
                        ? d.filterSelection.getValue() : "";
                callback.onApplyFilter(selectedFilter);
                dialog.dismiss();
                return null;
            }
        }
        return null;
    }

    public Object dispatch(int i, Object... args) {
        return onApplyClicked(i, args);
    }

    @Override
    public void onClick(View view) {
        onApplyClicked(219786, view);
    }
}
