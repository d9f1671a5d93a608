/*
 * Runs OfflineService's nested init on the AsyncTask background thread and its nested initDone
 * afterwards through onPostExecute. A static helper stores an Integer argument into
 * BookMarkPicksParser.pendingCount.
 */
package app.live.support;

import android.os.AsyncTask;

import com.cyterex.barclayslive.app.live.offline.OfflineService;

public class OfflineServiceTask extends AsyncTask {

	public final OfflineService offlineService;

	public static Object setProgressValue(int selector, Object... args) {
		switch( selector % ( 0x83c49a4c ^ MersenneTwister.nextInt() ) ) {
			case 2:
				// args[0] is cast to Integer, so another type throws ClassCastException.
				BookMarkPicksParser.pendingCount = ( Integer ) args[ 0 ];
				return null;
		}
		return null;
	}

	public OfflineServiceTask(OfflineService offlineService) {
		this.offlineService = offlineService;
	}

	private Object dispatchEvent(int selector, Object... args) {
		switch( selector % ( 0x83c49a4c ^ MersenneTwister.nextInt() ) ) {
			case 3:
				Void[] params = ( Void[] ) args[ 0 ];
				OfflineService._$$Nest$minit( this.offlineService );
				return null;
			case 4:
				Void untilVoid = ( Void ) args[ 0 ];
				OfflineService._$$Nest$minitDone( this.offlineService );
				return null;
		}
		return null;
	}

	public Object dispatch(int selector, Object... args) {
		return dispatchEvent(selector, args);
	}

	@Override
	public Object doInBackground(Object[] params) {
		// Casting the array to Object makes varargs pass it as one argument instead of spreading
		// its elements.
		return dispatchEvent(210388, (Object) params);
	}

	@Override
	public void onPostExecute(Object result) {
		dispatchEvent(288532, result);
	}
}
