package com.cyterex.barclayslive.sdk.net.base;

import com.cyterex.barclayslive.sdk.DispatchEntry;

public interface CancelListener extends DispatchEntry
{
	
	/**
	 * Should be called by an implementation of {@link Cancellable} when the request is
	 * canceled.
	 */
	public void onCancel();

}
