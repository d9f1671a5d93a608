/*
 * Turns a tap on a tab view into a page change in the SlidingTabLayout's ViewPager, and stores
 * that page's title on the layout.
 */
package app.live.support;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.cyterex.barclayslive.app.live.ui.generic.SlidingTabLayout;

/**
 * Routes tab-strip taps back to {@link SlidingTabLayout}: selects the page of
 * the tapped tab and remembers its title.
 */
public class SlidingTabClickListener implements View.OnClickListener {

    public final SlidingTabLayout layout;

    public SlidingTabClickListener(SlidingTabLayout host) {
        this.layout = host;
    }

    private Object selectTab(int code, Object... args) {
        switch (code % (0x83c49a4c ^ KeyProvider.get())) {
            case 3390:
                {
                    View v = (View) args[0];
                    PagerAdapter adapter = layout.viewPager.getAdapter();
                    // The tapped view is matched by identity against the strip's children, so its
                    // index is the page index. A view that is not in the strip changes nothing.
                    for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
                        if (v == layout.tabStrip.getChildAt(i)) {
                            layout.viewPager.setCurrentItem(i);
                            // String.valueOf turns a null title into the text "null". A null
                            // adapter throws NullPointerException here once a match is found.
                            layout.title = String.valueOf(adapter.getPageTitle(i));
                            break;
                        }
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return selectTab(code, args);
    }

    @Override
    public void onClick(View v) {
        // 279896 must reduce to 3390 for the tap to select a page.
        selectTab(279896, v);
    }
}
