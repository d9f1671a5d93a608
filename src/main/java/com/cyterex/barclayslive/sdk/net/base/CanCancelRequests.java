package com.cyterex.barclayslive.sdk.net.base;

/**
 * Represents an object which can cancel requests that happen in association with it.
 */
public interface CanCancelRequests 
{

	/**
	 * Cancels all requests
	 */
	void cancelAll();

}
