package com.soldebex.pdf;

import android.os.Handler;

/**
 * Message queue of the viewer's ThumbnailHandler; messages are posted and dropped by PDFViewCtrl.
 */
public class ThumbnailHandler extends Handler {
}
