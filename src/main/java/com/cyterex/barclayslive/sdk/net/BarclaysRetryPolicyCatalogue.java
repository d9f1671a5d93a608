/*
 * Collects the shared Volley retry policies that requests pick from, each built as
 * DefaultRetryPolicy(timeout ms, retry count, backoff multiplier). The policies with retries use
 * MAX_RETRIES or half of it, with a multiplier of 2 that lengthens the timeout between attempts.
 * The policies built with 0, 0 make a single attempt and give up at their timeout.
 */
package com.cyterex.barclayslive.sdk.net;

import com.cyterex.barclayslive.volley.DefaultRetryPolicy;
import com.cyterex.barclayslive.volley.RetryPolicy;

public class BarclaysRetryPolicyCatalogue 
{
	public static final int MAX_RETRIES = 4;
	public static final int BACKOFF_MULTIPLIER = 2;
	
	public static final int LONG_TIMEOUT_MS = 1000 * 60;		// 60 seconds
	public static final int SHORT_TIMEOUT_MS = 1000 * 20;	// 20 seconds
	
	public static final RetryPolicy LONG_RETRY_POLICY = new DefaultRetryPolicy(LONG_TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER);

	public static final RetryPolicy SHORT_RETRY_POLICY = new DefaultRetryPolicy(SHORT_TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER);
	
	public static final RetryPolicy LOGIN_POLICY = new DefaultRetryPolicy(40 * 1000, 0, 0);

	public static final RetryPolicy FIRE_AND_FORGET = new DefaultRetryPolicy(SHORT_TIMEOUT_MS, 0, 0);

	public static final RetryPolicy NO_RETRY_40S = new DefaultRetryPolicy(40 * 1000, 0, 0);
	
	public static final RetryPolicy NO_RETRY_40S_ALT = new DefaultRetryPolicy(40 * 1000, 0, 0);
	
	/**
	 * MAX_RETRIES / 2 is integer division, so this allows 2 retries with the 60-second timeout.
	 */
	public static final RetryPolicy MID_RETRY_60S = new DefaultRetryPolicy(LONG_TIMEOUT_MS, MAX_RETRIES / 2, BACKOFF_MULTIPLIER);

	/**
	 * Uses the library's own default timeout, retry count and multiplier instead of the constants
	 * above.
	 */
	public static final RetryPolicy DEFAULT_POLICY = new DefaultRetryPolicy();

	public static final RetryPolicy NO_RETRY_60S = new DefaultRetryPolicy(60 * 1000, 0, 0);
	
	public static final RetryPolicy NO_RETRY_40S_BACKUP = new DefaultRetryPolicy(40*1000,  0,  0);
	
}
