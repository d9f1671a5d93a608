package com.cyterex.barclayslive.sdk.net.base;

import com.cyterex.barclayslive.sdk.DispatchEntry;

/**
 * Represents an object which can cancel itself.
 */
public interface Cancellable extends DispatchEntry
{
	/**
	 * Attempts to cancel the operation represented by this object
	 */
	void cancel();

	/**
	 * @param listener To be called on cancel
	 * @return this object
	 */
	Cancellable setCancelListener(CancelListener listener);

}
