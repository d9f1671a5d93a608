package com.soldebex.pdf;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

public class PDFViewCtrl extends ViewGroup {

    /**
     * Receives tiles, thumbnails and annotation bitmaps from the native renderer.
     */
    public class RenderCallback {

        private void RemoveTileProc(
                final int page_num,
                final long annot_key,
                final int tile_id,
                final int sequence_num) {
            removeTileProc(page_num, annot_key, tile_id, sequence_num, 0);
        }

        /**
         * AnnotBitmapProc:
         * <p>
         * Callback procedure for processing annotation bitmap data.
         */
        private void AnnotBitmapProc(final PDFViewCtrl ctrl,
                                     final int operation,
                                     final int[] data,
                                     final int width,
                                     final int height,
                                     final int max_tile_num,
                                     final int pageNum,
                                     final int annotNum,
                                     final long button_id,
                                     final long button_topLeftX,
                                     final long button_topLeftY,
                                     final int xOffset,
                                     final int yOffset,
                                     final int ppp_crc,
                                     final int sequence_num) {
            if (debugDraw) {
                Log.d("annotlayer", "operation: " + operation);
                Log.d("annotlayer",
                        String.format("w: %d, h: %d, pg: %d", width, height,
                                pageNum));
                Log.d("annotlayer", String.format(
                        "annot_index %d, key %d, x: %d, y: %d, xOff: %d, yOff: %d",
                        annotNum, button_id, button_topLeftX, button_topLeftY,
                        xOffset, yOffset));
            }

            if (operation == 128) {

                // A stale sequence is dropped before the document lock is taken, so outdated moves
                // never wait on the lock.
                if (!getRenderer(PDFViewCtrl.this).isCurrentSequence(sequence_num))
                    return;

                // The renderer is changed only while the document lock is held. The finally block
                // releases it even when moveAnnot throws, and the exception is swallowed.
                getDocLock(PDFViewCtrl.this).lock();

                try {
                    getRenderer(PDFViewCtrl.this)
                            .moveAnnot(button_id, pageNum, xOffset, yOffset,
                                    (int) button_topLeftX,
                                    (int) button_topLeftY, width, height);

                } catch (Exception e) {
                    if (debugDraw) e.printStackTrace();
                } finally {
                    getDocLock(PDFViewCtrl.this).unlock();
                }
                return;
            } else if (operation == 132) {

                if (!getRenderer(PDFViewCtrl.this).isCurrentSequence(sequence_num))
                    return;

                // Same locking as the move branch. The lock is released in finally and failures
                // are logged only when drawing debug is on.
                getDocLock(PDFViewCtrl.this).lock();

                try {
                    getRenderer(PDFViewCtrl.this).updateAnnot(button_id, pageNum, width);

                } catch (Exception e) {
                    if (debugDraw) e.printStackTrace();
                } finally {
                    getDocLock(PDFViewCtrl.this).unlock();
                }

                return;
            } else if (operation == 129) {
                // Passes the annotation key and pageNum in the tile id position, with flag 1,
                // where RemoveTileProc passes 0.
                removeTileProc(-1, button_id, pageNum, sequence_num, 1);
                return;
            } else if (operation == 130) {
                // Passes -1 for page, key and tile id, with flag 1.
                removeTileProc(-1, -1, -1, sequence_num, 1);
                return;
            } else if (operation == 131) {
                // Operations 128 to 132 return before the memory, skip-range and buffer checks
                // below, so they are honoured even while out of memory.
                getPurgeHandler(PDFViewCtrl.this).sendEmptyMessage(0);
                postInvalidate();
                return;
            }

            // Bitmap-carrying operations are dropped silently here, without a purge, unlike the
            // empty-buffer case below.
            if (isOutOfMemory(PDFViewCtrl.this)) {
                if (debugLog) {
                    logWrapperMessage(4,
                            String.format(
                                    "Ignore annotation %d due to out of memory",
                                    annotNum),
                            getCallerLineNumber(false));
                } else {
                    Log.e("PDFNet", String.format(
                            "Ignore annotation %d due to out of memory",
                            annotNum));
                }
                return;
            }

            // The skip range is inclusive at both ends.
            if (isRenderSkipped(PDFViewCtrl.this) && pageNum >= getSkipMinPage(PDFViewCtrl.this)
                    && pageNum <= getSkipMaxPage(PDFViewCtrl.this)) {
                return;
            }

            // An empty buffer is treated as a failed native allocation and triggers a purge
            // instead of drawing.
            if (data == null || data.length == 0) {
                if (debugLog) {
                    logWrapperMessage(4,
                            String.format(
                                    "Null buffer, will invoke purge memory",
                                    annotNum), getCallerLineNumber(false));
                } else {
                    Log.e("PDFNet", "not enough memory to allocate the bitmap");
                }
                getUpdateHandler2(PDFViewCtrl.this).purgeMemory();
                return;
            }

            Bitmap bitmap2 = null;
            CurvePainter annotPainter = null;

            // Only operations 1 to 4 build a bitmap or painter. Any other code reaches addTile
            // with both still null.
            if (operation == 1 || operation == 2) {

                // A cached bitmap of the same size is reused and overwritten. Data must hold at
                // least width*height ints, e.g. 65536 for 256x256.
                bitmap2 = ImageCache.getInstance().getBitmap(width, height);
                if (bitmap2 == null) {
                    try {
                        bitmap2 = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError e) {
                        if (debugLog) {
                            logWrapperMessage(4, "Can't create bitmap due to out of memory:" + annotNum, getCallerLineNumber(false));
                        } else {
                            Log.e("PDFNet", "Can't create bitmap due to out of memory:" + annotNum);
                        }
                        getUpdateHandler2(PDFViewCtrl.this).purgeMemory();
                        return;
                    }
                } else {
                    bitmap2.setPixels(data, 0, width, 0, 0, width, height);
                }

                annotPainter = new CurvePainter(bitmap2);
                // Offsets and sizes are already ints, so for non-negative values the added 0.5
                // changes nothing: xOffset 10 and width 40 give left 10 and right 50.
                annotPainter.setRect(new android.graphics.Rect((int) (xOffset + 0.5), (int) (yOffset + 0.5),
                        (int) (xOffset + width + 0.5), (int) (yOffset + height + 0.5)));

            } else if (operation == 3 || operation == 4) { // curve painters
                annotPainter = new CurvePainter(data);
                annotPainter.setMultBlend(operation == 4);
                // Here xOffset and yOffset act as the extent, not the position. topLeftX 10 with
                // xOffset 40 gives right 50.
                annotPainter.setRect(new android.graphics.Rect((int) button_topLeftX,
                        (int) button_topLeftY, (int) (xOffset + button_topLeftX),
                        (int) (yOffset + button_topLeftY)));
            }

            getDocLock(PDFViewCtrl.this).lock();

            if (debugDraw) {
                Log.i("annotlayer", String.format(
                        "Got tile: page %d - index %d - sequence %d", pageNum,
                        annotNum, sequence_num));
            }
            try {
                Log.d("annotlayer", "addTile core w: " + width + " h:" + height);
                // Operations 2 and 4 blend multiplicatively. Operations 1 and 3 draw plainly.
                boolean mult_blend = (operation == 2 || operation == 4) ? true
                        : false;
                getRenderer(PDFViewCtrl.this)
                        .addTile(button_id, pageNum, xOffset, yOffset,
                                (int) button_topLeftX,
                                (int) button_topLeftY, width, height, bitmap2, annotPainter,
                                sequence_num, 1, mult_blend,
                                annotNum);
            } catch (Exception e) {
                if (debugDraw) e.printStackTrace();
            } catch (OutOfMemoryError e2) {
                if (debugLog) {
                    logWrapperMessage(4,
                            "Will invoke purge memory when batch of tiles is done", getCallerLineNumber(false));
                } else {
                    Log.e("PDFNet", "Will invoke purge memory when batch of tiles is done");
                }
                getUpdateHandler2(PDFViewCtrl.this).purgeMemory();
            } finally {
                getDocLock(PDFViewCtrl.this).unlock();
            }

            // The tool manager is notified after the lock is released, even if addTile failed.
            if (getToolManager(PDFViewCtrl.this) != null)
                getToolManager(PDFViewCtrl.this).onAnnotPainterUpdated(pageNum, button_id, CurvePainter.create(annotPainter));
        }

        /**
         * DeluxeCreateTileProc:
         * <p>
         * Callback procedure for processing new tile bitmap data, including
         * thumbnails.
         */
        private void DeluxeCreateTileProc(final PDFViewCtrl ctrl,
                                          final int[] data,
                                          final int width,
                                          final int height,
                                          final int max_tile_num,
                                          final int pageNum,
                                          final long uid,
                                          final long tile_uid,
                                          final int tile_num,
                                          final int tile_x,
                                          final int tile_y,
                                          final int slot,
                                          final int reuse_bitmap_number,
                                          final int max_frame_time /* 3 -- thumbnails */,
                                          final int sequence_num) {
            // Out-of-memory drops the tile without a purge. Only the empty-buffer and createBitmap
            // failures below purge.
            boolean isOutOfMemory = isOutOfMemory(PDFViewCtrl.this);
            if (isOutOfMemory) {
                if (debugLog) {
                    logWrapperMessage(4,
                            String.format("Ignore Tile %d due to out of memory", tile_num),
                            getCallerLineNumber(false));
                } else {
                    Log.e("PDFNet", String.format("Ignore Tile %d due to out of memory", tile_num));
                }
                return;
            }

            // Thumbnails (max_frame_time 3) are exempt from the skip range, so they still arrive
            // for pages being skipped.
            if (isRenderSkipped(PDFViewCtrl.this)
                    && max_frame_time != 3
                    && pageNum >= getSkipMinPage(PDFViewCtrl.this)
                    && pageNum <= getSkipMaxPage(PDFViewCtrl.this))
                return;

            if (data == null || data.length == 0) {
                if (debugLog) {
                    logWrapperMessage(4,
                            String.format("Null buffer, will invoke purge memory", tile_num), getCallerLineNumber(false));
                } else {
                    Log.e("PDFNet", "not enough memory to allocate the bitmap");
                }
                getUpdateHandler2(PDFViewCtrl.this).purgeMemory();
                return;
            }

            // A cached bitmap of matching size is refilled in place, with stride equal to width.
            // Otherwise a new bitmap is made from data.
            Bitmap bitmap = ImageCache.getInstance().getBitmap(width, height);
            if (bitmap == null) {
                try {
                    bitmap = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    if (debugLog) {
                        logWrapperMessage(4, "Can't create bitmap due to out of memory:" + tile_num, getCallerLineNumber(false));
                    } else {
                        Log.e("PDFNet", "Can't create bitmap due to out of memory:" + tile_num);
                    }
                    getUpdateHandler2(PDFViewCtrl.this).purgeMemory();
                    return;
                }
            } else {
                bitmap.setPixels(data, 0, width, 0, 0, width, height);
            }

            Rect crop_box = null, media_box = null;
            boolean doc_locked = false;
            // Thumbnails carry the page's crop and media boxes, read under the document read lock
            // before the write lock below is taken.
            if (max_frame_time == 3) {
                try {
                    crop_box = new Rect();
                    media_box = new Rect();
                    docLockRead();
                    // The flag is set only after docLockRead returns, so finally never unlocks a
                    // lock that was not acquired.
                    doc_locked = true;
                    Page page = getDoc().getPage(pageNum);
                    crop_box = page.getCropBox();
                    media_box = page.getBox(getPageBox());
                } catch (Exception ex) {
                    // the boxes stay as they were when the lookup fails
                } finally {
                    if (doc_locked)
                        docUnlockRead();
                }
            }

            getDocLock(PDFViewCtrl.this).lock();

            if (debugDraw) {
                Log.i("TILES", String.format(
                        "Got tile: page %d - id %d - sequence %d", pageNum,
                        tile_num, sequence_num));
            }

            // On the first tile ever seen, the last sequence is set one below this tile's. A first
            // tile with sequence 7 leaves lastSequenceNum at 6.
            if (!getRenderer(PDFViewCtrl.this).sequenceInitialized) {
                getRenderer(PDFViewCtrl.this).sequenceInitialized = true;
                getRenderer(PDFViewCtrl.this).lastSequenceNum = sequence_num - 1;
            }

            try {
                if (max_frame_time == 3) {
                    getPageCache(PDFViewCtrl.this).addThumbnail(pageNum, bitmap, crop_box, media_box);
                    if (debugDraw) {
                        Log.d(getLogTag(), "received thumbnails for page: " + pageNum);
                    }
                } else {
                    // Slots are created lazily on the first tile that names them.
                    if (getRenderer(PDFViewCtrl.this).getSlot(slot) == null)
                        getRenderer(PDFViewCtrl.this).createSlot(slot);
                    getRenderer(PDFViewCtrl.this)
                            .addTile(tile_num, pageNum, uid, tile_uid, tile_x,
                                    tile_y, width, height, bitmap, null,
                                    sequence_num, 0, false, -1);
                }
            } catch (Exception e) {
                if (debugDraw) e.printStackTrace();
            }

            catch (OutOfMemoryError e2) {
                if (debugLog) {
                    logWrapperMessage(4,
                            "Will invoke purge memory when batch of tiles is done", getCallerLineNumber(false));
                } else {
                    Log.e("PDFNet", "Will invoke purge memory when batch of tiles is done");
                }

                getUpdateHandler2(PDFViewCtrl.this).purgeMemory();
            } finally {
                getDocLock(PDFViewCtrl.this).unlock();
            }

            // This runs after the document lock is released. Thumbnails only trigger a redraw.
            // Tiles with reuse_bitmap_number 0 also clear the page's dirty rect.
            if (max_frame_time == 3) {
                postInvalidate();
            } else if (reuse_bitmap_number == 0) {
                getRenderLock2(PDFViewCtrl.this).lock();
                try {
                    setRenderPending(PDFViewCtrl.this, true);
                    android.graphics.Rect dirtyPage = (android.graphics.Rect) getRectsByPage(PDFViewCtrl.this).get(pageNum);
                    if (dirtyPage != null) {
                        // While a download is unfinished, the page is queued in the pending
                        // deletes and its dirty rect is kept.
                        if (getDownloader(PDFViewCtrl.this) != null && !getDownloader(PDFViewCtrl.this).isFinished()) {
                            getPendingDeletes(PDFViewCtrl.this).add(Integer.valueOf(pageNum));
                        } else {
                            ((com.soldebex.pdf.util.RectPool) null).getInstance().recycle(dirtyPage);
                            getRectsByPage(PDFViewCtrl.this).remove(pageNum);
                            // Once no dirty rects remain, queued pending deletes are dropped as
                            // well.
                            if (getRectsByPage(PDFViewCtrl.this).size() == 0) {
                                getPendingDeletes(PDFViewCtrl.this).clear();
                            }
                        }
                    }
                } finally {
                    getRenderLock2(PDFViewCtrl.this).unlock();
                }
                // Only max_frame_time 0 asks the purge handler for message 1.
                if (max_frame_time == 0) {
                    getPurgeHandler(PDFViewCtrl.this).sendEmptyMessage(1);
                }
                postInvalidate();
            }


            if (debugLog || debugDraw) {

                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                // "activity" is the value of Context.ACTIVITY_SERVICE. The null check skips the
                // memory report when no manager is returned.
                ActivityManager activityManager = (ActivityManager) getContext().getSystemService("activity");
                if (null != activityManager)
                {
                    activityManager.getMemoryInfo(mi);
                    if (debugLog) {
                        // Integer division by 1048576 reports whole MiB, truncated. 52428800 bytes
                        // shows as 50MB.
                        logWrapperMessage(1, "available memory size: " + mi.availMem / 1048576L + "MB, native heap allocated size: " + Debug.getNativeHeapAllocatedSize() / 1048576L + "MB", getCallerLineNumber(false));
                    }
                }


                if (debugDraw) {
                    Log.v("MemorySize", ("available memory size: " + mi.availMem / 1048576L + "MB"));
                    Log.v("MemorySize", ("native heap allocated size: " + Debug.getNativeHeapAllocatedSize() / 1048576L + "MB"));
                }


            }
        }

    }  /*==== End of Class RenderCallback ====*/

    /**
     * Holds the view only weakly, so a queued message never keeps it alive. Messages arriving
     * after collection are ignored.
     */
    public static final class ActionHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(PDFViewCtrl ptr) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ptr);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl pdfViewCtrl = ctrlRef.get();
            if (pdfViewCtrl == null)
                return;
            // msg.obj must be a Vector whose element 0 is an Action. Other payloads are ignored.
            if ((getActionCompletedListener(pdfViewCtrl) != null)
                    && (msg.obj instanceof Vector<?>)) {
                Vector<?> feedback = (Vector<?>) msg.obj;
                Action action = (Action) feedback.elementAt(0);
                getActionCompletedListener(pdfViewCtrl).onActionCompleted(action);
            }
        }
    }


    /**
     * Posts thumbnails to the listeners on this handler's thread, holding the view weakly.
     */
    public static final class ThumbHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ThumbHandler(PDFViewCtrl ptr) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ptr);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl pdfViewCtrl = ctrlRef.get();
            if (pdfViewCtrl == null)
                return;
            if ((getThumbAsyncListeners(pdfViewCtrl) != null)
                    && (msg.obj instanceof Vector<?>)) {
                // Expected layout is Integer page, int[] pixels, Integer rotation, Integer
                // sequence, at indices 0 to 3.
                @SuppressWarnings("unchecked") Vector<Object> feedback = (Vector<Object>) msg.obj;
                int page_num = (Integer) feedback.elementAt(0);
                int[] data = (int[]) feedback.elementAt(1);
                int rotation = ((Integer) feedback.elementAt(2)).intValue();
                int sequence = (Integer) feedback.elementAt(3);
                for (ThumbAsyncListener listener : (ArrayList<ThumbAsyncListener>) getThumbAsyncListeners(pdfViewCtrl)) {
                    listener.onThumbReceived(page_num, data, rotation, sequence);
                }
            }
        }
    }


    /**
     * Re-arms itself after every run, so refreshes repeat until its messages are removed or the
     * view is collected.
     */
    public static final class PeriodicRefreshHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PeriodicRefreshHandler(PDFViewCtrl ptr) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ptr);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl pdfViewCtrl = ctrlRef.get();
            if (pdfViewCtrl == null)
                return;

            renderProgressively(pdfViewCtrl);

            // The delay is re-read on every tick, so a changed delay takes effect from the next
            // refresh.
            sendEmptyMessageDelayed(0, getUpdateDelayMs(pdfViewCtrl));
        }

    }

    /**
     * Every message requests rendering. Only what == 1 also tells the tool manager rendering
     * finished.
     */
    public static final class RenderFinishedHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;
        public RenderFinishedHandler(PDFViewCtrl ptr) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ptr);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl pdfViewCtrl = ctrlRef.get();
            if (pdfViewCtrl == null)
                return;

            pdfViewCtrl.requestRendering();
            if (msg.what == 1 && getToolManager(pdfViewCtrl) != null)
                getToolManager(pdfViewCtrl).onRenderingFinished();
        }
    }

    /**
     * Forwards a confirmed single tap to the tool manager once the message is handled, if one is
     * set.
     */
    public static final class SingleTapHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public SingleTapHandler(PDFViewCtrl ptr) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ptr);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl pdfViewCtrl = ctrlRef.get();
            if (pdfViewCtrl == null)
                return;
            if (getToolManager(pdfViewCtrl) != null)
                getToolManager(pdfViewCtrl).onPostSingleTapConfirmed();
        }
    }

    public static final class DocumentLoadHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public DocumentLoadHandler(PDFViewCtrl ptr) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ptr);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl pdfViewCtrl = ctrlRef.get();
            if (pdfViewCtrl == null)
                return;
            // notify document load listeners
            if (getDocumentLoadListeners(pdfViewCtrl) != null && isDocLoadNotified(pdfViewCtrl)) {
                // The flag is cleared before listeners run, so each load notifies at most once.
                setDocLoadNotified(pdfViewCtrl, false);
                // Iterating a CopyOnWriteArrayList lets a listener remove itself during the
                // callback without breaking the loop.
                for (DocumentLoadListener listener : (CopyOnWriteArrayList<DocumentLoadListener>) getDocumentLoadListeners(pdfViewCtrl)) {
                    listener.onDocumentLoaded();
                }
            }
            // The text cache is cleared on every load message, whether or not listeners were
            // notified.
            getTextCache(pdfViewCtrl).clear();
        }
    }

    /**
     * Triggers rendering on this handler's thread while holding the view only weakly.
     */
    public static final class RenderRequestHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderRequestHandler(PDFViewCtrl ptr) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ptr);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl pdfViewCtrl = ctrlRef.get();
            if (pdfViewCtrl == null)
                return;
            pdfViewCtrl.requestRendering();
        }
    }

    /**
     * Defines enumeration for the gesture type
     */
    public static enum GestureType {
        /**
         * The gesture is a 'pinch'
         */
        SCALE,

        /**
         * The gesture is a vertical scroll
         */
        VERTICAL_SCROLL,

        /**
         * The gesture is a horizontal scroll
         */
        HORIZONTAL_SCROLL,
        /**
         * The gesture type is unknown
         */
        UNKNOWN
    }

    /**
     * Defines enumeration for the document's orientation
     */
    public static enum Orientation {
        /**
         * The document orientation is vertical
         */
        VERTICAL,

        /**
         * The document orientation is horizontal
         */
        HORIZONTAL,

        /**
         * No orientation
         */
        NONE,

        /**
         * Unknown document orientation
         */
        UNKNOWN
    }

    public PageCache cacheHelper;
    public Downloader canvasHelper;

    public boolean layoutDirty;
    public int mCanvasCount;
    public int mCurrentPage;

    public boolean isNativeScrollEnabled;

    public boolean bitmapMode;

    public boolean annotsVisible;

    public int canvasId;
    public int currentPageColor;
    public int defaultPageColor;
    public int clientBackgroundColor;

    /**
     * These flags are static, so changing one affects every instance of the view.
     */
    public static boolean debugLog = false; // set this to true to output to logcat
    public static boolean debugDraw = false; // set this to true to enable debug info for rendering
    public static boolean debugEnabled = false;

    public ExternalAnnotManager externalAnnotManager;
}
