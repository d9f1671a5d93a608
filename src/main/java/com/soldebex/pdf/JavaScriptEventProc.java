package com.soldebex.pdf;

/**
 * Callback for the document's JavaScript events (alerts and the like), called by the native layer.
 */
public interface JavaScriptEventProc {
    void onJavaScriptEvent(String type, String message);
}
