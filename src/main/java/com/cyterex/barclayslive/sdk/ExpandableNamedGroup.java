/*
 * Base for a named, serializable list of items with a collapsible flag and a mutable expanded flag
 * that always starts false. Every constructor ends in the four-argument one, and collapsible is
 * true whenever it isn't given.
 */
package com.cyterex.barclayslive.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ExpandableNamedGroup<ItemType> implements Serializable {

    public final String name;
    public final boolean collapsible;
    public final List<ItemType> items;
    public boolean expanded;

    public ExpandableNamedGroup(String name) {
        this(name, Collections.<ItemType>emptyList());
    }

    public ExpandableNamedGroup(String name, boolean collapsible) {
        this(name, Collections.<ItemType>emptyList(), collapsible);
    }

    public ExpandableNamedGroup(String name, List<? extends ItemType> items) {
        this(name, items, true);
    }

    public ExpandableNamedGroup(String name, List<? extends ItemType> items, boolean collapsible) {
        this.expanded = false;
        // Items are copied into a fresh ArrayList, so addItem works even when the caller passed an
        // immutable list such as the empty one. Later changes to the caller's list don't appear
        // here, and a null list throws NullPointerException at addAll.
        this.items = new ArrayList<>();
        this.name = name;
        this.items.addAll(items);
        this.collapsible = collapsible;
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public <T extends ItemType> void addItem(T item) {
        this.items.add(item);
    }
}
