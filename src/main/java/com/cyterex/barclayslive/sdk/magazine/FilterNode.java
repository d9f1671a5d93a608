/*
 * Models one node of a checkable filter tree. A node with children is a group, and leaves carry
 * SubscriptionItem lists and a checked flag. Queries walk the children recursively to decide
 * whether everything or anything below is checked, and to gather items, JSON criteria arrays or
 * display text from the checked parts of the tree. Each public method passes a fixed code into a
 * switch whose divisor comes from MersenneTwister.nextInt() at call time, so the case a method
 * lands in is settled only when it runs.
 */
package com.cyterex.barclayslive.sdk.magazine;

import android.text.TextUtils;

import com.cyterex.barclayslive.sdk.watch.SubscriptionItem;

import app.live.support.EventsErrorListener3;
import app.live.support.MersenneTwister;
import app.live.support.RandomGenerator2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FilterNode implements Serializable {

    /**
     * Items for this node; the item-gathering branch copies them whole when the node is checked or
     * nothing below it is, and the name fallback reads the first one's value.
     */
    public List<SubscriptionItem> items;
    /**
     * Starts as an empty ArrayList, so a new node counts as a leaf until children are added or the
     * list is replaced.
     */
    public List<FilterNode> children = new ArrayList();
    public boolean checked;
    public boolean expanded;
    public String name;
    /**
     * Only tested for null by case 9; nothing in this class assigns it.
     */
    public FilterNode parent;
    /**
     * Appended after a decoded prefix when this node and everything below it are checked.
     */
    public String text;

    public FilterNode(String name, String text, List<SubscriptionItem> items) {
        this.name = name;
        this.text = text;
        this.expanded = false;
        this.checked = false;
        this.items = items;
    }

    private Object dispatchInternal(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                // Case 1 is true only if every child is checked and is itself all-checked down the
                // tree, so one unchecked node anywhere below makes it false; with no children it
                // is true.
                for (FilterNode filterNode : this.children) {
                    if (!filterNode.checked || !filterNode.isAllChecked()) {
                        return false;
                    }
                }
                return true;
            case 2:
                List<JSONArray> arrayList = new ArrayList();
                // Case 2: a checked node, or one with nothing checked below, contributes its own
                // criteria arrays whole through collectJsonArrays; otherwise only children that
                // are selected or have a checked descendant contribute, each recursing through its
                // own getJsonArrays.
                if (this.checked || !hasCheckedChild()) {
                    arrayList.addAll(collectJsonArrays());
                    return arrayList;
                }
                for (FilterNode filterNode2 : this.children) {
                    if (filterNode2.isSelected() || filterNode2.hasCheckedChild()) {
                        arrayList.addAll(filterNode2.getJsonArrays());
                    }
                }
                return arrayList;
            case 3:
                StringBuilder stringBuilder = new StringBuilder();
                // Case 3: a group that is not fully checked concatenates its children's text with
                // no separator; otherwise a checked, fully checked node gives the prefix and its
                // own text, and any other node gives an empty string.
                if (isGroup() && !isAllChecked()) {
                    for (FilterNode filterNode3 : this.children) {
                        stringBuilder.append(filterNode3.getText());
                    }
                } else if (this.checked && isAllChecked()) {
                    stringBuilder.append(EventsErrorListener3.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffa39a), (short) (RandomGenerator2.initSeedInt() ^ 0xffffd30a))).append(this.text);
                }
                return stringBuilder.toString();
            case 4:
                return this.items;
            case 5:
                List<SubscriptionItem> arrayList2 = new ArrayList();
                // Case 5 follows the same rule as case 2 for SubscriptionItem lists and returns a
                // new list on both paths, so changing the result never changes this node's items
                // list.
                if (this.checked || !hasCheckedChild()) {
                    arrayList2.addAll(this.items);
                    return arrayList2;
                }
                for (FilterNode filterNode32 : this.children) {
                    if (filterNode32.isSelected() || filterNode32.hasCheckedChild()) {
                        arrayList2.addAll(filterNode32.collectItems());
                    }
                }
                return arrayList2;
            case 6:
                // Case 6 prefers a non-empty name, then the first item's value, and gives an empty
                // string when items is null or empty.
                if (!TextUtils.isEmpty(this.name)) {
                    return this.name;
                }
                return (this.items == null || this.items.size() <= 0) ? "" : this.items.get(0).value;
            case 7:
                // Cases 7 to 10 report whether there are any children, whether any descendant is
                // checked, whether a parent is set, and the node's own flag.
                return Boolean.valueOf(!this.children.isEmpty());
            case 8:
                for (FilterNode filterNode22 : this.children) {
                    // A child counts if it is checked or, recursively, has a checked child, so the
                    // whole subtree is searched but this node itself is not.
                    if (filterNode22.checked || filterNode22.hasCheckedChild()) {
                        return true;
                    }
                }
                return false;
            case 9:
                return Boolean.valueOf(this.parent != null);
            case 10:
                return Boolean.valueOf(this.checked);
            case 11:
                // Unboxing to int makes this List.remove(int), which removes by position and
                // shifts later children down; case 12 casts to FilterNode to get remove(Object),
                // which drops the first equal child and ignores an absent one.
                this.children.remove(((Integer) args[0]).intValue());
                break;
            case 12:
                this.children.remove((FilterNode) args[0]);
                break;
            case 13:
                // Stores the given list itself, so later changes the caller makes to that list
                // show up as this node's children.
                this.children = (List) args[0];
                break;
            case 14:
                this.name = (String) args[0];
                break;
            case 15:
                // Flips only this node's flag; children keep their own state.
                this.checked = !this.checked;
                break;
            case 18:
                List<JSONArray> arrayList3 = new ArrayList();
                // Case 18 gives one JSONArray per item, read through the item's nested getCriteria
                // calls, in item order.
                for (SubscriptionItem criteria : this.items) {
                    arrayList3.add(criteria.getCriteria().getCriteria());
                }
                return arrayList3;
        }
        return null;
    }

    /**
     * Case 17 takes a root node, a target node and a boolean; in this branch only a leaf's flag is
     * written, while a group's own flag is left alone and each of its children goes to a recursive
     * call carrying the same root and value.
     */
    public static Object setCheckedRecursive(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 17:
                FilterNode filterNode = (FilterNode) args[0];
                FilterNode filterNode2 = (FilterNode) args[1];
                boolean booleanValue = ((Boolean) args[2]).booleanValue();
                if (filterNode2.isGroup()) {
                    for (FilterNode filterNode3 : filterNode2.children) {
                        setCheckedRecursive(366688, filterNode, filterNode3, Boolean.valueOf(booleanValue));
                    }
                    break;
                }
                filterNode2.checked = booleanValue;
                break;
        }
        return null;
    }

    /**
     * Used by case 2 to take this node's own criteria arrays when its whole item set applies.
     */
    private List<JSONArray> collectJsonArrays() {
        return (List) dispatchInternal(390733, new Object[0]);
    }

    public Object dispatch(int i, Object... args) {
        return dispatchInternal(i, args);
    }

    public void removeChild(FilterNode filterNode) {
        dispatchInternal(228430, filterNode);
    }

    public void setChildren(List<FilterNode> list) {
        dispatchInternal(324607, list);
    }

    public String getText() {
        return (String) dispatchInternal(72135, new Object[0]);
    }

    public boolean isAllChecked() {
        return ((Boolean) dispatchInternal(589079, new Object[0])).booleanValue();
    }

    public List<SubscriptionItem> collectItems() {
        return (List) dispatchInternal(480885, new Object[0]);
    }

    public boolean isGroup() {
        return ((Boolean) dispatchInternal(102194, new Object[0])).booleanValue();
    }

    public void removeChildAt(int i) {
        dispatchInternal(78154, Integer.valueOf(i));
    }

    public boolean hasCheckedChild() {
        return ((Boolean) dispatchInternal(66129, new Object[0])).booleanValue();
    }

    public boolean hasParent() {
        return ((Boolean) dispatchInternal(366680, new Object[0])).booleanValue();
    }

    public List<SubscriptionItem> getItems() {
        return (List) dispatchInternal(18037, new Object[0]);
    }

    public void toggleChecked() {
        dispatchInternal(577071, new Object[0]);
    }

    public String getName() {
        return (String) dispatchInternal(12028, new Object[0]);
    }

    public void setName(String name) {
        dispatchInternal(318597, name);
    }

    public boolean isSelected() {
        return ((Boolean) dispatchInternal(336626, new Object[0])).booleanValue();
    }

    public List<JSONArray> getJsonArrays() {
        return (List) dispatchInternal(342629, new Object[0]);
    }
}
