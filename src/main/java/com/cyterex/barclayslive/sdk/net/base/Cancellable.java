package com.cyterex.barclayslive.sdk.net.base;

/**
 * Represents an object which can cancel itself.
 */
public interface Cancellable 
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
