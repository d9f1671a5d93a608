/*
 * Lays out filter tags in a custom ViewGroup as rows that wrap. setFilterItems clears the old tags
 * and builds a TagOptionView for each FilterItem. Each TagOptionView inflates its own layout, adds
 * it as a child and gets a TagClickListener bound to the callback and the item. Measuring and
 * layout both run through runTagAction and walk the visible children with the same left-to-right
 * wrapping rule, so the two passes must stay in step. The tagOptions list mirrors the added views
 * so that clearTags removes just those.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.barclayslive.app.live.Callback;
import com.cyterex.barclayslive.sdk.search.FilterItem;
import com.cyterex.live.R;

import app.live.support.ByteKey;
import app.live.support.DispatchKey;
import app.live.support.KeySeed;
import app.live.support.TagClickListener;

import java.util.ArrayList;
import java.util.List;

public class TagListView extends ViewGroup {
    /**
     * Holds the tags built by setFilterItems, in order; views added to this group any other way
     * are not tracked here.
     */
    public ArrayList<TagOptionView> tagOptions = new ArrayList<TagOptionView>();

    public Context context;

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public void setTagClickListener(String itemText, View.OnClickListener listener) {
        runTagAction(438805, new Object[]{itemText, listener});
    }

    /**
     * Chooses the action by the remainder of code against the DispatchKey-derived divisor;
     * unmatched remainders do nothing and return null.
     */
    private Object runTagAction(int code, Object... moreArgs) {
        switch (code % (0x83c49a4c ^ DispatchKey.value())) {
            case 1:
                for (final TagOptionView tagOptionView : tagOptions) {
                    // Each tracked view is removed before the list is cleared, so views not in
                    // tagOptions stay attached.
                    removeView(tagOptionView.view);
                }
                tagOptions.clear();
                break;
            case 2:
                final String itemText = (String) moreArgs[0];
                final View.OnClickListener listener = (View.OnClickListener) moreArgs[1];
                for (final TagOptionView tagOptionView : tagOptions) {
                    // Matches by name equality, so every tag with a duplicate name gets the
                    // listener and an unknown name changes nothing; an item whose name is null
                    // throws NullPointerException.
                    if (tagOptionView.filterItem.name.equals(itemText)) {
                        tagOptionView.view.setOnClickListener(listener);
                    }
                }
                break;

            case 3:
                final List<FilterItem> tagStrings = (List<FilterItem>) moreArgs[0];
                final Callback<FilterItem> action = (Callback<FilterItem>) moreArgs[1];
                // Old tags are removed first, so repeated calls replace the tags rather than
                // append to them; a null list throws NullPointerException in the loop.
                clearTags();
                for (final FilterItem item : tagStrings) {
                    // The constructor already adds the inflated view as a child of this group.
                    TagOptionView tagOptionView = new TagOptionView(item);
                    tagOptions.add(tagOptionView);
                    TagClickListener tagClickListener = new TagClickListener(TagListView.this, action, item);
                    tagOptionView.view.setOnClickListener(tagClickListener);
                }
                break;
            case 5: {
                boolean change = (Boolean) moreArgs[0];
                int l = (Integer) moreArgs[1];
                int t = (Integer) moreArgs[2];
                int r = (Integer) moreArgs[3];
                int b = (Integer) moreArgs[4];
                final int width = r - l;
                int xpos = getPaddingLeft();
                int ypos = getPaddingTop();
                int maxHeight = 0;
                // Places visible children left to right and starts a new row when the next child
                // plus the right padding would pass the width. Example with no padding, width 300
                // and three 120-by-40 children: the first two sit at x 0 and 120. The third would
                // end at 360, past 300, so it moves to x 0, y 40.
                for (int i = 0; i < getChildCount(); i++) {
                    final View child = getChildAt(i);
                    // GONE children take no space, but INVISIBLE ones still do.
                    if (child.getVisibility() != View.GONE) {
                        final int childw = child.getMeasuredWidth();
                        final int childh = child.getMeasuredHeight();
                        maxHeight = Math.max(childh, maxHeight);
                        if (xpos + childw + getPaddingRight() > width) {
                            xpos = 0;
                            ypos += maxHeight;
                            maxHeight = childh;
                        }
                        child.layout(xpos, ypos, xpos + childw, ypos + childh);
                        xpos += childw;
                    }

                }
                break;
            }
            case 6: {
                int widthMeasureSpec = (Integer) moreArgs[0];
                int targetSize = (Integer) moreArgs[1];
                final int paddingLeft = getPaddingLeft();
                int xpos = paddingLeft;
                int ypos = getPaddingTop();
                final int width = MeasureSpec.getSize(widthMeasureSpec);
                int maxHeight = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    final View child = getChildAt(i);
                    if (child.getVisibility() != View.GONE) {
                        final int childw, childh;
                        // Each child is measured against this view's specs minus padding, using
                        // its own layout params; the inflated tag views are added without any, so
                        // they get the group's default wrap-content params.
                        child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                                child.getLayoutParams().width), getChildMeasureSpec(targetSize, getPaddingTop()
                                + getPaddingBottom(), child.getLayoutParams().height));
                        childw = child.getMeasuredWidth();
                        childh = child.getMeasuredHeight();
                        maxHeight = Math.max(childh, maxHeight);
                        if (xpos + childw + getPaddingRight() > width) {
                            xpos = 0;
                            ypos += maxHeight;
                            maxHeight = childh;
                        }
                        xpos += childw;

                    }
                }
                // Height is the bottom of the last row plus the bottom padding. resolveSize then
                // applies the parent spec, capping the height under AT_MOST and replacing it under
                // EXACTLY, while the width is taken from the spec as is.
                int computedHeight = ypos + maxHeight + getPaddingBottom();
                setMeasuredDimension(width, resolveSize(computedHeight, targetSize));
                break;
            }
        }
        return null;
    }

    public Object dispatch(int code, Object... moreArgs) {
        return runTagAction(code, moreArgs);
    }

    public void setFilterItems(List<FilterItem> tagStrings, Callback<FilterItem> action) {
        runTagAction(348641, tagStrings, action);
    }

    @Override
    public void onLayout(boolean b, int l, int t, int r, int b1) {
        runTagAction(577061, b, l, t, r, b1);
    }

    @Override
    public void onMeasure(int i, int childHeightMeasureSpec) {
        runTagAction(234435, i, childHeightMeasureSpec);
    }

    public void clearTags() {
        runTagAction(396727);
    }

    /** Lays the tags out and draws them again. */
    public void refreshTags() {
        requestLayout();
        invalidate();
    }

    public final class TagOptionView {
        public final LinearLayout view;
        public final FilterItem filterItem;

        public TagOptionView(FilterItem tagString) {
            this.filterItem = tagString;
            // The service name passed to getSystemService comes from ByteKey.decode with a
            // KeySeed-derived key, and the result is cast to LayoutInflater.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(ByteKey.decode("",
                    (short) (KeySeed.value() ^ 0xffff9a55)));
            // Inflated with no parent so it can be added to this group below; the tag text goes
            // into contactNamePlate only when that view exists.
            this.view = (LinearLayout) inflater.inflate(R.layout.list_item_tag, null);
            if (view != null) {
                if (view.findViewById(R.id.contactNamePlate) != null) {
                    ((TextView) view.findViewById(R.id.contactNamePlate)).setText(tagString.name);
                }
                addView(view);
            }
        }

        private Object runOptionAction(int code, Object... moreArgs) {
            switch (code % (0x83c49a4c ^ DispatchKey.value())) {
                case 1:
                    // Remainder 1 returns the wrapped item, and any other remainder returns null.
                    return filterItem;
            }
            return null;
        }

        public Object dispatch(int code, Object... moreArgs) {
            return runOptionAction(code, moreArgs);
        }

        public FilterItem getFilterItem() {
            return (FilterItem) runOptionAction(222408, new Object[]{});
        }
    }
}
