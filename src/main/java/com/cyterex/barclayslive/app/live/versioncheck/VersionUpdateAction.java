/*
 * Contract for sending the user to an update from a given Context.
 */
package com.cyterex.barclayslive.app.live.versioncheck;

import android.content.Context;

public interface VersionUpdateAction {
	Object invoke(int op, Object... args);

	void launch(Context context);
}
