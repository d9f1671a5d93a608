package com.soldebex.crypto;

import com.soldebex.common.PDFNetException;

/**
 * ObjectIdentifier is a dotted-decimal encoding (e.g. "{1.2.3.4}")
 * of a sequence of integers, uniquely identifying an object such as a data
 * element or an algorithm
 *
 */
public class ObjectIdentifier implements AutoCloseable
{
    /**
     * Zero means released or never created.
     */
    public long handle;
        
    /**
     * Only value crosses to native code, never ordinal(), so each constant must keep its number
     * even if the list is reordered.
     */
    public enum Predefined 
    {
        common_name(0),
        surname(1),
        country_name(2),
        locality_name(3),
        state_or_province_name(4),
        street_address(5),
        organization_name(6),
        organizational_unit_name(7),
        SHA1(8),
        SHA256(9),
        SHA384(10),
        SHA512(11),
        RIPEMD160(12),
        RSA_encryption_PKCS1(13);

        public final int value;

        Predefined(int value) 
        {
            this.value = value;
        }

        public final int getValue() 
        {
            return value;
        }
    }

    public static native int[] GetRawValue(long imp);
    public static native void Destroy(long impl);
    public static native long CreateFromPredefined(int impl);
    public static native long CreateFromDigestAlgorithm(int impl);
    public static native long CreateFromIntArr(int[] impl);

    /**
     * Returns the integer components of the underlying object identifier.
     * @return an array of integers
     * @throws PDFNetException
     */
    public int[] getRawValue() throws PDFNetException
    {
        return GetRawValue(handle);
    }

    public ObjectIdentifier(DigestAlgorithm da) throws PDFNetException 
    {
        handle = CreateFromDigestAlgorithm(da.value);
    }
    
    public ObjectIdentifier(Predefined pd) throws PDFNetException 
    {
        handle = CreateFromPredefined(pd.getValue());
    }

    /**
     * Creates an ObjectIdentifier from an array of integers.
     * 
     * @param elements an array of integers representing the object identifier
     * @throws PDFNetException
     */
    public ObjectIdentifier(int[] elements) throws PDFNetException 
    {
        handle = CreateFromIntArr(elements);
    }

    /**
     * Wraps an existing native handle and takes ownership of it: close or finalize destroys it.
     */
    public ObjectIdentifier(long handle)
    {
        this.handle = handle;
    }

    public long __GetHandle() { return handle; }
    public void destroy() throws PDFNetException
    {
        // Zeroing after Destroy means repeated destroy, close or finalize calls release the native
        // object only once.
        if(handle != 0) {
            Destroy(handle);
            handle = 0;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() throws Throwable 
    {
        destroy();
    }

    /**
     * Closes the object identifier
     * @throws PDFNetException
     */
    public void close() throws PDFNetException
    {
        destroy();
    }
};
