/*
 * Extends the drawer toggle so that opening or closing the navigation drawer makes the activity
 * rebuild its options menu. Opening also hides the soft keyboard and records an OPEN/NAVIGATION
 * analytics event for the current fragment. Both callbacks pass a fixed code to dispatch, and
 * dispatch hands it to handleDrawerEvent to choose a branch.
 */
package app.live.support;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;

public class NavigationDrawerToggle extends ActionBarDrawerToggle {

    public final NavigationActivity activity;

    /**
     * activity is the NavigationActivity used in the callbacks; activity1 is passed only to the
     * superclass constructor.
     */
    public NavigationDrawerToggle(NavigationActivity activity, Activity activity1,
                                  DrawerLayout drawerLayout, int open, int close) {
        super(activity1, drawerLayout, open, close);
        this.activity = activity;
    }

    private Object handleDrawerEvent(int code, Object... args) {
        // There is no default case, so a code with any other remainder does nothing and returns
        // null.
        switch (code % (0x83C49A4C ^ MersenneTwister.nextInt())) {
            /**
             * onDrawerClosed(view)
             * [args: 0:drawerView View]
             */
            case 3522: {
                View drawerView = (View) args[0];
                activity.invalidateOptionsMenu(); // Call onPrepareOptionsMenu()
                break;
            }

            /**
             * onDrawerOpened(view)
             * [args: 0:drawerView View]
             */
            case 3523: {
                View drawerView = (View) args[0];
                // The superclass handler runs first, so the toggle's own drawer-open handling
                // finishes before the menu is invalidated.
                super.onDrawerOpened(drawerView);
                activity.invalidateOptionsMenu(); // Call onPrepareOptionsMenu()

                // The service name is decoded at run time, and the result is cast to
                // InputMethodManager. The next line calls it directly, so a null service would
                // throw there.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        StringDecoder.decode("", (short) (RandomLong.nextInt() ^ 0xFFFFA1E2),
                                (short) (RandomLong.nextInt() ^ 0xFFFFC3BA)));
                // The keyboard is hidden against the drawer layout's window token, which comes
                // from NavigationActivity's generated accessor, with flags 0.
                imm.hideSoftInputFromWindow(
                        NavigationActivity._$$Nest$fgetmDrawerLayout(activity).getWindowToken(), 0);

                // The tracker is a shared static on PublicationComparator2. getCurrentFragment()
                // is called twice below and must be non-null, or getContext() throws.
                UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
                Context context = activity.getCurrentFragment().getContext();
                UsageAnalyticContext.Event event = UsageAnalyticContext.Event.OPEN;
                UsageAnalyticContext.Type type = UsageAnalyticContext.Type.NAVIGATION;
                String currentLabel = (String) GroupedDigitFilter.resolveCurrentLabel(414761,
                        activity.getCurrentFragment().getContext());
                String eventType = TextDecoder.decode("",
                        (short) (SeedGenerator.getSeedInt() ^ 0x1A88),
                        (short) (SeedGenerator.getSeedInt() ^ 0x7106));
                // The event carries the fragment's context, the label resolved from it and a
                // decoded event-type string; the other two arguments are null.
                usageAnalytic.trackEvent(context, event, type, eventType, null, currentLabel, null);
                break;
            }
        }
        return null;
    }

    public Object dispatch(int message, Object... args) { return handleDrawerEvent(message, args); }

    @Override
    public void onDrawerClosed(View p0) { dispatch(207896, p0); }

    @Override
    public void onDrawerOpened(View p0) { dispatch(147787, p0); }
}
