/*
 * Waits for the offline service to connect. It then unregisters itself from the activity, makes
 * the activity's current fragment view visible again if one exists, and dismisses the progress
 * dialog it was given. onOfflineServiceConnected enters dispatchEvent with a fixed selector.
 */
package app.live.support;

import android.app.ProgressDialog;
import android.view.View;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.activity.OnOfflineServiceConnectedListener;
import com.cyterex.barclayslive.app.live.offline.OfflineService;

public class OfflineConnectDismisser implements OnOfflineServiceConnectedListener {

	public final ProgressDialog progressDialog;
	public final NavigationActivity activity;

	public OfflineConnectDismisser(NavigationActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	private Object dispatchEvent(int selector, Object... args) {
		switch( selector % ( 0x83c49a4c ^ MersenneTwister.nextInt() ) ) {
			case 500:
				OfflineService service = (OfflineService) args[ 0 ];
				// Removing itself first keeps this work from running again on a later connection.
				activity.removeOfflineServiceConnectedListener( this );
				// The current item and its view are both null-checked, since either may be absent;
				// the dialog is dismissed in every case.
				if( NavigationActivity._$$Nest$fgetmCurrent( this.activity ) != null && NavigationActivity._$$Nest$fgetmCurrent( this.activity ).getView() != null ) {
					NavigationActivity._$$Nest$fgetmCurrent( this.activity ).getView().setVisibility( View.VISIBLE );
				}
				this.progressDialog.dismiss();
				return null;
		}
		return null;
	}

	@Override
	public Object dispatch(int selector, Object... args) {
		return dispatchEvent(selector, args);
	}

	@Override
	public void onOfflineServiceConnected(OfflineService service) {
		dispatchEvent(120720, service);
	}
}
