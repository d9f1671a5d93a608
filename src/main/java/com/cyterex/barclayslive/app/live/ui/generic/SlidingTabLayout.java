/*
 * Provides a horizontally scrolling tab bar that hosts one TabStripIndicatorView and keeps the
 * selected tab's title styled and scrolled into view. Public setters and the attach callback all
 * go through runTabAction. That method picks a case from the remainder of its code against a
 * divisor derived from DispatchKey, then updates fields or the strip. The static scrollToTab takes
 * the layout as its first argument and restyles the newly and previously selected title views. It
 * then scrolls so the tab sits one padding width from the left edge and records selectedPosition
 * for the next call.
 */
package com.cyterex.barclayslive.app.live.ui.generic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.live.R;

import app.live.support.DispatchKey;
import app.live.support.TabStripIndicatorView;

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Allows complete control over the colors drawn in the tab layout.
     * Set with {@link SlidingTabLayout#setTabColorizer(TabColorizer)}.
     */
    public interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position}
         *         is
         *         selected.
         */
        int getIndicatorColor(int position);

        /**
         * Takes an integer code plus variable arguments and returns an arbitrary object, the same
         * call shape as the dispatch methods of the layout classes.
         */
        Object dispatch(int code, Object... moreArgs);
    }

    /**
     * Gap in density-independent pixels kept between the left edge and a scrolled-to tab; the
     * constructor converts it to pixels in tabPadding.
     */
    private static final int TITLE_OFFSET_DIPS = 24;

    /**
     * Pixel form of TITLE_OFFSET_DIPS, which scrollToTab subtracts from its target scroll
     * position.
     */
    public int tabPadding;

    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The only child of this scroll view; its children are the tabs that scrollToTab indexes by
     * position and restyles.
     */
    public final TabStripIndicatorView tabStrip;

    public int tabStyleId;
    /**
     * Id searched for inside a tab view that is not itself a TextView, to find that tab's title
     * view.
     */
    public int titleViewId;

    public boolean distributeEvenly;

    // keeps an absolute track of current state of tab
    public int selectedPosition = -1;

    /**
     * Tab titles keyed by tab index and filled by case 2 of runTabAction; a sparse array, so the
     * indexes need not be contiguous.
     */
    public SparseArray<String> tabTitles = new SparseArray<String>();
    public String title;
    public int dividerColor;

    public SlidingTabLayout(final Context context) {
        this(context, null);
    }

    public SlidingTabLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(final Context context,
            final AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // The cast truncates to whole pixels: at density 2.0 this gives 48, and at 1.5 it gives
        // 36.
        tabPadding = (int) (getResources().getDisplayMetrics().density *
                TITLE_OFFSET_DIPS);

        tabStrip = new TabStripIndicatorView(context);
        // Added as the sole child because a HorizontalScrollView accepts only one; with
        // setFillViewport it is stretched to at least the viewport width.
        addView(tabStrip, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * Set the custom {@link SlidingTabLayout.TabColorizer} to be used.
     * <p/>
     * If you only require simple custmisation then you can use
     * {@link #setSelectedIndicatorColors(int...)} to achieve
     * similar effects.
     */
    public void setTabColorizer(TabColorizer tabColorizer) {
        runTabAction(486894, tabColorizer);
    }

    /**
     * Expects moreArgs to hold the layout, the tab index and a pixel offset, all boxed; any
     * remainder other than 10 returns null with no side effects.
     */
    public static Object scrollToTab(int code, Object... moreArgs) {
        switch (code % (0x83c49a4c ^ DispatchKey.value())) {
            case 10:
                int tabIndex = (Integer)moreArgs[1];
                int positionOffset = (Integer) moreArgs[2];
                final int tabStripChildCount = ((SlidingTabLayout) moreArgs[0]).tabStrip
                        .getChildCount();
                // An empty strip or an out-of-range index returns before selectedPosition is
                // touched, so the previous selection keeps its styling.
                if (tabStripChildCount == 0 || tabIndex < 0
                        || tabIndex >= tabStripChildCount) {
                    return null;
                }

                View selectedChild = ((SlidingTabLayout) moreArgs[0]).tabStrip
                        .getChildAt(tabIndex);
                int selectedPosition = ((SlidingTabLayout) moreArgs[0]).selectedPosition;
                View oldSelectedChild = null;
                // No previous tab is restyled when nothing was selected yet (-1) or when the same
                // tab is selected again; a stale index past the end gets a null child from
                // getChildAt.
                if (selectedPosition >= 0 && selectedPosition != tabIndex) {
                    oldSelectedChild = ((SlidingTabLayout) moreArgs[0]).tabStrip
                            .getChildAt(selectedPosition);
                }

                if (selectedChild != null) {
                    TextView newSelectedTabTitleView;
                    if (selectedChild instanceof TextView) {
                        newSelectedTabTitleView = (TextView) selectedChild;
                    }
                    else {
                        // A tab whose root is not a TextView must contain a view with titleViewId,
                        // or its title is not restyled.
                        newSelectedTabTitleView = (TextView) selectedChild
                                .findViewById(((SlidingTabLayout) moreArgs[0]).titleViewId);
                    }
                    TextView oldSelectedTabTitleView;
                    // A null old child passes through as a null title view, so the grey restyle
                    // below is skipped.
                    if (oldSelectedChild instanceof TextView || oldSelectedChild == null) {
                        oldSelectedTabTitleView = (TextView) oldSelectedChild;
                    }
                    else {
                        oldSelectedTabTitleView = (TextView) oldSelectedChild
                                .findViewById(((SlidingTabLayout) moreArgs[0]).titleViewId);
                    }
                    if (newSelectedTabTitleView != null) {
                        newSelectedTabTitleView.setTextAppearance(((SlidingTabLayout) moreArgs[0]).getContext(), R.style.TextBlackBold);
                    }
                    if (oldSelectedTabTitleView != null) {
                        oldSelectedTabTitleView.setTextAppearance(((SlidingTabLayout) moreArgs[0]).getContext(), R.style.TextGreyNormal);
                    }

                    int targetScrollX = selectedChild.getLeft()
                            + positionOffset;

                    // Example: tab 2 with left 400, offset 0 and tabPadding 48 scrolls to 352. The
                    // first tab at offset 0 scrolls to its own left edge with no padding
                    // subtracted.
                    if (tabIndex > 0 || positionOffset > 0) {
                        // If we're not at the first child and are mid-scroll,
                        // make sure
                        // we obey the offset
                        targetScrollX -= ((SlidingTabLayout) moreArgs[0]).tabPadding;
                    }

                    ((SlidingTabLayout) moreArgs[0]).scrollTo(targetScrollX, 0);
                    ((SlidingTabLayout) moreArgs[0]).selectedPosition = tabIndex;
                }
                break;
        }
        return null;
    }

    /**
     * The remainder of code modulo the DispatchKey-derived divisor picks the action; unmatched
     * remainders fall through and return null, and only case 1 returns a value.
     */
    private Object runTabAction(int code, Object... moreArgs) {
        switch (code % (0x83c49a4c ^ DispatchKey.value())) {
            case 1:
                return title;

            case 2:
                final int tabIndex = (Integer) moreArgs[0];
                final String tabTitle = (String) moreArgs[1];
                tabTitles.put(tabIndex, tabTitle);
                break;
            case 3:
                final TabColorizer TABZ = (TabColorizer) moreArgs[0];
                // The custom colorizer takes over from the strip's default one, and invalidate
                // makes the strip redraw with it.
                tabStrip.colorizer = TABZ;
                tabStrip.invalidate();
                break;
            case 4:
                distributeEvenly = (Boolean) moreArgs[0];
                break;
            case 5:
                this.pageChangeListener = (ViewPager.OnPageChangeListener) moreArgs[0];
                break;
            case 6:
                final int[] SEL_COL = (int[]) moreArgs[0];
                // Clearing the custom colorizer makes the strip fall back to its default one,
                // which now holds the given colors, so this undoes an earlier custom colorizer.
                tabStrip.colorizer = null;
                tabStrip.defaultColorizer.colors = SEL_COL;
                tabStrip.invalidate();
                break;

            case 11:
                // The superclass attach logic runs first, then the strip scrolls to the pager's
                // current page with zero offset; with no ViewPager set, nothing scrolls.
                super.onAttachedToWindow();
                if (viewPager != null) {
                    scrollToTab(186351, SlidingTabLayout.this, viewPager
                            .getCurrentItem(),
                            0);
                }
                break;
        }
        return null;
    }

    public Object dispatch(int code, Object... moreArgs) {
        return runTabAction(code, moreArgs);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        runTabAction(498918, listener);
    }

    public String getTitle() {
        return (String) runTabAction(510936);
    }

    public void setSelectedIndicatorColors(int... colors) {
        runTabAction(547007, colors);
    }

    public void setTabTitle(int index, String title) {
        runTabAction(162299, index, title);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        runTabAction(450829, distributeEvenly);
    }

    @Override
    public void onAttachedToWindow() {
        runTabAction(276517);
    }
}
