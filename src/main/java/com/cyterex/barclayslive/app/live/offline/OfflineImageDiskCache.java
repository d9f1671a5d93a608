/*
 * Serves cache entries from files stored on the device, with a wrapped cache as a fallback. get
 * reads the file that FileStorageManager resolves for the key in the default folder and
 * publication type, and asks the delegate only when that file yields no bytes. It always returns a
 * non-null entry, with both ttl values set so it never expires. put, initialize, invalidate,
 * remove and clear only write a log line, so this class never writes or deletes a file and never
 * changes the delegate.
 */
package com.cyterex.barclayslive.app.live.offline;

import android.content.Context;

import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.IOUtils;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.volley.Cache;

import app.live.support.SeedGenerator;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.DeleteClippingsListener;
import app.live.support.CodeTransform;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;

import java.io.File;

/**
 * A read-only Cache over files on disk. Both fields are fixed at construction, and the context is
 * used only to resolve the file for a key.
 */
public class OfflineImageDiskCache implements Cache {
    public static String logTag = FavPickErrorListener5.decode("", (short) (RandomSeeds.seed() ^ 0xffffcc44));
    public final Context context;
    /**
     * Optional second cache, consulted only when the disk gives no data; null turns the fallback
     * off, so a disk miss goes straight to the empty entry.
     */
    public final Cache delegate;

    public OfflineImageDiskCache(Context aContext, Cache delegateCache) {
        this.context = aContext;
        this.delegate = delegateCache;
    }

    @Override
    public Entry get(String cacheKey) {
        Entry entry = null;
        // The cache key is passed unchanged as the name to look up, so entries are found only for
        // keys that match a stored file's name.
        File file = FileStorageManager.getSingleFile(context, FolderType.DEFAULT, cacheKey, PublicationType.DEFAULT);
        BLog.logVerbose(logTag, SubscriptionNavigationListener.decode("", (short) (RandomLong.seed() ^ 0xffffa976)), file);
        // A missing or unreadable file is a miss and leaves entry null, which lets the delegate
        // fallback below run.
        if (file.exists() && file.canRead()) {
            byte[] data = IOUtils.readToBytes(file);
            // readToBytes may give null or zero bytes; neither counts as a hit, so an empty file
            // never hides the delegate's copy.
            if (data != null && data.length != 0) {
                short first = (short) (SeedStore.seed() ^ 0xffffcb6a);
                short second = (short) (SeedStore.seed() ^ 0xffffa863);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CodeTransform transform = CodeTransform.of(code);
                    codes[index] = transform.fromValue(first + index + transform.toValue(code) + second);
                    index++;
                }
                BLog.logVerbose(logTag, new String(codes, 0, index), data.length);
                // Only data is set here; ttl and softTtl are set for every path just before
                // returning.
                entry = new Entry();
                entry.data = data;
            } else {
                short first = (short) (RandomGenerator2.seed() ^ 0xffffecb2);
                short second = (short) (RandomGenerator2.seed() ^ 0xffffd341);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CodeTransform transform = CodeTransform.of(code);
                    codes[index] = transform.fromValue(transform.toValue(code) - (first + index) - second);
                    index++;
                }
                BLog.logVerbose(logTag, new String(codes, 0, index));
            }
        } else {
            BLog.logVerbose(logTag, HelpSectionsLoadListener.decode("", (short) (MersenneTwister.seed() ^ 0xffffd1be),
                    (short) (MersenneTwister.seed() ^ 0xffffd293)));
        }

        short offset = (short) (SeedStore.seed() ^ 0xffff80cf);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.of(code);
            codes[index] = transform.fromValue(transform.toValue(code) - (offset + index));
            index++;
        }
        BLog.logVerbose(logTag, new String(codes, 0, index), cacheKey, entry);
        // Fall back to the wrapped cache when nothing is stored on disk.
        if (entry == null && delegate != null) {
            entry = delegate.get(cacheKey);
            BLog.logVerbose(logTag, DeleteClippingsListener.decode("", (short) (SeedStore.seed() ^ 0xffff8359),
                    (short) (SeedStore.seed() ^ 0xffffe604)), cacheKey, entry);
        }
        // Reached when the disk and the delegate both miss, or when there is no delegate. Callers
        // get an entry holding a zero-length array instead of null, so they never need a null
        // check on the returned entry.
        if (entry == null) {
            entry = new Entry();
            entry.data = new byte[0];
        }
        // Keep the entry from ever expiring.
        entry.ttl = Long.MAX_VALUE;
        // An entry that came from the delegate gets these values as well, replacing whatever ttl
        // it carried.
        entry.softTtl = Long.MAX_VALUE;
        return entry;
    }

    /**
     * Only logs the key and entry; nothing is written, so a later get for this key still depends
     * on a file already being present or on the delegate.
     */
    @Override
    public void put(String key, Entry entry) {
        short mask = (short) (RandomGenerator.seed() ^ 0x7d5c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.of(code);
            codes[index] = transform.fromValue((mask ^ index) + transform.toValue(code));
            index++;
        }
        BLog.logDebug(logTag, new String(codes, 0, index), key, entry);
    }

    /**
     * No setup is needed because each get reads straight from disk; this only logs.
     */
    @Override
    public void initialize() {
        BLog.logDebug(logTag, TermsDialogClickListener.decode("", (short) (SeedGenerator.seed() ^ 0x5f2a),
                (short) (SeedGenerator.seed() ^ 0x4a68)));
    }

    /**
     * Only logs. Entries returned by get already carry Long.MAX_VALUE for both ttl values, so
     * expiring one here would have no effect on what get returns.
     */
    @Override
    public void invalidate(String key, boolean fullExpire) {
        BLog.logDebug(logTag, VolleyDeliveryTask.decode("", (short) (RandomLong.seed() ^ 0xffffcaba)), key, fullExpire);
    }

    /**
     * Only logs; the file for the key stays on disk, and get keeps returning it.
     */
    @Override
    public void remove(String key) {
        short first = (short) (RandomSeeds.seed() ^ 0xffff8bd6);
        short second = (short) (RandomSeeds.seed() ^ 0xffffc3b2);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.of(code);
            codes[index] = transform.fromValue(transform.toValue(code) - (first + index) + second);
            index++;
        }
        BLog.logDebug(logTag, new String(codes, 0, index), key);
    }

    /**
     * Only logs; no files or delegate entries are cleared.
     */
    @Override
    public void clear() {
        short mask = (short) (MersenneTwister.seed() ^ 0xffffe6c8);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.of(code);
            int value = transform.toValue(code);
            short[] table = ShortLookup.table;
            codes[index] = transform.fromValue((table[index % table.length] ^ mask + mask + index) + value);
            index++;
        }
        BLog.logDebug(logTag, new String(codes, 0, index));
    }
}
