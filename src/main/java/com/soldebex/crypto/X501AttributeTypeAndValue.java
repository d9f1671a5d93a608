package com.soldebex.crypto;

import com.soldebex.common.PDFNetException;

/**
 * Owns one native handle, released through destroy, close or finalize.
 */
public class X501AttributeTypeAndValue implements AutoCloseable {
	public long handle;

    public static native void Destroy(long handle);

    public static native long GetAttributeTypeOID(long handle);

    public static native String GetStringValue(long handle);

    // Methods
    /**
     * Returns the object identifier of the string value of this attribute/value pair
     * @return an ObjectIdentifier object representing the object identifier
     * @throws PDFNetException
     */
    public ObjectIdentifier getAttributeTypeOID() throws PDFNetException {
        // The returned identifier owns a new native handle and destroys it when closed, so the
        // caller should close it.
        return new ObjectIdentifier(GetAttributeTypeOID(handle));
    }

    /**
     * Returns the string value of this attribute
     * @return a string representing the string value of the attribute
     * @throws PDFNetException
     */
    public String getStringValue() throws PDFNetException {
        return GetStringValue(handle);
    }

    public long __GetHandle() { return handle; }
    public X501AttributeTypeAndValue(long handle) {
        this.handle = handle;
    }

    public void destroy() throws PDFNetException {
        // Zeroing after Destroy makes later close or finalize calls do nothing.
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
     * Closes the attribute value pair
     * @throws PDFNetException
     */
    public void close() throws PDFNetException {
        destroy();
    }
}
