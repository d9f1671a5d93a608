package com.cyterex.barclayslive.sdk.watch.feeds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A named group of feeds, as the feed list gives them. */
public class FeedCategory implements Serializable {

    public final String name;
    public final List<Feed> feeds = new ArrayList<>();

    public FeedCategory(String name) {
        this.name = name;
    }
}
