package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.EventsFragment;
import com.cyterex.barclayslive.sdk.SuccessListener;

import java.util.List;

import org.json.JSONObject;

public class EventsResultListener implements SuccessListener {

    public final EventsFragment fragment;

    public EventsResultListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response, JSONObject meta) {
        handleMenuItems(47956, response, meta);
    }

    private Object handleMenuItems(int key, Object... arguments) {
        switch (key % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879:
                Object response = arguments[0];
                JSONObject meta = (JSONObject) arguments[1];
                List menuItems = (List) response;
                fragment.refreshState();
                fragment.pendingRequest = null;
                fragment.menuItems = menuItems;
                EventsFragment.applyMenuItems(fragment, menuItems);
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handleMenuItems(i, objArr);
    }
}
