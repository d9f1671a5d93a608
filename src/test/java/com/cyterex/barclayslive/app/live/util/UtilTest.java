package com.cyterex.barclayslive.app.live.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterex.barclayslive.sdk.util.LruBitmapCache;
import com.cyterex.live.R;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The date, screen, image-cache and swipe helpers of the util package. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void aParsedDateKeepsItsMonth() {
        Calendar dayFirst = Calendar.getInstance();
        dayFirst.setTimeInMillis((Long) DateUtil.dispatch(20, "15/03/2024"));
        Calendar monthFirst = Calendar.getInstance();
        monthFirst.setTimeInMillis((Long) DateUtil.dispatch(21, "03/15/2024"));
        for (Calendar date : new Calendar[] {dayFirst, monthFirst}) {
            assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
            assertEquals(15, date.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Test
    public void aSmallNegativeValueSnapsToANegativeStep() {
        assertEquals(-1.0, (Double) ScreenUtil.dispatchDimension(4, -0.5, 1.0), 0.0);
    }

    @Test
    public void theImageCachesCountKilobytesNotImages() {
        // each image takes 1024 KB: a cache of 1024 KB keeps only the last one
        LruImageCache drawables = new LruImageCache(1024);
        LruBitmapCache bitmaps = new LruBitmapCache(1024);
        for (String key : new String[] {"first", "second"}) {
            Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            drawables.cacheDrawable(key, new BitmapDrawable(null, bitmap));
            bitmaps.putBitmap(key, bitmap);
        }
        assertNull(drawables.getDrawable("first"));
        assertNull(bitmaps.getBitmap("first"));
        assertNotNull(bitmaps.getBitmap("second"));
    }

    @Test
    public void aQuickFlingToTheLeftRevealsTheDeleteView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return 1; }
            public Object getItem(int position) { return null; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View view, ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_annotate, parent, false);
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // a label as wide as on a device (this host measures text at about a pixel a letter)
        ((TextView) list.getChildAt(0).findViewById(R.id.deleteitemtext)).setMinWidth(60);
        list.getChildAt(0).requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        SwipeDismissListViewTouchListener listener = new SwipeDismissListViewTouchListener(list,
                new SwipeDismissListViewTouchListener.DismissCallbacks() {
                    public Object dispatchCallback(int key, Object... args) { return null; }
                    public boolean canDismiss(int position) { return true; }
                    public void onDismiss(ListView listView, int[] positions) { }
                });
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        float x = at[0] + 100, y = at[1] + 1;
        long t = SystemClock.uptimeMillis();
        listener.onTouch(list, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // half the delete label's width in ten milliseconds: too short to reveal it, fast enough to fling
        float to = x - listener.deleteWidth / 2;
        listener.onTouch(list, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, y, 0));
        listener.onTouch(list, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, to, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View item = list.getChildAt(0).findViewById(R.id.annotation_item);
        assertEquals(60, listener.deleteWidth);
        assertEquals(-listener.deleteWidth, item.getTranslationX(), 0.0f);
    }
}
