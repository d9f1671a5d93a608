package com.soldebex.pdf;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the document's JavaScript alerts to the user.
 */
public class JavaScriptEventHandler implements JavaScriptEventProc {
    private final Context context;

    public JavaScriptEventHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onJavaScriptEvent(String type, String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
