package com.cyterex.barclayslive.app.live.offline;

import android.content.Context;

/**
 * Downloads an HTML publication in the background; the file lands where
 * {@link DownloadFileTask} puts every publication that is not a PDF.
 */
public class DownloadHTMLTask extends DownloadFileTask {
    public DownloadHTMLTask(final Context ctx, final PublicationDownloadSpec pub) {
        super(ctx, pub);
    }
}
