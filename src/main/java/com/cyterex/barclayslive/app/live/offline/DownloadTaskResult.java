package com.cyterex.barclayslive.app.live.offline;

import java.io.File;

import app.live.support.MersenneTwister;

/** The outcome of a file download: the downloaded file, or none when it failed or was cancelled. */
public class DownloadTaskResult {

    public static final DownloadTaskResult ERROR = new DownloadTaskResult(null, false);

    public final File file;
    public final boolean cancelled;

    public DownloadTaskResult(File file, boolean cancelled) {
        this.file = file;
        this.cancelled = cancelled;
    }

    public boolean isSuccessful() {
        return file != null;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    // 4: a cancelled download; 5: a download that gave args[0]
    public static Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 4:
                return new DownloadTaskResult(null, true);
            case 5:
                return new DownloadTaskResult((File) args[0], false);
            default:
                return null;
        }
    }
}
