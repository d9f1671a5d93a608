package com.soldebex.pdf;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import com.soldebex.filters.SecondaryFileFilter;
import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {

    public static final String TAG;

    public static boolean debugEnabled;

    public boolean docOpened;

    public PasswordDialog mPageIndicator;
    public ToolManager toolManager;

    public PageViewMode currentPageViewMode;

    public SecondaryFileFilter mDocumentConversionFilter;

    public Bitmap cachedBitmap;

    public int mStateValue;

    // The locks
    public final Lock pageLock = new ReentrantLock();
    public final Lock bitmapLock = new ReentrantLock();

    public int contentWidth = 0;

    public int tilingRegionHeight = 0;

    public int horizontalScrollTarget = 0;
    public int continuousHorizontalRange = 0;
    public int horizontalCanvasOffset = 0;

    public int mCanvasHeight = 0;
    public int lastScrollY = 0;
    public int continuousVerticalRange = 0;
    public int verticalCanvasOffset = 0;

    public int mScrollY = 0;

    public RectF mDestRectF = new RectF();
    public RectF mSrcRectF = new RectF();

    public final Lock docStateLock = new ReentrantLock();

    public boolean mIsZooming = false;

    public boolean continuousCanvasMode = false;

    public boolean isNativeScrollEnabled;
    public boolean bitmapMode;
    public boolean mHasUpdate;
    public boolean layoutRequested;
    public boolean mPurgingMemory;

    // a list of remote document download listeners
    public CopyOnWriteArrayList<DocumentDownloadListener> documentDownloadListeners;

    public boolean destroyed;

    public double mMinZoom;
    public double mMaxZoom;
    public ZoomLimitMode zoomLimitMode;
    public double baseZoom2;
    public double currentZoomLimit;
    public double fitHeightBase;
    public double fitHeightScale;

    public PageViewMode pageViewMode;
    public PagePresentationMode pagePresentationMode;

    public PDFDoc mDoc;
    public PageRenderer tileCache;
    public PageCache cacheHelper;
    public OverScroller scroller;
    public long nativePtr;
    public long annotTileHandle;
    public long renderDataHandle;

    public static final class ActionCompletedHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the view alive. Messages that
         * arrive after the view is collected are dropped.
         */
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionCompletedHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // Only a Vector payload is handled, and its first element is taken as the completed
            // Action. Other payloads are ignored.
            if (ctrl != null && PDFViewCtrl.getActionCompletedListener(ctrl) != null && msg.obj instanceof Vector) {
                Action action = (Action) ((Vector) msg.obj).elementAt(0);
                PDFViewCtrl.getActionCompletedListener(ctrl).onActionCompleted(action);
            }
        }
    }

    public static final class RenderingHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderingHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getRenderingListener(ctrl) != null) {
                // what 0 reports the start of rendering. Any other value reports the finish.
                if (msg.what == 0) {
                    PDFViewCtrl.getRenderingListener(ctrl).onRenderingStarted();
                } else {
                    PDFViewCtrl.getRenderingListener(ctrl).onRenderingFinished();
                }
            }
        }
    }

    public static final class PurgeHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PurgeHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        public final void scheduleRefresh() {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                PDFViewCtrl.setRefreshPending(ctrl, true);

                // Repeated calls while a message is still queued only set the pending flag, so at
                // most one purge message is in the queue.
                if (!hasMessages(0)) {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                // A purge delay of 0 turns the queued purge into a no-op.
                if (PDFViewCtrl.getPurgeDelayMs(ctrl) != 0L) {
                    ctrl.purgeMemory();

                    try {
                        ctrl.update();
                    } catch (PDFNetException ignored) {
                    }
                }
            }
        }
    }

    public static final class RenderFinishedHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderFinishedHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                ctrl.requestRendering();

                // Every message re-requests rendering. Only what 1 also notifies the tool manager.
                if (msg.what == 1) {
                    if (PDFViewCtrl.getToolManagerOf(ctrl) != null) {
                        PDFViewCtrl.getToolManagerOf(ctrl).onRenderingFinished();
                    }
                }
            }
        }
    }

    public enum ZoomLimitMode {
        ABSOLUTE(1),
        RELATIVE(2),
        NONE(3);

        public final int value;

        ZoomLimitMode(int val) {
            this.value = val;
        }

        public final int getValue() {
            return value;
        }
    }

    public enum ScrollDirection {
        VERTICAL,
        HORIZONTAL,
        NONE,
        UNKNOWN
    }

    public interface DocumentDownloadListener {
        /**
         * Reports a download event of the document.
         *
         * @param state           the download state
         * @param pageNum         the page number
         * @param totalPageCount  the total number of pages
         * @param downloadedBytes the number of downloaded bytes
         * @param message         text message
         */
        void onDownloadEvent(DownloadState state, int pageNum, int totalPageCount, int downloadedBytes, String message);
    }

    public enum DownloadState {
        PAGE(0),
        THUMB(1),
        NAMED_DESTS(2),
        OUTLINE(3),
        FINISHED(4),
        FAILED(5),
        OPENED(6);
        /**
         * Maps each numeric code to its state. valueOf(int) returns null for a code that has no
         * state.
         */
        public static SparseArray<DownloadState> stateMap = new SparseArray<DownloadState>(7);
        public final int value;

        static {
            for (DownloadState bt : DownloadState.values())
                stateMap.put(bt.value, bt);
        }

        DownloadState(int val) {
            this.value = val;
        }

        final public int getValue() {
            return value;
        }

        public static DownloadState valueOf(int state) {
            return stateMap.get(state);
        }
    }

    public void updatePageLayout() throws PDFNetException {
        UpdatePageLayout(nativePtr);
        refreshLayout();
        layoutRequested = true;
        requestLayout();

        pageLock.lock();
        boolean docLocked = false;
        try {
            // pageLock guards cacheHelper. Every entry's box is reset, even when no new box is
            // loaded below.
            int[] pageNumbers = cacheHelper.getPageNumbers();
            // Clear all boxes so they will be updated lazily.
            for (int pageNum : pageNumbers) {
                cacheHelper.getEntry(pageNum).box = null;
            }

            int pageBox = getPageBox();
            // Refresh the boxes only for a non-default page box
            if (pageBox != 1) {
                try {
                    docLockRead();
                    // The flag ensures docUnlockRead() runs only if docLockRead() actually
                    // returned.
                    docLocked = true;
                    PDFDoc doc = getDoc();
                    for (int pageNum : pageNumbers) {
                        // Cached page numbers can fall outside the document's current range, for
                        // example after pages are removed. Such entries keep a null box.
                        if (pageNum <= 0 || pageNum > getPageCount()) {
                            continue;
                        }
                        ImageCacheEntry cb = cacheHelper.getEntry(pageNum);
                        Page page = doc.getPage(pageNum);
                        if (page != null) {
                            cb.box = page.getBox(pageBox);
                        }
                    }
                } catch (PDFNetException e) {
                    e.printStackTrace();
                } finally {
                    if (docLocked) {
                        docUnlockRead();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pageLock.unlock();
        }

        if (mDoc != null && zoomLimitMode == ZoomLimitMode.RELATIVE) {
            // Read before cancelRendering() so that rendering is restarted at the end only if it
            // was still running when the layout changed.
            boolean finishedRendering = isFinishedRendering();
            // The zoom is captured before the limits are recomputed, so it is compared against the
            // new bounds.
            double curZoom = getZoom();
            cancelRendering();

            // Recomputed only in RELATIVE mode, because there the limits scale with the reference
            // zoom of the current layout.
            baseZoom2 = getRefZoomForMode();
            currentZoomLimit = clampZoomToMin(baseZoom2);
            fitHeightBase = getFitZoomPreferred();
            fitHeightScale = clampZoomToMin(fitHeightBase);

            // Re-applying the preferred mode here also recomputes the view against the new
            // fit-height values.
            if (continuousCanvasMode) {
                // reapply the preferred view mode
                setPageViewMode(currentPageViewMode);
            }

            // Worked example for the limits: baseZoom2 = 0.5, mMinZoom = 0.5 and mZoom = 1.0 give
            // minZoom = 0.25. currentZoomLimit is max(0.5, 1.0) = 1.0, so with mMaxZoom = 4 the
            // maxZoom is 4.0. In continuous canvas mode the fit-height pair is used instead.
            double minZoom = continuousCanvasMode ? fitHeightBase * mMinZoom : baseZoom2 * mMinZoom;
            double maxZoom = continuousCanvasMode ? fitHeightScale * mMaxZoom : currentZoomLimit * mMaxZoom;
            // Only one of the two clamps can apply, since minZoom <= maxZoom whenever mMinZoom <=
            // mMaxZoom.
            if (curZoom < minZoom) {
                setZoom(minZoom);
            }

            if (curZoom > maxZoom) {
                setZoom(maxZoom);
            }

            if (!finishedRendering) {
                requestRendering();
            }
        }
    }

    public PageViewMode getPageRefViewMode() {
        return PageViewMode.valueOf(GetPageRefViewMode(nativePtr));
    }

    public void setPageRefViewMode(PageViewMode mode) throws PDFNetException {
        // Continuous canvas mode only works with the ZOOM reference mode. Any other mode is
        // rejected with an exception and the native state is left unchanged.
        if (mode != PageViewMode.ZOOM && continuousCanvasMode) {
            throw new PDFNetException("", 0L,
                    "PDFViewCtrl",
                    "setPageRefViewMode",
                    "Page Ref View Mode cannot be other than PAGE_VIEW_ZOOM when maintain zoom level feature is enabled."
            );
        }
        SetPageRefViewMode(nativePtr, mode.getValue());
    }

    public void update() throws PDFNetException {
        update(false);
    }

    public void update(boolean render) throws PDFNetException {
        Update(nativePtr, render);
    }

    public void update(Rect in_src) throws PDFNetException {
        Update(nativePtr, in_src.handle);
    }

    public void update(Annot annot, int pageno) throws PDFNetException {
        Update(nativePtr, annot.handle, pageno);
    }

    public void update(Field field) throws PDFNetException {
        UpdateField(nativePtr, field.handle);
    }

    // Resumes the renderer and PDFViewCtrl rendering processes
    public void resume() {
        // pause() sets this flag and resume() clears it.
        mIsZooming = false;
        if (destroyed) {
            requestLayout();
        }
        // Rendering is requested only when a native object and a document both exist.
        if (nativePtr != 0L && mDoc != null) {
            requestRendering();
        }

        // The field is read once into a local, so a concurrent reset to null cannot slip in
        // between the check and the call.
        ToolManager toolManager = this.toolManager;
        if (toolManager != null) {
            toolManager.onResume();
        }
    }

    // Stops the renderer and PDFViewCtrl rendering processes
    public void pause() {
        mIsZooming = true;

        ToolManager toolManager = this.toolManager;
        if (toolManager != null) {
            toolManager.onPause();
        }

        // close the current doc as well as stop all asynchronous operations
        closeDocumentAndCancel();
    }

    /**
     * Closes the current doc as well as stops all asynchronous operations
     */
    private void closeDocumentAndCancel() {
        try {
            // Listeners are told FAILED with zero counts and the text "cancelled" before the
            // document is closed. This only happens while a document is open.
            if (docOpened) {
                // report cancellation to the listeners if the document is still downloading
                CopyOnWriteArrayList<DocumentDownloadListener> documentDownloadListeners = this.documentDownloadListeners;
                if (documentDownloadListeners != null) {
                    for (DocumentDownloadListener listener : documentDownloadListeners) {
                        listener.onDownloadEvent(DownloadState.FAILED, 0, 0, 0, "cancelled");
                    }
                }
                CloseDoc(nativePtr);
                docOpened = false;
            }

            // These steps also run when no document was open. An exception in any of them skips
            // the remaining ones.
            cancelAllThumbRequests();
            cancelRendering();
            cancelFindText();
            closeTool();

            // Release data used in the rendering process
            releaseRenderData();
        } catch (Exception ex) {
        }
    }

    public void destroy() {
        // A zero native pointer means destroy() already completed, so repeated calls return at
        // once.
        if (this.nativePtr == 0L) {
            return;
        }
        ImageCache cache = ImageCache.getInstance();
        // The image cache is disabled while it is cleared and re-enabled afterwards.
        cache.setEnabled(false);
        cache.clear();
        ((com.soldebex.pdf.cache.CacheManager) null).getInstance().clear();
        cache.setEnabled(true);

        ToolManager toolManager = this.toolManager;
        if (toolManager != null) {
            toolManager.onDestroy();
        }

        // docStateLock is held for the whole teardown and released in the final finally block.
        docStateLock.lock();
        try {
            PasswordDialog mPageIndicator = this.mPageIndicator;
            if (mPageIndicator != null && mPageIndicator.isShowing()) {
                this.mPageIndicator.dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            pause();
            // pageLock guards the tile cache and cacheHelper against concurrent page access while
            // they are released.
            pageLock.lock();
            try {
                tileCache.release();
                cacheHelper.clear();
            } finally {
                pageLock.unlock();
            }
            CloseDoc(this.nativePtr);
            mDoc = null;
            pause();
            long nativePtr = this.nativePtr;
            // The pointer is zeroed only after Destroy returns normally.
            if (nativePtr != 0L) {
                try {
                    Destroy(nativePtr);
                    this.nativePtr = 0L;
                } catch (Exception ignored) {
                }
            }
            releaseRenderData();
            long annotTileHandle = this.annotTileHandle;
            // The handle is zeroed only after its render data is destroyed, so a second call does
            // not destroy it twice.
            if (annotTileHandle != 0L) {
                try {
                    DestroyRenderData(annotTileHandle, 0L, 0L, 0L, 0L, 0L, renderDataHandle);
                    this.annotTileHandle = 0L;
                } catch (Exception ignored) {
                }
            }
            SecondaryFileFilter mDocumentConversionFilter = this.mDocumentConversionFilter;
            if (mDocumentConversionFilter != null) {
                mDocumentConversionFilter.close();
                this.mDocumentConversionFilter = null;
            }
        } catch (Exception e) {
            // Only errors that carry a message are logged.
            if (e.getMessage() != null) {
                Log.e("PDFNet", e.getMessage());
            }
        } finally {
            docStateLock.unlock();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        ToolManager toolManager = this.toolManager;
        if (toolManager != null) {
            toolManager.onConfigurationChanged(configuration);
        }
    }

    public void purgeMemory() {
        // mPurgingMemory stays true for the whole purge and is reset in finally, even if
        // cancelling or the native purge throws.
        mPurgingMemory = true;
        ImageCache cache = ImageCache.getInstance();
        cache.setEnabled(false);
        cache.clear();
        ((com.soldebex.pdf.cache.CacheManager) null).getInstance().clear();
        try {
            cancelRendering();
            PurgeMemory(nativePtr);
            // The cached bitmap is dropped under bitmapLock so that it is not cleared while
            // another thread holds it.
            bitmapLock.lock();
            cachedBitmap = null;
            bitmapLock.unlock();
        } finally {
            cache.setEnabled(true);
            mPurgingMemory = false;
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public long[] getAllCanvasPixelSizes() {
        return GetAllCanvasPixelSizes(nativePtr);
    }

    public double getCanvasWidth() {
        return GetCanvasWidth(nativePtr);
    }

    public double getCanvasHeight() {
        return GetCanvasHeight(nativePtr);
    }

    public int getViewCanvasWidth() {
        return contentWidth;
    }

    public int getViewCanvasHeight() {
        return tilingRegionHeight;
    }

    public PagePresentationMode getPagePresentationMode() {
        PagePresentationMode pagePresentationMode = this.pagePresentationMode;
        // Vertical modes exist only on the Java side. For any other mode the native value is
        // returned.
        if (pagePresentationMode != null && (pagePresentationMode == PagePresentationMode.SINGLE_VERT ||
                this.pagePresentationMode == PagePresentationMode.FACING_VERT ||
                this.pagePresentationMode == PagePresentationMode.FACING_COVER_VERT)) {
            return this.pagePresentationMode;
        }
        return PagePresentationMode.valueOf(GetPagePresentationMode(nativePtr));
    }


    /**
     * Sets the desired PagePresentationMode.
     *
     * @param mode the page presentation mode
     */
    public void setPagePresentationMode(PagePresentationMode mode) {

        // Continuous canvas mode cannot be combined with a vertical presentation, so it is
        // switched off first. A failure there is ignored and the switch still proceeds.
        if (continuousCanvasMode && isVerticalPresentation(mode)) {
            Log.e(TAG, "Non-continuous vertical mode is not available in maintain zoom mode, turning off maintain zoom mode...");
            try {
                setMaintainZoomEnabled(false);
            } catch (Exception ignored) {
            }
        }

        try {
            // Setting the same mode again does nothing, including no scroll reset.
            if (mode != pagePresentationMode) {

                // Stop the scroller when switching between presentation modes
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    if (isNativeScrollEnabled && mDoc != null) {
                        int offsetX = getScrollX(),
                                offsetY = getScrollY();
                        // Here the axis is chosen by the new mode, whereas applyPageViewMode
                        // chooses it by the current presentation mode.
                        if (isVerticalPresentation(mode)) {
                            if (continuousCanvasMode) {
                                verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                            }
                            if (offsetY >= verticalCanvasOffset && canScrollInDirection()) {
                                offsetY -= verticalCanvasOffset;
                            }
                        } else {
                            if (continuousCanvasMode) {
                                horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                            }
                            if (offsetX >= horizontalCanvasOffset && canScrollInDirection()) {
                                offsetX -= horizontalCanvasOffset;
                            }
                        }

                        int x = offsetX - getCanvasOffsetX();
                        int y = offsetY - getCanvasOffsetY();
                        if (x != 0 || y != 0) {
                            scrollBy(x, y);
                        }
                    }
                }
                // Before changing page presentation mode, reset all fields related to View
                horizontalScrollTarget = 0;
                continuousHorizontalRange = 0;
                horizontalCanvasOffset = 0;

                mCanvasHeight = 0;
                lastScrollY = 0;
                continuousVerticalRange = 0;
                verticalCanvasOffset = 0;
                mScrollY = 0;

                pagePresentationMode = mode;
                // The native layer only receives the non-vertical counterpart, so SINGLE_VERT
                // becomes SINGLE, and so on. The vertical variant is tracked only in
                // pagePresentationMode, which is why the getter checks that field first.
                SetPagePresentationMode(
                        nativePtr,
                        mode == PagePresentationMode.SINGLE_VERT ? PagePresentationMode.SINGLE.getValue() :
                                mode == PagePresentationMode.FACING_VERT ? PagePresentationMode.FACING.getValue() :
                                        mode == PagePresentationMode.FACING_COVER_VERT ? PagePresentationMode.FACING_COVER.getValue() :
                                                mode.getValue()
                );
                requestLayout();

                if (mDoc != null && zoomLimitMode == ZoomLimitMode.RELATIVE) {
                    double curZoom = getZoom();
                    baseZoom2 = getRefZoomForMode();
                    currentZoomLimit = clampZoomToMin(baseZoom2);
                    fitHeightBase = getFitZoomPreferred();
                    fitHeightScale = clampZoomToMin(fitHeightBase);

                    double minZoom = continuousCanvasMode ? fitHeightBase * mMinZoom : baseZoom2 * mMinZoom;
                    double maxZoom = continuousCanvasMode ? fitHeightScale * mMaxZoom : currentZoomLimit * mMaxZoom;
                    // When the zoom has to be clamped, setZoom() handles the relayout and the
                    // method returns without refreshLayout()/scrollTo().
                    if (curZoom < minZoom) {
                        setZoom(minZoom);
                        return;
                    }

                    if (curZoom > maxZoom) {
                        setZoom(maxZoom);
                        return;
                    }
                }
                // Reached only when the zoom was already within bounds. It snaps the scroll to the
                // new canvas origin.
                refreshLayout();
                scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * @return the currently active page view mode
     */
    public PageViewMode getPageViewMode() {
        return PageViewMode.valueOf(GetPageViewMode(nativePtr));
    }

    private void applyPageViewMode(PageViewMode viewMode, boolean force) {
        // With force set, the mode is re-applied even when it matches the native one. This is used
        // to recompute layout and limits.
        if (getPageViewMode() != viewMode || force) {

            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
                if (isNativeScrollEnabled && mDoc != null) {
                    int offsetX = getScrollX(),
                            offsetY = getScrollY();
                    if (isVerticalPresentation(pagePresentationMode)) {
                        if (continuousCanvasMode) {
                            verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                        }
                        if (offsetY >= verticalCanvasOffset && canScrollInDirection()) {
                            offsetY -= verticalCanvasOffset;
                        }
                    } else {
                        if (continuousCanvasMode) {
                            horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                        }
                        if (offsetX >= horizontalCanvasOffset && canScrollInDirection()) {
                            offsetX -= horizontalCanvasOffset;
                        }
                    }

                    int x = offsetX - getCanvasOffsetX();
                    int y = offsetY - getCanvasOffsetY();
                    if (x != 0 || y != 0) {
                        scrollBy(x, y);
                    }
                }
            }

            SetPageViewMode(nativePtr, viewMode.getValue());

            pageViewMode = viewMode;
            requestLayout();

            // Unlike updatePageLayout(), the fit-height base and scale are not recomputed here. In
            // continuous canvas mode the last computed values are used.
            if (mDoc != null && zoomLimitMode == ZoomLimitMode.RELATIVE) {
                double curZoom = getZoom();
                baseZoom2 = getRefZoomForMode();
                currentZoomLimit = clampZoomToMin(baseZoom2);

                double minZoom = continuousCanvasMode ? fitHeightBase * mMinZoom : baseZoom2 * mMinZoom;
                if (curZoom < minZoom) {
                    setZoom(minZoom);
                    return;
                }

                double maxZoom = continuousCanvasMode ? fitHeightScale * mMaxZoom : currentZoomLimit * mMaxZoom;
                if (curZoom > maxZoom) {
                    setZoom(maxZoom);
                    return;
                }
            }
            refreshLayout();
            scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
        }
    }


    /**
     * Set the page view mode (also stops a running scroll).
     *
     * @param mode the desired view mode
     */
    public void setPageViewMode(PageViewMode mode) {
        try {
            applyPageViewMode(mode, false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Set the page view mode, with animation.
     *
     * @param mode    the desired view mode
     * @param centerX the center X coordinate of the mode change
     * @param centerY the center Y coordinate of the mode change
     * @param animate true if the mode change should be animated.
     */
    public void setPageViewMode(PageViewMode mode, int centerX, int centerY, boolean animate) {
        // Without animation this is the plain mode switch.
        if (!animate) {
            setPageViewMode(mode);
            return;
        }

        canvasHelper.setAnimating(true);
        // The offset of the current canvas is refreshed for the active axis so that page and tile
        // rects are computed relative to it.
        if (continuousCanvasMode) {
            if (isVerticalPresentation(pagePresentationMode)) {
                verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            } else {
                horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            }
        }
        updatePageRects(verticalCanvasOffset);
        float pivotX = centerX;
        float pivotY = centerY;
        // The pivot is saved as a screen point before the mode changes, so scrollToPagePoint() can
        // keep the same page point under it afterwards.
        saveScreenPoint(pivotX, pivotY);

        // Prepare pages to be zoomed
        setZoomPivot(pivotX, pivotY);
        // Cleared so the visible-page set is rebuilt for the new mode.
        mVisiblePages.clear();
        this.setPageViewMode(mode);
        scrollToPagePoint();

        // Set up animating to fit the new zoom
        updateTileRects(verticalCanvasOffset);

        computeDrawRects();
        boolean continuousPages = isContinuousPagePresentationMode(pagePresentationMode);
        boolean vertPresentation = isVerticalPresentation(pagePresentationMode);
        // in non-continuous modes the rects are shifted by the current scroll position
        if (!continuousPages) {
            if (vertPresentation) {
                mSrcRectF.top += (float) getScrollY();
                mSrcRectF.bottom += (float) getScrollY();
            } else {
                mSrcRectF.left += (float) getScrollX();
                mSrcRectF.right += (float) getScrollX();
            }
            for (int i = 0; i < mRectFCache2.size(); i++) {
                RectF r = mRectFCache2.valueAt(i);
                if (vertPresentation) {
                    r.top += (float) getScrollY();
                    r.bottom += (float) getScrollY();
                } else {
                    r.left += (float) getScrollX();
                    r.right += (float) getScrollX();
                }
            }
        }

        ToolManager toolManager = this.toolManager;
        if (toolManager != null) {
            toolManager.onDoubleTapZoomAnimationBegin();
        }
        // The animation interpolates from mSrcRectF/mRectFCache2 to mDestRectF/mRectFCache.
        // mHasUpdate marks that a redraw is needed.
        canvasHelper.start(mDestRectF, mSrcRectF, mRectFCache, mRectFCache2);
        mHasUpdate = true;
    }


    /**
     * Set the current preferred view mode (as opposed to the current view mode
     * which is not necessarily the same value).
     * <br/>
     * To fully set the view mode immediately, call
     * {@link #setPageViewMode(PageViewMode viewMode)}.
     *
     * @param mode the desired view mode
     */
    public void setPreferredViewMode(PageViewMode mode) {
        this.currentPageViewMode = mode;
    }

    /**
     * Get the current preferred view mode.
     * <br/>
     * Report the view mode most recently set by
     * {@link #setPreferredViewMode(PageViewMode mode)}.
     *
     * @return the current preferred view mode
     */
    public PageViewMode getPreferredViewMode() {
        return currentPageViewMode;
    }

    /**
     * Align the page view vertically.
     *
     * @param mode is the alignment mode
     */
    public void setVerticalAlign(int mode) throws PDFNetException {
        SetVerticalAlign(nativePtr, mode);
    }

    /**
     * Align the page view horizontally.
     *
     * @param mode is the alignment mode
     */
    public void setHorizontalAlign(int mode) throws PDFNetException {
        SetHorizontalAlign(nativePtr, mode);
    }

    private double getRefZoomForMode() {

        // A previous fit mode takes precedence over the reference view mode when picking the base
        // zoom.
        if (
                mPreviousPageViewMode == PageViewMode.FIT_PAGE ||
                        mPreviousPageViewMode == PageViewMode.FIT_WIDTH ||
                        mPreviousPageViewMode == PageViewMode.FIT_HEIGHT
        ) {
            return GetRefZoom(nativePtr, mPreviousPageViewMode.getValue());
        }

        return GetRefZoom(nativePtr, getPageRefViewMode().getValue());
    }

    private double clampZoomToMin(double zoom) {
        // never let the zoom go below mZoom
        double minZoom = this.mZoom;
        if (zoom < minZoom) {
            return minZoom;
        }
        return zoom;
    }

    private double getFitZoomPreferred() {
        if (currentPageViewMode != PageViewMode.FIT_PAGE &&
                currentPageViewMode != PageViewMode.FIT_WIDTH &&
                currentPageViewMode != PageViewMode.FIT_HEIGHT) {
            // For a preferred mode that is not a fit mode, the base is 1.0.
            return 1.0;
        }
        return GetRefZoom(nativePtr, currentPageViewMode.getValue());
    }

    private double getRefZoomForPage(int pageNum) {
        if (currentPageViewMode != PageViewMode.FIT_PAGE &&
                currentPageViewMode != PageViewMode.FIT_WIDTH &&
                currentPageViewMode != PageViewMode.FIT_HEIGHT) {
            return 1.0;
        }
        return GetRefZoomForPage(nativePtr, currentPageViewMode.getValue(), pageNum);
    }

    /**
     * Sets the spacing (in dp) of the pages.
     *
     * @param left   the left spacing in dp
     * @param top    the top spacing in dp
     * @param right  the right spacing in dp
     * @param bottom the bottom spacing in dp
     */
    public void setPageSpacingDP(int left, int top, int right, int bottom) {
        // Each side is converted to pixels and rounded to the nearest integer. At density 2.625, 4
        // dp gives 10.5 + 0.5 = 11 px.
        setPageSpacing(
                (int) (dpToPx((float) left) + 0.5F), (int) (dpToPx((float) top) + 0.5F), (int) (dpToPx((float) right) + 0.5F),
                (int) (dpToPx((float) bottom) + 0.5F));
    }

    /**
     * Sets the spacing (in pixels) of the pages.
     *
     * @param left   the left spacing
     * @param top    the top spacing
     * @param right  the right spacing
     * @param bottom the bottom spacing
     */
    public void setPageSpacing(int left, int top, int right, int bottom) {
        if (destroyed) {
            return;
        }
        // The bottom spacing is not stored, so setDisplayCutout() supplies its own bottom value.
        mPageSpacingLeft = left;
        mPageSpacingTop = top;
        mPageSpacingRight = right;
        SetPageSpacing(nativePtr, left, top, right, bottom);
    }

    public void setDisplayCutout(int paddingX, int paddingY) {
        if (destroyed) {
            return;
        }
        mPaddingX = paddingX;
        mPaddingY = paddingY;

        // the larger cutout is used as the bottom spacing
        int largestPadding = Math.max(paddingX, paddingY);
        setPageSpacing(
                mPageSpacingLeft,
                mPageSpacingTop,
                mPageSpacingRight,
                largestPadding
        );
    }

    public int getDisplayCutoutTop() {
        return mPaddingX;
    }

    public int getDisplayCutoutBottom() {
        return mPaddingY;
    }

    /**
     * Enables or disables progressive rendering mode.
     *
     * @param hasProgressiveRendering set to true to enable progressive rendering mode,
     *                                otherwise set to false to disable.
     */
    public void setProgressiveRendering(boolean hasProgressiveRendering) {
        this.mProgressiveRendering = hasProgressiveRendering;
    }

    /**
     * Enables or disables progressive rendering mode. Non-positive values leave
     * the current settings unchanged.
     *
     * @param hasProgressiveRendering set to true to enable progressive rendering mode,
     *                                otherwise set to false to disable.
     * @param lastCanvasId            the first progressive rendering setting
     * @param globalPageSlideCount    the second progressive rendering setting
     */
    public void setProgressiveRendering(boolean hasProgressiveRendering, int lastCanvasId, int globalPageSlideCount) {
        this.mProgressiveRendering = hasProgressiveRendering;
        if (hasProgressiveRendering) {
            // Non-positive values keep the current settings, and both are left untouched when
            // progressive rendering is disabled.
            mLastCanvasId = lastCanvasId <= 0 ? mLastCanvasId : lastCanvasId;
            mPageSlideCount = globalPageSlideCount <= 0 ? mPageSlideCount : globalPageSlideCount;
        }
    }

    public void setupThumbnails(boolean use_embedded, boolean cache_thumbs, boolean save_embedded, int max_size, long current_thread_id, double gamma) throws PDFNetException {
        // Rendering is stopped and cached pages are cleared before the thumbnail settings change.
        // A render request is queued afterwards.
        cancelRendering();
        cacheHelper.clear();
        SetupThumbnails(nativePtr, use_embedded, cache_thumbs, save_embedded, max_size, current_thread_id, gamma);
        mRenderRequestHandler.sendEmptyMessage(0);
    }

    public void clearThumbCache() throws PDFNetException {
        ClearThumbCache(nativePtr);
    }


    public void setOCGContext(com.soldebex.pdf.ocg.Context ctx) throws PDFNetException {
        // A null context is passed to native code as handle 0.
        if (ctx == null) {
            SetOCGContext(nativePtr, 0L);
            return;
        }
        SetOCGContext(nativePtr, ctx.__GetHandle());
    }

    @Deprecated
    public void updateOCGContext() throws PDFNetException {
        UpdateOCGContext(nativePtr);
    }


    public com.soldebex.pdf.ocg.Context getOCGContext() throws PDFNetException {
        return com.soldebex.pdf.ocg.Context.__Create(GetOCGContext(nativePtr), this);
    }

    public void cancelAllThumbRequests() throws PDFNetException {
        // A zero pointer means there is no native object, so there is nothing to cancel.
        long nativePtr = this.nativePtr;
        if (nativePtr != 0L) {
            CancelAllThumbRequests(nativePtr);
        }
    }

    public void getThumbAsync(int pageNum) throws PDFNetException {
        // Thumbnails are requested only while the control is valid.
        if (isValid()) {
            GetThumbAsync(nativePtr, pageNum, annotTileHandle);
        }
    }

    /**
     * Gets whether progressive rendering is enabled.
     *
     * @return the progressive rendering flag.
     */
    public boolean getProgressiveRendering() {
        return mProgressiveRendering;
    }


}
