/*
 * Handles a successful bookmark request for the publication shown in a ViewPublicationFragment.
 * onSuccess sends its two arguments through the same opcode-switched handler that dispatch uses,
 * and that handler acts only when the reduced opcode hits its single case. In that case it makes a
 * static fragment call, shows a short toast, sets the fragment's isCompact flag, refreshes the
 * host's options menu when a navigation activity exists, and records a usage analytics event.
 */
package app.live.support;

import android.widget.Toast;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.live.R;

import org.json.JSONObject;

public class BookmarkSuccessListener implements SuccessListener {
    /**
     * The fragment whose activity, publication and menu state the handler reads and updates. It is
     * set once in the constructor.
     */
    public final ViewPublicationFragment fragment;

    public BookmarkSuccessListener(ViewPublicationFragment viewPublicationFragment) {
        this.fragment = viewPublicationFragment;
    }

    /**
     * The opcode is reduced modulo a value built from MersenneTwister.nextInt() XORed with a
     * constant. Only a remainder of 5879 runs the bookmark steps; any other remainder returns null
     * and does nothing.
     */
    private Object onBookmarkAdded(int opcode, Object... args) {
        switch (opcode % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                // args[0] must be a Boolean and args[1] a JSONObject, matching the order onSuccess
                // passes them. A wrong type throws ClassCastException.
                Object arg = args[0];
                Object arg2 = args[1];
                JSONObject jSONObject = (JSONObject) arg2;
                Boolean bool = (Boolean) arg;
                ViewPublicationFragment.dispatchStatic(324837, fragment);
                Toast.makeText(fragment.activity, fragment.activity.getString(R.string.bookmark_added), Toast.LENGTH_SHORT).show();
                fragment.isCompact = true;
                // getNavigationActivity() can return null, so the menu is invalidated only when
                // there is one. Invalidating lets the options menu rebuild after isCompact
                // changes.
                if (fragment.getNavigationActivity() != null) {
                    fragment.getNavigationActivity().invalidateOptionsMenu();
                }
                // The publication and activity labels come from opcode-driven helper calls. They
                // are evaluated before trackEvent runs.
                AnalyticsDispatcher.usageAnalytic.trackEvent(fragment.activity, UsageAnalyticContext.Event.BOOKMARK_ADDED, UsageAnalyticContext.Type.PUBLICATION, null, (String) Utils.dispatch(102194, fragment.publication), (String) GroupedDigitFilter.resolveCurrentLabel(414761, fragment.activity), SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ 0xffffae13)));
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return onBookmarkAdded(i, objArr);
    }

    @Override
    public void onSuccess(Object obj, JSONObject jSONObject) {
        // Passes the request result and response body as args[0] and args[1].
        onBookmarkAdded(114077, obj, jSONObject);
    }
}
