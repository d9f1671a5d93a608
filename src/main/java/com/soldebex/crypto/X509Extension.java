package com.soldebex.crypto;

import com.soldebex.common.PDFNetException;

/**
 * Owns one native handle, released through destroy, close or finalize.
 */
public class X509Extension  implements AutoCloseable
{
	public long handle;

    public X509Extension(long handle)
	{
		this.handle = handle;
	}

	// Native methods
    public static native void Destroy(long handle);
    public static native boolean IsCritical(long handle);
    public static native long GetObjectIdentifier(long handle);
    public static native int[] GetData(long handle);
    public static native String ToString(long handle);
    
	// Methods   
	/**
     * @return whether this extension is critical.
     * @throws PDFNetException
     */
	public boolean isCritical() throws PDFNetException
	{			
        return IsCritical(this.handle);
	}		

	/** 
     * @return the object identifier of this extension.
     * @throws PDFNetException
     */
	public long getObjectIdentifier() throws PDFNetException
	{
        // Returns the raw native handle rather than an ObjectIdentifier wrapper; nothing in this
        // class destroys that handle.
        return GetObjectIdentifier(this.handle);
	}		

	/** 
     * @return the data of this extension.
     * @throws PDFNetException
     */
    public int [] getData() throws PDFNetException
	{
        // Data comes back as int[], unlike X509Certificate.getData, which returns byte[].
        return GetData(this.handle);
	}		

	/** 
     * Converts this object to a string representation.
     * @return string representation of the extension.
     */
    public String toString()
    {
        return ToString(this.handle);
    }		

   	/**
	 * Used internally.
	 * 
	 * @return the pointer to the extension
	 */
	public long __GetHandle()
	{
		return handle;
	}

	public void destroy() throws PDFNetException
	{
		// Zeroing after Destroy makes repeated close or finalize calls do nothing.
		if (handle != 0)
		{
			Destroy(this.handle);
			handle = 0;
		}
	}

	/**
	 * Closes an extension object
     * @throws PDFNetException
	 */
	public void close() throws PDFNetException
	{
		destroy();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void finalize() throws Throwable
	{
		destroy();
	}
}
