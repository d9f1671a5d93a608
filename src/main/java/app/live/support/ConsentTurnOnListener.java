package app.live.support;

import android.content.DialogInterface;

import com.cyterex.barclayslive.app.live.util.OTPrivacyUtils;

/** "Turn on" of the warning shown when the performance consent is turned off: gives that consent back. */
public class ConsentTurnOnListener implements DialogInterface.OnClickListener {
    public final ConsentEventListener listener;
    public final String groupId;

    public ConsentTurnOnListener(ConsentEventListener listener, String groupId) {
        this.listener = listener;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.sdk.updatePurposeConsent(groupId, true);
        OTPrivacyUtils.dispatchStatic(90186, listener.utils, ConsentGroupIds.PERFORMANCE.granted);
    }
}
