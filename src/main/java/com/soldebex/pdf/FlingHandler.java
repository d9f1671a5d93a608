package com.soldebex.pdf;

import android.os.Handler;

/**
 * Message queue of the viewer's FlingHandler; messages are posted and dropped by PDFViewCtrl.
 */
public class FlingHandler extends Handler {
}
