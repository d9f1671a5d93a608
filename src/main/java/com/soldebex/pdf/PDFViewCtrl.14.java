package com.soldebex.pdf;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {

    public static boolean debugLog;
    public static boolean debugEnabled;
    public static int defaultMaxPagesInMemory;

    public ScrollState pageLayout;

    public CanvasUpdater canvasUpdater;
    public CanvasHelper canvasHelper;
    public boolean isLayoutDirty;
    public boolean bitmapMode;
    public SparseArray<double[]> canvasPageRects;
    public PDFDoc mDoc;
    /**
     * Native resource handle.
     */
    public long nativePtr;
    public OverScroller scroller;
    public OverScroller zoomScroller;
    public OverScroller edgeScroller;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int cachedPageCount;
    public boolean continuousCanvasMode = false;
    public int mCanvasCount;
    public boolean rightToLeft;
    public ToolManager toolManager;
    public ExternalAnnotManager externalAnnotManager;
    public boolean cacheEnabled;
    public boolean progressiveRendering;
    public SparseIntArray mPageStateCache = new SparseIntArray();
    public Paint mPaint2;
    public Paint backgroundPaint2;
    public double baseZoom2;
    public double currentZoomLimit;
    public final Lock mLock = new ReentrantLock();
    public final LowMemoryHandler mLowMemoryHandler;
    public final ActionHandler mActionHandler;

    /**
     * Finds the canvas id that lies at the given scroll offset.
     */
    private int getCanvasIdAtOffset(int curOffset) {
        PagePresentationMode curMode = getPagePresentationMode();
        boolean isVertical = isVerticalPresentation(curMode);
        int offset2 = 1;
        boolean isRtl = !isVertical && rightToLeft;
        int canvasCount = getPageCount();

        if (continuousCanvasMode) {
            int totalCount;
            int start = 1;
            int end;
            int step;
            int offset;
            // Only the canvas ids that can occur are searched. Single modes search 1..n. Facing
            // modes search the even ids 2, 4, …, and cover modes search the odd ids 1, 3, ….
            // totalCount is the page count rounded up to the odd number used for mirroring.
            if (curMode != PagePresentationMode.FACING && curMode != PagePresentationMode.FACING_VERT) {
                if (curMode != PagePresentationMode.FACING_COVER && curMode != PagePresentationMode.FACING_COVER_VERT) {
                    step = 1;
                    offset = 1;
                    totalCount = canvasCount;
                    end = canvasCount;
                } else {
                    end = (canvasCount + 2) / 2;
                    totalCount = isEven(canvasCount) ? canvasCount + 1 : canvasCount;
                    step = 2;
                    offset = 1;
                }
            } else {
                end = (canvasCount + 1) / 2;
                totalCount = isEven(canvasCount) ? canvasCount + 1 : canvasCount;
                step = 2;
                offset = 2;
            }

            // binary search over the canvases by their scroll offsets
            while (start != end) {
                int mid = (start + end) / 2;
                int offsetPos = step * mid + offset;
                if (isRtl) {
                    offsetPos = totalCount - offsetPos + 1;
                }
                if (getScrollOffsetForCanvasId(offsetPos) <= curOffset) {
                    start = mid + 1;
                } else {
                    end = mid;
                }
            }
            // This maps the search index back to an id. Single gives start. Facing (step 2, offset
            // 2) gives 2*start, so start=3 gives canvas 6. Cover (step 2, offset 1) gives
            // 2*start-1, so start=3 gives canvas 5.
            int resultCanvasId = start * step - (step - 1) * (2 - offset);
            return isRtl ? totalCount - resultCanvasId + 1 : resultCanvasId;
        }

        // The half-pixel bias keeps an offset that falls exactly on a boundary inside the
        // following canvas. For example, with viewHeight=1000 vertical and curOffset=2500, the
        // index is 2. That gives canvas 3 in single mode, 6 in facing and 5 in facing-cover.
        float relPos = curOffset + 0.5f;
        int resultCanvasId = getCurCanvasId();
        if (curMode == PagePresentationMode.SINGLE || curMode == PagePresentationMode.SINGLE_VERT) {
            resultCanvasId = Math.max(1, Math.min((int) (relPos / ((isVertical ? viewHeight : (viewWidth + ScrollState.getMinZoom(pageLayout))))) + 1, getPageCount()));
        } else if (curMode == PagePresentationMode.FACING || curMode == PagePresentationMode.FACING_VERT) {
            if (!isEven(getPageCount())) {
                // Facing canvases have even ids, so an odd page count is rounded up to the last
                // even id before clamping.
                canvasCount++;
            }
            resultCanvasId = Math.max(2, Math.min(((int) (relPos / ((isVertical ? viewHeight : (viewWidth + ScrollState.getMinZoom(pageLayout))))) + 1) << 1, canvasCount));
        } else if (curMode == PagePresentationMode.FACING_COVER || curMode == PagePresentationMode.FACING_COVER_VERT) {
            // Cover canvases have odd ids, so an even page count is rounded up to the last odd id
            // before clamping.
            if (isEven(getPageCount())) {
                canvasCount++;
            }
            resultCanvasId = Math.max(1, Math.min((((int) (relPos / ((isVertical ? viewHeight : (viewWidth + ScrollState.getMinZoom(pageLayout))))) + 1) << 1) - 1, canvasCount));
        }

        // The mirror keeps parity. In facing mode with 6 pages, id 2 becomes 6 - 2 + 2 = 6. In
        // cover mode with the count made odd, 5, id 1 becomes 5 - 1 + 1 = 5. isRtl is never set
        // for vertical modes, so the _VERT variants need no case here.
        if (isRtl) {
            int pageCount = getPageCount();
            if (getPagePresentationMode() == PagePresentationMode.FACING) {
                if (!isEven(pageCount)) {
                    pageCount++;
                }
                offset2 = 2;
            } else if (getPagePresentationMode() == PagePresentationMode.FACING_COVER) {
                if (isEven(pageCount)) {
                    pageCount++;
                }
            }
            resultCanvasId = pageCount - resultCanvasId + offset2;
        }
        return resultCanvasId;
    }

    /**
     * The argument goes through getCanvasIdForPage, so callers pass a page number. The result is
     * non-zero only while a continuous-mode animation runs. The current canvas gets the raw fling
     * start X. Any other canvas gets it relative to the current canvas's scroll offset.
     */
    public int getScrollXOffsetInTools(int canvasId) {
        int res = 0;
        if (continuousCanvasMode && ScrollState.isAnimating(pageLayout)) {
            int curCanvasId = ScrollState.getCurrentPage3(pageLayout);
            int destCanvasId = getCanvasIdForPage(canvasId);
            if (curCanvasId == destCanvasId) {
                res = ScrollState.getFlingStartX(pageLayout);
            } else {
                res = ScrollState.getFlingStartX(pageLayout) - getScrollOffsetForCanvasId(curCanvasId);
            }
        }
        return res;
    }

    /**
     * The argument is a page number, as in getScrollXOffsetInTools. Outside an animation in
     * continuous mode the result is 0.
     */
    public int getScrollYOffsetInTools(int canvasId) {
        int res = 0;
        if (continuousCanvasMode && ScrollState.isAnimating(pageLayout)) {
            int curCanvasId = ScrollState.getCurrentPage3(pageLayout);
            int destCanvasId = getCanvasIdForPage(canvasId);
            if (destCanvasId == curCanvasId) {
                res = ScrollState.getFlingStartY(pageLayout);
            } else if (destCanvasId < curCanvasId) {
                double[] rects = canvasPageRects.get(destCanvasId);
                if (rects != null) {
                    res = Math.max(0, getLeadingPageIndex(rects) - viewHeight);
                }
            }

            // A cached offset overrides the computed one. Integer.MIN_VALUE marks "no entry", so a
            // stored MIN_VALUE is treated as absent.
            if (destCanvasId != curCanvasId) {
                int cacheRes = mPageStateCache.get(destCanvasId, Integer.MIN_VALUE);
                if (cacheRes != Integer.MIN_VALUE) {
                    res = cacheRes;
                }
            }
        }
        return res;
    }

    public boolean isCurrentSlidingCanvas(int canvasId) {
        return ScrollState.getCurrentPage3(pageLayout) == getCanvasIdForPage(canvasId);
    }

    public int getSlidingScrollX() {
        return ScrollState.isAnimating(pageLayout) ? ScrollState.getFlingStartX(pageLayout) : 0;
    }

    public int getSlidingScrollY() {
        return ScrollState.isAnimating(pageLayout) ? ScrollState.getFlingStartY(pageLayout) : 0;
    }

    /**
     * Facing modes return the page pair in reading order [currentPage-1, currentPage], each
     * clamped to 1..pageCount. For page 1 both clamp to 1 and only one entry is added. Modes not
     * listed, such as the continuous ones, return an empty list.
     */
    private ArrayList<Integer> getVisiblePageNumbers(int currentPage) {
        ArrayList<Integer> results = new ArrayList<Integer>();
        if (getPagePresentationMode() == PagePresentationMode.SINGLE || getPagePresentationMode() == PagePresentationMode.SINGLE_VERT) {
            results.add(Math.max(1, Math.min(currentPage, getPageCount())));
        } else if (getPagePresentationMode() == PagePresentationMode.FACING || getPagePresentationMode() == PagePresentationMode.FACING_COVER
                || getPagePresentationMode() == PagePresentationMode.FACING_VERT || getPagePresentationMode() == PagePresentationMode.FACING_COVER_VERT) {
            int firstPage = Math.max(1, Math.min(currentPage, getPageCount()));
            results.add(firstPage);
            int secondPage = Math.max(1, Math.min(currentPage - 1, getPageCount()));
            if (secondPage != firstPage) {
                results.add(0, secondPage);
            }
        }
        return results;
    }

    /**
     * Facing modes put pages 1 and 2 on canvas 2 and pages 3 and 4 on canvas 4. Cover modes keep
     * page 1 alone on canvas 1, then put 2 and 3 on canvas 3. Every other mode uses the page
     * number as the id.
     */
    private int getCanvasIdForPage(int pageNumber) {
        int result = pageNumber;
        PagePresentationMode mode = getPagePresentationMode();
        if (mode == PagePresentationMode.FACING || mode == PagePresentationMode.FACING_VERT) {
            if (!isEven(pageNumber)) result++;
        } else if (mode == PagePresentationMode.FACING_COVER || mode == PagePresentationMode.FACING_COVER_VERT) {
            if (isEven(pageNumber)) result++;
        }
        return result;
    }

    /**
     * Reads the whole stream as text with the platform default charset. readLine drops the line
     * terminators, so lines are joined with nothing between them. A null stream gives "". On an
     * IOException the text read so far is returned. The stream is always closed.
     */
    public static String readStream(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader bfs = null;
        try {
            bfs = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bfs.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bfs != null) {
                try {
                    bfs.close();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Does not close the stream, and read errors propagate to the caller. A null stream fails on
     * the first read.
     */
    public static byte[] readStreamToBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 1];
        int len;
        // read returns -1 only at the end of the stream. A return of 0 just loops again.
        while ((len = inputStream.read(buffer)) != -1) {
            bs.write(buffer, 0, len);
        }

        return bs.toByteArray();
    }

    /**
     * The unlock runs only if the lock was acquired. A failure inside docLockRead therefore never
     * releases a lock it does not hold. Exceptions from the runnable propagate after the unlock.
     */
    public void docLockRead(LockRunnable runnable) throws Exception {
        boolean successful = false;
        try {
            docLockRead();
            successful = true;
            runnable.run();
        } finally {
            if (successful) {
                docUnlockRead();
            }
        }
    }

    /**
     * Runs a runnable while the document is locked.
     *
     * @param exclusive whether the lock is exclusive
     * @param runnable  runnable to run while in docLock
     */
    public void docLock(boolean exclusive, LockRunnable runnable) throws Exception {
        // Uses the same pattern as docLockRead. The lock taken here is released with docUnlock
        // whether or not it was exclusive.
        boolean successful = false;
        try {
            docLock(exclusive);
            successful = true;
            runnable.run();
        } finally {
            if (successful) {
                docUnlock();
            }
        }
    }

    /**
     * The order matters. The layout is recomputed first so that the scroll positions and zoom are
     * read from the new layout. The canvases are updated before rendering is requested.
     */
    public static void updateScrollAndZoom(PDFViewCtrl ctrl) {
        ctrl.updateLayout();
        ctrl.setHScrollPos(ctrl.computeHScrollPos());
        ctrl.setVScrollPos(ctrl.computeVScrollPos());
        // Keeps the raw zoom in baseZoom2 and stores the converted value as the current limit.
        ctrl.currentZoomLimit = ctrl.convertZoom(ctrl.baseZoom2 = ctrl.computeZoom());
        ctrl.canvasUpdater.update();
        ctrl.requestRendering();
    }

    public static void downloaderFinishedDownload(PDFViewCtrl ctrl, long info) {
        // Exceptions from the native downloader callbacks are swallowed so a failed notification
        // does not abort the download flow.
        try {
            DownloaderFinishedDownload(ctrl.nativePtr, info);
        } catch (Exception e) {
            // ignored
        }
    }

    public static void renderProgressively(PDFViewCtrl ctrl) {
        try {
            // Progressive rendering runs only when it is enabled and the color post-process mode
            // is 0.
            if (ctrl.progressiveRendering && ctrl.getColorPostProcessMode() == 0) {
                DoProgressiveRender(ctrl.nativePtr);
            }
        } catch (Exception e) {
            // ignored
        } catch (OutOfMemoryError e) {
            if (debugLog) {
                logMessage(4, "progressive render ran out of memory", getLogContext(true));
            } else {
                Log.e("PDFNet", "progressive render ran out of memory");
            }
            // On OutOfMemoryError the low-memory handler is notified instead of the error being
            // rethrown.
            ctrl.mLowMemoryHandler.onLowMemory();
        }
    }

    public static void downloaderUpdateThumb(PDFViewCtrl ctrl, long info, int currentPageNum, int totalPageNum) {
        try {
            DownloaderUpdateThumb(ctrl.nativePtr, info, currentPageNum, totalPageNum);
        } catch (Exception e) {
            // ignored
        }
    }

    public static void downloaderUpdateOutline(PDFViewCtrl ctrl, long info) {
        try {
            DownloaderUpdateOutline(ctrl.nativePtr, info);
        } catch (Exception e) {
            // ignored
        }
    }

    public static void downloaderOpened(PDFViewCtrl ctrl, long info) {
        try {
            DownloaderOpened(ctrl.nativePtr, info);
        } catch (Exception e) {
            // ignored
        }
    }

    public static void openDownloadedDoc(PDFViewCtrl ctrl, long docPtr) throws PDFNetException {
        // Reuses an already attached document. A native document is wrapped only when none exists.
        PDFDoc doc = ctrl.mDoc;
        if (doc == null) {
            ctrl.setDocInternal(PDFDoc.__Create(docPtr), true);
        } else {
            ctrl.setDocInternal(doc, true);
        }
        // setDocInternal can leave mDoc null. That case is reported as an open failure, with a
        // missing password as one possible cause.
        if (ctrl.mDoc == null) {
            throw new PDFNetException("Unknown", 0L, "com.soldebex.pdf.PDFViewCtrl", "openURL()",
                    "openURL(): unknow error, missing password?");
        }
        // The page count is cached only after a document is known to be attached.
        ctrl.cachedPageCount = ctrl.getPageCount();
    }

    public static float getFindTextProgress(PDFViewCtrl ctrl) {
        return (float) GetFindTextProgress(ctrl.nativePtr);
    }

    public static void releaseEdgeEffects(PDFViewCtrl ctrl) {
        ToolManager toolManager = ctrl.toolManager;
        if (toolManager != null) {
            toolManager.onReleaseEdgeEffects();
        }
    }

    public static void superScrollTo(PDFViewCtrl ctrl, int x, int y) {
        ctrl.callSuperScrollTo(x, y);
    }

    public interface LockRunnable {
        void run() throws Exception;
    }

    public enum PagePresentationMode {
        SINGLE(1),
        SINGLE_CONT(2),
        FACING(3),
        FACING_CONT(4),
        FACING_COVER(5),
        FACING_COVER_CONT(6),
        SINGLE_VERT(7),
        FACING_VERT(8),
        FACING_COVER_VERT(9);

        /**
         * Maps the native integer codes 1..9 to the constants. It is filled in the static block
         * after all constants exist.
         */
        public static SparseArray<PagePresentationMode> modesByValue = new SparseArray<PagePresentationMode>(
                PagePresentationMode.values().length);

        static {
            for (PagePresentationMode mode : PagePresentationMode.values()) {
                modesByValue.put(mode.value, mode);
            }
        }

        public final int value;

        private PagePresentationMode(int value) {
            this.value = value;
        }

        /**
         * Returns null for a code with no matching mode.
         */
        public static PagePresentationMode valueOf(int val) {
            return modesByValue.get(val);
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Each handler holds the view weakly so queued messages do not keep it alive. A message that
     * arrives after the view is collected is dropped.
     */
    public static final class LongPressHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public LongPressHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                ctrl.onLongPress(PDFViewCtrl.getCurrentMotionEvent(ctrl));
                // Marks the long press as handled after the callback, so the current gesture is
                // not treated as a plain tap.
                PDFViewCtrl.setLongPressHandled(ctrl, true);
            }
        }
    }

    public static final class DocumentLoadHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public DocumentLoadHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                // The flag is cleared before the listeners run, so each load is reported once. The
                // text cache is refreshed on every message, even without listeners.
                if (PDFViewCtrl.getDocumentLoadListeners(ctrl) != null && PDFViewCtrl.isDocLoadNotified(ctrl)) {
                    PDFViewCtrl.setDocLoadNotified(ctrl, false);
                    for (final DocumentLoadListener listener : PDFViewCtrl.getDocumentLoadListeners(ctrl)) {
                        listener.onDocumentLoaded();
                    }
                }
                PDFViewCtrl.getTextCache(ctrl).refresh();
            }
        }
    }

    public static final class ActionHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = ctrlRef.get();
            // msg.obj must be a Vector whose first element is the Action. Anything else is
            // ignored.
            if (ctrl != null && PDFViewCtrl.getActionCompletedListener(ctrl) != null && msg.obj instanceof Vector<?>) {
                Action action = (Action) ((Vector<?>) msg.obj).elementAt(0);
                PDFViewCtrl.getActionCompletedListener(ctrl).onActionCompleted(action);
            }
        }
    }

    public static final class ErrorReportHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = ctrlRef.get();
            // msg.obj must be a Vector whose first element is the message String.
            if (ctrl != null && PDFViewCtrl.getErrorReportListener(ctrl) != null && msg.obj instanceof Vector<?>) {
                final String errorMessage = (String) ((Vector<?>) msg.obj).elementAt(0);
                PDFViewCtrl.getErrorReportListener(ctrl).onErrorReportEvent(errorMessage);
            }
        }
    }

    public static final class PeriodicRefreshHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PeriodicRefreshHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                PDFViewCtrl.renderProgressively(ctrl);
                // Reschedules itself after every render, so the refresh repeats until the view is
                // collected or the messages are removed.
                sendEmptyMessageDelayed(0, PDFViewCtrl.getUpdateDelayMs(ctrl));
            }
        }
    }

    public static final class RenderRequestHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderRequestHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            final PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                ctrl.requestRendering();
            }
        }
    }

    public static native void EnableUndoRedo(long nativePtr);

    public static native void Destroy(long nativePtr);

    public static native int GetPagePresentationMode(long nativePtr);

    public static native double GetHScrollPos(long nativePtr);

    public static native double GetVScrollPos(long nativePtr);

    public static native double GetZoom(long nativePtr);

    public static native void CloseDoc(long nativePtr);

    public static native int GetPageRefViewMode(long nativePtr);

    public static native int GetPageViewMode(long nativePtr);

    public static native int[] GetPageSpacing(long nativePtr);

    public static native void HideAnnotation(long nativePtr, long nativePageObject);

    public static native double GetCanvasWidth(long nativePtr);

    public static native double GetCanvasHeight(long nativePtr);

    public static native int GetCurCanvasId(long nativePtr);

    public static native void CancelFindText(long nativePtr);

    public static native int GetRotation(long nativePtr);

    public static native int GetPageBox(long nativePtr);

    public static native double[] GetPageRects(long nativePtr, double PageCaptureL, double PageCaptureB, double PageCaptureR, double PageCaptureT);

    public static native double[] GetPageRectsOnCanvas(long nativePtr, int curCanvas);

    public static native int GetPagesCount(long nativePtr);

    public static native int GetColorPostProcessMode(long nativePtr);

    public static native int[] GetVisiblePages(long nativePtr);

    public static native long GetDeviceTransform(long nativePtr, int pageNum);

    public static native long GetOCGContext(long nativePtr);

    public static native double[] ConvCanvasPtToPagePt(long nativePtr, double dCstPtX, double dCstPtY, int curPage);

    public static native double[] ConvCanvasPtToScreenPt(long nativePtr, double dCstPtX, double dCstPtY, int curPage);

    public static native double[] ConvCanvasPtToScreenPt(long nativePtr, double dCstPtX, double dCstPtY);

    public static native double[] ConvPagePtToScreenPt(long nativePtr, double dCstPtX, double dCstPtY, int curPage);

    public static native double[] ConvPagePtToCanvasPt(long nativePtr, double dCstPtX, double dCstPtY, int curPage);

    public static native double[] ConvScreenPtToPagePt(long nativePtr, double dCstPtX, double dCstPtY, int curPage);

    public static native double[] ConvScreenPtToCanvasPt(long nativePtr, double dCstPtX, double dCstPtY, int curPage);

    public static native double[] ConvScreenPtToCanvasPt(long nativePtr, double dCstPtX, double dCstPtY);

    public static native int GetPageNumberFromScreenPt(long nativePtr, double dCstPtX, double dCstPtY);

    public static native int GetCurrentPage(long nativePtr);

    public static native boolean GotoNextPage(long nativePtr);

    public static native boolean GotoPreviousPage(long nativePtr);

    public static native boolean GotoFirstPage(long nativePtr);

    public static native boolean GotoLastPage(long nativePtr);

    public static native double GetRefZoom(long nativePtr, int curPage);

    public static native double GetRefZoomForPage(long nativePtr, int targetPage, int referencePage);

    public static native boolean DocTryLock(long nativePtr, int maxTry);

    public static native void DocLock(long nativePtr, boolean exclusive);

    public static native boolean DocTryLockRead(long nativePtr, int maxTry);

    public static native void DocLockRead(long nativePtr);

    public static native void DocUnlockRead(long nativePtr);

    public static native void DocUnlock(long nativePtr);

    public static native boolean CanUndo(long nativePtr);

    public static native boolean CanRedo(long nativePtr);

    public static native String GetNextUndoInfo(long nativePtr);

    public static native String GetNextRedoInfo(long nativePtr);

    public static native void CancelAllThumbRequests(long nativePtr);

    public static native void ClearThumbCache(long nativePtr);

    public static native long[] GetAnnotationListAt(long nativePtr, int annot_page_number, int canvasId, int x, int y);

    public static native long[] GetAllCanvasPixelSizes(long nativePtr);

    public static native long GetAnnotationAt(long nativePtr, int annot_page_number, int canvasId, double x, double y);

    public static native long GetExternalAnnotManager(long nativePtr, String path, int contextHandle);

    public static native int GetAnnotTypeUnder(long nativePtr, double x, double y);

    public static native LinkInfo GetLinkAt(long nativePtr, int x, int y);

    public static native long GetPostProcessedColor(long nativePtr, long color);

    public static native void ClearSelection(long nativePtr);

    public static native void ExecuteAction(long nativePtr, long action);

    public static native void GetThumbAsync(long nativePtr, long pageObj, long filePathJavaStr);

    public static native long GetScreenRectForAnnot(long nativePtr, long annot, int page_num);

    public static native boolean HasSelection(long nativePtr);

    public static native void CancelRendering(long nativePtr);

    public static native void CancelRenderingAsync(long nativePtr);

    public static native void FindTextAsync(long nativePtr, String pattern, boolean match_case,
                                            boolean match_whole_word, boolean search_up, boolean wrap_around, int selectionMode);

    public static native long GetSelection(long nativePtr, int page);

    public static native boolean IsThereTextInRect(long nativePtr, double ix, double iy, double ax, double ay);

    public static native boolean IsFinishedRendering(long nativePtr, boolean onlineRender);

    public static native void EnableFloatingAnnotTiles(long nativePtr, long annot, int page_num);

    public static native int GetSelectionBeginPage(long nativePtr);

    public static native int GetSelectionEndPage(long nativePtr);

    public static native long[] GetAnnotationsOnPage(long nativePtr, int pageNum);

    public static native void DestroyRenderData(long nativePtr, long annot_array_buf, long annot_screen_rect_buf, long annot_device_mtx_buf,
                                                long visible_page_array_buf, long pdf_render_buf, long pure_colors_array_buf);

    public static native double GetFindTextProgress(long nativePtr);

    public static native int GetTilingRegionWidth(long nativePtr);

    public static native int GetTilingRegionHeight(long nativePtr);

    public static native boolean HasSelectionOnPage(long nativePtr, int origPageNum);

    public static native void DoProgressiveRender(long nativePtr);

    public static native void DownloaderOpened(long nativePtr, long info);

    public static native void DownloaderUpdateThumb(long nativePtr, long info, int current_page_num, int total_page_num);

    public static native void DownloaderUpdateOutline(long nativePtr, long info);

    public static native boolean DownloaderUpdatePage(long nativePtr, long info, int current_page_num, int total_page_num);

    public static native void DownloaderFinishedDownload(long nativePtr, long info);

    public static native boolean DownloaderIsCorrectDoc(long nativePtr, long info);
}
