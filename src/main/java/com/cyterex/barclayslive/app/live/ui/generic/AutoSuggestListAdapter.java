/*
 * Adapts the children of a FeedNode into auto-suggest rows, each showing a name, an optional
 * location subtitle or a thumbnail, and a selected or deselected icon. items is what the list
 * shows and filters, while allItems is the full set that getFeeds() scans for selected nodes.
 * Nodes carrying a more-feeds URL are hidden. When such a node is the only item, isFeedSelected()
 * stores it in selectedFeed and asks the callback for more. selectFeed() then appends the loaded
 * children to selectedFeed and rebuilds both lists from them.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.manager.NewImageManagerFactory;
import com.cyterex.barclayslive.sdk.watch.feeds.FeedNode;
import com.cyterex.barclayslive.volley.toolbox.NetworkImageView;
import com.cyterex.live.R;

import app.live.support.AutoSuggestTouchListener;
import app.live.support.MersenneTwister;
import app.live.support.AutoSuggestFilter;
import app.live.support.CodeTransform;
import app.live.support.FeedNodeClickListener;
import app.live.support.SuggestionViewHolder;
import app.live.support.RandomGenerator2;
import app.live.support.TextCodec;
import app.live.support.CharCursor;

import java.util.ArrayList;
import java.util.List;

public class AutoSuggestListAdapter extends FeedListAdapter implements Filterable {
	
	public LayoutInflater inflater = null;
	public boolean showDetails = false;
	public Context context;
	public int requestLimit;
	/**
	 * When the root has children, items and allItems start as the same list object, so a change to
	 * one shows in the other until selectFeed() replaces both with separate copies.
	 */
	public List<FeedNode> items;
	public List<FeedNode> allItems;
	public RequestMoreFeedsCallback requestCallback;
	
	public AutoSuggestListAdapter(Context context,
			RequestMoreFeedsCallback fetchFeedCallback, FeedNode rootNode, int pageLimit)
	{
		this.context = context;
		this.requestLimit = pageLimit;
		if(rootNode.hasChildren())
		{
			items = rootNode.children;
			allItems = rootNode.children;
		}
		else
		{
			items = new ArrayList<FeedNode>();
			allItems = new ArrayList<FeedNode>();
			items.add(rootNode);
			allItems.add(rootNode);
		}
			
		this.requestCallback = fetchFeedCallback;
		// The service name is built by subtracting (key xor position) from each decoded code; the
		// result is cast to LayoutInflater, which getView uses to create rows.
		short key = (short) (MersenneTwister.nextInt() ^ 0xffffcb06);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int code = cursor.next();
			CodeTransform transform = CodeTransform.of(code);
			codes[length] = transform.encode(transform.decode(code) - (key ^ length));
			length++;
		}
		inflater = (LayoutInflater) this.context.getSystemService(new String(codes, 0, length));
	}


	/**
	 * Appends the loaded children to selectedFeed, which isFeedSelected() must have set first,
	 * then copies that list twice so that filtering items leaves allItems untouched.
	 */
	@Override
	public void selectFeed(FeedNode feed)
	{
		for (FeedNode child : feed.children)
		{
			selectedFeed.addChild(child);
		}
		items = new ArrayList<FeedNode>(selectedFeed.children);
		allItems = new ArrayList<FeedNode>(items);
		notifyDataSetChanged();
	}
	
	@Override
	public List<FeedNode> getFeeds()
	{
		// Scans allItems rather than items, so a selected node hidden by the current filter is
		// still returned.
		ArrayList<FeedNode> matchingNodes = new ArrayList<FeedNode>();
		
		for(FeedNode node : allItems)
		{
			if(node.selected)
				matchingNodes.add(node);
		}
		// Return matching nodes.
		return matchingNodes;
	}


	/**
	 * Returns true only when exactly one item is shown and it has a non-empty moreFeedsUrl; for
	 * example, items [A with a URL] sets selectedFeed to A and requests up to requestLimit feeds,
	 * while two items return false with no request.
	 */
	@Override
	public boolean isFeedSelected() {
		boolean requested = true;
		if (items.size() == 1 && items.get(0).moreFeedsUrl.length() > 0)
		{
			selectedFeed = items.get(0);
			requestCallback.onRequestMoreFeeds(selectedFeed, requestLimit);
		}
		else
		{
			requested = false;
		}
		return requested;
	}


	public void setShowDetails(boolean showDetails) {
		this.showDetails = showDetails;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the boxed position rather than the FeedNode; callers read nodes from items directly.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SuggestionViewHolder holder;
		final FeedNode node = items.get(position);

		// First let's verify the convertView is not null
		if (convertView == null) {
			// This a new view we inflate the new layout
			convertView = inflater.inflate(R.layout.list_item_auto_suggest,
					null);
			// Now we can fill the layout with the right values
			holder = new SuggestionViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.autoSuggestName);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.autoSuggestLocation);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.autoSuggestItemSelect);
			holder.thumbnailView = (NetworkImageView) convertView
					.findViewById(R.id.autoSuggestImage);

			// The holder is stored as the tag so a recycled row skips the findViewById lookups;
			// the touch listener is added only here, because recycled rows already carry one.
			convertView.setTag(holder);
			
			convertView.setOnTouchListener(new AutoSuggestTouchListener(this));
		} else {
			// We recycle a View

			holder = (SuggestionViewHolder) convertView.getTag();
		}

		// Rows for nodes that carry a more-feeds URL are set GONE; since rows are recycled, every
		// other row is set VISIBLE again before it is filled.
		if (node.moreFeedsUrl.length() == 0) {
			convertView.setVisibility(View.VISIBLE);
			holder.titleView.setText(node.name);

			// In detail mode the subtitle replaces the image, whose pending load is cleared;
			// otherwise the subtitle is hidden and the thumbnail is loaded.
			if (showDetails) {
				NewImageManagerFactory.getInstance()
						.clearImage(holder.thumbnailView);
				holder.subtitleView.setVisibility(View.VISIBLE);
				String subtitle;
				if (node.location != null && node.location.length() > 0) {
					// The subtitle joins location, a built separator, region and a built suffix;
					// it stays empty when location is null or empty, whatever the region.
					StringBuilder builder = new StringBuilder().append(node.location)
							.append(TextCodec.decodeString("",
									(short) (MersenneTwister.nextInt() ^ 0xffffd749),
									(short) (MersenneTwister.nextInt() ^ 0xffffbaa7)))
							.append(node.region);
					short key = (short) (RandomGenerator2.nextInt() ^ 0xffffc4f8);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int length = 0;
					while (cursor.hasNext()) {
						int code = cursor.next();
						CodeTransform transform = CodeTransform.of(code);
						codes[length] = transform.encode(transform.decode(code) - (key + key + length));
						length++;
					}
					subtitle = builder.append(new String(codes, 0, length)).toString();
				} else {
					subtitle = "";
				}
				holder.subtitleView.setText(subtitle);
			} else {
				holder.thumbnailView.setVisibility(View.VISIBLE);
				holder.subtitleView.setVisibility(View.GONE);

				// Now we can load the image
				if (node.imageUrl.length() > 0)
					NewImageManagerFactory.getInstance()
							.loadImage(node.imageUrl, holder.thumbnailView);
				else {
					// Load the default image
					holder.thumbnailView.setVisibility(View.VISIBLE);
					// A node without an image URL shows the default circle drawable instead of a
					// loaded one.
					holder.thumbnailView.setImageDrawable(context
							.getResources().getDrawable(
									R.drawable.connect_blue_circle));
				}
			}

			// The click listener is replaced on every bind so a recycled row acts on its current
			// node, not the one it showed before.
			convertView.setOnClickListener(new FeedNodeClickListener(this,node));
			if (node.selected) {
				holder.iconView.setImageDrawable(context
						.getResources().getDrawable(
								R.drawable.drilldown_selected));
			} else {
				holder.iconView.setImageDrawable(context
						.getResources().getDrawable(
								R.drawable.drilldown_deselected));
			}
		} else {
			convertView.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	@Override
	public Filter getFilter() {
		return new AutoSuggestFilter(this);
	}
}
