package com.soldebex.pdf;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * View that renders a PDF document and forwards user interaction to an
 * attached {@link ToolManager}.
 */
public class PDFViewCtrl extends ViewGroup
{
    /**
     * Handle of the native viewer
     */
    public long nativePtr;

    /**
     * Declaration of different page view modes.
     */
    public enum PageViewMode {

        /** View mode will fit the page into the control canvas. */
        FIT_PAGE(0),

        /** View mode will fit the page width into the control canvas. */
        FIT_WIDTH(1),

        /** View mode will fit the page height into the control canvas. */
        FIT_HEIGHT(2),

        /** View mode will draw the page in real zoom. */
        ZOOM(3),

        /** No view mode defined. */
        NOT_DEFINED(-1);

        /**
         * Filled by the static block after all constants exist. valueOf(int) returns null for a
         * value with no constant, such as 4.
         */
        public static SparseArray<PageViewMode> modeByValue = new SparseArray<PageViewMode>(5);
        public final int value;

        static {
            for (PageViewMode page : PageViewMode.values()) {
                modeByValue.put(page.value, page);
            }
        }
        PageViewMode(int value) {
            this.value = value;
        }
        public final int getValue() {
            return value;
        }
        public static PageViewMode valueOf(int page) {
            return modeByValue.get(page);
        }
    }

    /**
     * Constants for the way zoom is limited: ABSOLUTE, RELATIVE or NONE.
     * <ul>
     * <li><code>ZoomLimitMode.RELATIVE</code> - zoom limits are relative to
     * the fit zoom level.
     * <li><code>ZoomLimitMode.ABSOLUTE</code> - zoom limits are absolute
     * zoom values.
     * <li><code>ZoomLimitMode.NONE</code> - no zoom limits is imposed.
     * </ul>
     */
    public enum ZoomLimitMode {
        /** Values can be called from {@link #getValue()}*/
        ABSOLUTE(1),
        /** Values can be called from {@link #getValue()}*/
        RELATIVE(2),
        /** Values can be called from {@link #getValue()}*/
        NONE(3);

        public final int value;

        ZoomLimitMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * canvas offsets cached
     */
    public boolean canvasOffsetsCached;

    /**
     * Handler notified once the layout has a document and a size
     */
    public final DocumentLoadHandler documentLoadHandler;

    /**
     * Set when a newly set document still needs its initial view setup
     */
    public boolean annotsVisible;

    /**
     * Layout requested
     */
    public boolean layoutRequested;

    /**
     * Set when the document load handler is to be notified again on an unchanged layout
     */
    public boolean canvasCallbackPending;

    public int mState;
    public boolean mEnabled;
    public boolean mActive;

    public CanvasUpdater canvasUpdater;

    /**
     * Overscroller for handling scrolling tasks
     */
    public OverScroller scroller;

    public PageRenderer tileCache;

    /**
     * Cached view size and tiling region width
     */
    public int viewWidth = 0, viewHeight = 0, contentWidth = 0;

    /**
     * Cached tiling region height and scroll values
     */
    public int tilingRegionHeight = 0,
            horizontalScrollTarget = 0, lastScrollY = 0,
            layoutAdjustX = 0, layoutAdjustY = 0;

    /**
     * Keep center vars
     */
    public boolean keepCenter = false;

    /**
     * Continuous canvas mode
     */
    public boolean continuousCanvasMode = false;

    public SparseIntArray horizontalOffsets = new SparseIntArray();

    public SparseIntArray mPageStateCache = new SparseIntArray();

    /**
     * Current page view mode
     */
    public PageViewMode currentPageViewMode;

    /**
     * Toolmanager used for performing actions on user interaction
     */
    public ToolManager toolManager;

    /**
     * Listeners notified when the canvas size changes
     */
    public CopyOnWriteArrayList<OnCanvasSizeChangeListener> canvasSizeChangeListeners;

    /**
     * Each handler holds the control through a WeakReference so a queued message does not keep the
     * view alive, and it drops the message once the control is gone. Here message 0 reports
     * rendering started and any other value reports rendering finished.
     */
    public static final class RenderingHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderingHandler(PDFViewCtrl viewCtrl) {
            super();
            ctrlRef = new WeakReference<>(viewCtrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null
                    || getRenderingListener(ctrl) == null) {
                return;
            }
            if (msg.what == 0) {
                getRenderingListener(ctrl).onRenderingStarted();
            } else {
                getRenderingListener(ctrl).onRenderingFinished();
            }
        }
    }

    /**
     * Purge handler for refreshing the page
     */
    public static final class PurgeHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PurgeHandler(PDFViewCtrl viewCtrl) {
            super();
            ctrlRef = new WeakReference<>(viewCtrl);
        }

        /**
         * Marks a refresh as pending on every call but queues at most one message 0, so a burst of
         * calls causes a single purge and update.
         */
        public final void scheduleRefresh() {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) {
                return;
            }
            setRefreshPending(ctrl, true);
            if (!hasMessages(0)) {
                sendEmptyMessage(0);
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // A purge delay of 0 also discards a message that is already queued.
            if (ctrl == null
                    || getPurgeDelayMs(ctrl) == 0) {
                return;
            }
            ctrl.purgeMemory();
            try {
                ctrl.update();
            }
            catch (PDFNetException e) {

            }
        }
    }

    /**
     * Handler for triggering rendering
     */
    public static final class RenderRequestHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderRequestHandler(PDFViewCtrl viewCtrl) {
            super();
            ctrlRef = new WeakReference<>(viewCtrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) {
                return;
            }
            ctrl.requestRendering();
        }
    }

    /**
     * Custom event handler forwarding custom events to the tool manager
     */
    public static final class CustomEventHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;
        public CustomEventHandler(PDFViewCtrl viewCtrl) {
            super();
            ctrlRef = new WeakReference<>(viewCtrl);
        }
        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null
                    || getToolManager(ctrl) == null) {
                return;
            }
            getToolManager(ctrl).onCustomEvent(getRenderLock(ctrl));
        }
    }

    /**
     * Action completed handler
     */
    public static final class ActionHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(PDFViewCtrl viewCtrl) {
            super();
            ctrlRef = new WeakReference<>(viewCtrl);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null
                    || getActionCompletedListener(ctrl) == null) {
                return;
            }
            Vector<Object> data;
            Action action;
            // An obj that is not a Vector is ignored. Otherwise its first element must be the
            // Action.
            if (msg.obj instanceof Vector) {
                data = (Vector<Object>) msg.obj;
                action = (Action) data.elementAt(0);
                getActionCompletedListener(ctrl).onActionCompleted(action);
            }
        }
    }

    public final Lock mLock = new ReentrantLock();

    /** Page presentation mode, for ex. SINGLE view mode */
    public PagePresentationMode pagePresentationMode;

    /** Live document for use with pdf actions */
    public PDFDoc mDoc;

    /*  Page view mode, for ex. FIT_PAGE view mode */
    public PageViewMode pageViewMode;

    /** Previously selected page view mode */
    public PageViewMode mPreviousPageViewMode;

    /**
     * Zoom limit mode describing the specified zoom limits.
     */
    public ZoomLimitMode zoomLimitMode;

    /**
     * Internal document status indicators
     */
    public boolean controlReadyNotified;

    /**
     * Minimum and maximum scale ratios.
     */
    public double mMinZoom;
    public double mMaxZoom;

    public double currentZoomLimit;

    public double baseZoom2;
    public double fitHeightBase;
    public double fitHeightScale;

    public int currentPageCache;
    public int lastPage;

    /**
     * Canvas size change listener
     */
    public static interface OnCanvasSizeChangeListener
    {
        void onCanvasSizeChanged();
    }

    /**
     * Called from layout when this view should assign a size and position to
     * each of its children.
     *
     * @param changed This is a new size or position for this view
     * @param l Left position, relative to parent
     * @param t Top position, relative to parent
     * @param r Right position, relative to parent
     * @param b Bottom position, relative to parent
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The pending shift and keep-center flag are taken and cleared before the early return
        // below, so a request never carries over to a later layout.
        int shiftX = layoutAdjustX;
        int shiftY = layoutAdjustY;
        boolean zoomCentered = keepCenter;

        layoutAdjustX = 0;
        layoutAdjustY = 0;
        keepCenter = false;

        final int width = r - l, height = b - t;
        // Skipped only when the size is unchanged, a document is set, no initial setup is pending
        // and no layout was requested. In that case only a pending canvas callback is sent again.
        if (viewWidth == width && viewHeight == height && mDoc != null && !annotsVisible && !layoutRequested) {
            if (canvasCallbackPending) {
                // Removing before sending keeps at most one message 0 queued.
                documentLoadHandler.removeMessages(0);
                documentLoadHandler.sendEmptyMessage(0);
            }
            return;
        }

        // Stored even for a zero size, so the next real size counts as a change.
        viewHeight = height;
        viewWidth = width;

        // meaningful WxH for PDFView is known only after onSize()
        if (mDoc != null && width > 0 && height > 0) {
            // Cleared only when the native view actually gets a size. Otherwise the request stays
            // set and the next pass runs the full layout.
            layoutRequested = false;
            try {
                OnSize(nativePtr, width, height, width, false);
            } catch (Exception e) {
            }
            // Initial setup for a new document runs once, on the first pass with a non-zero size,
            // because the fit zooms depend on the view size.
            if (annotsVisible) {
                annotsVisible = false;
                setPagePresentationMode(pagePresentationMode);
                setPageViewMode(pageViewMode);
                scrollTo(0, 0);

                // The base is kept unclamped and the limit is clamped with clampZoomToMin. The
                // RELATIVE limits below multiply against both values.
                baseZoom2 = getRefZoomForMode();
                currentZoomLimit = baseZoom2;
                currentZoomLimit = clampZoomToMin(currentZoomLimit);

                fitHeightBase = getFitZoomPreferred();
                fitHeightScale = fitHeightBase;
                fitHeightScale = clampZoomToMin(fitHeightScale);

                lastPage = getCurrentPage();
                currentPageCache = lastPage;

                if (toolManager != null) {
                    toolManager.onSetDoc();
                }
            }
            // Must follow OnSize, since it reads the tiling region size from the native view.
            refreshLayout();
            // The pending shift is applied before scrollTo so the scroll position includes it.
            if (shiftX != 0 || shiftY != 0) {
                OnScroll(nativePtr, shiftX, shiftY, false);
            }
            scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
            requestRendering();
        } else if (mDoc == null) {
            // Without a document the cached region sizes and scroll targets are zeroed. With a
            // document but a zero size they keep their old values.
            contentWidth = 0;
            tilingRegionHeight = 0;
            horizontalScrollTarget = 0;
            lastScrollY = 0;
        }

        // RELATIVE limits are multiples of the fit zoom, so a layout change recomputes the bases.
        // For example, mMinZoom 0.5 with a base of 2.0 gives a minimum zoom of 1.0.
        if (changed && mDoc != null && zoomLimitMode == ZoomLimitMode.RELATIVE) {
            // allow resize and change of view mode
            double zoomOrig = getZoom();
            baseZoom2 = getRefZoomForMode();
            currentZoomLimit = baseZoom2;
            currentZoomLimit = clampZoomToMin(currentZoomLimit);

            fitHeightBase = getFitZoomPreferred();
            fitHeightScale = fitHeightBase;
            fitHeightScale = clampZoomToMin(fitHeightScale);

            double minZoom, maxZoom;

            // The minimum uses the unclamped base and the maximum uses the clamped limit.
            if (continuousCanvasMode) {
                minZoom = mMinZoom * fitHeightBase;
                maxZoom = mMaxZoom * fitHeightScale;
            }
            else {
                minZoom = mMinZoom * baseZoom2;
                maxZoom = mMaxZoom * currentZoomLimit;
            }

            // zoomOrig was read before the bases changed. Below the new minimum, a fit view mode
            // is applied around the view centre instead of clamping the zoom.
            if (zoomOrig < minZoom) {
                if (!continuousCanvasMode) {
                    PageViewMode viewMode = mPreviousPageViewMode;
                    // The previous mode is used only if it is a fit mode. Otherwise the page
                    // reference mode is used.
                    if (viewMode != PageViewMode.FIT_PAGE && viewMode != PageViewMode.FIT_WIDTH && viewMode != PageViewMode.FIT_HEIGHT) {
                        viewMode = getPageRefViewMode();
                    }
                    setPageViewMode(viewMode, viewWidth / 2, viewHeight / 2, zoomCentered);
                } else {
                    if (currentPageViewMode == PageViewMode.FIT_PAGE || currentPageViewMode == PageViewMode.FIT_WIDTH || currentPageViewMode == PageViewMode.FIT_HEIGHT) {
                        // The fit mode is applied around the centre, and then the mode is switched
                        // to ZOOM.
                        setPageViewMode(currentPageViewMode, viewWidth / 2, viewHeight / 2, zoomCentered);
                        setPageViewMode(PageViewMode.ZOOM);
                    }
                }
            }

            // Above the new maximum, the zoom is set to the maximum around the view centre.
            if (zoomOrig > maxZoom) {
                setZoom(viewWidth / 2, viewHeight / 2, maxZoom, zoomCentered, zoomCentered);
            }
            requestRendering();
        }

        // trigger any pending callbacks once the control has a document and a size
        if (viewHeight > 0 && viewWidth > 0 && mDoc != null) {
            documentLoadHandler.removeMessages(0);
            documentLoadHandler.sendEmptyMessage(0);

            // onControlReady fires at most once, on the first pass that has a document, a size and
            // a tool manager.
            if (toolManager != null && !controlReadyNotified) {
                controlReadyNotified = true;
                toolManager.onControlReady();
            }

            canvasUpdater.refresh();
        }
        
        // Runs on every pass that does not return early, including passes without a document.
        if (toolManager != null) {
            toolManager.onLayout(changed, l, t, r, b);
        }
    }

	@Override
	public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		
		super.onSizeChanged(w, h, oldw, oldh);

	}
	
	/**
	 * Called to determine the size requirements for this view and all of its children.
	 * @param widthMeasureSpec Horizontal space requirements as imposed by the parent
	 * @param heightMeasureSpec Vertical space requirements as imposed by the parent
	 */
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);

        int childCount = getChildCount();
        View child;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Measure the child
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }

    }

    /**
     * Cached offsets and page state depend on the tiling region, so they are dropped before it is
     * re-read.
     */
    private void refreshLayout() {
        canvasOffsetsCached = false;

        horizontalOffsets.clear();
        mPageStateCache.clear();

        contentWidth = GetTilingRegionWidth(nativePtr);
        tilingRegionHeight = GetTilingRegionHeight(nativePtr);

        tileCache.setCurrentCanvas(getCurCanvasId());

        canvasUpdater.refresh();

        // Scroll offsets are not updated while a pinch zoom is active in continuous canvas mode.
        if (!continuousCanvasMode || !isPinchZoomActive()) {
            updateScrollOffsets();
        }

        // Listeners run after the caches are refreshed, so they see the new sizes. The
        // copy-on-write list lets a listener unregister during iteration.
        if (canvasSizeChangeListeners != null) {
            for (OnCanvasSizeChangeListener listener : canvasSizeChangeListeners) {
                listener.onCanvasSizeChanged();
            }
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Both coordinates are written under the render lock, so a reader never mixes x and y from
        // different events.
        mRenderLock.lock();
        mDownPoint.x = event.getX();
        mDownPoint.y = event.getY();
        mRenderLock.unlock();
        if (toolManager != null && toolManager.onGenericMotionEvent(event)) {
            return true;
        }
        return super.onGenericMotionEvent(event);
    }
    
    public PointF mDownPoint = new PointF(0, 0);

    public PointF getCurrentMousePosition() {
        mRenderLock.lock();
        // Returns a copy taken under the lock, so callers never share mDownPoint.
        PointF p = new PointF(mDownPoint.x, mDownPoint.y);
        mRenderLock.unlock();
        return p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);

        // Without a document or a pending update, events are consumed but not handled.
        if (mDoc == null) {
            return true;
        }

        if (!mHasPendingUpdate) {
            return true;
        }

        // A queued single tap or custom event is run synchronously before this event is processed,
        // so it is not handled after it.
        if (singleTapHandler.hasMessages(0)) {
            singleTapHandler.removeMessages(0);
            singleTapHandler.dispatchMessage(singleTapHandler.obtainMessage(0));
        }

        if (customEventHandler.hasMessages(0)) {
            customEventHandler.removeMessages(0);
            customEventHandler.dispatchMessage(customEventHandler.obtainMessage(0));
        }

        // Active Pen
        if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS && !mHasSelection) {
            if (ev.getAction() == 211) {
                if (this.toolManager != null) {
                    this.toolManager.onDown(ev);
                }
            } else if (ev.getAction() == 213) {
                if (this.toolManager != null) {
                    this.toolManager.onMove(ev, ev, -1.0f, -1.0f);
                }
            } else if (ev.getAction() == 212) {
                if (this.toolManager != null) {
                    this.toolManager.onUp(ev, PriorEventMode.OTHER);
                }
            }
        }

        boolean skipFurtherPressHandling = false;

        // Gestures
        skipFurtherPressHandling |= mGestureDetector.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (!skipFurtherPressHandling && this.toolManager != null) {
                this.toolManager.onMove(ev, ev, -1.0f, -1.0f);
            }
        }

        // Additional pointer down
        if (ev.getPointerCount() > 1) {
            if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                if (this.toolManager != null) {
                    this.toolManager.onPointerDown(ev);
                }
            }
        }

        // Cleared before the scale detector runs. The long-press check below reads it afterwards.
        mHasScaled = false;

        boolean noAnnotCreation = true;
        if (this.toolManager != null) {
            noAnnotCreation = !this.toolManager.isCreatingAnnotation();
        }
        // Quick scale is enabled only while mIsLoading is set and no annotation is being created.
        mScaleGestureDetector.setQuickScaleEnabled(mIsLoading && noAnnotCreation);
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (lastDoubleTapPoint != null) {
                // mHasSnap records whether the move is above the last double-tap point.
                if (ev.getY() < lastDoubleTapPoint.y) {
                    mHasSnap = true;
					if (debugDraw) {
						Log.d(TAG, "scale: ABOVE");
					}
                } else {
                    mHasSnap = false;
					if (debugDraw) {
						Log.d(TAG, "scale: BELOW");
					}
                }
            }
        }
        mScaleGestureDetector.setStylusScaleEnabled(mHasSelection);
        boolean scaleHandled = mScaleGestureDetector.onTouchEvent(ev);

        // Long-press to select
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            longPressHandler.removeMessages(1);
            // The down event is copied because the framework may reuse ev after this call returns.
            lastMotionEvent = MotionEvent.obtain(ev);
            // The long press fires 500 ms after the down time unless an up, a consumed gesture or
            // a scale cancels it first.
            longPressHandler.sendEmptyMessageAtTime(1, ev.getDownTime() + 500L);
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                || skipFurtherPressHandling
                || mHasScaled) {
            longPressHandler.removeMessages(1);
        }

        // Merged after the long-press check, so scaleHandled alone does not cancel a pending long
        // press.
        skipFurtherPressHandling |= scaleHandled;

        // Several flags can be set together. The first match in this order decides the prior event
        // mode.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            currentState = Orientation.UNKNOWN;
            if (mHasDoubleTap) {
                onUp(ev, PriorEventMode.SCROLLING);
                mHasDoubleTap = false;
                mHasDrag = false;
            } else if (mHasDrag && mHasFling) {
                onUp(ev, PriorEventMode.PINCH);
                mHasDrag = false;
            } else if (mHasFocus) {
                mHasFocus = false;
                onUp(ev, PriorEventMode.DOUBLE_TAP);
            } else if (mIsFlinging){
                onUp(ev, PriorEventMode.FLING);
            } else {
				onUp(ev, PriorEventMode.OTHER);
			}
        }
        // True when the gesture or scale detector consumed the event.
        return skipFurtherPressHandling;
    }
}
