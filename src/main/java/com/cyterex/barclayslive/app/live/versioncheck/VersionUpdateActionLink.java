/*
 * Opens an update link with an Intent whose action is computed at runtime. The URL is either given
 * directly or read from a string resource on the first launch. launch routes through
 * openLinkAction, whose branch comes from op modulo a MersenneTwister-derived value.
 */
package com.cyterex.barclayslive.app.live.versioncheck;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.live.support.AnalystResultListener;
import app.live.support.MersenneTwister;
import app.live.support.SeedStore;

public class VersionUpdateActionLink implements VersionUpdateAction {

	public String url;

	/**
	 * Read only when url is empty; it stays 0 when the URL constructor was used.
	 */
	public int messageResId;

	public VersionUpdateActionLink(String url) {
		this.url = url;
	}

	public VersionUpdateActionLink(int messageResId) {
		this.messageResId = messageResId;
	}

	// Opens the link, resolving it from the string resource when no URL was given
	private Object openLinkAction(int op, Object... args) {
		switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
		case 516:
			Context context = (Context) args[0];
			if (TextUtils.isEmpty(url)) {
				// The resolved URL is stored in the field, so later launches skip the resource
				// lookup.
				url = context.getString(messageResId);
			}
			Uri uri = Uri.parse(url);
			// If no activity handles the Intent, startActivity throws ActivityNotFoundException,
			// which propagates to the caller.
			context.startActivity(new Intent(AnalystResultListener.decodeText("", (short)(SeedStore.getCachedInt() ^ 0xffffd009)), uri));
			break;
		default:break;
		}
		return null;
	}

	@Override
	public Object invoke(int op, final Object... args) {
		return openLinkAction(op, args);
	}

	@Override
	public void launch(Context context) {
		openLinkAction(439319, context);
	}

}
