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

}
