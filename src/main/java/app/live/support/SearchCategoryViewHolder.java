/*
 * Holds the title, subtitle and thumbnail views of one search category row, together with its
 * adapter. The view fields are public and unset until assigned after construction.
 */
package app.live.support;

import android.widget.TextView;

import com.cyterex.barclayslive.app.live.ui.search.SearchCategoryListAdapter;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;

public class SearchCategoryViewHolder {

    public final SearchCategoryListAdapter adapter;

    public TextView titleView;
    public TextView subtitleView;
    public NetworkImageView thumbnail;

    public SearchCategoryViewHolder(SearchCategoryListAdapter adapter) {
        this.adapter = adapter;
    }
}
