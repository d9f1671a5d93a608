/*
 * Fetches subscription data over the network. fetchSubscriptions packs its arguments and sends
 * them to dispatchSubscription, which builds a request parsed by CeSubscriptionListParser, applies
 * the short retry policy and enqueues it. Codes with no local case fall through to
 * EngineBase.dispatch.
 */
package com.cyterex.barclayslive.sdk.ce.watch;

import android.content.Context;

import com.cyterex.barclayslive.sdk.EngineBase;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysRetryPolicyCatalogue;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.volley.Request;

import app.live.support.MersenneTwister;

public class CeSubscriptionEngine extends EngineBase {

	public CeSubscriptionEngine (Context ctx) {
		super(ctx);
	}

	public Cancellable fetchSubscriptions(String apiUrl,
			SuccessListener<CeSubscriptionData> successListener, ErrorListener errorListener) {
		return (Cancellable) dispatchSubscription(348639, new Object[]{apiUrl, successListener, errorListener});
	}

	// Routes the obfuscated call codes; unknown codes go to the base engine
	private Object dispatchSubscription(int code, Object... args) {
		int reducedCode = code % (0x83c49a4c ^ MersenneTwister.nextInt());
		switch (reducedCode) {
		case 1:
			String apiUrl = (String) args[0];
			SuccessListener<CeSubscriptionData> successListener = (SuccessListener<CeSubscriptionData>) args[1];
			ErrorListener errorListener = (ErrorListener) args[2];
			
			Request request = 
					createRequest(apiUrl, null, new CeSubscriptionListParser(), successListener, errorListener);
			
			// The policy is attached before the request is enqueued, and the Cancellable returned
			// by enqueue lets the caller abort the fetch.
			request.setRetryPolicy(BarclaysRetryPolicyCatalogue.SHORT_RETRY_POLICY);
			return enqueue(request);
		default:
			// The reduced code is forwarded, not the original, so the base class receives a value
			// that has already been reduced once.
			return super.dispatch(reducedCode, args);
		}
	}

	@Override
	public Object dispatch(int i, Object... args) {
		return dispatchSubscription(i, args);
	}
}
