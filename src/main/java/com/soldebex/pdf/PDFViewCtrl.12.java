package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A View class provided for displaying PDF documents.
 */
public class PDFViewCtrl extends ViewGroup {

    public static boolean debugEnabled;
    public float mFocusY;
    public float mOffsetX;
    public ToolManager toolManager;
    public float mPageScale;
    public float mPageScaleX;
    public float mPageScaleY;
    public int mPageNumber;
    public float mBorderHeight;
    public float mBorderWidth;
    public ExternalAnnotManager externalAnnotManager;
    public Bitmap cachedBitmap;
    public int restoredPagePresentationMode;
    public boolean layoutDirty;

    public final Lock docLock = new ReentrantLock();
    public SparseArray<android.graphics.Rect> dirtyRects = new SparseArray<>();

    public int contentWidth = 0;
    public int tilingRegionHeight = 0;

    public boolean continuousCanvasMode = false;
    public SparseIntArray horizontalOffsets = new SparseIntArray();
    public SparseIntArray mPageStateCache = new SparseIntArray();

    public final PageChangeHandler pageChangeHandler;
    public final ActionHandler actionHandler;

    public boolean scrolling;
    public boolean isNativeScrollEnabled;
    public boolean bitmapMode;

    public PageChangeState mPageChangeState;

    public double baseZoom2;
    public double currentZoomLimit;

    public double fitHeightBase;
    public double fitHeightScale;

    public PagePresentationMode pagePresentationMode;
    public PDFDoc mDoc;
    public OverScroller scroller;
    public OverScroller secondaryScroller;

    public ScrollState pageLayout;

    public DocumentDownloader canvasHelper;
    public long nativePtr;

    public enum PagePresentationMode {
        /**
         * Single page mode.
         */
        SINGLE(1),
        /**
         * Single page continuous mode.
         */
        SINGLE_CONT(2),
        /**
         * Facing page mode.
         */
        FACING(3),
        /**
         * Facing page continuous mode.
         */
        FACING_CONT(4),
        /**
         * Facing page with cover mode.
         */
        FACING_COVER(5),
        /**
         * Facing page with cover continuous mode.
         */
        FACING_COVER_CONT(6),
        /**
         * Vertical single page mode.
         */
        SINGLE_VERT(7),
        /**
         * Vertical facing page mode.
         */
        FACING_VERT(8),
        /**
         * Vertical facing page with cover mode.
         */
        FACING_COVER_VERT(9);

        /**
         * Lookup from the native int value to the enum constant. valueOf(int) returns null for any
         * value with no constant, such as 0 or 10.
         */
        public static SparseArray<PagePresentationMode> modesByValue = new SparseArray<>(PagePresentationMode.values().length);

        static {
            for (PagePresentationMode type : PagePresentationMode.values()) {
                modesByValue.put(type.getValue(), type);
            }
        }

        public final int value;

        PagePresentationMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }

        public static PagePresentationMode valueOf(int value) {
            return modesByValue.get(value);
        }
    }

    public enum Orientation {VERTICAL, HORIZONTAL, NONE, UNKNOWN}

    /**
     * For example, with a display density of 2.0, 8 dp becomes 16 px.
     */
    private float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Returns total number of pages in PDF Document.
     *
     * @return the total number of pages in the PDF document
     */
    public int getPageCount() {
        return GetPagesCount(nativePtr);
    }


    /**
     * Returns an array of integer containing page number of pages that are currently at least
     * partially visible in the viewport.
     *
     * @return an array of integer containing page number of visible pages
     */
    public int[] getVisiblePages() {
        return GetVisiblePages(nativePtr);
    }

    /**
     * Returns an array of integer containing page number of pages that are at least
     * partially visible in the viewport when a scroll animation happens.
     *
     * @return an array of integer containing page number of visible pages during a page transition
     */
    public int[] getVisiblePagesInTransition() {
        // This method returns an array of visible pages during a page animation
        if (ScrollState.isAnimating(pageLayout)) {
            // While animating outside continuous canvas mode, if the view is not exactly the size
            // of the content, mCanvasHeight and mPageScrollY stand in for the scroll position.
            final int viewCenterX = ((viewWidth != contentWidth) && !continuousCanvasMode ? mCanvasHeight : getScrollX());
            final int viewCenterY = ((viewHeight != tilingRegionHeight) && !continuousCanvasMode ? mPageScrollY : getScrollY());

            int centerPage;
            if (isVerticalPresentation(pagePresentationMode)) {
                centerPage = getCanvasIdAtOffset(viewCenterY);
            } else {
                centerPage = getCanvasIdAtOffset(viewCenterX);
            }

            // Pages are gathered around three canvas ids. The contains() checks drop duplicates
            // and keep first-seen order.
            final int pageBefore = ScrollState.pageForOffset(pageLayout, centerPage);

            final int currentPage = ScrollState.resolvePage(pageLayout, centerPage);
            // Iterate through pages and populate a list of returned visible pages
            List<Integer> visiblePages = new ArrayList<>();

            for (Integer page : getVisiblePageNumbers(pageBefore)) {
                if (!visiblePages.contains(page)) {
                    visiblePages.add(page);
                }
            }

            for (Integer page : getVisiblePageNumbers(centerPage)) {
                if (!visiblePages.contains(page)) {
                    visiblePages.add(page);
                }
            }

            for (Integer page : getVisiblePageNumbers(currentPage)) {
                if (!visiblePages.contains(page)) {
                    visiblePages.add(page);
                }
            }
            int[] imagePages = new int[visiblePages.size()];

            // Convert back from List<Integer> to int[]
            int counter = 0;
            for (int i : visiblePages) {
                imagePages[counter++] = i;
            }
            return imagePages;
        }
        // When no page animation is running, the native list is returned as is.
        return GetVisiblePages(nativePtr);
    }

    /**
     * Draws each page that intersects the view. A page with a cached bitmap is drawn scaled into
     * its rectangle when waitForRendering is true; any other page is filled with bitmapPaint.
     */
    private void drawPages(Canvas canvas, final int offsetX, final int offsetY, int left, int top, boolean waitForRendering) {
        final double[] pages_q = getPageRects(left, top, left + viewWidth, top + viewHeight);
        if (pages_q == null) {
            return;
        }

        // The native array packs 5 doubles per page: page number, x0, y0, x1, y1. A 10-element
        // array means 2 pages; any trailing remainder is ignored.
        final int pages = pages_q.length / 5; // 5 items per page

        int offsetPaneX = 0;
        int offsetPaneY = 0;

        // The pane offset is added only in modes where content can scroll in the presentation
        // direction. In continuous canvas mode it is re-read from the current canvas id first.
        if (canScrollInDirection()) {

            if (isVerticalPresentation(pagePresentationMode)) {

                if (continuousCanvasMode) {
                    verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                }

                offsetPaneY = verticalCanvasOffset;
            } else {
                if (continuousCanvasMode) {
                    horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                }

                offsetPaneX = horizontalCanvasOffset;
            }
        }

        boolean progressShown = false;


        for (int counter = 0; counter < pages; counter++) {
            final int index = 5 * counter;
            final int pageNumber = (int) pages_q[index];
            if (waitForRendering) {
                final RectF rect = new RectF();
                final Bitmap pageBitmap = getPageBitmap(pageNumber, rect);

                if (pageBitmap != null) {
                    final float bmW = pageBitmap.getWidth();
                    final float bmH = pageBitmap.getHeight();
                    final float dstX0 = (float) pages_q[index + 1];
                    final float dstY0 = (float) pages_q[index + 2];
                    final float dstX1 = (float) pages_q[index + 3];
                    final float dstY1 = (float) pages_q[index + 4];
                    final float pageW = dstX1 - dstX0;
                    final float pageH = dstY1 - dstY0;


                    canvas.save();
                    try {
                        canvas.clipRect(dstX0 + offsetPaneX, dstY0 + offsetPaneY, dstX1 + offsetPaneX, dstY1 + offsetPaneY, Region.Op.INTERSECT);

                        // rect holds extra bitmap pixels on each side of the page. Here they are
                        // scaled into screen units. For example, bmW 100 with left and right of 10
                        // gives rectWidth 120. With pageW 240 the factor is 2, so screenX0 is
                        // dstX0 - 20.
                        final float rectWidth = bmW + rect.left + rect.right;
                        final float rectHeight = bmH + rect.top + rect.bottom;

                        final float screenX0 = dstX0 - rect.left * (pageW / rectWidth);
                        final float screenX1 = dstX1 + rect.right * (pageW / rectWidth);
                        final float screenY0 = dstY0 - rect.top * (pageH / rectHeight);
                        final float screenY1 = dstY1 + rect.bottom * (pageH / rectHeight);
                        final float screenW = screenX1 - screenX0;
                        final float screenH = screenY1 - screenY0;
                        // Only the part of the page that lies inside the view is drawn.
                        final float x0 = Math.max(offsetX, screenX0);
                        final float y0 = Math.max(offsetY, screenY0);
                        final float x1 = Math.min(offsetX + viewWidth, screenX1);
                        final float y1 = Math.min(offsetY + viewHeight, screenY1);
                        // That visible slice is mapped back into bitmap pixels. With screenW 240,
                        // bmW 120 and a visible span starting 60 px into the page, the source
                        // starts at bitmap x 30.
                        dirtyRectF.set((x0 - screenX0) / screenW * bmW, (y0 - screenY0) / screenH * bmH,
                                (x1 - screenX0) / screenW * bmW, (y1 - screenY0) / screenH * bmH);
                        docBoundsF.set(x0 + offsetPaneX, y0 + offsetPaneY, x1 + offsetPaneX, y1 + offsetPaneY);

                        bitmapMatrix.setRectToRect(dirtyRectF, docBoundsF, Matrix.ScaleToFit.CENTER);
                        // Filtering is turned back off after the draw because the same paint fills
                        // empty pages below.
                        bitmapPaint.setFilterBitmap(true);
                        canvas.drawBitmap(pageBitmap, bitmapMatrix, bitmapPaint);
                        bitmapPaint.setFilterBitmap(false);

                        if (debugDraw) {
                            // Debug draw: border outlining
                            canvas.drawRect(docBoundsF, mPaintSelection);
                        }
                    } finally {
                        canvas.restore();
                    }
                    // A drawn bitmap skips the background fill.
                    continue;
                }
            }
            // cover the empty page with the background color
            final float dstX0 = (float) pages_q[index + 1] + offsetPaneX;
            final float dstY0 = (float) pages_q[index + 2] + offsetPaneY;
            final float dstX1 = (float) pages_q[index + 3] + offsetPaneX;
            final float dstY1 = (float) pages_q[index + 4] + offsetPaneY;
            canvas.drawRect(dstX0, dstY0, dstX1, dstY1, bitmapPaint);

            // The progress indicator is placed on the page whose number equals lastPageCount. If
            // no such page was filled in this pass, it is hidden below.
            if (pageNumber == canvasUpdater.lastPageCount) {
                progressShown = true;
                ConversionTracker.setProgressVisible(canvasUpdater, true);
                ConversionTracker.setProgressPosition(canvasUpdater, dstX0, dstY0, dstX1, dstY1);
            }
        }

        if (!progressShown) {
            ConversionTracker.setProgressVisible(canvasUpdater, false);
        }
    }

    /**
     * Rendering is cancelled and the page caches are emptied under pageLock before the new
     * document is set.
     */
    private void setDocHelper(final PDFDoc doc, final boolean assign_doc) throws PDFNetException {
        // cancel currently running tasks.
        cancelRendering();

        pageLock.lock();
        try {
            // reset cache helper
            tileCache.clear();
            cacheHelper.release();
        } finally {
            pageLock.unlock();
        }

        // When assign_doc is true, only the Java field is set and the native SetDoc call is
        // skipped. If the native call fails, mDoc is cleared and the view redrawn before the error
        // is rethrown with the cause's message.
        if (!assign_doc) {
            try {
                SetDoc(nativePtr, doc.__GetHandle());
                mDoc = doc;
            } catch (Exception e) {
                mDoc = null;
                invalidate();
                throw new PDFNetException("", 0, "PDFViewCtrl.java", "setDocHelper", e.getMessage());
            }
        } else {
            mDoc = doc;
        }

        // A null doc passed with assign_doc true reaches this check after the caches were already
        // cleared.
        if (mDoc == null) {
            throw new PDFNetException("", 0, "PDFViewCtrl.java", "setDocHelper",
                    "PDFDoc is null");
        }

        closeTool();
        if (toolManager != null) {
            // The flag is set before the callback runs.
            controlReadyNotified = true;
            toolManager.onControlReady();
        }

        docChanged = true;
        annotsVisible = true;

        layoutRequested = true;

        requestLayout();
    }

    private double[] getPageRectsOnCanvas(int canvas_id) {
        return GetPageRectsOnCanvas(nativePtr, canvas_id);
    }

    private double[] getPageRects(double left, double top, double right, double bottom) {
        return GetPageRects(nativePtr, left, top, right, bottom);
    }

    // Identifier for the current canvas
    public int getCurCanvasId() {
        return GetCurCanvasId(nativePtr);
    }


    /**
     * Adding 0.5 and casting rounds to the nearest int for non-negative positions, e.g. 12.6
     * becomes 13. Negative positions truncate toward zero.
     */
    private int getCanvasOffsetX() {
        // Ensure the scroll pos is rounded to the nearest (int)
        return (int) (GetHScrollPos(nativePtr) + 0.5);
    }

    private int getCanvasOffsetY() {
        return (int) (GetVScrollPos(nativePtr) + 0.5);
    }

    private boolean isDownloaderCorrectDoc(long docID) {
        try {
            // Any exception from the native check counts as "not the correct document".
            return DownloaderIsCorrectDoc(nativePtr, docID);
        } catch (Exception e) {
            return false;
        }
    }

    private boolean updateDownloaderPage(long docID, int pageNo, int canvasId) {
        try {
            // An exception from the native call is swallowed and reported as true, the same as a
            // successful update.
            return DownloaderUpdatePage(nativePtr, docID, pageNo, canvasId);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Returns null when no cached image exists for the page. drawPages then fills that page with
     * the background.
     */
    private Bitmap getPageBitmap(int pageNo, RectF rect) {
        CachedImage cachedImage = cacheHelper.getCachedImage(pageNo);
        if (cachedImage != null) {
            Bitmap bm = cachedImage.bitmap;
            Bitmap pageBitmap = cropAndRotateBitmap(bm, pageNo, cachedImage.srcRect, cachedImage.dstRect, rect);
            return pageBitmap;
        }
        return null;
    }

    private void setPagePointFromScreen(float x1, float y1) {
        mPageNumber = getPageNumberFromScreenPt(x1, y1);
        // A page number of 0 or less means no page is under the point, so the current page is used
        // instead.
        if (mPageNumber <= 0) {
            mPageNumber = getCurrentPage();
        }
        double[] _page_pt = convScreenPtToPagePt(x1, y1, mPageNumber);
        mBorderHeight = (float) _page_pt[0];
        mBorderWidth = (float) _page_pt[1];
    }

    /**
     * currentOperation selects the move: -2 first, -1 previous, 0 go to currentPage, 1 next, 2
     * last. Any other value leaves returnValue false and changes nothing. currentPage is also used
     * below for the reset check and the canvas lookup, whatever the operation.
     */
    private boolean navigateToPage(int currentOperation, int currentPage, boolean animate) {
        boolean returnValue = false;

        try {
            if (mDoc == null) {
                return false;
            }

            final int oldPage = getCurrentPage();
            boolean isContinuousMode = isContinuousPagePresentationMode(pagePresentationMode);

            switch (currentOperation) {
                case -2:
                    returnValue = GotoFirstPage(nativePtr);
                    break;
                case -1:
                    returnValue = GotoPreviousPage(nativePtr);
                    break;
                case 0:
                    returnValue = SetCurrentPage(nativePtr, currentPage);
                    break;
                case 1:
                    returnValue = GotoNextPage(nativePtr);
                    break;
                case 2:
                    returnValue = GotoLastPage(nativePtr);
                    break;
                default:
                    break;
            }

            if (returnValue) {

                // Any running fling is stopped before the view jumps to the new page's offsets.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);

                }

                if (!isContinuousMode) {
                    contentWidth = GetTilingRegionWidth(nativePtr);
                    tilingRegionHeight = GetTilingRegionHeight(nativePtr);

                    if (!isNativeScrollEnabled) {

                        // should not reset if movement is -1 or 1 between facing pages while sliding
                        if (oldPage != currentPage &&
                                !continuousCanvasMode &&
                                !(ScrollState.isPageSliding(pageLayout) && (
                                        getPagePresentationMode() == PagePresentationMode.FACING_COVER
                                                || getPagePresentationMode() == PagePresentationMode.FACING
                                                || getPagePresentationMode() == PagePresentationMode.FACING_COVER_VERT
                                                || getPagePresentationMode() == PagePresentationMode.FACING_VERT) && Math.abs(oldPage - currentPage) == 1)
                                ) {

                            // The zoom references are recomputed only when the condition above
                            // holds. A one-page step between facing pages during a slide keeps the
                            // current ones.
                            baseZoom2 = getRefZoomForMode();
                            currentZoomLimit = clampZoomToMin(baseZoom2);
                        }

                        mPageChangeState = PageChangeState.END;
                        // Removing before sending leaves at most one pending page-change message.
                        pageChangeHandler.removeMessages(0);
                        pageChangeHandler.sendEmptyMessage(0);

                        ScrollState.setDragging(pageLayout, false);
                        int newPage = getCurrentPage();
                        updateScrollOffsets();

                        if (toolManager != null) {
                            toolManager.onPageTurning(ScrollState.getPageHeight(pageLayout), newPage);
                        }
                    }
                }

                int oldCanvasId = getCanvasIdForPage(oldPage);
                int canvas = getCanvasIdForPage(currentPage);

                // When leaving a canvas, its scroll position is stored by canvas id: X in
                // horizontalOffsets and Y in mPageStateCache.
                if (continuousCanvasMode && (oldCanvasId != canvas)) {
                    horizontalOffsets.put(oldCanvasId, getCanvasOffsetX());
                    mPageStateCache.put(oldCanvasId, getCanvasOffsetY());
                }

                if (!isNativeScrollEnabled) {
                    // Integer.MIN_VALUE marks "nothing saved". The cached position is restored
                    // only when both X and Y were stored.
                    int offsetX = horizontalOffsets.get(canvas, Integer.MIN_VALUE);
                    int offsetY = mPageStateCache.get(canvas, Integer.MIN_VALUE);

                    // restore the cached scroll position of the target canvas if there is one
                    if (!isContinuousMode && continuousCanvasMode && (canvas != oldCanvasId) && (offsetX != Integer.MIN_VALUE) && (offsetY != Integer.MIN_VALUE)) {
                        scrollTo(offsetX, offsetY);
                    } else {
                        // Smoothly scroll to the desired page.
                        if (animate) {
                            // startScroll takes deltas, so the current scroll is subtracted from
                            // the native target offsets.
                            scroller.startScroll(getScrollX(), getScrollY(),
                                    getCanvasOffsetX() - getScrollX(), getCanvasOffsetY() - getScrollY());
                        } else {
                            scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
                        }
                    }

                    // invalidate draw cache and call dispatchDraw and onDraw
                    invalidate();
                }

                // In continuous canvas mode the range only widens: fitHeightBase keeps the lowest
                // reference zoom seen and fitHeightScale the highest. clampZoom uses both as its
                // RELATIVE bounds.
                if (continuousCanvasMode) {
                    fitHeightBase = Math.min(fitHeightBase, getRefZoomForPage(currentPage));
                    fitHeightScale = Math.max(fitHeightScale, getRefZoomForPage(currentPage));
                    fitHeightScale = clampZoomToMin(fitHeightScale);
                } else {
                    baseZoom2 = getRefZoomForMode();
                    currentZoomLimit = clampZoomToMin(baseZoom2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            returnValue = false;
        }

        return returnValue;
    }

    private void setZoomPivot(float x1, float y1) {
        mPageScale = (float) getZoom();
        mPageScaleX = x1;
        mPageScaleY = y1;
        // The snapshot is rebuilt when the layout is dirty, no bitmap is cached, or no dirty rects
        // exist.
        if (layoutDirty || cachedBitmap == null || dirtyRects.size() <= 0) {
            updateSnapshot();
        }
    }

    /**
     * Scrolls the view vertically so that the 'mOffsetX', 'mOffsetY' page point is at the focus point
     */
    private void scrollToPagePoint() {
        // mTouchSlop holds the page number stored by saveScreenPoint. Only the vertical difference
        // is scrolled, which brings that page point back to mFocusY.
        double[] _screen_pt = convPagePtToScreenPt(mOffsetX, mOffsetY, mTouchSlop);
        int dy1 = (int) ((float) _screen_pt[1] - mFocusY);
        scrollBy(0, dy1);
    }

    private void updatePageRects(final int offsetY) {
        // firstly, clear cached page positions
        mRectFCache.clear();

        final int scrollTop = getScrollY() - offsetY;
        final int left = 0;
        // The query window spans 5 view heights above scrollTop and 6 below it. For viewHeight
        // 1000 and scrollTop 2000, that is top -3000 and bottom 8000.
        final int top = scrollTop - viewHeight * 5;
        final int right = contentWidth;
        final int bottom = scrollTop + viewHeight * 6;

        double[] pageRects = getPageRects(left, top, right, bottom);
        final int pageRectsCount = pageRects.length / 5;  // 5 values per entry

        int offsetPaneX = 0;
        int offsetPaneY = 0;

        if (isVerticalPresentation(pagePresentationMode)) {
            if (continuousCanvasMode) {
                verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            }
            if (canScrollInDirection()) {
                offsetPaneY = verticalCanvasOffset;
            }
        } else {

            if (continuousCanvasMode) {
                horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            }
            if (canScrollInDirection()) {
                offsetPaneX = horizontalCanvasOffset;
            }
        }

        for (int i = 0; i < pageRectsCount; ++i) {
            int index = i * 5;
            int pageNumber = (int) pageRects[index];
            float pageLeft = (float) pageRects[index + 1];
            float pageTop = (float) pageRects[index + 2];
            float pageRight = (float) pageRects[index + 3];
            float pageBottom = (float) pageRects[index + 4];
            // Rectangles are stored in view coordinates: scroll is subtracted and the pane offset
            // added.
            mRectFCache.put(pageNumber, new RectF(pageLeft - getScrollX() + offsetPaneX, pageTop - getScrollY() + offsetPaneY, pageRight - getScrollX() + offsetPaneX, pageBottom - getScrollY() + offsetPaneY));
        }
    }

    private void saveScreenPoint(float x1, float y1) {
        canvasUpdater.hideProgress();

        baseZoom = (float) getZoom();
        mFocusX = x1;
        mFocusY = y1;
        mCanvasCount = getCurrentPage();
        // The focus point is recorded in screen, canvas and page coordinates, so later steps can
        // restore it after a zoom.
        double[] _canvas_pt = convScreenPtToCanvasPt(mFocusX, mFocusY);
        mPivotX = (float) _canvas_pt[0];
        mPivotY = (float) _canvas_pt[1];
        mTouchSlop = getPageNumberFromScreenPt(mFocusX, mFocusY);
        double[] _page_pt = convScreenPtToPagePt(mFocusX, mFocusY, mTouchSlop);
        mOffsetX = (float) _page_pt[0];
        mOffsetY = (float) _page_pt[1];
    }

    private boolean setZoomAt(float focusX, float focusY, double zoom) {
        setZoomPivot(focusX, focusY);
        mVisiblePages.clear();
        boolean retVal = false;
        // The zoom is clamped before it reaches native code. After the change, the layout is
        // refreshed and the view scrolled to the native offsets so both scroll positions agree.
        zoom = clampZoom(zoom);
        retVal = SetZoom(nativePtr, (int) mPageScaleX, (int) mPageScaleY, zoom, false);

        refreshLayout();
        scrollTo(getCanvasOffsetX(), getCanvasOffsetY());

        return retVal;
    }

    /**
     * In RELATIVE mode, mMinZoom and mMaxZoom are factors of a reference zoom. For example, 0.5 ×
     * baseZoom2 2.0 gives a minimum of 1.0, so 0.8 becomes 1.0. A negative bound disables that
     * side. mHasHighlight and mHasMagnifier record whether the last call hit the minimum or the
     * maximum. The maximum is applied last, so it wins if the bounds cross.
     */
    private double clampZoom(double zoom) {
        if (zoomLimitMode == ZoomLimitMode.NONE) {
            return zoom;
        }

        double MIN_ZOOM;
        double MAX_ZOOM;

        if (zoomLimitMode == ZoomLimitMode.RELATIVE) {
            if (continuousCanvasMode) {
                // only limit scroll axis
                MIN_ZOOM = this.mMinZoom * fitHeightBase;
                MAX_ZOOM = this.mMaxZoom * fitHeightScale;
            } else {
                // limit all axes (per page)
                MIN_ZOOM = this.mMinZoom * baseZoom2;
                MAX_ZOOM = this.mMaxZoom * currentZoomLimit;
            }
        } else {
            MIN_ZOOM = this.mMinZoom;
            MAX_ZOOM = mMaxZoom;
        }
        if (MIN_ZOOM >= 0 && zoom < MIN_ZOOM) {
            if (debugDraw) {
                Log.d(TAG, "scale: hit MIN_ZOOM");
            }
            mHasHighlight = true;
            zoom = MIN_ZOOM;
        } else {
            mHasHighlight = false;
        }
        if (MAX_ZOOM >= 0 && zoom > MAX_ZOOM) {
            if (debugDraw) {
                Log.d(TAG, "scale: hit MAX_ZOOM");
            }
            mHasMagnifier = true;
            zoom = MAX_ZOOM;
        } else {
            mHasMagnifier = false;
        }
        return zoom;
    }

    /**
     * Continuous modes never report true. Other modes report true while animating, in continuous
     * canvas mode, or when the content exactly matches the view along the presentation axis.
     */
    private boolean canScrollInDirection() {
        if (isContinuousPagePresentationMode(pagePresentationMode)) {
            return false;
        } else if (isVerticalPresentation(pagePresentationMode)) {
            return ScrollState.isAnimating(pageLayout) || continuousCanvasMode || (viewHeight == tilingRegionHeight);
        } else {
            return ScrollState.isAnimating(pageLayout) || continuousCanvasMode || (viewWidth == contentWidth);
        }
    }

    private boolean isFullyFitted() {
        if (isContinuousPagePresentationMode(pagePresentationMode)) {
            return false;
        } else {
            return ((viewWidth == contentWidth) && (viewHeight == tilingRegionHeight)) || ScrollState.isAnimating(pageLayout);
        }
    }

    /**
     * Pages run from 1 to getPageCount(). Continuous modes always return false.
     */
    private boolean canNavigate(final int page, boolean forward) {
        if (isContinuousPagePresentationMode(pagePresentationMode)) {
            return false;
        } else if (forward) {
            return page < getPageCount();
        } else {
            return page > 1;
        }
    }

    /**
     * The weak reference keeps a queued message from holding the control. Messages are ignored
     * once the control is gone, when no listener is set, or when obj is not a Vector.
     */
    public static final class ActionHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(final PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(final Message msg) {
            final PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && getActionCompletedListener(ctrl) != null && msg.obj instanceof Vector<?>) {
                //noinspection unchecked
                Vector<Action> vector_msg = (Vector<Action>) msg.obj;
                // Only the first element of the Vector is delivered.
                Action action = vector_msg.elementAt(0);
                getActionCompletedListener(ctrl).onActionCompleted(action);
            }
        }
    }

    public static final class ThumbHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ThumbHandler(final PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(final Message msg) {
            final PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && getThumbAsyncListeners(ctrl) != null && msg.obj instanceof Vector<?>) {
                //noinspection unchecked
                Vector<Object> vector_msg = (Vector<Object>) msg.obj;

                // retrieve the result from the msg
                int pageNum = (Integer) vector_msg.elementAt(0);
                int[] buffer = (int[]) vector_msg.elementAt(1);
                int stride = (Integer) vector_msg.elementAt(2);
                int height = (Integer) vector_msg.elementAt(3);

                //noinspection unchecked
                for (ThumbAsyncListener listener : (ArrayList<ThumbAsyncListener>) getThumbAsyncListeners(ctrl)) {
                    listener.onThumbReceived(pageNum, buffer, stride, height);
                }
            }
        }

    }

    public static final class ErrorReportHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ErrorReportHandler(final PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(final Message msg) {
            final PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && getErrorReportListener(ctrl) != null && msg.obj instanceof Vector<?>) {
                //noinspection unchecked
                Vector<String> vector_msg = (Vector<String>) msg.obj;
                String errorMsg = vector_msg.elementAt(0);
                getErrorReportListener(ctrl).onErrorReportEvent(errorMsg);
            }
        }
    }

    public static final class PurgeHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PurgeHandler(final PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        /**
         * The pending flag is set on every call, but at most one message is queued.
         */
        public final void scheduleRefresh() {
            final PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                setPurgePending(ctrl, true);
                if (!hasMessages(0)) {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(final Message msg) {
            final PDFViewCtrl ctrl = ctrlRef.get();
            // A purge delay of 0 disables the purge. Errors from update() are ignored.
            if (ctrl != null && getPurgeDelayMs(ctrl) != 0L) {
                ctrl.purgeMemory();
                try {
                    ctrl.update();
                } catch (PDFNetException e) {
                    // swallow error
                }
            }
        }
    }

    public enum PageChangeState {
        /**
         * ONGOING and SILENT share the value 0, so getValue() cannot tell them apart.
         */
        BEGIN(-1), ONGOING(0), END(1), SILENT(0);
        public final int value;

        PageChangeState(final int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }
}
