package com.cyterex.barclayslive.sdk.net.base;

public abstract class CancellableBase implements Cancellable 
{
	
	public abstract void onCancelRequested();
	
	public CancelListener cancelListener;
	
	/* (non-Javadoc)
	 * @see com.cyterex.barclayslive.sdk.net.base.Cancellable#cancel()
	 */
	@Override
	public final void cancel() 
	{
        onCancelRequested();       
        
        if(cancelListener != null){
        	cancelListener.onCancel();
        }
        
	}
	
	/* (non-Javadoc)
	 * @see com.cyterex.barclayslive.sdk.net.base.Cancellable#setCancelListener(com.cyterex.barclayslive.sdk.net.base.CancelListener)
	 */
	@Override
	public Cancellable setCancelListener(CancelListener listener) 
	{
		this.cancelListener = listener;
		return this;
	}

	/** The end of the subclasses' dispatch chains: an operation that none of them handles does nothing. */
	public Object dispatch(int op, Object... args)
	{
		return null;
	}

	public Object invoke(int op, Object... args)
	{
		return dispatch(op, args);
	}

}
