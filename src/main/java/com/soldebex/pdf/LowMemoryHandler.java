package com.soldebex.pdf;

/**
 * Frees the viewer's rendered content when rendering runs out of memory.
 */
public class LowMemoryHandler {
    private final java.lang.ref.WeakReference<PDFViewCtrl> ctrlRef;

    public LowMemoryHandler(PDFViewCtrl ctrl) {
        ctrlRef = new java.lang.ref.WeakReference<>(ctrl);
    }

    public void onLowMemory() {
        PDFViewCtrl ctrl = ctrlRef.get();
        if (ctrl != null) {
            ctrl.purgeMemoryDueToOOM();
        }
    }
}
