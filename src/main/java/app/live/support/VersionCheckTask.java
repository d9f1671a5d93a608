/*
 * Handles a version-check dialog action. Call code 1 launches the handler's update action with its
 * activity, and any other code goes to DialogDismissClickListener.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.versioncheck.VersionCheckHandler;

public class VersionCheckTask extends DialogDismissClickListener
{
	public final VersionCheckHandler handler;
	/**
	 * These values are static and not final, so every instance shares them and they can change at
	 * runtime.
	 */
	public static int maxRetries = 1;
	public static float backoffMultiplier = 1f;
	public static int timeoutMs = 2500;

	public VersionCheckTask(VersionCheckHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public Object dispatch(int id, Object... args)
	{
		// Call codes are reduced by a runtime key before matching
		int code = id % (0x83c49a4c ^ SwitchKeys.current());
		switch (code)
		{
			case 1:
				handler.updateAction.launch(handler.activity);
				return null;
			default:
				return super.dispatch(code, args);
		}
	}
}
