package com.cyterex.barclayslive.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.cyterex.barclayslive.app.common.framework.inactivity.InactivityTimer;
import com.cyterex.barclayslive.app.live.SignedIn;
import com.cyterex.barclayslive.app.live.feature.ServiceRegistry;
import com.cyterex.barclayslive.app.live.fragment.NavigationMenuFragment;
import com.cyterex.barclayslive.app.live.fragment.SearchFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.EventsFragment;
import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.app.live.ui.help.HelpModal;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationDrawerItem;
import com.cyterex.barclayslive.app.live.ui.navigation.TopLevelNavigation;
import com.cyterex.live.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The shell, started from the signed-in state: its menu, its screens, the inactivity logout and its permission asks. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    static NavigationActivity signedIn() {
        SignedIn.storeSecret();
        return Robolectric.buildActivity(NavigationActivity.class).setup().get();
    }

    private static void runInactivityPeriods(int periods) {
        for (int i = 0; i < periods; i++) {
            InactivityTimer.timerTask.run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theShellStartsOnTheResearchHomeWithItsMenu() {
        NavigationActivity activity = signedIn();
        assertTrue(activity.getCurrentFragment() instanceof CeResearchFragment);
        ExpandableListView menu = activity.findViewById(R.id.navigation_list);
        assertEquals(NavigationMenuFragment.menuItems(0).size(), menu.getExpandableListAdapter().getGroupCount());
        assertTrue(menu.getChildCount() > 0);
    }

    @Test
    public void aMenuEntrySwitchesTheScreenAndBackReturns() {
        NavigationActivity activity = signedIn();
        ExpandableListView menu = activity.findViewById(R.id.navigation_list);
        int search = -1;
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((NavigationDrawerItem) menu.getExpandableListAdapter().getGroup(i)).actionId == TopLevelNavigation.SEARCH.actionId) {
                search = i;
            }
        }
        menu.performItemClick(menu.getChildAt(search), search, search);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof SearchFragment);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof CeResearchFragment);
        assertFalse(activity.isFinishing());

        activity.onNavSelected(TopLevelNavigation.EVENTS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof EventsFragment);
    }

    /** On a tablet the help window opens on its contact page; it must be made again when the screen is. */
    @Test
    @Config(qualifiers = "sw720dp-land")
    public void theHelpWindowIsBackAfterTheScreenIsRecreated() {
        SignedIn.storeSecret();
        ActivityController<NavigationActivity> shell = Robolectric.buildActivity(NavigationActivity.class).setup();
        shell.get().onNavSelected(TopLevelNavigation.HELP);
        shadowOf(Looper.getMainLooper()).idle();
        shell.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shell.get().getSupportFragmentManager().findFragmentByTag(HelpModal.class.getSimpleName()) instanceof HelpModal);
    }

    @Test
    public void inactivityLogsOutToTheLoginScreen() {
        NavigationActivity activity = signedIn();
        runInactivityPeriods(NavigationActivity.INACTIVITY_TIMEOUT / InactivityTimer.PERIOD);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTouchStartsTheInactivityCountAgain() {
        NavigationActivity activity = signedIn();
        runInactivityPeriods(NavigationActivity.INACTIVITY_TIMEOUT / InactivityTimer.PERIOD - 1);
        activity.onUserInteraction();
        runInactivityPeriods(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theOverlayPermissionGrantedInTheSettingsRunsTheCallback() {
        NavigationActivity activity = signedIn();
        ShadowSettings.setCanDrawOverlays(false);
        List<String> ran = new ArrayList<>();
        activity.checkOverlayPermissionGranted(result -> ran.add("granted"), result -> ran.add("denied"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(List.of("granted"), ran);
    }

    @Test
    public void aRefusedCalendarPermissionRunsTheDeniedCallback() {
        NavigationActivity activity = signedIn();
        List<String> ran = new ArrayList<>();
        activity.checkCalendarPermissionGranted(result -> ran.add("granted"), result -> ran.add("denied"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("denied"), ran);
    }

    /** A refresh of the services after the start puts back each one that it takes out, the subscriptions too. */
    @Test
    public void refreshingTheServicesKeepsTheSubscriptions() {
        NavigationActivity activity = signedIn();
        ServiceRegistry registry = activity.serviceRegistry;
        assertNotNull(registry.getService(CeSubscriptionsManager.class));
        registry.refreshServices(activity, false);
        assertNotNull(registry.getService(CeSubscriptionsManager.class));
    }
}
