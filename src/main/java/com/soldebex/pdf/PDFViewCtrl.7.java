package com.soldebex.pdf;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;

public class PDFViewCtrl extends ViewGroup {
    public static boolean debugEnabled;
    public ArrayList<PageSlidingListener> pageSlidingListeners;
    public ExternalAnnotManager externalAnnotManager;
    public int mCurrentPage;
    public int mCanvasCount;
    public boolean layoutDirty;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int contentWidth = 0;
    public int tilingRegionHeight = 0;
    public int horizontalScrollTarget = 0;
    public int continuousHorizontalRange = 0;
    public int horizontalCanvasOffset = 0;
    public int lastScrollY = 0;
    public int continuousVerticalRange = 0;
    public int verticalCanvasOffset = 0;
    public boolean continuousCanvasMode = false;
    public boolean isNativeScrollEnabled;
    public boolean bitmapMode;
    // set while a fling is running; onFlingStop() is called once the scrollers finish
    public boolean mFlingPending;
    public PagePresentationMode pagePresentationMode;
    public PageRenderer tileCache;
    public PageCache cacheHelper;
    public OverScroller scroller;
    public OverScroller zoomScroller;
    public OverScroller edgeScroller;
    public boolean edgeEffectsEnabled;
    public ScrollState pageLayout;
    public DocumentDownloader canvasHelper;
    public long nativePtr;

    /**
     * Posts completed actions to the action-completed listener. The handler holds the view only
     * weakly, so queued messages do not keep a detached view alive. If the view has been
     * collected, no listener is set, or msg.obj is not a Vector, the message is dropped.
     */
    public static final class ActionHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && getActionCompletedListener(ctrl) != null && msg.obj instanceof Vector) {
                Vector data = (Vector) msg.obj;
                // Element 0 of the Vector must be the Action; any other type there throws
                // ClassCastException on the handler's thread.
                Action action = (Action) data.elementAt(0);

                getActionCompletedListener(ctrl).onActionCompleted(action);
            }
        }
    }

    /**
     * The handler for the asynchronous thumb rendering.
     */
    public static final class ThumbHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ThumbHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && getThumbAsyncListeners(ctrl) != null && msg.obj instanceof Vector) {
                Vector data = (Vector) msg.obj;
                // Elements must arrive in this fixed order: page number, pixel buffer, width,
                // height. The same buffer instance is handed to every listener.
                int pageNum = (Integer) data.elementAt(0);
                int[] raw_buf = (int[]) data.elementAt(1);
                int width = (Integer) data.elementAt(2);
                int height = (Integer) data.elementAt(3);
                // each time a thumbnail has been rendered, we call back multiple listeners
                for (ThumbAsyncListener listener : (ArrayList<ThumbAsyncListener>) getThumbAsyncListeners(ctrl)) {
                    listener.onThumbReceived(pageNum, raw_buf, width, height);
                }
            }
        }
    }

    public static final class ErrorReportHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // Element 0 must be a String. The message is ignored when no error listener is set.
            if (ctrl != null && getErrorReportListener(ctrl) != null && msg.obj instanceof Vector) {
                Vector data = (Vector) msg.obj;
                String error = (String) data.elementAt(0);
                getErrorReportListener(ctrl).onErrorReportEvent(error);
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
            if (ctrl != null && getRenderingListener(ctrl) != null) {
                // A what value of 0 means rendering started; every other value is reported as
                // finished.
                if (msg.what == 0) {
                    getRenderingListener(ctrl).onRenderingStarted();
                    return;
                }
                getRenderingListener(ctrl).onRenderingFinished();
            }
        }
    }

    public static final class PeriodicRefreshHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PeriodicRefreshHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                // Each pass re-posts itself after getUpdateDelayMs, so progressive rendering
                // repeats for as long as the view is still reachable. Once the view is collected,
                // the chain stops.
                renderProgressively(ctrl);
                sendEmptyMessageDelayed(0, getUpdateDelayMs(ctrl));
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
                // Only a what of 1 also tells the tool manager that rendering finished; every
                // message triggers requestRendering.
                if (msg.what == 1 && getToolManager(ctrl) != null) {
                    getToolManager(ctrl).onRenderingFinished();
                }
            }
        }
    }

    public enum Orientation {
        VERTICAL,
        HORIZONTAL,
        NONE,
        UNKNOWN
    }

    public static final class RequestRenderingHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RequestRenderingHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                ctrl.requestRendering();
            }
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        // In maintain-zoom mode the vertical range is lastScrollY. Otherwise, with edge effects in
        // a non-continuous mode, the continuous range is reported while the page layout animates.
        if (continuousCanvasMode) {
            return lastScrollY;
        } else if (edgeEffectsEnabled && !isContinuousPagePresentationMode(pagePresentationMode)) {
            if (isVerticalPresentation(pagePresentationMode)) {
                return (viewHeight == tilingRegionHeight || ScrollState.isAnimating(pageLayout)) ? continuousVerticalRange : tilingRegionHeight;
            }
            return ScrollState.isAnimating(pageLayout) ? viewHeight : tilingRegionHeight;
        } else {
            return tilingRegionHeight;
        }
    }

    @Override
    public int computeHorizontalScrollRange() {
        if (continuousCanvasMode) {
            return horizontalScrollTarget;
        } else if (edgeEffectsEnabled && !isContinuousPagePresentationMode(pagePresentationMode)) {
            // The continuous range is also used when the content is exactly as wide as the view,
            // so the edge effects still have something to scroll.
            return (viewWidth == contentWidth || ScrollState.isAnimating(pageLayout)) ? continuousHorizontalRange : contentWidth;
        } else {
            return contentWidth;
        }
    }

    @Override
    public void computeScroll() {
        // Because of short-circuit evaluation, edgeScroller is not advanced in a frame where
        // zoomScroller reports progress. The position applied below comes from
        // getActiveScroller(), which depends only on the presentation mode.
        if (zoomScroller.computeScrollOffset() || edgeScroller.computeScrollOffset()) {
            OverScroller activeScroller = getActiveScroller();
            if (activeScroller == zoomScroller) {
                // The offset is the horizontal center of the view, e.g. currX 1200 with viewWidth
                // 800 looks up offset 1600. The value stored through setZoomLevel is used as a
                // page number below.
                ScrollState.setZoomLevel(pageLayout, getCanvasIdAtOffset(zoomScroller.getCurrX() + viewWidth / 2));
            } else if (activeScroller == edgeScroller) {
                ScrollState.setZoomLevel(pageLayout, getCanvasIdAtOffset(edgeScroller.getCurrY() + viewHeight / 2));
            }
            if (isVerticalPresentation(pagePresentationMode)) {
                // Clamping applies only when the content extends past the view in the scroll
                // direction. While a pinch or scroll is active, clampValue is used instead of
                // clampPageRange.
                if (tilingRegionHeight > viewHeight) {
                    if (ScrollState.isPinchActive(pageLayout)) {
                        ScrollState.setZoomLevel(pageLayout, ScrollState.clampValue(pageLayout, ScrollState.getZoomLevel(pageLayout)));
                    } else {
                        ScrollState.setZoomLevel(pageLayout, ScrollState.clampPageRange(pageLayout, ScrollState.getZoomLevel(pageLayout)));
                    }
                }
            }
            else if (contentWidth > viewWidth) {
                if (ScrollState.isScrolling(pageLayout)) {
                    ScrollState.setZoomLevel(pageLayout, ScrollState.clampValue(pageLayout, ScrollState.getZoomLevel(pageLayout)));
                } else {
                    ScrollState.setZoomLevel(pageLayout, ScrollState.clampPageRange(pageLayout, ScrollState.getZoomLevel(pageLayout)));
                }
            }

            // keep the page within the document's page range
            ScrollState.setZoomLevel(pageLayout, Math.max(1, Math.min(ScrollState.getZoomLevel(pageLayout), getPageCount())));

            // The native current page is set only for a pending, scroll-locked fling. While page
            // sliding, it is set only once the page differs from the previous one, so the same
            // page is not set again on every frame.
            if (ScrollState.isPendingFling(pageLayout) && (!ScrollState.isPageSliding(pageLayout) || ScrollState.getZoomLevel(pageLayout) != ScrollState.getPreviousPage(pageLayout)) &&
                    ScrollState.isScrollLocked(pageLayout)) {
                SetCurrentPage(nativePtr, ScrollState.getZoomLevel(pageLayout));
                requestRendering();
            }
            super.scrollTo(activeScroller.getCurrX(), activeScroller.getCurrY());
            invalidateView();
        } else {
            // The animations have ended, so a pending page (anything but -1) is committed here.
            if (ScrollState.getPendingPage(pageLayout) != -1) {
                restoreCurrentPage(ScrollState.getVisiblePage(pageLayout));
            }

            // This stays true only if the main scroller has nothing left to do; only then does the
            // fling count as stopped.
            boolean stopFlag = true;
            if (!isNativeScrollEnabled) {
                if (scroller.computeScrollOffset()) {
                    int dx = scroller.getCurrX() - getScrollX();
                    int dy = scroller.getCurrY() - getScrollY();
                    // A zero delta is skipped, so a finished-but-unchanged step does not call into
                    // native OnScroll.
                    if (!(dx == 0 && dy == 0)) {
                        scrollBy(dx, dy);
                    }
                    stopFlag = false;
                }
            } else {
                if (scroller.computeScrollOffset()) {
                    int verticalOffset = 0, horizontalOffset = 0;
                    // On the native path the scroller works relative to the current canvas, so
                    // that canvas's offset is added back before scrolling the view.
                    if (canScrollInDirection()) {
                        if (isVerticalPresentation(pagePresentationMode)) {
                            if (continuousCanvasMode) {
                                verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                            }
                            verticalOffset = verticalCanvasOffset;
                        } else {
                            if (continuousCanvasMode) {
                                horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                            }
                            horizontalOffset = horizontalCanvasOffset;
                        }
                    }
                    ArrayList<PageSlidingListener> listeners = pageSlidingListeners;
                    if (listeners != null) {
                        for (PageSlidingListener listener : listeners) {
                            // Listeners receive the fling start coordinates, not the current
                            // scroller position.
                            listener.onScrollOffsetChanged(ScrollState.getFlingStartX(pageLayout), ScrollState.getFlingStartY(pageLayout));
                        }
                    }
                    super.scrollTo(scroller.getCurrX() + horizontalOffset, scroller.getCurrY() + verticalOffset);
                    invalidateView();
                    stopFlag = false;
                }
            }

            if (mFlingPending && stopFlag) {
                // The flag is cleared before the callback, so a computeScroll reached from inside
                // onFlingStop does not report the stop again.
                mFlingPending = false;
                onFlingStop();
            }
        }
    }

    private OverScroller getActiveScroller() {
        // The choice depends only on the presentation mode: vertical modes use edgeScroller, all
        // others zoomScroller.
        return isVerticalPresentation(pagePresentationMode) ? edgeScroller : zoomScroller;
    }

    public static boolean isVerticalPresentation(PagePresentationMode mode) {
        return mode == PagePresentationMode.SINGLE_VERT ||
                mode == PagePresentationMode.FACING_VERT ||
                mode == PagePresentationMode.FACING_COVER_VERT;
    }

    /**
     * Makes the given page current and, in maintain zoom mode, restores the scroll
     * position inside the page's canvas.
     */
    private void restoreCurrentPage(int page) {
        setCurrentPage(page);
        ScrollState.setZoomLevel(pageLayout, page);
        ScrollState.setPendingPage(pageLayout, -1);
        ScrollState.clearPendingScroll(pageLayout);
        // Scroll restoration happens only in maintain-zoom mode; otherwise only the page state is
        // updated.
        if (continuousCanvasMode) {
            int visiblePage = ScrollState.getVisiblePage(pageLayout);
            int lastPage = ScrollState.getLastVisiblePage(pageLayout);
            if (isVerticalPresentation(pagePresentationMode)) {
                int maxScrollY = tilingRegionHeight - viewHeight;
                int maxScrollX = Math.max(0, getCanvasWidth(getCanvasForPage(visiblePage)) - viewWidth);
                // Coming back from a later page lands at the end of this page; coming from an
                // earlier page lands at its start.
                if (lastPage > visiblePage) {
                    scrollTo(maxScrollX, maxScrollY);
                } else if (lastPage < visiblePage) {
                    scrollTo(0, 0);
                }
                // Integer.MIN_VALUE marks a page with no saved horizontal position. A saved
                // position wins over the start/end placement above.
                int savedScrollX = mHorizontalScrollPositions.get(visiblePage, Integer.MIN_VALUE);
                if (lastPage != visiblePage) {
                    if (savedScrollX != Integer.MIN_VALUE) {
                        scrollTo(savedScrollX, getCanvasOffsetY());
                        return;
                    }
                } else if (ScrollState.hasPendingRestore(pageLayout)) {
                    ScrollState.setPendingRestore(pageLayout, false);
                    if (savedScrollX != Integer.MIN_VALUE) {
                        // The saved vertical position is absolute; subtracting the canvas offset
                        // of lastPage makes it canvas-relative, e.g. 5400 − 5000 = 400.
                        scrollTo(savedScrollX, ScrollState.getSavedScrollY(pageLayout) - getScrollOffsetForCanvasId(lastPage));
                        return;
                    }
                    int pageExtent = getPageScrollExtent(lastPage);
                    // Without a saved X, the page is placed at its right edge if the saved offset
                    // reached the page's scroll extent, and at its left edge otherwise.
                    scrollTo(ScrollState.getSavedPageOffset(pageLayout) >= pageExtent ? maxScrollX : 0,
                            ScrollState.getSavedScrollY(pageLayout) - getScrollOffsetForCanvasId(lastPage));
                }
                return;
            }
            int maxScrollX = contentWidth - viewWidth;
            int maxScrollY = Math.max(0, getCanvasHeight(getCanvasForPage(visiblePage)) - viewHeight);
            // Right-to-left documents mirror the horizontal placement: coming from a later page
            // lands at x = 0, not at the right edge.
            if (mRightToLeftLanguage) {
                if (lastPage > visiblePage) {
                    scrollTo(0, maxScrollY);
                } else if (lastPage < visiblePage) {
                    scrollTo(maxScrollX, 0);
                }
            } else if (lastPage > visiblePage) {
                scrollTo(maxScrollX, maxScrollY);
            } else if (lastPage < visiblePage) {
                scrollTo(0, 0);
            }
            int savedScrollY = mVerticalScrollPositions.get(visiblePage, Integer.MIN_VALUE);
            if (lastPage != visiblePage) {
                if (savedScrollY != Integer.MIN_VALUE) {
                    scrollTo(getCanvasOffsetX(), savedScrollY);
                    return;
                }
            } else if (ScrollState.hasPendingRestore(pageLayout)) {
                ScrollState.setPendingRestore(pageLayout, false);
                if (savedScrollY != Integer.MIN_VALUE) {
                    scrollTo(ScrollState.getSavedScrollX(pageLayout) - getScrollOffsetForCanvasId(lastPage), savedScrollY);
                    return;
                }
                int pageExtent = getPageScrollExtent(lastPage);
                // The saved offset chooses the bottom or the top of the page when no vertical
                // position was saved for it.
                int scrollY = ScrollState.getSavedPageOffset(pageLayout) >= pageExtent ? maxScrollY : 0;
                scrollTo(ScrollState.getSavedScrollX(pageLayout) - getScrollOffsetForCanvasId(lastPage), scrollY);
            }
        }
    }

    public double getZoom() {
        return GetZoom(nativePtr);
    }

    /**
     * Set zoom level for the viewer, to zoom at the center of the viewing area.
     *
     * @param zoom_level Zoom level.
     * @return boolean Returns the result of the native zoom call.
     */
    public boolean setZoom(final double zoom_level) {
        double new_zoom_level = clampZoom(zoom_level);
        boolean ret = SetZoom(nativePtr, new_zoom_level, false);
        refreshLayout();
        // Scrolling to the canvas offset passes a zero delta to native OnScroll (x −
        // getCanvasOffsetX() = 0) and re-aligns the view with the native layout after the zoom.
        scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
        return ret;
    }

    /**
     * Set zoom level for the viewer, to zoom at the center of the viewing area.
     *
     * @param zoomLevel the specified zoom level to zoom to.
     * @param onlyIfOverZoom if `false`, zooms immediately; if `true`, zooms through
     *                       {@code setZoomAt} at the center of the view.
     * @return the result of the zoom call.
     */
    public boolean setZoom(double zoomLevel, boolean onlyIfOverZoom) {
        if (!onlyIfOverZoom) {
            return setZoom(zoomLevel);
        }
        return setZoomAt(viewWidth / 2.0f, viewHeight / 2.0f, zoomLevel);
    }

    /**
     * Set zoom level for the viewer, with the center point being fixed to the input screen coordinate.
     *
     * @param screen_x_pos Screen coordinate x.
     * @param screen_y_pos Screen coordinate y.
     * @param zoom_level Zoom level.
     *
     * @return boolean if the setting is successful.
     */
    public boolean setZoom(int screen_x_pos, int screen_y_pos, double zoom_level) {
        double new_zoom_level = clampZoom(zoom_level);
        boolean ret = SetZoom(nativePtr, screen_x_pos, screen_y_pos, new_zoom_level, false);
        refreshLayout();
        scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
        return ret;
    }

    /**
     * Set zoom level for the viewer, with the center point being fixed to the input screen coordinate.
     *
     * @param screen_x_pos screen coordinate x.
     * @param screen_y_pos screen coordinate y.
     * @param zoom_level the specified zoom level to zoom to.
     * @param onlyIfOverZoom if `false`, zooms immediately; if `true`, zooms through
     *                       {@code setZoomAt}.
     * @return the result of the zoom call.
     */
    public boolean setZoom(int screen_x_pos, int screen_y_pos, double zoom_level, boolean onlyIfOverZoom) {
        if (!onlyIfOverZoom) {
            return setZoom(screen_x_pos, screen_y_pos, zoom_level);
        }
        return setZoomAt(screen_x_pos, screen_y_pos, zoom_level);
    }

    /**
     * Set zoom level for the viewer, with the center being zoomed to the input screen coordinate.
     *
     * @param screen_x_pos Screen coordinate x.
     * @param screen_y_pos Screen coordinate y.
     * @param zoomLevel Zoom level.
     * @param onlyIfOverZoom Passed on to {@link #setZoom(int, int, double, boolean)}.
     * @param force_smooth_zooming If true, the zoom is animated.
     * @return the result of the zoom call.
     */
    public boolean setZoom(int screen_x_pos, int screen_y_pos, double zoomLevel, boolean onlyIfOverZoom, boolean force_smooth_zooming) {
        if (!force_smooth_zooming) {
            return setZoom(screen_x_pos, screen_y_pos, zoomLevel, onlyIfOverZoom);
        }
        // Steps must run in this order: canvas offsets, then page rects, then the native zoom,
        // then tile and draw rects. Reordering them hands the animation rects that match the wrong
        // zoom level.
        canvasHelper.setZooming(true);

        if (continuousCanvasMode) {
            if (isVerticalPresentation(pagePresentationMode)) {
                verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            }
            else {
                horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            }
        }
        // update the page rects.
        updatePageRects(verticalCanvasOffset);

        float screenSpaceX = screen_x_pos, screenSpaceY = screen_y_pos;
        saveScreenPoint(screenSpaceX, screenSpaceY);
        setZoomPivot(screenSpaceX, screenSpaceY);

        // set the zoom level
        boolean ret = setZoom(screen_x_pos, screen_y_pos, zoomLevel, onlyIfOverZoom);
        if (ret) {
            scrollToPagePoint();

            // update the tile and page rects.
            updateTileRects(verticalCanvasOffset);
            computeDrawRects();

            // Only when ret is true is the animation started; on failure the zoom call's result is
            // still returned.
            if (!isContinuousPagePresentationMode(pagePresentationMode)) {
                // the rects in continuous mode already start at the canvas offset, so this
                // is only necessary in non-continuous mode

                // apply the offset to the page rect
                mSrcRectF.left += (float) horizontalCanvasOffset;
                mSrcRectF.right += (float) horizontalCanvasOffset;
                mSrcRectF.top += (float) verticalCanvasOffset;
                mSrcRectF.bottom += (float) verticalCanvasOffset;

                for (int i = 0; i < mRectFCache2.size(); ++i) {
                    RectF page = mRectFCache2.valueAt(i);
                    page.left += (float) horizontalCanvasOffset;
                    page.right += (float) horizontalCanvasOffset;
                    page.top += (float) verticalCanvasOffset;
                    page.bottom += (float) verticalCanvasOffset;
                }
            }

            // notify the tool manager that the animation is going to begin
            ToolManager tm = this.toolManager;
            if (tm != null) {
                tm.onDoubleTapZoomAnimationBegin();
            }

            canvasHelper.startZoomAnimation(mDestRectF, mSrcRectF, mRectFCache, mRectFCache2);
            mHasUpdate = true;
        }

        return ret;
    }

    public void setZoomLimits(ZoomLimitMode mode, double min, double max) throws PDFNetException {
        this.mZoomLimitMode = mode;
        // Setting absolute or relative limits here always resets the reference view mode to
        // NOT_DEFINED.
        mZoomLimitRefViewMode = PageViewMode.NOT_DEFINED;
        // Limits are normalized in this order: min is raised to 0, then max is raised to min. In
        // RELATIVE mode the range is widened to include 1.0, e.g. min 2, max 4 becomes 1..4.
        if (min < 0.0) {
            min = 0.0;
        }
        if (min > max) {
            max = min;
        }
        // relative limits must include the reference zoom (1.0)
        if (this.mZoomLimitMode == ZoomLimitMode.RELATIVE) {
            if (min > 1.0) {
                min = 1.0;
            }
            if (max < 1.0) {
                max = 1.0;
            }
        }
        this.mMinZoom = min;
        this.mMaxZoom = max;
    }

    public void setMinimumRefZoomForMaximumZoomLimit(double minRefZoom) {
        this.mMinRefZoomForMaxZoomLimit = minRefZoom;
        mMinZoomForRef = computeZoomFromRefZoom(mMinRefZoom);
        mMaxZoomForRef = computeZoomFromRefZoom(mMaxZoomForRef);
    }

    public void setRelativeZoomLimits(PageViewMode refViewMode, double min, double max) throws PDFNetException {
        // Any other view mode is logged and ignored, leaving the previous limits unchanged.
        if (refViewMode != PageViewMode.FIT_PAGE && refViewMode != PageViewMode.FIT_WIDTH && refViewMode != PageViewMode.FIT_HEIGHT) {
            Log.e("PDFNet",
                    "ref_view_mode must be one of PageViewMode.FIT_PAGE, PageViewMode.FIT_WIDTH, or PageViewMode.FIT_HEIGHT");
            return;
        }
        this.mZoomLimitRefViewMode = refViewMode;
        mZoomLimitMode = ZoomLimitMode.RELATIVE;
        // The relative range always contains 1.0: min is capped at 1.0 and max raised to 1.0, e.g.
        // min 0.5, max 0.8 becomes 0.5..1.0.
        double maxZoom = max < 1.0 ? 1.0 : max;
        mMinZoom = min > 1.0 ? 1.0 : min;
        mMaxZoom = maxZoom;
        mMinRefZoom = computeMinRefZoom();
        mMinZoomForRef = computeZoomFromRefZoom(mMinRefZoom);
        mMaxRefZoom = computeMaxRefZoom();
        mMaxZoomForRef = computeZoomFromRefZoom(mMaxRefZoom);
    }

    public double getZoomForViewMode(PageViewMode mode) throws PDFNetException {
        if (mode != PageViewMode.FIT_PAGE && mode != PageViewMode.FIT_WIDTH && mode != PageViewMode.FIT_HEIGHT) {
            // Unlike setRelativeZoomLimits, an unsupported mode throws here instead of being
            // logged.
            throw new PDFNetException("", 0L, "PDFViewCtrl", "getZoomForViewMode",
                    "viewMode must be one of PageViewMode.FIT_PAGE, PageViewMode.FIT_WIDTH, or PageViewMode.FIT_HEIGHT");
        }
        return GetRefZoom(nativePtr, mode.getValue());
    }

    public boolean smartZoom(int x, int y) {
        // Rendering is cancelled before the native call, and every path below restarts it. On
        // success, scrollTo requests rendering unless a pinch zoom is active.
        cancelRendering();
        boolean ret;
        try {
            ret = SmartZoom(nativePtr, x, y);
        } catch (Exception e) {
            requestRendering();
            return false;
        }
        if (ret) {
            try {
                refreshLayout();
                scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
                return ret;
            } catch (Exception e) {
                requestRendering();
                return ret;
            }
        }
        requestRendering();
        return ret;
    }

    public boolean smartZoom(int x, int y, boolean animated) {
        if (!animated) {
            return smartZoom(x, y);
        }
        canvasHelper.setZooming(true);
        if (isVerticalPresentation(pagePresentationMode)) {
            if (continuousCanvasMode) {
                verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            }
        } else if (continuousCanvasMode) {
            horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
        }
        updatePageRects(verticalCanvasOffset);

        float screenSpaceX = x, screenSpaceY = y;
        saveScreenPoint(screenSpaceX, screenSpaceY);
        setZoomPivot(screenSpaceX, screenSpaceY);
        // The visible page set is cleared before the zoom so it is rebuilt for the new zoom level.
        mVisiblePages.clear();

        boolean ret = smartZoom(x, y);
        if (ret) {
            scrollToPagePoint();
            updateTileRects(verticalCanvasOffset);
            computeDrawRects();

            if (!isContinuousPagePresentationMode(pagePresentationMode)) {
                mSrcRectF.left += (float) horizontalCanvasOffset;
                mSrcRectF.right += (float) horizontalCanvasOffset;
                mSrcRectF.top += (float) verticalCanvasOffset;
                mSrcRectF.bottom += (float) verticalCanvasOffset;

                for (int i = 0; i < mRectFCache2.size(); ++i) {
                    RectF page = mRectFCache2.valueAt(i);
                    page.left += (float) horizontalCanvasOffset;
                    page.right += (float) horizontalCanvasOffset;
                    page.top += (float) verticalCanvasOffset;
                    page.bottom += (float) verticalCanvasOffset;
                }
            }

            ToolManager tm = this.toolManager;
            if (tm != null) {
                tm.onDoubleTapZoomAnimationBegin();
            }

            canvasHelper.startZoomAnimation(mDestRectF, mSrcRectF, mRectFCache, mRectFCache2);
            mHasUpdate = true;
        }
        return ret;
    }

    /**
     * The value is stored in mHasPageChanged; the getter below reads the same field.
     */
    public void setLongPressEnabled(boolean longPressEnabled) { this.mHasPageChanged = longPressEnabled; }

    public boolean getLongPressEnabled() { return this.mHasPageChanged;}

    /**
     * The value is stored in mIsLoading and read back by getQuickScaleEnabled.
     */
    public void setQuickScaleEnabled(boolean singleTapScale) { this.mIsLoading = singleTapScale; }

    public boolean getQuickScaleEnabled() { return this.mIsLoading;}

    public boolean isStylusScaleEnabled() {
        return this.mHasSelection;
    }

    public void setStylusScaleEnabled(boolean stylusScale) {
        this.mHasSelection = stylusScale;
    }

    @Override
    public void scrollBy(int dx, int dy) {
        try {
            // Native scroll errors are swallowed. The view position is then rebuilt from the
            // canvas offsets, not taken from dx and dy directly.
            OnScroll(nativePtr, dx, dy, false);
        } catch (Exception ignored) {
        }
        if (continuousCanvasMode) {
            if (isVerticalPresentation(pagePresentationMode)) {
                verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            }
            else {
                horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            }
        }
        if (!canScrollInDirection()) {
            super.scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
        } else {
            super.scrollTo(getCanvasOffsetX() + horizontalCanvasOffset, getCanvasOffsetY() + verticalCanvasOffset);
        }
        // Rendering is requested only once the fling scroller has finished and no double tap or
        // pinch zoom is under way, so not on every fling frame.
        if (scroller.isFinished() && !mHasDoubleTap && !isPinchZoomActive()) {
            requestRendering();
        }
    }

    /**
     * Scrolls to the input x-y position.
     *
     * @param x Scroll horizontal position.
     * @param y Scroll vertical position.
     */
    @Override
    public void scrollTo(int x, int y) {
        try {
            // The native layer takes a delta from the current canvas offset, e.g. canvas offset X
            // 300 and x 500 give ox 200.
            int ox = x - getCanvasOffsetX();
            int oy = y - getCanvasOffsetY();
            OnScroll(nativePtr, ox, oy, false);
        } catch (Exception ignored) {
        }

        if (continuousCanvasMode) {
            if (isVerticalPresentation(pagePresentationMode)) {
                verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            }
            else {
                horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
            }
        }
        if (!canScrollInDirection()) {
            super.scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
        } else {
            super.scrollTo(getCanvasOffsetX() + horizontalCanvasOffset, getCanvasOffsetY() + verticalCanvasOffset);
        }

        // During a pinch zoom the position is updated but rendering is not requested.
        if (!isPinchZoomActive()) {
            requestRendering();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        int horizontalOffset = computeHorizontalScrollOffset();
        if (horizontalOffset != 1) {
            return super.canScrollHorizontally(direction);
        }

        int horizontalRange = this.computeHorizontalScrollRange() - this.computeHorizontalScrollExtent();
        if (horizontalRange == 0) {
            return false;
        }

        if (direction < 0) {
            return horizontalOffset > 1;
        }

        return horizontalOffset < horizontalRange - 1;
    }

    private void invalidateView() {
        // The redraw is deferred to the next animation frame, so several scroll updates in one
        // frame produce one redraw.
        postInvalidateOnAnimation();
    }

    public boolean getDirectionalLockEnabled() {
        return mDragHandled;
    }

    public void setDirectionalLockEnabled(boolean dragHandled) { this.mDragHandled = dragHandled; }

    /**
     * Set the maintain zoom mode. Please note that non-continuous vertical mode
     * is not available in maintain zoom mode.
     *
     * @param isMaintainZoom If true, the maintain zoom mode is turned on, else turned off.
     */
    public void setMaintainZoomEnabled(boolean isMaintainZoom) throws PDFNetException {
        // Vertical presentation modes always force maintain zoom off, whatever the argument.
        if (isVerticalPresentation(pagePresentationMode)) {
            // non-continuous vertical page presentation mode is not available in maintain zoom mode
            Log.e(TAG, "Non-continuous vertical mode is not available in maintain zoom mode, " +
                    "turning off maintain zoom mode...");
            isMaintainZoom = false;
        }

        continuousCanvasMode = isMaintainZoom;

        // set the new page view mode
        if (isMaintainZoom) {
            // Maintain zoom switches the reference mode to ZOOM. Turning it off restores the
            // stored pageViewMode.
            SetPageRefViewMode(nativePtr, PageViewMode.ZOOM.getValue());
            return;
        }
        SetPageRefViewMode(nativePtr, pageViewMode.getValue());
    }

    /**
     * Check if the maintain zoom mode is turned on.
     *
     * @return Whether the maintain zoom mode is turned on.
     */
    public boolean isMaintainZoomEnabled() {
        return continuousCanvasMode;
    }

    public void setZoomingInAddingAnnotationEnabled(boolean mAnimating) { this.mAnimating = mAnimating; }

    public boolean isZoomingInAddingAnnotationEnabled() { return mAnimating;}

    /**
     * Gets the current visible page on the canvas.
     * While a native fling is running, the page covering the largest visible area is returned.
     *
     * @return Current visible page number.
     */
    public int getCurrentPage() {
        PDFDoc doc = this.mDoc;
        if (doc != null) {
            // While an edge animation runs, the tracked page from computeScroll is returned
            // instead of the native one.
            if (edgeEffectsEnabled && ScrollState.isAnimating(pageLayout)) {
                return ScrollState.getZoomLevel(pageLayout);
            }
            // The area check runs only during an unfinished native fling in continuous or facing
            // modes; every other case asks the native layer.
            if ((!scroller.isFinished()) && isNativeScrollEnabled && (isContinuousPagePresentationMode(pagePresentationMode) || isFacingPagePresentationMode(pagePresentationMode))) {
                int x = getScrollX(), y = getScrollY();
                double[] rect = getPageRects((double) x, (double) y, x + viewWidth, y + viewHeight);
                if (rect != null && rect.length != 0) {
                    // each entry holds: page number, left, top, right, bottom
                    int count = rect.length / 5;
                    int visiblePage = 0;
                    double sectionArea = 0.0;
                    for (int k = 0; k < count; k++) {
                        double sectionLeft = rect[k * 5 + 1];
                        double sectionTop = rect[k * 5 + 2];
                        double sectionRight = rect[k * 5 + 3];
                        double sectionBottom = rect[k * 5 + 4];
                        sectionLeft = sectionLeft < x ? x : sectionLeft;
                        sectionTop = sectionTop < y ? y : sectionTop;
                        sectionRight = sectionRight > x + viewWidth ? x + viewWidth : sectionRight;
                        sectionBottom = sectionBottom > y + viewHeight ? y + viewHeight : sectionBottom;
                        double area = (sectionRight - sectionLeft) * (sectionBottom - sectionTop);
                        if (area < 0) {
                            area = -area;
                        }
                        if (area > sectionArea) {
                            visiblePage = (int) rect[k * 5];
                            sectionArea = area;
                        }
                    }
                    // If every clipped area is zero, 0 is returned. Larger page numbers are capped
                    // at the page count.
                    return visiblePage > getPageCount() ? getPageCount() : visiblePage;
                }
                return GetCurrentPage(nativePtr);
            } else {
                return GetCurrentPage(nativePtr);
            }
        }
        // With no document loaded the current page is 0.
        return 0;
    }

    public void setInteractionEnabled(boolean mHasPendingUpdate) { this.mHasPendingUpdate = mHasPendingUpdate;}
}
