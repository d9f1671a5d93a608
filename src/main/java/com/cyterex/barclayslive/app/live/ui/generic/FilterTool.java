/*
 * Filters a stored FeedNode list by text. Non-division nodes are always kept, division nodes are
 * kept when their name contains the text ignoring case, and the ALL node is dropped when fewer
 * than two divisions survive. setFeeds and filter both go through one private switch whose branch
 * comes from the key's remainder against a DispatchKey-derived value. setFeeds replaces the list
 * that later filter calls read.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import com.cyterex.barclayslive.sdk.watch.feeds.FeedNode;

import app.live.support.DispatchKey;

import java.util.ArrayList;
import java.util.List;

public class FilterTool {

    public List<FeedNode> feeds;

    /** Constructs a filter */
    public FilterTool(List<FeedNode> feeds) {
        this.feeds = feeds;
    }

    /**
     * Both constants are 0 because each branch takes a single argument.
     */
    private Object doFilter(int key, Object... args) {

        final int STRING_TEXT = 0;
        final int LIST_FEEDS = 0;
        Object result = null;
        // Resolve the method key against the runtime dispatch key
        switch (key % (0x83c49a4c ^ DispatchKey.get())) {
            case 1: {
                String text = (String) args[STRING_TEXT];
                if (text == null || text.isEmpty()) {
                    // Null or empty text returns a copy, so callers can change the result without
                    // touching the stored list.
                    result = new ArrayList<FeedNode>(feeds);
                    break;
                }

                List<FeedNode> filteredFeeds = new ArrayList<FeedNode>();

                if (text != null && !text.isEmpty()) {
                    for (FeedNode feedNode : feeds) {
                        // For example, text "ban" keeps a division named "Banking", drops one
                        // named "Retail", and keeps every non-division node.
                        if (!feedNode.isDivision()
                                || feedNode.name.toLowerCase().contains(text
                                .toLowerCase())) {
                            filteredFeeds.add(feedNode);
                        }
                    }

                    int divisionCount = 0;
                    for (FeedNode feed : filteredFeeds) {
                        if (feed.isDivision()) {
                            divisionCount++;
                        }
                    }

                    // With 0 or 1 divisions left, the ALL entry is removed. For example, one
                    // matching division plus ALL leaves just that division and its non-division
                    // nodes.
                    if (divisionCount < 2) {
                        for (FeedNode feed : filteredFeeds) {
                            if (feed.type == FeedNode.Type.ALL) {
                                filteredFeeds.remove(feed);
                                // Breaking right after the removal matters: continuing the
                                // for-each over a list just modified would throw
                                // ConcurrentModificationException. It also means only the first
                                // ALL node is removed.
                                break;
                            }
                        }
                    }
                }

                result = filteredFeeds;
            }
            break;
            case 2: {
                List<FeedNode> newFeeds = (List<FeedNode>) args[LIST_FEEDS];
                // Stores the caller's list reference without copying it, so later changes to that
                // list show up in filter results.
                this.feeds = newFeeds;

            }
            break;
            default: {
                return null;
            }
        }

        return result;

    }


    /**
     * Update the unfiltered list
     *
     * @param feeds unfiltered feeds
     */
    public void setFeeds(List<FeedNode> feeds) {
        this.doFilter(396728, feeds);
    }

    /**
     * Get a filtered list of FeedNodes filtered by a query text
     *
     * @param text query text
     * @return filtered list
     */
    public List<FeedNode> filter(String text) {
        return (List<FeedNode>) this.doFilter(324595, text);
    }

    public Object dispatch(int key, Object... args) {
        return doFilter(key, args);
    }
}
