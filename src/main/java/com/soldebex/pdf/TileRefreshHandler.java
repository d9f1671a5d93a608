package com.soldebex.pdf;

import android.os.Handler;

/**
 * Message queue of the viewer's TileRefreshHandler; messages are posted and dropped by PDFViewCtrl.
 */
public class TileRefreshHandler extends Handler {
}
