/*
 * Error listener that passes each request error on to two receivers in turn: first the listener
 * given at construction, then the manager's current listener if one is set.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.manager.ce.ResearchMenuManager;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

public class ResearchMenuErrorRelay implements ErrorListener {
	public final ResearchMenuManager manager;
	public final ErrorListener listener;

	public ResearchMenuErrorRelay(final ResearchMenuManager manager, final ErrorListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	private Object handleError(final int selector, final Object... __args) {
		switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 766:
			// Only remainder 766 relays the error; other remainders return null.
			BarclaysLiveRequestError error = (BarclaysLiveRequestError) __args[0];

			// Forward to original error listener
			listener.onError(error);

			// Notify local menu error callback
			if (manager.listener != null) {
				manager.listener.onError(error);
			}
			return null;
		}
		return null;
	}

	@Override
	public Object dispatch(int selector, Object... params) {
		return handleError(selector, params);
	}

	@Override
	public void onError(BarclaysLiveRequestError error) {
		handleError(589844, error);
	}
}
