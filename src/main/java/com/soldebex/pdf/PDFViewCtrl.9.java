package com.soldebex.pdf;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.OverScroller;
import java.lang.ref.WeakReference;
import java.text.Bidi;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

public class PDFViewCtrl extends ViewGroup {

    /**
     * Listener interface for document load notifications
     */
    public interface DocumentLoadListener {
        /**
         * Invoked when a document is loaded.
         */
        void onDocumentLoaded();
    }

    public CopyOnWriteArrayList<DocumentLoadListener> documentLoadListeners;
    public ErrorReportListener errorReportListener;
    public final CustomEventHandler customEventHandler;
    public final ActionCompletedHandler mActionCompletedHandler;
    public Object customEvent;
    public ActionCompletedListener actionCompletedListener;

    /**
     * Sets a document load listener which is called when document has loaded.
     *
     * @param l the listener.
     */
    public void addDocumentLoadListener(DocumentLoadListener l) {
        // Created on first add. Copy-on-write, so listeners may add or remove listeners while the
        // list is being iterated.
        if (documentLoadListeners == null) {
            documentLoadListeners = new CopyOnWriteArrayList<DocumentLoadListener>();
        }
        if (!this.documentLoadListeners.contains(l)) {
            this.documentLoadListeners.add(l);
        }
    }

    /**
     * Removes the given document load listener from this PDFViewCtrl's list of listeners.
     *
     * @param l The listener to be removed.
     */
    public void removeDocumentLoadListener(DocumentLoadListener l) {
        // Safe to call before any add; the list may still be null.
        if(this.documentLoadListeners != null) {
            this.documentLoadListeners.remove(l);
        }
    }

    /**
     * Listener interface for page change notifications
     */
    public interface PageChangeListener {
        /**
         * Page changed.
         */
        void onPageChange(int old_page, int cur_page, PageChangeState state);
    }

    public CopyOnWriteArrayList<PageChangeListener> mPageChangeListeners;
    public int mCanvasCount;

    /**
     * Sets a page change listener which is called when the page changes.
     *
     * @param l the listener.
     */
    public void addPageChangeListener(PageChangeListener l) {
        if (this.mPageChangeListeners == null) {
            this.mPageChangeListeners = new CopyOnWriteArrayList<PageChangeListener>();
        }
        // Unlike the other add methods, there is no contains check. Adding a listener twice stores
        // it twice, and each remove call drops only one copy.
        this.mPageChangeListeners.add(l);
    }

    /**
     * Remove the given listener from the list of page change listeners.
     * @param l The listener to be removed.
     */
    public void removePageChangeListener(PageChangeListener l) {
        if(this.mPageChangeListeners != null) {
            this.mPageChangeListeners.remove(l);
        }
    }

    /**
     * Listener interface for rendering notifications
     */
    public interface RenderingListener {
        /**
         * Triggered when rendering has started.
         */
        void onRenderingStarted();

        /**
         * Triggered when rendering has finished.
         */
        void onRenderingFinished();
    }

    public RenderingListener mRenderingListener;

    /**
     * Listener interface for error report notifications
     */
    public interface ErrorReportListener {
        /**
         * Called when an error occurs.
         * @param errorMessage a string describing the error
         */
        void onErrorReportEvent(String errorMessage);
    }

    /**
     * Listener interface for action completed notifications
     */
    public interface ActionCompletedListener {
        /**
         * Called when an action is completed.
         *
         * @param action The action which has been completed
         */
        void onActionCompleted(Action action);
    }

    /**
     * Compared against contentWidth and tilingRegionHeight to decide whether a page fits the view
     * in the scrolling-space conversions.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int contentWidth = 0;
    public int tilingRegionHeight = 0;

    public Orientation currentState = Orientation.UNKNOWN;
    public ToolManager toolManager;
    /**
     * Stays 0 while no native view exists. Rendering and cancel calls check it before calling
     * native code.
     */
    public long nativePtr = 0;
    public OverScroller scroller;
    public OverScroller edgeScroller;
    public OverScroller zoomScroller;
    public PageLayout pageLayout;
    public PagePresentationMode pagePresentationMode;
    public boolean bitmapMode;
    public boolean isNativeScrollEnabled;
    public int defaultPageColor;
    public int clientBackgroundColor;
    public Thread mUpdateThread;

    public boolean mHasTextSearch;
    public TextSearchListener mTextSearchListener;
    public ArrayList<TextSearchListener> mTextSearchListeners;
    /**
     * Incremented by findText under this object's lock. The search update thread runs while it is
     * positive.
     */
    public int mPendingRenders = 0;

    public ArrayList<ThumbAsyncListener> mThumbAsyncListeners;

    public ArrayList<PageSlidingListener> pageSlidingListeners;
    public DocumentDownloader canvasHelper;

    /**
     * Listener interface used to notify changes in page sliding
     */
    public interface PageSlidingListener {
        /**
         * Called when the scroll offset changes.
         *
         * @param scrollX The new horizontal scroll offset
         * @param scrollY The new vertical scroll offset
         */
        void onScrollOffsetChanged(int scrollX, int scrollY);
    }

    /**
     * Listener interface for PDF thumbnail loading notifications.
     */
    public interface ThumbAsyncListener {
        /**
         * Invoked when thumbnail is ready.
         *
         * @param pageNum The page number
         * @param rgb_data The rgb_data of the thumb
         * @param width The width of the thumb
         * @param height The height of the thumb
         */
        void onThumbReceived(int pageNum, int[] rgb_data, int width, int height);
    }

    /**
     * Listener interface used to notify text search progress.
     */
    public interface TextSearchListener {
        /**
         * Triggered when a text search has started.
         */
        void onTextSearchStart();

        /**
         * Triggered when a text search has finished.
         *
         * @param result The result of the search operation
         */
        void onTextSearchEnd(TextSearchResult result);

        /**
         * Callback triggered with search progress.
         *
         * @param page the page number of the current search progress.
         */
        void onTextSearchProgress(int page);
    }

    /**
     * Listener class used to notify the progress indicator and Content Pending indicator draw calls
     * and positions.
     */
    public interface UniversalDocumentProgressIndicatorListener {
        /**
         * Triggered when the content pending indicator is shown.
         */
        void onShowContentPendingIndicator();

        /**
         * Triggered when the content pending indicator is removed.
         */
        void onRemoveContentPendingIndicator();

        /**
         * Triggered when the progress indicator should be added.
         */
        void onAddProgressIndicator();

        /**
         * Triggered when the progress indicator should be removed.
         */
        void onRemoveProgressIndicator();

        /**
         * Triggered when the page that holds the progress indicator is positioned.
         * @param positionRect The position of the page.
         */
        void onPositionProgressIndicatorPage(Rect positionRect);

        /**
         * Triggered when the visibility of the page holding the progress indicator changes.
         * @param drawProgressIndicator true if the page is visible. false otherwise.
         */
        void onProgressIndicatorPageVisibilityChanged(boolean drawProgressIndicator);
    }

    /**
     * Delivers completed actions to the action completed listener.
     */
    public static final class ActionCompletedHandler extends Handler {
        /**
         * Held weakly and in a static class, so queued messages do not keep the view alive. Once
         * the view is collected, messages are dropped.
         */
        public final WeakReference<PDFViewCtrl> viewRef;

        public ActionCompletedHandler(PDFViewCtrl ctrl) {
            viewRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = viewRef.get();
            // message.obj must be a Vector whose first element is the Action. Other objects are
            // ignored, and an empty Vector throws from elementAt(0).
            if (ctrl != null && ctrl.actionCompletedListener != null && message.obj instanceof Vector) {
                Action action = (Action) ((Vector<?>) message.obj).elementAt(0);
                ctrl.actionCompletedListener.onActionCompleted(action);
            }
        }
    }

    /**
     * Delivers error messages to the error report listener.
     */
    public static final class ErrorReportHandler extends Handler {
        public final WeakReference<PDFViewCtrl> viewRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            viewRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = viewRef.get();
            // Same rule as for completed actions, except that the first element must be a String.
            if (ctrl != null && ctrl.errorReportListener != null && message.obj instanceof Vector) {
                String errorMessage = (String) ((Vector<?>) message.obj).elementAt(0);
                ctrl.errorReportListener.onErrorReportEvent(errorMessage);
            }
        }
    }

    /**
     * Refreshes the view and schedules the next refresh.
     */
    public static final class PeriodicRefreshHandler extends Handler {
        public final WeakReference<PDFViewCtrl> viewRef;

        public PeriodicRefreshHandler(PDFViewCtrl ctrl) {
            viewRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = viewRef.get();
            if (ctrl != null) {
                PDFViewCtrl.refresh(ctrl);
                // Reschedules itself with 'what' 0. The refresh continues until the view is
                // collected or pending message 0 is removed from this handler.
                sendEmptyMessageDelayed(0, PDFViewCtrl.refreshIntervalOf(ctrl));
            }
        }
    }

    /**
     * Dispatches a pending long press to the view.
     */
    public static final class LongPressHandler extends Handler {
        public final WeakReference<PDFViewCtrl> viewRef;

        public LongPressHandler(PDFViewCtrl ctrl) {
            viewRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = viewRef.get();
            if (ctrl != null) {
                ctrl.onLongPress(PDFViewCtrl.longPressEventOf(ctrl));
                // The triggered flag is set only after onLongPress has returned.
                PDFViewCtrl.setLongPressTriggered(ctrl, true);
            }
        }
    }

    /**
     * Requests rendering of the view when a message arrives.
     */
    public static final class RenderRequestHandler extends Handler {
        public final WeakReference<PDFViewCtrl> viewRef;

        public RenderRequestHandler(PDFViewCtrl ctrl) {
            viewRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = viewRef.get();
            if (ctrl != null) {
                ctrl.requestRendering();
            }
        }
    }

    public UniversalDocumentProgressIndicatorListener mProgressIndicatorListener;

    public void setRenderingListener(RenderingListener listener) {
        mRenderingListener = listener;
    }

    /**
     * Sets a document error listener which is called when document has error.
     *
     * @param l the listener.
     */
    public void setErrorReportListener(ErrorReportListener l) {
        this.errorReportListener = l;
    }

    /**
     * Adds the given page sliding listener to internal collection.
     *
     * @param l The listener to add.
     */
    public void addPageSlidingListener(PageSlidingListener l) {
        // Created on first add as a plain ArrayList; a listener already present is not added
        // again.
        if (this.pageSlidingListeners == null) {
            this.pageSlidingListeners = new ArrayList<PageSlidingListener>();
        }
        if(!this.pageSlidingListeners.contains(l)) {
            this.pageSlidingListeners.add(l);
        }
    }

    /**
     * Removes the given page sliding listener from internal collection.
     *
     * @param l The listener to be removed.
     */
    public void removePageSlidingListener(PageSlidingListener l) {
        if(this.pageSlidingListeners != null) {
            this.pageSlidingListeners.remove(l);
        }
    }

    /**
     * Adds the given thumbnail loading completed listener.
     *
     * @param l The listener to add to internal collection.
     */
    public void addThumbAsyncListener(ThumbAsyncListener l) {
        this.mThumbAsyncListeners = (this.mThumbAsyncListeners != null) ?
                this.mThumbAsyncListeners : new ArrayList<ThumbAsyncListener>();
        if (!this.mThumbAsyncListeners.contains(l)) {
            this.mThumbAsyncListeners.add(l);
        }
    }

    /**
     * Removes the thumbnail loading completed listener from internal collection.
     *
     * @param l The listener to be removed.
     */
    public void removeThumbAsyncListener(ThumbAsyncListener l) {
        if(this.mThumbAsyncListeners != null) {
            this.mThumbAsyncListeners.remove(l);
        }
    }

    /**
     * Sets an action completed listener which is notified when actions are completed.
     * @param l The listener to be executed when an action is complete.
     */
    public void setActionCompletedListener(ActionCompletedListener l) {
        this.actionCompletedListener = l;
    }

    /**
     * Sets a text search listener, to notify invoker of text search results.
     *
     * @param l The listener to set.
     */
    @Deprecated
    public void setTextSearchListener(TextSearchListener l) {
        this.mTextSearchListener = l;
    }

    /**
     * Adds a text search listener, to notify invoker of text search results.
     * Don't forget to remove listener later (if necessary) to avoid memory leak.
     *
     * @param l The listener to add.
     */
    public void addTextSearchListener(TextSearchListener l) {
        mTextSearchListeners = (mTextSearchListeners != null) ? mTextSearchListeners : new ArrayList<TextSearchListener>();
        if (!mTextSearchListeners.contains(l)) {
            mTextSearchListeners.add(l);
        }
    }

    /**
     * Removes a previous added text search listener
     *
     * @param l The listener to be removed.
     */
    public void removeTextSearchListener(TextSearchListener l) {
        if(mTextSearchListeners != null) {
            mTextSearchListeners.remove(l);
        }
    }

    /**
     * Sets a listener to handle the progress indicator positions and draw directions and calls.
     * @param l The listener to handle the draw calls and positions
     */
    public void setUniversalDocumentProgressIndicatorListener(UniversalDocumentProgressIndicatorListener l) {
        this.mProgressIndicatorListener = l;
    }

    /**
     * Posts a custom event object to the custom event handler, replacing any event still pending.
     */
    public void postCustomEvent(Object o) {
        // Only one event is pending at a time. The queued message is dropped and customEvent is
        // overwritten, so the handler sees just the latest object, once.
        if(customEventHandler.hasMessages(0)) {
            customEventHandler.removeMessages(0);
        }
        customEvent = o;
        customEventHandler.sendEmptyMessage(0);
    }

    /**
     * Convenience function that calls tool manager and instructs it to close the currently used tool (if present).
     */
    public void closeTool( ) {
        if(toolManager != null) {
            toolManager.onClose();
        }
    }

    /**
     * Converts the screen space point to canvas space point.
     * <br/><br/>
     *
     * @param screen_pt_x the x coordinate of the point in screen space.
     * @param screen_pt_y the y coordinate of the point in screen space.
     * @return Converted point array.
     * @see #convCanvasPtToScreenPt(double, double)
     * @see #convScreenPtToPagePt(double, double)
     */
    public double[] convScreenPtToCanvasPt(double screen_pt_x, double screen_pt_y) {
        return ConvScreenPtToCanvasPt(nativePtr, screen_pt_x, screen_pt_y);
    }

    /**
     * Converts the screen space point to canvas space point given the canvas id.
     * <br/><br/>
     *
     * @param screen_pt_x the x coordinate of the point in screen space.
     * @param screen_pt_y the y coordinate of the point in screen space.
     * @param canvas_id the canvas id which identifies the coordinate space.
     * @return Converted point array.
     * @see #convScreenPtToPagePt(double, double, int)
     */
    public double[] convScreenPtToCanvasPt(double screen_pt_x, double screen_pt_y, int canvas_id) {
        return ConvScreenPtToCanvasPt(nativePtr, screen_pt_x, screen_pt_y, canvas_id);
    }

    /**
     * Converts the screen space point to page space point.
     * <br/><br/>
     *
     * @param screen_pt_x the x coordinate of the point in screen space.
     * @param screen_pt_y the y coordinate of the point in screen space.
     * @return Converted point array.
     * @see #convPagePtToScreenPt(double, double, int)
     * @see #convScreenPtToCanvasPt(double, double)
     */
    public double[] convScreenPtToPagePt(double screen_pt_x, double screen_pt_y) {
        // -1 is passed where the other overload takes a page number.
        return ConvScreenPtToPagePt(nativePtr, screen_pt_x, screen_pt_y, -1);
    }

    /**
     * Converts the screen space point to page space point given the page number.
     * <br/><br/>
     *
     * @param screen_pt_x the x coordinate of the point in screen space.
     * @param screen_pt_y the y coordinate of the point in screen space.
     * @param pagenum The page number
     * @return Converted point array.
     * @see #convPagePtToScreenPt(double, double, int)
     * @see #convScreenPtToCanvasPt(double, double)
     */
    public double[] convScreenPtToPagePt(double screen_pt_x, double screen_pt_y, int pagenum) {
        return ConvScreenPtToPagePt(nativePtr, screen_pt_x, screen_pt_y, pagenum);
    }

    /**
     * Compute screen space point given canvas space point.
     *
     * @param canvas_pt_x The x coordinate of the point in canvas space.
     * @param canvas_pt_y The y coordinate of the point in canvas space.
     * @return The point in the screen coordinate system
     */
    public double[] convCanvasPtToScreenPt(double canvas_pt_x, double canvas_pt_y) {
        return ConvCanvasPtToScreenPt(nativePtr, canvas_pt_x, canvas_pt_y);
    }

    /**
     * Compute screen space point given canvas space point.
     *
     * @param canvas_pt_x The x coordinate of the point in canvas space.
     * @param canvas_pt_y The y coordinate of the point in canvas space.
     * @param canvas_id The id of the canvas.
     * @return The point in the screen coordinate system
     */
    public double[] convCanvasPtToScreenPt(double canvas_pt_x, double canvas_pt_y, int canvas_id) {
        return ConvCanvasPtToScreenPt(nativePtr, canvas_pt_x, canvas_pt_y, canvas_id);
    }

    /**
     * Compute page space point given canvas space point.
     *
     * @param canvas_pt_x The x coordinate of the point in canvas space.
     * @param canvas_pt_y The y coordinate of the point in canvas space.
     * @return The point in the page coordinate system
     */
    public double[] convCanvasPtToPagePt(double canvas_pt_x, double canvas_pt_y) {
        // -1 is passed where the other overload takes a canvas id.
        return ConvCanvasPtToPagePt(nativePtr, canvas_pt_x, canvas_pt_y, -1);
    }

    /**
     * Compute page space point given canvas space point.
     *
     * @param canvas_pt_x The x coordinate of the point in canvas space.
     * @param canvas_pt_y The y coordinate of the point in canvas space.
     * @param canvas_id The id of the canvas.
     * @return The point in the page coordinate system
     */
    public double[] convCanvasPtToPagePt(double canvas_pt_x, double canvas_pt_y, int canvas_id) {
        return ConvCanvasPtToPagePt(nativePtr, canvas_pt_x, canvas_pt_y, canvas_id);
    }

    /**
     * Compute canvas space point given page space point.
     *
     * @param page_pt_x The x coordinate of the point in page coordinate space.
     * @param page_pt_y The y coordinate of the point in page coordinate space.
     * @return The point in the canvas coordinate system
     */
    public double[] convPagePtToCanvasPt(double page_pt_x, double page_pt_y) {
        return ConvPagePtToCanvasPt(nativePtr, page_pt_x, page_pt_y, -1);
    }

    /**
     * Compute canvas space point given page space point.
     *
     * @param page_pt_x The x coordinate of the point in page coordinate space.
     * @param page_pt_y The y coordinate of the point in page coordinate space.
     * @param pagenum The page number.
     * @return The point in the canvas coordinate system
     */
    public double[] convPagePtToCanvasPt(double page_pt_x, double page_pt_y, int pagenum) {
        return ConvPagePtToCanvasPt(nativePtr, page_pt_x, page_pt_y, pagenum);
    }

    /**
     * Converts page space coordinates to screen space coordinates.
     *
     * @param page_pt_x The x coordinate of the point in page coordinate space.
     * @param page_pt_y The y coordinate of the point in page coordinate space.
     * @param pagenum The page number.
     * @return real[] containing [x,y] in screen space
     */
    public double[] convPagePtToScreenPt(double page_pt_x, double page_pt_y, int pagenum) {
        return ConvPagePtToScreenPt(nativePtr, page_pt_x, page_pt_y, pagenum);
    }

    /**
     * @deprecated This method has been renamed to convPagePtToHorizontalScrollingPt().
     * @see #convPagePtToHorizontalScrollingPt(double, double, int)
     */
    @Deprecated
    public double[] convPagePtToHorizonalScrollingPt(double page_pt_x, double page_pt_y, int pageNum) {
        return convPagePtToHorizontalScrollingPt(page_pt_x, page_pt_y, pageNum);
    }

    /**
     * Return whether DuringFling
     *
     * @return true if the view is currently being flinged, false otherwise
     */
    public boolean isDuringFling() {
        // Both conditions must hold. The scroller must sit away from its origin, and the layout
        // must report a non-zero max Y or pinch span.
        return (scroller.getCurrX() != 0 || scroller.getCurrY() != 0) &&
                (PageLayout.getMaxY(pageLayout) != 0 || PageLayout.getPinchSpan(pageLayout) != 0);
    }

    /**
     * Converts a page point to a point in scrolling space, taking the scroll offset of the
     * page's canvas into account in non-continuous presentation modes.
     *
     * @param page_pt_x The x coordinate of the point in page space.
     * @param page_pt_y The y coordinate of the point in page space.
     * @param pagenum The page number
     * @return The point in scrolling space
     */
    public double[] convPagePtToHorizontalScrollingPt(double page_pt_x, double page_pt_y, int pagenum) {

        int canvasId = getCanvasIdForPage(pagenum);
        double[] screen_pt = convPagePtToScreenPt(page_pt_x, page_pt_y, pagenum);

        // In non-continuous modes each canvas has its own scroll offset. When the page fits the
        // view along the sliding axis, or while the layout animates, that axis uses the canvas
        // offset instead of the view's scroll position. The page fits when viewHeight equals
        // tilingRegionHeight in vertical modes, or viewWidth equals contentWidth in horizontal
        // ones.
        if(!isContinuousPagePresentationMode(pagePresentationMode)) {
            if (isVerticalPresentation(pagePresentationMode)) {
                if (viewHeight == tilingRegionHeight || PageLayout.isAnimating(pageLayout)) {
                    screen_pt[0] += this.getScrollX();
                    screen_pt[1] += getScrollOffsetForCanvasId(canvasId);
                    return screen_pt;
                }
            }
            else if (viewWidth == contentWidth || PageLayout.isAnimating(pageLayout)) {
                // For example, a canvas offset of 2000 and a screen x of 50 give a scrolling x of
                // 2050, while y gets the view's scrollY.
                screen_pt[0] += getScrollOffsetForCanvasId(canvasId);
                screen_pt[1] += this.getScrollY();
                return screen_pt;
            }

            // Reached when the page does not fit along the sliding axis and nothing animates. Both
            // axes then use the view scroll, as in continuous modes.
            screen_pt[0] += this.getScrollX();
            screen_pt[1] += this.getScrollY();

        } else {
            screen_pt[0] += this.getScrollX();
            screen_pt[1] += this.getScrollY();

        }

        return screen_pt;
    }

    /**
     * Converts a point in scrolling space back to page space; the inverse of
     * {@link #convPagePtToHorizontalScrollingPt(double, double, int)}.
     *
     * @param screen_pt_x The x coordinate of the point in scrolling space.
     * @param screen_pt_y The y coordinate of the point in scrolling space.
     * @param pagenum The page number
     * @return The point in page space
     */
    public double[] convHorizontalScrollingPtToPagePt(double screen_pt_x, double screen_pt_y, int pagenum) {

        int canvasId = getCanvasIdForPage(pagenum);
        // These conditions must stay the same as in convPagePtToHorizontalScrollingPt, or points
        // will not convert back to where they came from.
        if(!isContinuousPagePresentationMode(pagePresentationMode)) {
            boolean is_fit_page = false;
            if (isVerticalPresentation(pagePresentationMode)) {
                if (viewHeight == tilingRegionHeight || PageLayout.isAnimating(pageLayout)) {
                    is_fit_page = true;
                    screen_pt_x -= getScrollX();
                    screen_pt_y -= getScrollOffsetForCanvasId(canvasId);
                }
            }
            else if (viewWidth == contentWidth || PageLayout.isAnimating(pageLayout)) {
                is_fit_page = true;
                screen_pt_x -= getScrollOffsetForCanvasId(canvasId);
                screen_pt_y -= getScrollY();
            }

            // is_fit_page records whether a canvas-offset branch already subtracted an offset, so
            // the view scroll is never subtracted twice.
            if(!is_fit_page) {
                screen_pt_x -= getScrollX();
                screen_pt_y -= getScrollY();
            }

        } else {
            screen_pt_x -= this.getScrollX();
            screen_pt_y -= this.getScrollY();
        }
        return convScreenPtToPagePt(screen_pt_x, screen_pt_y, pagenum);
    }

    /**
     * Snap a PDF coordinate to the nearest hotspot.
     * @param x The x of the input point
     * @param y The y of the input point
     * @return A PointF object containing the snap point.
     */
    public PointF snapToNearestInDoc(double x, double y) {
        double[] result = SnapToNearestInDoc(nativePtr, x, y);
        // The native result is read as [x, y] and narrowed from double to float.
        return new PointF( (float) result[0], (float) result[1]);
    }

    public void setSnappingMode(int snapping_mode) {
        SetSnappingMode(nativePtr, snapping_mode);
    }

    public boolean isSlidingWhileZoomed() {
        return PageLayout.isAnimating(pageLayout)
                && (PageLayout.isZoomPending(pageLayout) || PageLayout.isRecentlyScrolled(pageLayout) || PageLayout.isStopRequested(pageLayout));
    }

    /**
     * Finds the page number underneath a certain point on screen
     *
     * @param x the x coordinate of screen point
     * @param y the y coordinate of screen point
     * @return the page number.
     */
    public int getPageNumberFromScreenPt(double x, double y) {
        return GetPageNumberFromScreenPt(nativePtr, x, y);
    }

    /**
     * Prepares words on page for text selection via drag action.
     *
     * @param pagenum The page number for the page for which we prepare words.
     */
    public void prepareWords(int pagenum) {
        // A native exception is printed and swallowed, so the caller gets no signal of failure.
        try {
            PrepareWords(nativePtr, pagenum);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks if words were already prepared for current page.
     *
     * @param pagenum The page number for which we check if words were prepared.
     * @return 'true' if words were already prepared for current page
     * @see #prepareWords(int)
     */
    public boolean wereWordsPrepared(int pagenum) {
        // false is returned both when words are not prepared and when the native call throws.
        try {
            return WereWordsPrepared(nativePtr, pagenum);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Checks if there is any text in a given rectangle on current page.
     *
     * @param x1 The x coordinate of the point 1.
     * @param y1 The y coordinate of the point 1.
     * @param x2 The x coordinate of the point 2.
     * @param y2 The y coordinate of the point 2.
     * @return 'true' if there is any text in a given rectangle on current page, 'false' otherwise.
     */
    public boolean isThereTextInRect(double x1, double y1, double x2, double y2) {
        try {
            return IsThereTextInRect(nativePtr, x1, y1, x2, y2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Prepares annotations on a page for mouse move events. The tolerances are given in dp and
     * converted to pixels.
     * <br/>
     * Use wereAnnotsForMousePrepared() to check whether annotations were already prepared.
     *
     * @param pagenum The page number for the page for which we prepare annotations.
     * @see #wereAnnotsForMousePrepared(int)
     */
    public void prepareAnnotsForMouse(int pagenum, double x_tolerance, double y_tolerance) {
        try {
            // Tolerances arrive in dp and are converted to pixels before the native call.
            x_tolerance = dpToPx((float)x_tolerance);
            y_tolerance = dpToPx((float)y_tolerance);
            PrepareAnnotsForMouse(nativePtr, pagenum, x_tolerance, y_tolerance);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Prepares annotations on a page for mouse move events with default tolerances of 15 (x) and 7 (y) dp.
     * <br/>
     * Use wereAnnotsForMousePrepared() to check whether annotations were already prepared.
     *
     * @param pagenum The page number for the page for which we prepare annotations.
     * @see #wereAnnotsForMousePrepared(int)
     */
    public void prepareAnnotsForMouse(int pagenum) {
        // On a screen with density 2.0, these defaults become 30 by 14 pixels.
        final double x_tolerance = 15;
        final double y_tolerance = 7;
        prepareAnnotsForMouse(pagenum, x_tolerance, y_tolerance);
    }

    /**
     * Check whether annotations for mouse were prepared for current page.
     *
     * @param pagenum The page number for which we check if annotations were prepared.
     * @return 'true' if annotations for mouse were already prepared for current page, 'false' otherwise.
     * @see #prepareAnnotsForMouse(int)
     */
    public boolean wereAnnotsForMousePrepared(int pagenum) {
        try {
            return WereAnnotsForMousePrepared(nativePtr, pagenum);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Checks if there is an annotation under the (x,y) so as to treat mouse events appropriately.
     *
     * @param x The x coordinate to be checked for annotation
     * @param y The y coordinate to be checked for annotation
     * @return The annotation type under the (x,y).
     */
    public int getAnnotTypeUnder(double x, double y) {
        try {
            return GetAnnotTypeUnder(nativePtr, x, y);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Fallback annotation type returned when the native call throws.
        return 28;
    }

    /**
     * Sets the selection mode.
     *
     * @param selectionMode The selection mode enumeration
     */
    public void setTextSelectionMode(TextSelectionMode selectionMode) {
        SetTextSelectionMode(nativePtr, selectionMode.getValue());
    }

    /**
     * Enum for the selection mode
     */
    public enum TextSelectionMode {
        /**
         * Structural mode.
         */
        STRUCTURAL(0),
        /**
         * Rectangular mode.
         */
        RECTANGULAR(1);

        /**
         * value is what native code receives; the enum's ordinal is not used.
         */
        TextSelectionMode(int value) {
            this.value = value;
        }

        public final int value;

        /**
         * Gets the mode enum value as an integer
         *
         * @return the integer value
         */
        public final int getValue() {
            return value;
        }
    }


    /**
     * Creates a selection between two screen points.
     *
     * @param x1 The x coordinate for point 1
     * @param y1 The y coordinate for point 1
     * @param x2 The x coordinate for point 2
     * @param y2 The y coordinate for point 2
     * @return true, if it succeeded, false otherwise.
     */
    public boolean select(double x1, double y1, double x2, double y2) {
        return Select(nativePtr, x1, y1, x2, y2);
    }

    /**
     * Create a selection between two document points.
     *
     * @param x1 The x coordinate for point 1
     * @param y1 The y coordinate for point 1
     * @param pagenum1 The page number for point 1
     * @param x2 The x coordinate for point 2
     * @param y2 The y coordinate for point 2
     * @param pagenum2 The page number for point 2
     * @return true, if it succeeded, false otherwise.
     */
    public boolean select(double x1, double y1, int pagenum1, double x2, double y2, int pagenum2) {
        return Select(nativePtr, x1, y1, pagenum1, x2, y2, pagenum2);
    }

    /**
     * Create a rectangular selection between two screen points.
     *
     * @param x1 The x coordinate for point 1
     * @param y1 The y coordinate for point 1
     * @param x2 The x coordinate for point 2
     * @param y2 The y coordinate for point 2
     * @return true, if it succeeded, false otherwise.
     */
    public boolean selectByRect(double x1, double y1, double x2, double y2) {
        return SelectByRect(nativePtr, x1, y1, x2, y2);
    }

    /**
     * Create a structural selection with smart snapping between two screen points.
     *
     * @param x1 The x coordinate for point 1
     * @param y1 The y coordinate for point 1
     * @param x2 The x coordinate for point 2
     * @param y2 The y coordinate for point 2
     * @return true, if it succeeded, false otherwise.
     */
    public boolean selectByStructWithSmartSnapping(double x1, double y1, double x2, double y2) {
        return SelectByStructWithSmartSnapping(nativePtr, x1, y1, x2, y2);
    }

    /**
     * Create a structural selection with snapping between two screen points.
     *
     * @param x1 The x coordinate for point 1
     * @param y1 The y coordinate for point 1
     * @param x2 The x coordinate for point 2
     * @param y2 The y coordinate for point 2
     * @param orphan_snapping Whether to use orphan snapping
     * @param fuzzy_selection Whether to use fuzzy selection
     * @return true, if it succeeded, false otherwise.
     */
    public boolean selectByStructWithSnapping(double x1, double y1, double x2, double y2, boolean orphan_snapping, boolean fuzzy_selection) {
        return SelectByStructWithSnapping(nativePtr, x1, y1, x2, y2, orphan_snapping, fuzzy_selection);
    }

    /**
     * Create a selection from the given highlights.
     *
     * @param highlights The highlights to select
     * @return true if the selection succeeded, false otherwise
     */
    public boolean selectWithHighlights(Highlights highlights) {
        // The highlights' native handle is passed directly; null highlights throw here.
        return SelectByHighlights(nativePtr, highlights.nativeHandle);
    }

    /**
     * Create a selection from the given highlights and scroll to the text
     *
     * @param highlights The highlights to select
     * @return true if the selection succeeded, false otherwise
     */
    public boolean selectAndJumpWithHighlights(Highlights highlights) {
        boolean returnStatus = selectWithHighlights(highlights);
        if (returnStatus) {
            // Scroll offsets are updated before getCanvasOffsetX/Y are read for scrollTo, and only
            // in non-continuous modes. Nothing scrolls when the selection fails.
            if(!isContinuousPagePresentationMode(pagePresentationMode)){
                updateScrollOffsets();
            }
            scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
            invalidate();
        }
        return returnStatus;
    }

    /**
     * Creates a selection from a previously obtained selection.
     *
     * @param selection Selection which was previously generated.
     * @return 'true' if the operation was successful, otherwise 'false'.
     */
    public boolean selectWithSelection(Selection selection) {
        return SelectBySelection(nativePtr, Selection.getHandle(selection));
    }

    /**
     * Creates a whole document selection.
     */
    public void selectAll() {
        SelectAll(nativePtr);
    }

    /**
     * Tells if there is a currently active selection
     *
     * @return true if there is a current active selection, false otherwise.
     */
    public boolean hasSelection() {
        return HasSelection(nativePtr);
    }

    /**
     * Clear the selection.
     */
    public void clearSelection() {
        ClearSelection(nativePtr);
    }

    /**
     * Gets the current selection.
     *
     * @param pagenum the page number for which we want to obtain selection quads.
     * @return The current selection.
     */
    public Selection getSelection(int pagenum) {
        // Each call wraps the native selection in a new Selection bound to this view.
        return new Selection(GetSelection(nativePtr, pagenum), this);
    }

    /**
     * Gets the beginning page for current selection.
     *
     * @return The beginning page for current selection.
     */
    public int getSelectionBeginPage() {
        return GetSelectionBeginPage(nativePtr);
    }

    /**
     * Gets the ending page for current selection.
     *
     * @return The ending page for current selection.
     */
    public int getSelectionEndPage() {
        return GetSelectionEndPage(nativePtr);
    }

    /**
     * Checks whether current selection is on specified page or not.
     *
     * @param pagenum The page number for which we want to check whether selection is on or not.
     * @return 'true' if selection is on given page.
     */
    public boolean hasSelectionOnPage(int pagenum) {
        return HasSelectionOnPage(nativePtr, pagenum);
    }

    /**
     * Finds text asynchronously.
     *
     * @param pattern The pattern to match
     * @param case_sensitive Whether the search is case sensitive
     * @param whole_word Whether to require whole word matching
     * @param search_up A flag that specifies if we should search upwards
     * @param reg_expression Whether pattern should be interpreted as a regular expression
     *                       and search should be performed using regular expression matching algorithm
     */
    public void findText(String pattern, boolean case_sensitive, boolean whole_word, boolean search_up, boolean reg_expression) {
        findText(pattern, case_sensitive, whole_word, search_up, reg_expression, -1);
    }

    /**
     * Search for text asynchronously, on a given page
     *
     * @param pattern The pattern to match
     * @param case_sensitive Whether the search is case sensitive
     * @param whole_word Whether to require whole word matching
     * @param search_up A flag that specifies if we should search upwards
     * @param reg_expression Whether pattern should be interpreted as a regular expression
     *                       and search should be performed using regular expression matching algorithm
     * @param start_page The page number to start from
     */
    public void findText(String pattern, boolean case_sensitive, boolean whole_word, boolean search_up, boolean reg_expression, int start_page) {
        // treat RTL characters properly - bidi
        boolean hasInternationalChar = Bidi.requiresBidi(pattern.toCharArray(), 0, pattern.length());
        // The pattern must be non-null, because toCharArray above would throw. An empty or purely
        // left-to-right pattern skips the bidi pass and is searched as given.
        StringBuilder converted_pattern;
        if (hasInternationalChar) {
            // iterate through bidi runs
            Bidi bidi = new Bidi(pattern, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
            converted_pattern = new StringBuilder();

            for (int i = 0; i < bidi.getRunCount(); i++) {
                int start = bidi.getRunStart(i);
                int limit = bidi.getRunLimit(i);

                int level = bidi.getRunLevel(i); // get the bidi level
                // An odd level marks a right-to-left run, which is reversed in place; run order is
                // kept. Runs "ab", "XYZ", "cd" at levels 0, 1, 0 give "abZYXcd".
                boolean isRTL = level % 2 == 1;

                String run_text = pattern.substring(start, limit);
                if (isRTL) {
                    run_text = new StringBuffer(run_text).reverse().toString(); // reverse this bidi run
                }

                converted_pattern.append(run_text);
            }
        } else {
            converted_pattern = new StringBuilder(pattern);
        }

        String patternVal = converted_pattern.toString();
        // Any search still counted as pending is cancelled first, so its update thread and queued
        // messages stop before the new search starts. This happens even when mDoc is null.
        cancelFindText();

        // Without a document, the deprecated single listener and every listed listener get
        // INVALID_INPUT and never get onTextSearchStart. No thread is started and the pending
        // count is unchanged.
        if (mDoc == null) {
            if (mTextSearchListener != null) {
                mTextSearchListener.onTextSearchEnd(TextSearchResult.INVALID_INPUT);
            }
            if (mTextSearchListeners != null) {
                for (TextSearchListener l : mTextSearchListeners) {
                    l.onTextSearchEnd(TextSearchResult.INVALID_INPUT);
                }
            }
            return;
        }

        // Counted under the same lock that cancelFindText reads. While the count is positive, the
        // update thread below keeps running and cancelFindText has work to do.
        synchronized (this) {
            mPendingRenders++;
        }

        // Start callbacks fire on the calling thread, before the update thread and the native
        // search begin.
        if (mTextSearchListener != null) {
            mTextSearchListener.onTextSearchStart();
        }

        if (mTextSearchListeners != null) {
            for (TextSearchListener l : mTextSearchListeners) {
                l.onTextSearchStart();
            }
        }

        // Ticks every 50 ms, about 20 times a second, sending message 0 to pageRenderer. It stops
        // when the pending count reaches zero or the thread is interrupted. An interrupt ends the
        // loop without any callback.
        mUpdateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (mPendingRenders > 0) {
                        Thread.sleep(50);
                        pageRenderer.sendEmptyMessage(0);
                    }
                } catch (InterruptedException e) {
                    /**/
                }
            }
        });
        mUpdateThread.start();

        try {
            FindTextAsync(nativePtr, patternVal, case_sensitive, whole_word, search_up, reg_expression, start_page);
        } catch (Exception ex) {
            synchronized (this) {
                mHasTextSearch = reg_expression;
            }
        }
    }

    /**
     * Cancel an asynchronous search operation.
     */
    public void cancelFindText() {
        // Runs under the lock that guards mPendingRenders. With no search pending, this call
        // changes nothing.
        synchronized (this) {
            if (mPendingRenders > 0) {
                if (mUpdateThread != null) {
                    mUpdateThread.interrupt();
                }
                // Queued message 0 on handlerR is dropped before the native cancel, so no stale
                // message runs after it.
                handlerR.removeMessages(0);
                CancelFindText(nativePtr);
                mHasSearch = true;
            }
        }
    }

    /**
     * Cancels the current rendering operation.
     */
    public void cancelRendering() {
        mUpdateHandler.removeMessages(0); // stop the periodic refresh, if there is one.
        // nativePtr is 0 when no native view exists, so there is nothing to cancel. Native
        // exceptions are swallowed.
        if (nativePtr != 0) {
            try {
                CancelRendering(nativePtr);
            } catch (Exception ex) {
                /**/
            }
        }
    }

    /**
     * Cancels the current rendering operation asynchronously.
     */
    public void cancelRenderingAsync() {
        mUpdateHandler.removeMessages(0); // stop the periodic refresh, if there is one.
        // Same guard as cancelRendering; native exceptions are swallowed.
        if (nativePtr != 0) {
            try {
                CancelRenderingAsync(nativePtr);
            } catch (Exception ex) {
                /**/
            }
        }
    }


    /**
     * Requests rendering of the view. On failure, memory is purged and the request retried once.
     */
    public void requestRendering() {
        // Skipped when there is no native view (nativePtr 0) or while mIsZooming is set.
        if (this.nativePtr != 0 && !mIsZooming) {
            try {
                RequestRender(nativePtr);
            } catch (Exception ex) {
                Log.e("PDFNet", "RR1 " + ex.getMessage());

                // Only one recovery attempt is made: memory is purged, then the request is
                // repeated once. A second failure is never thrown, and it is logged only when it
                // carries a message.
                purgeMemory();
                try {
                    RequestRender(nativePtr);
                } catch (Exception ex2) {
                    if (ex2.getMessage() != null) {
                        Log.e("PDFNet", "RR2 " + ex2.getMessage());
                    }
                }
            }
        }
    }

    /**
     * This method checks if the last requestRendering operation has finished producing pixels.
     *
     * @return 'true' if the last requestRendering operation has finished
     * producing pixels, 'false' otherwise or on error.
     */
    public boolean isFinishedRendering() {
        boolean result = false;
        try {
            // Passes false for must_be_accurate. Any native exception counts as not finished, so a
            // waiter keeps polling until its timeout.
            result = IsFinishedRendering(nativePtr, false);
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }

    /**
     * This method checks if the last requestRendering operation has finished producing pixels.
     *
     * @param must_be_accurate whether the result must reflect the most recent buffer content.
     * @return 'true' if the last requestRendering operation has finished
     * producing pixels, 'false' otherwise or on error.
     */
    public boolean isFinishedRendering(boolean must_be_accurate) {
        try {
            return IsFinishedRendering(nativePtr, must_be_accurate);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Blocks the calling thread until the view rendering is done or the timeout has passed.
     * Repeatitive calls to isFinishedRendering are made, This may consume cpu cycles.
     */
    public void waitForRendering(int timeout_ms) {
        long start_ms = SystemClock.uptimeMillis();
        // Polls every 20 ms with the accurate check. Sleep clears the interrupt status, so an
        // interrupt is swallowed and the wait goes on. The timeout is checked after each sleep, so
        // a zero or negative timeout still sleeps once, and the wait can overrun by up to one
        // poll.
        while (!isFinishedRendering(true)) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
            if (SystemClock.uptimeMillis() - start_ms >= timeout_ms)
                break;
        }
    }

    public void waitForRendering() {
        // At 20 ms per poll, 1500 ms is about 75 checks.
        waitForRendering(1500);
    }

	@Override
    public boolean isHardwareAccelerated() {
        return super.isHardwareAccelerated();
    }

}
