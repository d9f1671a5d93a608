package com.soldebex.pdf;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the viewer 200 ms after converted pages were applied (message 0).
 */
public class ConversionEventHandler extends Handler {
    private final java.lang.ref.WeakReference<PDFViewCtrl> ctrlRef;

    public ConversionEventHandler(PDFViewCtrl ctrl) {
        ctrlRef = new java.lang.ref.WeakReference<>(ctrl);
    }

    @Override
    public void handleMessage(Message msg) {
        PDFViewCtrl ctrl = ctrlRef.get();
        if (ctrl != null) {
            ctrl.requestRendering();
        }
    }
}
