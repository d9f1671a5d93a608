/*
 * Receives the outcome of a subscriptions load for one data file and updates a
 * CeSubscriptionsManager. Each handled case clears the manager's loadRequest. The data case then
 * either refreshes and applies the data for the publications file, or applies it for other files
 * only while the manager's subscription key is still current. Unhandled cases go to the parent
 * CacheLiveListener's dispatch.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.data.CacheLiveListener;
import com.cyterex.barclayslive.app.live.data.DataFile;
import com.cyterex.barclayslive.app.live.data.DataFileProvider;
import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import org.json.JSONObject;

/** Processes load results for subscriptions data. */
public class SubscriptionsLoadListener extends CacheLiveListener {
    /**
     * Shared with this listener: its loadRequest is cleared here, and its subscriptionKey decides
     * whether data for other files is applied.
     */
    public final CeSubscriptionsManager manager;
    /**
     * Compared by reference with the publications constant to pick the update path.
     */
    public final DataFile dataFile;

    public SubscriptionsLoadListener(CeSubscriptionsManager manager, DataFile dataFile) {
        super();
        this.manager = manager;
        this.dataFile = dataFile;
    }

    private Object dispatchSubscriptionsLoad(int selector, Object... args) {
        // The reduced action, not the raw selector, is what the default case passes to the parent.
        int action = selector % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch(action) {
		// Clears the request and makes the same manager call that the publications data path makes
		// first.
		case 766:
			this.manager.loadRequest = null;
			CeSubscriptionsManager.dispatchStatic(264502, this.manager);
			break;
		// Only clears the request.
		case 3331:
			this.manager.loadRequest = null;
			break;
		case 5879:
			{
				CeSubscriptionData data = (CeSubscriptionData) args[0];
				this.manager.loadRequest = null;
				if(this.dataFile == DataFileProvider.Subscriptions.PUBLICATIONS) {
					CeSubscriptionsManager.dispatchStatic(264502, this.manager);
					// On the publications path, null data leads to a different manager call than
					// non-null data.
					if(data == null) {
						CeSubscriptionsManager.dispatchStatic(462864, this.manager);
					} else {
						CeSubscriptionsManager.dispatchStatic(42101, this.manager, data);
					}
				} else {
					CeSubscriptionsManager current = this.manager;
					// For other files the data is dropped unless the manager still treats its key
					// as current; null data is not checked on this path.
					if(current.isCurrent(current.subscriptionKey)) {
						CeSubscriptionsManager.dispatchStatic(42101, this.manager, data);
					}
				}
				break;
			}
		default:
			return super.dispatch(action, args);
		}
		return null;
	}

	/**
	 * Forwards any selector unchanged to the private dispatch.
	 */
	@Override
	public Object dispatch(int selector, Object... args) {
		return this.dispatchSubscriptionsLoad(selector, args);
	}

	@Override
	public void onError(BarclaysLiveRequestError error) {
		this.dispatchSubscriptionsLoad(48854, error);
	}

	@Override
	public void onSuccess(Object result, JSONObject json) {
		this.dispatchSubscriptionsLoad(23912, result, json);
	}

	@Override
	public void onCancel() {
		this.dispatchSubscriptionsLoad(207705);
	}
}
