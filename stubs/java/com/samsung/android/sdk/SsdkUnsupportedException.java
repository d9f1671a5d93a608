// Stand-in for Samsung's SDK exception (com.samsung.android.sdk, not served): thrown where Samsung Pass is absent.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {

    public SsdkUnsupportedException(String message) {
        super(message);
    }
}
