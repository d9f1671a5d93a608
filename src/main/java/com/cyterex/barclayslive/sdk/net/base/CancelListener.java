package com.cyterex.barclayslive.sdk.net.base;

public interface CancelListener 
{
	
	/**
	 * Should be called by an implementation of {@link Cancellable} when the request is
	 * canceled.
	 */
	public void onCancel();

}
