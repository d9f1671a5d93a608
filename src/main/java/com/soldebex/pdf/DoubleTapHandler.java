package com.soldebex.pdf;

import android.os.Handler;

/**
 * Message queue of the viewer's DoubleTapHandler; messages are posted and dropped by PDFViewCtrl.
 */
public class DoubleTapHandler extends Handler {
}
