/*
 * Holds the parameters and state of one publication download, and shares a fixed pool of two
 * threads for such downloads. The static block derives two tags from key-shifted strings and
 * builds that pool. The constructor fills in the context, identifiers and folder type, but this
 * class never assigns the downloader, the error or the listeners; other code sets those public
 * fields. cancel forwards a fixed selector to dispatchTask, which picks a case from the remainder
 * against a divisor computed from KeyProvider.nextInt() on each call. dispatchTag exposes pathTag
 * in the same way.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.content.Context;

import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.KeyProvider;
import app.live.support.NamedThreadFactory;
import app.live.support.PublicationDownloader;
import app.live.support.RandomLong;
import app.live.support.ShortLookup;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PublicationDownloadTask {
    public static final Executor downloadExecutor;
    public static String logTag,
                                        pathTag;
    public Context context;
    public String publicationName;
    public String publicationId;
    public FolderType folderType;
    /**
     * Stays null until other code assigns it, and cancel checks for that.
     */
    public PublicationDownloader downloadFuture;
    public BarclaysLiveRequestError error;

    public ErrorListener errorListener;
    public OnDownloadPublicationSuccessListener successListener;

    // Decodes the tags and sets up the download pool.
    static {
        logTag = "";
        pathTag = "";
        short key1 = (short) (RandomLong.nextInt() ^ 0xffff8c2e);
        short key2 = (short) (RandomLong.nextInt() ^ 0xffff8550);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.forCodePoint(c);
            int value = transform.toValue(c);
            short[] keys = ShortLookup.keys;
            // The product and sum are computed before the XOR. With key2 3, key1 5 and position 2,
            // the table entry is XORed with 11.
            codes[i] = transform.fromValue(value - (keys[i % keys.length] ^ i * key2 + key1));
            i++;
        }
        logTag = new String(codes, 0, i);
        short key3 = (short) (KeyProvider.nextInt() ^ 0xfffff414);
        short key4 = (short) (KeyProvider.nextInt() ^ 0xffffc880);
        int[] pathCodes = new int["".length()];
        CharCursor pathCursor = new CharCursor("");
        int j = 0;
        while (pathCursor.hasNext()) {
            int c = pathCursor.next();
            CodeTransform transform = CodeTransform.forCodePoint(c);
            // Each code point is shifted up by key3 plus key4 plus its position.
            pathCodes[j] = transform.fromValue(key3 + j + transform.toValue(c) + key4);
            j++;
        }
        pathTag = new String(pathCodes, 0, j);
        // Core and maximum sizes are both 2, and the queue holds 128 tasks. No handler is given,
        // so the default policy applies: with two tasks running and 128 queued, the next
        // submission throws RejectedExecutionException.
        downloadExecutor = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128), new NamedThreadFactory());
    }

    public interface OnDownloadPublicationSuccessListener {
        void onPublicationDownloaded(File file);

        Object dispatch(int what, Object... args);
    }

    public PublicationDownloadTask(Context context, String publicationId, String publicationName,
                                   FolderType folderType) {
        this.context = context;
        this.publicationId = publicationId;
        this.publicationName = publicationName;
        this.folderType = folderType;
    }

    public void cancel() {
        // Has no effect unless the selector reaches case 1 and a downloader has been assigned.
        dispatchTask(336617);
    }

    public Object dispatch(int what, Object... args) {
        return dispatchTask(what, args);
    }

    private Object dispatchTask(int what, Object... args) {
        switch (what % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 1:
                if (downloadFuture != null) {
                    // Called with true; when no downloader is set, nothing happens.
                    downloadFuture.cancel(true);
                }
                return null;
            default:
                return null;
        }
    }

    public static Object dispatchTag(int what, Object... args) {
        switch (what % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 2:
                // For any other remainder, the caller gets null instead of the tag.
                return pathTag;
            default:
                return null;
        }
    }
}
