package com.cyterex.barclayslive.sdk.net.base;

/**
 * Wraps a {@link Cancellable} object and exposes it under a common API.
 */
public class CancellableWrapper implements Cancellable 
{

	public CancelListener cancelListener;
	public Cancellable wrapped;
	
	
	/* (non-Javadoc)
	 * @see com.cyterex.barclayslive.sdk.net.base.Cancellable#cancel()
	 */
	@Override
	public void cancel() 
	{
		if (wrapped != null)
			wrapped.cancel();
		wrapped = null;
	}
	
	/* (non-Javadoc)
	 * @see com.cyterex.barclayslive.sdk.net.base.Cancellable#setCancelListener(com.cyterex.barclayslive.sdk.net.base.CancelListener)
	 */
	@Override
	public Cancellable setCancelListener(CancelListener listener) 
	{
		this.cancelListener = listener;
		
		if(this.cancelListener != null && this.wrapped != null)
		{
			this.wrapped.setCancelListener(listener);
		}
		
		return this;		
	}
	

	
}
