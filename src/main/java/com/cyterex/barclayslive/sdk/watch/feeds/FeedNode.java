package com.cyterex.barclayslive.sdk.watch.feeds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.live.support.MersenneTwister;

/** One entry of a feed filter tree: its title, comments, items, navigation and children. */
public class FeedNode implements Serializable {

    /** What choosing the node selects. */
    public enum Type {
        ALL, SINGLE
    }

    /** Where choosing the node leads. */
    public enum NavigationType {
        NONE, FEED, LINK, CHILDREN;

        // 4: the navigation type of a name, NONE when none matches
        public static Object resolve(int op, Object... args) {
            switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 4:
                    for (NavigationType type : values()) {
                        if (type.name().equalsIgnoreCase((String) args[0])) {
                            return type;
                        }
                    }
                    return NONE;
                default:
                    return null;
            }
        }
    }

    public final String title;
    public final String comment;
    public final String commentDetail;
    public final String extra;
    public final String melodyName;
    public transient JSONArray items;
    public final NavigationType navigationType;
    public String helpText = "";
    public Type type = Type.SINGLE;
    public FeedNode parent;
    public final List<FeedNode> children = new ArrayList<>();
    public final String name;
    public final String description;
    public String location = "";
    public String region = "";
    public String imageUrl = "";
    public String moreFeedsUrl = "";
    public boolean selected;
    public boolean expanded;

    public FeedNode(String title, String comment, String commentDetail, String extra, String melodyName,
                    JSONArray items, NavigationType navigationType) {
        this.title = title;
        this.comment = comment;
        this.commentDetail = commentDetail;
        this.extra = extra;
        this.melodyName = melodyName;
        this.items = items;
        this.navigationType = navigationType;
        this.name = title;
        this.description = comment;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /** A division heads a group of feeds and leads nowhere itself. */
    public boolean isDivision() {
        return hasChildren() && navigationType == NavigationType.NONE;
    }

    public void addChild(FeedNode child) {
        child.parent = this;
        children.add(child);
    }
}
