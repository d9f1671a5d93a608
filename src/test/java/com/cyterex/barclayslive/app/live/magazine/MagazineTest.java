package com.cyterex.barclayslive.app.live.magazine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.manager.MagazineManager;
import com.cyterex.barclayslive.app.live.ui.magazine.MagazineFilterSelectDialog;
import com.cyterex.barclayslive.sdk.magazine.FilterNode;
import com.cyterex.barclayslive.sdk.magazine.MagazineResult;
import com.cyterex.live.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A magazine loaded from the stand-in back end offers its filters in the filter dialog. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theMagazinesFiltersAreOffered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> answer = new AtomicReference<>();
        new MagazineManager(activity).loadMagazine("/magazine/1", (result, json) -> answer.set(result), answer::set);
        for (long end = System.currentTimeMillis() + 10_000; answer.get() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        FilterNode filters = ((MagazineResult) answer.get()).filter.node;
        assertEquals(1, filters.children.size());

        MagazineFilterSelectDialog dialog = new MagazineFilterSelectDialog(activity, filters, filter -> { });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) dialog.findViewById(R.id.filterList)).getAdapter().getCount());
    }
}
