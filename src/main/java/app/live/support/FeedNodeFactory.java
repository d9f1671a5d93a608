/*
 * Builds a FeedNode that carries only the given string and type, with its other constructor fields
 * blank or null.
 */
package app.live.support;

import com.cyterex.barclayslive.sdk.watch.feeds.FeedNode;

public class FeedNodeFactory {
    public static FeedNode createNode(final FeedNode.Type type, final String s) {
        final FeedNode feedNode = new FeedNode(s, "", "", "", "", null, null);
        feedNode.type = type;
        return feedNode;
    }
}
