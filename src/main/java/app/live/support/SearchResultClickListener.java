/*
 * Opens an analyst page when a search result is clicked and records the visit. onClick passes a
 * fixed id into openAnalystFragment. On case 3390 it creates an AnalystFragment titled from the
 * result item, pushes it onto the activity's fragment stack and sends an OPEN event of type
 * ANALYST to the shared usage tracker.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.AbstractPublicationFragment;
import com.cyterex.barclayslive.app.live.fragment.AnalystFragment;
import com.cyterex.barclayslive.app.live.ui.search.SearchResultCategoryAdapter;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.search.SearchResultCategoryItem;

public class SearchResultClickListener implements View.OnClickListener {
    public final SearchResultCategoryAdapter adapter;
    public final SearchResultCategoryItem item;
    public final NavigationActivity activity;

    public SearchResultClickListener(SearchResultCategoryAdapter adapter, SearchResultCategoryItem item, NavigationActivity activity) {
        this.adapter = adapter;
        this.item = item;
        this.activity = activity;
    }

    private Object openAnalystFragment(int functionId, Object... args) {
        switch (functionId % (0x83c49a4c ^ KeyProvider.value())) {
            case 3390: {
                View view = (View) args[0];
                AbstractPublicationFragment fragment = new AnalystFragment();
                // Title and subtitle are set before addFragmentToTop so the fragment already has
                // them when the activity shows it.
                fragment.setSubtitle(this.item.subtitleText);
                fragment.setTitle(this.item.titleText);
                this.activity.addFragmentToTop(fragment);
                // The tracked event carries the adapter's context, the item title as its name and
                // a label built at call time; the other slots are null.
                PublicationComparator2.usageAnalytic.track(this.adapter.context, UsageAnalyticContext.Event.OPEN,
                        UsageAnalyticContext.Type.ANALYST, null, this.item.titleText, null,
                        DeleteClippingsListener.decodeString("", (short) (OffsetSource.value() ^ 0xffffbec4),
                                (short) (OffsetSource.value() ^ 0xffff9f0e)));
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int functionId, Object... args) {
        return openAnalystFragment(functionId, args);
    }

    @Override
    public void onClick(View view) {
        openAnalystFragment(598479, view);
    }
}
