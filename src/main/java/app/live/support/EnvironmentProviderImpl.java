/*
 * Supplies AuthEngine with the current Environment by asking EnvUtil for it, passing the Android
 * context stored at construction. getEnvironment routes through dispatch, which leaves the result
 * null when the code matches no case.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.sdk.auth.AuthEngine;
import com.cyterex.barclayslive.sdk.net.Environment;

public class EnvironmentProviderImpl implements AuthEngine.EnvironmentProvider {
	public final Context context;

	/**
	 * Creates a new instance.
	 * 
	 * @param context The context
	 */
	public EnvironmentProviderImpl(Context context) {
		this.context = context;
	}

	@Override
	public Object dispatch(int fn, Object... args) {
		Object result = null;

		switch (fn % (0x83c49a4c ^ DispatchKeys.primary())) {
			case 1725:
				// Looked up on every call; nothing is cached in this class.
				result = (Environment) EnvUtil.handleEnvironment(396729, context);
				break;
		}

		return result;
	}

	@Override
	public Environment getEnvironment() {
		return (Environment) dispatch(428506);
	}
}
