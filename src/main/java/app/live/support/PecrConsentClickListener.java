/*
 * Resets the app to a fresh consent state when a button of the PECR consent dialog is clicked.
 * onClick boxes the dialog and button through dispatch to handleEvent. The matching case ignores
 * which button was pressed. It runs a fixed sequence: mark the tutorial incomplete, flag a consent
 * reset, stop offline work, clear the download and cache folders and recent searches, apply the
 * privacy config, send the consent, and return to the landing screen.
 */
package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.barclayslive.app.live.search.SearchRecentManagerDb;
import com.cyterex.barclayslive.app.live.util.PrivacyUtils;
import com.cyterex.barclayslive.app.live.util.Session;
import com.cyterex.barclayslive.sdk.legal.PECRConfig;

public class PecrConsentClickListener implements DialogInterface.OnClickListener {
	public final Session session;
	public final NavigationActivity activity;
	/**
	 * Privacy settings that are applied to the session and then sent through the activity.
	 */
	public final PECRConfig config;

	public PecrConsentClickListener(final Session session, final NavigationActivity activity,
			final PECRConfig config) {
		this.session = session;
		this.activity = activity;
		this.config = config;        
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatch(538368, dialog, Integer.valueOf(which));
    }

    private Object handleEvent(final int dispatchKey, final Object... dispatchArguments) {
        int switchChecker = dispatchKey % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (switchChecker) {
            case 3389: {
                DialogInterface dialog = (DialogInterface) dispatchArguments[0];
                int type = ((Integer) dispatchArguments[1]).intValue();
                session.setTutorialComplete(false);
                session.getSettings().setConsentReset(true);
                // The offline service is stopped before the two file operations below clear the
                // download and cache folders.
                activity.getOfflineService().cancel();
                FileStorageManager.dispatchFileOps(180334, activity, FolderType.DOWNLOADS);
                FileStorageManager.dispatchFileOps(180334, activity, FolderType.CACHE);
                // A new SearchRecentManagerDb is created just to clear the recent-search history
                // for this activity.
                new SearchRecentManagerDb(activity).clearRecent();
                // The config is applied to the session before the same config is sent, and the
                // landing screen is shown last.
                PrivacyUtils.dispatch(228423, session, this.config);
                this.activity.sendPECRConsent(this.config);
                activity.landingFragment();
                return null;
            }
			default:
				return null;
        }
    }

	public Object dispatch(int dispatchKey, Object... dispatchArguments) {
		return handleEvent(dispatchKey, dispatchArguments);
	}

}
