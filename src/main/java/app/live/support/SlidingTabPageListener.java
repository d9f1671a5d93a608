/*
 * Keeps a SlidingTabLayout's tab strip in step with a ViewPager and passes page events on to the
 * layout's own page-change listener. Scroll events move the strip indicator and scroll the tab
 * row, selection marks exactly one tab as selected, and the latest scroll state is remembered so a
 * selection made while idle can snap the indicator at once.
 */
package app.live.support;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.barclayslive.app.live.ui.generic.SlidingTabLayout;

public class SlidingTabPageListener implements ViewPager.OnPageChangeListener {

    public final SlidingTabLayout layout;

    public int currentPosition;

    /**
     * constructor
     *
     * @param layout        layout
     */
    public SlidingTabPageListener(SlidingTabLayout layout) {
        this.layout = layout;
    }

    // Routes a keyed call to the matching handler.
    public Object invoke(int key, Object... args) {
        switch (key % (0x83c49a4c ^ DispatchSeed.value())) {
            case 3802:
                onPageScrollStateChanged((Integer) args[0]);
                return null;
            case 3803:
                onPageScrolled((Integer) args[0], (Float) args[1], (Integer) args[2]);
                return null;
            case 3804:
                onPageSelected((Integer) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        final int tabCount = layout.tabStrip.getChildCount();
        final int tabStripWidth;
        // An empty strip or out-of-range position returns early, skipping the forward to the
        // layout's listener as well.
        if (tabCount == 0 || position < 0 || position >= tabCount) {
            return;
        }

        layout.tabStrip.invoke(168309, position, positionOffset);

        View selectedTitle = layout.tabStrip.getChildAt(position);
        // The extra scroll is the fraction of the current tab already passed; a 200-pixel tab at
        // offset 0.25 adds 50 pixels.
        tabStripWidth = selectedTitle != null
                ? (int) (selectedTitle.getWidth() * positionOffset) : 0;

        SlidingTabLayout.scrollToTab(186351,
                layout, position, tabStripWidth);

        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Zero is ViewPager's idle state, so the indicator and tab row are snapped to the new
        // position only when no scroll is in progress.
        if (currentPosition == 0) {
            layout.tabStrip.invoke(438804, position, 0f);
            SlidingTabLayout.scrollToTab(186351, layout,
                    position, 0);
        }
        for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
            layout.tabStrip.getChildAt(i).setSelected(position == i);
        }

        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored before forwarding so the next onPageSelected sees the latest state.
        currentPosition = state;

        if (layout.pageChangeListener != null) {
            layout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
