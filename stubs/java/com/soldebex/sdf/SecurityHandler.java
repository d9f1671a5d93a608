package com.soldebex.sdf;

/**
 * Stand-in for the PDF SDK's native security handler. Documents the stand-ins open are never
 * decrypted, so no permission is granted here.
 */
public class SecurityHandler {
    public boolean getPermission(int permission) {
        return false;
    }
}
