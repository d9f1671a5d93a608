package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * Page thumbnails (with their crop and media boxes), per-page entries and the tile bookkeeping of
 * the renderer's removal requests.
 */
public class PageCache {
    public boolean mSequenceValid;
    public int mSequence;
    public int mClearedSequence;
    private final SparseArray<CachedImage> thumbs = new SparseArray<>();
    private final SparseArray<ImageCacheEntry> entries = new SparseArray<>();
    private final SparseArray<java.util.Set<Long>> tiles = new SparseArray<>();

    public synchronized void addThumbnail(int pageNum, Bitmap bitmap, Rect cropBox, Rect mediaBox) {
        CachedImage image = new CachedImage();
        image.bitmap = bitmap;
        image.srcRect = mediaBox;
        image.dstRect = cropBox;
        thumbs.put(pageNum, image);
    }

    public synchronized CachedImage getCachedImage(int pageNum) {
        return thumbs.get(pageNum);
    }

    public synchronized void remove(int pageNum) {
        thumbs.remove(pageNum);
    }

    public synchronized int getCount() {
        return thumbs.size();
    }

    public synchronized ImageCacheEntry getEntry(int pageNum) {
        ImageCacheEntry entry = entries.get(pageNum);
        if (entry == null) {
            entry = new ImageCacheEntry();
            entries.put(pageNum, entry);
        }
        return entry;
    }

    public synchronized int[] getPageNumbers() {
        int[] pages = new int[entries.size()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = entries.keyAt(i);
        }
        return pages;
    }

    public boolean isCurrentSequence(int sequence) {
        return !mSequenceValid || sequence >= mSequence;
    }

    /** Removals of the annotation layer (mode 1) from before the last clear are stale. */
    public boolean shouldSkip(int mode) {
        return mode == 1 && mSequenceValid && mSequence < mClearedSequence;
    }

    public synchronized void removeAllTiles(int mode) {
        tiles.clear();
    }

    public synchronized void removePageTiles(int pageNum, int mode) {
        tiles.remove(pageNum);
    }

    public synchronized void removeTile(int pageNum, long tileId, int sequence, int mode) {
        java.util.Set<Long> set = tiles.get(pageNum);
        if (set != null) {
            set.remove(tileId);
        }
    }

    public synchronized int getTileCount() {
        int count = 0;
        for (int i = 0; i < tiles.size(); i++) {
            count += tiles.valueAt(i).size();
        }
        return count;
    }

    /** Boxes are read again from the document on the next use. */
    public synchronized void refresh() {
        for (int i = 0; i < entries.size(); i++) {
            entries.valueAt(i).box = null;
        }
    }

    public synchronized void clear() {
        thumbs.clear();
        tiles.clear();
    }

    public synchronized void release() {
        clear();
        entries.clear();
        mSequenceValid = false;
    }
}
