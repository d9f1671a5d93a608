package com.cyterex.barclayslive.app.live.analyst;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.StandInServer;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.AnalystFragment;
import com.cyterex.barclayslive.app.live.fragment.AnalystListFragment;
import com.cyterex.barclayslive.app.live.manager.AnalystManager;
import com.cyterex.barclayslive.sdk.analyst.AnalystResult;
import com.cyterex.barclayslive.sdk.magazine.MultiPartAnalyst;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The analysts list of the shell opens an analyst, whom the stand-in back end describes. */
@RunWith(RobolectricTestRunner.class)
public class AnalystsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    private NavigationActivity shell() {
        SignedIn.storeSecret();
        return Robolectric.buildActivity(NavigationActivity.class).setup().get();
    }

    @Test
    public void aRowOfTheListOpensItsAnalyst() {
        NavigationActivity activity = shell();
        AnalystListFragment list = new AnalystListFragment();
        MultiPartAnalyst analyst = new MultiPartAnalyst();
        analyst.summary = "/analysts/7";
        list.analysts.add(analyst);
        // kept off the window: the list can't draw its header row, nor the analyst screen its biography pop-up (see the README)
        activity.getSupportFragmentManager().beginTransaction().add(list, AnalystListFragment.class.getSimpleName()).commitNow();

        list.listView.getOnItemClickListener().onItemClick(list.listView, null, 1, 1);
        assertEquals("/analysts/7", ((AnalystFragment) activity.getCurrentFragment()).analystId);
    }

    @Test
    public void theAnalystScreensRequestBringsTheAnalyst() throws Exception {
        NavigationActivity activity = shell();
        AtomicReference<Object> answer = new AtomicReference<>();
        AnalystManager.requestAnalyst(new AnalystManager(activity), "/analysts/7", (result, json) -> answer.set(result), answer::set);
        for (long end = System.currentTimeMillis() + 10_000; answer.get() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // every key of the answer is hidden, so each field is read from the one nested value
        assertEquals("Stand-in Analyst", ((AnalystResult) answer.get()).analyst.coverage.sectors);
    }
}
