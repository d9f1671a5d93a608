package com.cyterex.barclayslive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cyterex.live.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    /**
     * Layouts that can't inflate here: the PDF viewer creates its native renderer, which a desktop JVM
     * lacks; CustomSwitch asks for its inflater by a hidden service name, which is "" at run time.
     */
    private static final List<String> LIMITS = Arrays.asList("fragment_viewpdf", "list_item_edit_tile_feed",
            "modal_offline_settings");

    @Test
    public void theAppsResourcesReachTheHost() {
        final Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.app_name), context.getPackageManager()
                .getApplicationLabel(context.getApplicationInfo()).toString());
    }

    /** Every layout of the app inflates in an Activity with the app's theme, custom views and their attributes included. */
    @Test
    public void everyLayoutInflatesWithTheAppsTheme() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppBaseTheme));
        StringBuilder failures = new StringBuilder();
        for (Field layout : R.layout.class.getFields()) {
            if (LIMITS.contains(layout.getName())) {
                continue;
            }
            try {
                // A <merge> layout only inflates into a parent.
                inflater.inflate(layout.getInt(null), new FrameLayout(activity), isMerge(activity, layout.getInt(null)));
            } catch (RuntimeException e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.append(layout.getName()).append(": ").append(cause).append('\n');
            }
        }
        assertEquals("", failures.toString());
    }

    /** Each Activity, Service and receiver that the manifest names is a class of the app of that kind. */
    @Test
    public void theManifestsComponentsAreTheAppsClasses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS
                        | PackageManager.MATCH_DISABLED_COMPONENTS);
        assertEquals(3, info.activities.length);
        for (ActivityInfo activity : info.activities) {
            assertTrue(activity.name, Activity.class.isAssignableFrom(Class.forName(activity.name)));
        }
        assertEquals(3, info.services.length);
        for (ServiceInfo service : info.services) {
            assertTrue(service.name, Service.class.isAssignableFrom(Class.forName(service.name)));
        }
        assertEquals(3, info.receivers.length);
        for (ActivityInfo receiver : info.receivers) {
            assertTrue(receiver.name, BroadcastReceiver.class.isAssignableFrom(Class.forName(receiver.name)));
        }
    }

    private static boolean isMerge(Context context, int layout) throws Exception {
        XmlResourceParser parser = context.getResources().getLayout(layout);
        while (parser.next() != XmlPullParser.START_TAG) {
            // up to the root element
        }
        return parser.getName().equals("merge");
    }
}
