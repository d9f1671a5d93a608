package com.cyterex.barclayslive.app.live.fragment;

import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.search.FilterItem;

/** A list page whose results can be filtered: it is told of a filter applied, of loading and of a failed request. */
public interface FilterableListFragment {
    void onFilterApplied(FilterItem filter);

    void onLoadingChanged(boolean loading);

    void onRequestError(BarclaysLiveRequestError error);
}
