package com.cyterex.barclayslive.app.live.ui.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.SpannedString;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;

import com.cyterex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's generic views, on plain input. */
@RunWith(RobolectricTestRunner.class)
public class GenericViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void replacingStyledTextWithAStringThatHoldsTheSearchEnds() throws Exception {
        CustomFontTextView view = new CustomFontTextView(activity);
        view.setText(new SpannedString("a-b-c"));
        // off the test's thread, so that a replacement that never ends fails the test instead of hanging it
        Thread replacing = new Thread(() -> view.replaceText("-", "--"));
        replacing.setDaemon(true);
        replacing.start();
        replacing.join(10000);
        assertEquals("a--b--c", view.getText().toString());
    }

    @Test
    public void aPagerWithSwipingOffKeepsItsPageWhenDragged() {
        DisableableViewPager pager = new DisableableViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 2; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
        });
        pager.swipeEnabled = false;
        activity.setContentView(pager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 400);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, actions[i], 350 - Math.min(i, 2) * 150, 200, 0));
        }
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aModalPopupShowsFromAWrappedContext() {
        ModalPopupWindow popup = new ModalPopupWindow(new ContextThemeWrapper(activity, R.style.AppBaseTheme));
        popup.setContentView(new View(activity));
        popup.showCentered(activity.getWindow().getDecorView());
        assertTrue(popup.isShowing());
    }

    @Test
    public void aNestedScrollHelperWithOnlyItsParentScrollsTheParent() {
        ScrollView parent = new ScrollView(activity);
        View content = new View(activity);
        content.setMinimumHeight(2000);
        parent.addView(content);
        activity.setContentView(parent);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 400);
        new NestedScrollHelper(parent, null);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            parent.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, actions[i], 200, 300 - Math.min(i, 1) * 200, 0));
        }
        assertTrue(parent.getScrollY() > 0);
    }

    @Test
    public void aSegmentedGroupMadeInCodeLetsAButtonGoBeforeItIsStyled() {
        SegmentedGroup group = new SegmentedGroup(activity);
        RadioButton button = new RadioButton(activity);
        group.addView(button);
        group.removeView(button);
        assertEquals(0, group.getChildCount());
    }
}
