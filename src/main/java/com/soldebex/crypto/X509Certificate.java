package com.soldebex.crypto;

import com.soldebex.common.PDFNetException;

/*
*
*	X509Certificate - An X.509 certificate
*
*/
public class X509Certificate implements AutoCloseable
{
	public long handle;

	// Native methods
    public static native long CreateFromFile(String fileName);
    public static native long CreateFromBuffer(byte[] buf);   
    public static native long GetIssuerField(long cert);
    public static native long GetSubjectField(long cert);   
    public static native long GetNotBeforeEpochTime(long cert);  
    public static native long GetNotAfterEpochTime(long cert);  
    public static native int  GetRawX509VersionNumber(long cert);    
    public static native String ToString(long cert);    
    public static native void Destroy(long cert);   
    public static native String GetFingerprint(long cert, int da);   
    public static native byte[] GetSerialNumber(long cert);   
    public static native long[] GetExtensions(long cert);   
    public static native byte[] GetData(long cert);

    // Methods   
	/**
     * @return the issuer field of this certificate
     * @throws PDFNetException
     */
    public X501DistinguishedName getIssuerField() throws PDFNetException
    {
		// Each call wraps a fresh handle in a new object that destroys it on close; close every
		// returned name.
		return new X501DistinguishedName(GetIssuerField(this.handle));
    }   

	/**
     * @return the subject field of this certificate
     * @throws PDFNetException
     */
    public X501DistinguishedName getSubjectField() throws PDFNetException
    {
        return new X501DistinguishedName(GetSubjectField(this.handle));
	}   

	/**
	 * @return the Unix epoch time of this certificates validity start date
     * @throws PDFNetException
     */
    public long getNotBeforeEpochTime() throws PDFNetException
    {
        return GetNotBeforeEpochTime(this.handle);
	}   

	/**
	 * @return the Unix epoch time of this certificates expiration date
     * @throws PDFNetException
     */
    public long getNotAfterEpochTime() throws PDFNetException
    {
        return GetNotAfterEpochTime(this.handle);
	}   

	/**
	 * @return the X509 version of this certificate
     * @throws PDFNetException
     */
    public int getRawX509VersionNumber() throws PDFNetException
    {
        return GetRawX509VersionNumber(this.handle);
	}   

	/**
     * @return a string representation of this certificate
     */
    public String toString()
    {
        return ToString(this.handle);
	}   

	/**
     * Gets the fingerprint of this certificate digested by the given 
     * digest algorithm.
	 * @throws PDFNetException
     */
    public String getFingerprint(DigestAlgorithm da) throws PDFNetException
    {
        return GetFingerprint(this.handle, da.value);
	}   

	/**
     * @return the certificate fingerprint digested with the SHA-256 hash.
     * @throws PDFNetException
     */
    public String getFingerprint() throws PDFNetException
    {
        // Delegates to the overload with SHA-256, so both overloads produce the same format.
        return getFingerprint(DigestAlgorithm.e_sha256);
	}   

	/**
     * @return the serial number of this certificate
     * @throws PDFNetException
     */
    public byte[] getSerialNumber() throws PDFNetException
    {
        return GetSerialNumber(this.handle);
	}   

	/**
     * @return the extensions of this certificate
     * @throws PDFNetException
     */
    public X509Extension[] getExtensions() throws PDFNetException
    {
        // Each extension owns its own native handle and destroys it when closed; close every
        // element. An empty native array gives an empty result.
        long[] impl_array = GetExtensions(this.handle);
        X509Extension[] output = new X509Extension[impl_array.length];

        for (int i = 0; i < impl_array.length; ++i) {
            output[i] = new X509Extension(impl_array[i]);
		}

        return output;
	}   

	/**
     * @return the raw certificate data
     * @throws PDFNetException
     */
    public byte[] getData() throws PDFNetException
    {
        return GetData(this.handle);
	}   

    /*
     * Input
     *
     * Input file is the string name of an X.509 certificate
     *
     */
	public X509Certificate(String file_name) throws PDFNetException
	{
        this.handle = CreateFromFile(file_name);
	}   

    /*
     * Input
     *
     * Input byte array is an X.509 certificate
     *
     */
	public X509Certificate(byte[] chunk) throws PDFNetException
	{
        this.handle = CreateFromBuffer(chunk);
	}   

	/**
	 * Takes ownership of an existing handle: close or finalize will destroy it, so the same handle
	 * must not be wrapped twice.
	 */
	public X509Certificate(long handle)
	{
		this.handle = handle;
	}

	/**
	 * Used internally.
	 * 
	 * @return the pointer to the certificate
	 */
	public long __GetHandle()
	{
		return handle;
	}

	public void destroy() throws PDFNetException
	{
		// Zeroing after Destroy makes close and finalize safe to call in either order, and more
		// than once.
		if (handle != 0)
		{
			Destroy(this.handle);
			handle = 0;
		}
	}

	/**
	 * Closes a certificate object
     * @throws PDFNetException
	 */
	public void close() throws PDFNetException
	{
		destroy();
	}

	/**
	 * A fallback that releases the handle when close was never called; close is still preferred,
	 * since finalization timing is not guaranteed.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void finalize() throws Throwable
	{
		destroy();
	}
}
