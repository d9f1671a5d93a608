package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.EditTileFeedsListAdapter;
import com.cyterex.barclayslive.sdk.watch.feeds.Feed;

/** The delete button of a feed row in the tile editor: marks the feed inactive and takes it out of the list. */
public class FeedRemoveClickListener implements View.OnClickListener {
    public final EditTileFeedsListAdapter adapter;
    public final Feed feed;
    public final SwitchViewHolder rowViews;

    public FeedRemoveClickListener(EditTileFeedsListAdapter adapter, Feed feed, SwitchViewHolder rowViews) {
        this.adapter = adapter;
        this.feed = feed;
        this.rowViews = rowViews;
    }

    @Override
    public void onClick(View view) {
        feed.state = Feed.State.INACTIVE;
        rowViews.actionButton.setVisibility(View.GONE);
        rowViews.toggleSwitch.setVisibility(View.VISIBLE);
        EditTileFeedsListAdapter.getAnchorView(adapter).setVisibility(View.GONE);
        adapter.remove(feed);
    }
}
