/*
 * Receives the outcome of a VersionChecker run and shows a non-cancelable AlertDialog that matches
 * the status, keeping it in the dialog field so dismiss can close it later. onVersionChecked and
 * dismiss both route through handleDialog. handleDialog picks its branch by op code modulo a
 * MersenneTwister-derived value. OK shows nothing; each of the four other handled statuses sets
 * its own title, the matching message from VersionCheckData and its button listeners, which
 * receive this handler and, for the advised "never" and notification "ok" buttons, the checker as
 * well.
 */
package com.cyterex.barclayslive.app.live.versioncheck;

import android.app.Activity;
import android.app.AlertDialog;

import com.cyterex.live.R;

import app.live.support.DialogDismissClickListener;
import app.live.support.MersenneTwister;
import app.live.support.VersionCheckDelegate;
import app.live.support.VersionCheckFinisher;
import app.live.support.VersionCheckFinisher2;
import app.live.support.VersionCheckPreferenceSaver;
import app.live.support.VersionCheckSaver;
import app.live.support.VersionCheckTask;

public class VersionCheckHandler implements VersionChecker.VersionInfoCallback {

	/**
	 * Always the store-page variant of VersionUpdateAction; it is public so the listeners handed
	 * this handler can reach it.
	 */
	public final VersionUpdateAction updateAction = new VersionUpdateActionStore();

	public final Activity activity;

	/**
	 * Last dialog built; null until a non-OK status arrives.
	 */
	public AlertDialog dialog;

	public VersionCheckHandler(Activity activity) {
		this.activity = activity;
	}

	// Dispatches on the operation code: dismiss the dialog or show one for the given status
	private Object handleDialog(int op, final Object... args) {
		switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 1129:
			// Covers dismiss being called before any dialog was shown.
			if (dialog != null) {
				dialog.dismiss();
			}
			break;
		case 3053:
			final VersionChecker versionChecker = (VersionChecker) args[0];
			VersionCheckStatus status = (VersionCheckStatus) args[1];
			// data must be non-null for the four handled non-OK statuses, since their message
			// field is read from it.
			VersionCheckData data = (VersionCheckData) args[2];
			// Returning before the builder is made means no dialog is created and the field keeps
			// its previous value.
			if (status == VersionCheckStatus.OK) {
				return null;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Not cancelable, so the back key cannot close it and the user must press a button.
			builder.setCancelable(false);
			if (status == VersionCheckStatus.FORCED_UPDATE) {
				builder.setTitle(R.string.version_check_update_forced_title);
				builder.setMessage(data.forcedMessage);
				builder.setPositiveButton(R.string.version_check_update, new VersionCheckDelegate(this));
				builder.setNegativeButton(R.string.version_check_close, new VersionCheckFinisher2(this));
			} else if (status == VersionCheckStatus.ADVISED_UPDATE) {
				builder.setTitle(R.string.version_check_update_advised_title);
				builder.setMessage(data.advisedMessage);
				builder.setPositiveButton(R.string.version_check_update, new VersionCheckTask(this));
				builder.setNegativeButton(R.string.version_check_never,
						new VersionCheckSaver(this, versionChecker));
				builder.setNeutralButton(R.string.version_check_remind, new DialogDismissClickListener());
			} else if (status == VersionCheckStatus.NOTIFICATION) {
				builder.setTitle(R.string.version_check_notification_title);
				builder.setMessage(data.notificationMessage);
				builder.setPositiveButton(R.string.version_check_ok, new VersionCheckPreferenceSaver(this,
						versionChecker));
				builder.setNegativeButton(R.string.version_check_remind, new DialogDismissClickListener());
			} else if (status == VersionCheckStatus.DISABLED) {
				builder.setTitle(R.string.version_check_appdisabled);
				builder.setMessage(data.disabledMessage);
				builder.setPositiveButton(R.string.version_check_close, new VersionCheckFinisher(this));
			}
			dialog = builder.create();
			dialog.show();
			break;
		default:break;
		}
		return null;

	}

	@Override
	public Object invoke(int op, final Object... args) {
		return handleDialog(op, args);
	}

	@Override
	public void dismiss() {
		// Passes no arguments; the dismiss branch never reads args.
		handleDialog(109327);
	}

	@Override
	public void onVersionChecked(VersionChecker versionChecker, VersionCheckStatus status, VersionCheckData data) {
		handleDialog(321636, versionChecker, status, data);
	}

}
