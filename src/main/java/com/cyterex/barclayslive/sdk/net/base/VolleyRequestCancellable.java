package com.cyterex.barclayslive.sdk.net.base;

import com.cyterex.barclayslive.volley.Request;

/**
 * Wraps a Volley request and exposes it through our {@link Cancellable} API
 * 
 */
public class VolleyRequestCancellable extends CancellableBase
{

	public final Request request;
	
	public VolleyRequestCancellable(Request request) 
	{
		
		this.request = request;
	}

	@Override
	public void onCancelRequested() 
	{
		if(request != null)
			request.cancel();
	}
	
}
