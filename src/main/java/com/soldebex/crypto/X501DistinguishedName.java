package com.soldebex.crypto;

import com.soldebex.common.PDFNetException;

public class X501DistinguishedName implements AutoCloseable {
	public long handle;

    // Methods
    public static native void Destroy(long handle);

    public static native boolean HasAttribute(long handle, long id);

    public static native String[] GetStringValuesForAttribute(long handle, long id);

    public static native long[] GetAllAttributesAndValues(long handle);

    /**
     * Returns whether or not this distinguished name has a given attribute
     * @param oid an ObjectIdentifier representing the attribute
     * @return boolean
     * @throws PDFNetException
     */
    public boolean hasAttribute(ObjectIdentifier oid) throws PDFNetException {
        // Only the identifier's handle is passed, so oid must still be open; a closed one passes
        // 0.
        return HasAttribute(handle, oid.__GetHandle());
    }

    /**
     * Gets all string values for a given attribute.
     * @param oid an ObjectIdentifier representing the attribute
     * @return an array of strings containing all the string values of this attribute
     * @throws PDFNetException
     */
    public String[] getStringValuesForAttribute(ObjectIdentifier oid) throws PDFNetException {
        return GetStringValuesForAttribute(handle, oid.__GetHandle());
    }

    /**
     * Each element owns one native handle and destroys it on close, so the caller is responsible
     * for closing every entry. A native result of length zero gives an empty array.
     */
    public X501AttributeTypeAndValue[] getAllAttributesAndValues()
            throws PDFNetException {
        long[] pairs = GetAllAttributesAndValues(handle);
        X501AttributeTypeAndValue[] array_back = new X501AttributeTypeAndValue[pairs.length];
        for (int i = 0; i < pairs.length; i++)
            array_back[i] = new X501AttributeTypeAndValue(pairs[i]);
        return array_back;
    }

    public long __GetHandle() { return handle; }
    public X501DistinguishedName(long handle) {
        this.handle = handle;
    }

    public void destroy() throws PDFNetException {
        // Zeroing after Destroy makes repeated close or finalize calls release the native object
        // once.
        if (handle != 0) {
            Destroy(handle);
            handle = 0;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() throws Throwable {
        destroy();
    }

    /**
     * Closes a distinguished name object
     * @throws PDFNetException
     */
    public void close() throws PDFNetException {
        destroy();
    }
}
