package com.soldebex.pdf;

import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {
    public static boolean debugEnabled;

    public interface PageSlidingListener {
        void onScrollOffsetChanged(int curX, int curY);
    }

    public static final class ThumbHandler extends Handler {
        /**
         * A weak reference keeps a pending message from holding the view in memory after it is
         * gone.
         */
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ThumbHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // msg.obj must be a Vector of page number (Integer), pixels (int[]), width (Integer)
            // and height (Integer), in that order. Messages are dropped once the view is collected
            // or no listeners are set.
            if (ctrl != null && PDFViewCtrl.getThumbAsyncListeners(ctrl) != null && msg.obj instanceof Vector<?>) {
                @SuppressWarnings("unchecked")
                Vector<Object> params = (Vector<Object>) msg.obj;
                int pageNum = (Integer) params.elementAt(0);
                int[] data = (int[]) params.elementAt(1);
                int width = (Integer) params.elementAt(2);
                int height = (Integer) params.elementAt(3);
                for (ThumbAsyncListener listener : PDFViewCtrl.getThumbAsyncListeners(ctrl)) {
                    listener.onThumbReceived(pageNum, data, width, height);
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
            // msg.obj must be a Vector whose first element is the error String.
            if (ctrl != null && PDFViewCtrl.getErrorReportListener(ctrl) != null && msg.obj instanceof Vector<?>) {
                @SuppressWarnings("unchecked")
                Vector<Object> params = (Vector<Object>) msg.obj;
                String error = (String) params.elementAt(0);
                PDFViewCtrl.getErrorReportListener(ctrl).onErrorReportEvent(error);
            }
        }
    }

    public static final class ActionHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // msg.obj must be a Vector whose first element is the completed Action.
            if (ctrl != null && PDFViewCtrl.getActionCompletedListener(ctrl) != null && msg.obj instanceof Vector<?>) {
                @SuppressWarnings("unchecked")
                Vector<Object> params = (Vector<Object>) msg.obj;
                Action action = (Action) params.elementAt(0);
                PDFViewCtrl.getActionCompletedListener(ctrl).onActionCompleted(action);
            }
        }
    }

    // Direction a drag is locked to
    public enum Orientation {
        VERTICAL,
        HORIZONTAL,
        NONE,
        UNKNOWN
    }

    public enum GestureType {
        SCALE,
        VERTICAL_SCROLL,
        HORIZONTAL_SCROLL,
        UNKNOWN
    }

    public final Lock docLock = new ReentrantLock();

    public PDFDoc mDoc;

    public ScrollState pageLayout;
    public float accumulatedScale;
    public float accumulatedScrollX;
    public float accumulatedScrollY;
    public GestureType gestureMode;
    public boolean isLayoutDirty;

    public boolean mHasFocus;
    public boolean isTouchDown;
    public boolean isTouchScrolling;

    public int mCurrentPage;
    public int mCanvasCount;

    public int viewWidth = 0;
    public int viewHeight = 0;
    public int contentWidth = 0;
    public int tilingRegionHeight = 0;
    public int horizontalCanvasOffset = 0;
    public int verticalCanvasOffset = 0;
    public boolean continuousCanvasMode = false;

    // Scale gesture classes
    public ScaleGestureDetector mScaleGestureDetector;
    public PointF lastDoubleTapPoint;

    public boolean isNativeScrollEnabled;
    public boolean bitmapMode;
    public boolean flinging;
    public PageViewMode pageViewMode;
    public PagePresentationMode pagePresentationMode;
    public OverScroller scroller;
    public OverScroller secondaryScroller;
    public boolean edgeEffectsEnabled;
    public CanvasHelper canvasHelper;
    public CanvasUpdater canvasUpdater;
    public long nativePtr;

    public ArrayList<PageSlidingListener> pageSlidingListeners;

    public ToolManager toolManager;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Let toolManager handle onKeyUp events
        if (toolManager != null) {
            // Without a tool manager, key-up events are reported as unhandled.
            return toolManager.onKeyUp(keyCode, event);
        }
        return false;
    }

    public boolean onDoubleTap(final MotionEvent e) {
        // with quick scale enabled, the zoom is handled in onDoubleTapEvent
        if (mScaleGestureDetector.isQuickScaleEnabled()) {
            lastDoubleTapPoint = new PointF(e.getX(), e.getY());
            return false;
        }
        boolean val = handleDoubleTap(e);
        if (toolManager != null) {
            toolManager.onDoubleTapEnd(e);
        }
        return val;
    }

    public boolean handleDoubleTap(MotionEvent e) {
        mHasFocus = true;
        // If the tool manager handles the double tap,
        // then do not try to do anything else
        if (toolManager != null && toolManager.onDoubleTap(e)) {
            return true;
        } else {
            if (mDoc != null) {
                cancelRendering();
                double curZoom = getZoom();

                // This toggles between the mode's reference zoom and double that zoom. If the
                // current zoom differs from the reference by more than 0.01, it resets to the
                // mode. Otherwise it doubles, clamped at the tap point. For example, a reference
                // of 1.0 goes to 2.0, and the next double tap goes back to 1.0.
                if (Math.abs(curZoom - getRefZoomForMode()) > 0.01f) {
                    applyPageViewMode(pageViewMode, true);
                } else {
                    double zoom = clampZoom(2 * curZoom);
                    setZoomAt(e.getX(), e.getY(), zoom);
                }
            }

            return true;
        }
    }

    public boolean onDoubleTapEvent(MotionEvent e) {
        boolean val = false;
        if (toolManager != null) {
            val = toolManager.onDoubleTapEvent(e);
        }
        if (!val) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    isTouchDown = true;
                    break;
                case MotionEvent.ACTION_UP:
                    isTouchDown = false;
                    boolean quickScaleEnabled = mScaleGestureDetector.isQuickScaleEnabled();
                    // The zoom toggle runs only if the second tap did not turn into a scroll.
                    if (!isTouchScrolling && quickScaleEnabled) {
                        val = handleDoubleTap(e);
                        if (toolManager != null) {
                            toolManager.onDoubleTapEnd(e);
                        }
                    }
                    return val;
            }
        }
        return val;
    }

    public boolean onDown(MotionEvent e) {
        gestureMode = GestureType.UNKNOWN;
        accumulatedScale = 1.0f;
        accumulatedScrollX = 0;
        accumulatedScrollY = 0;
        flinging = false;

        // A down that stops a running fling sets flinging. onSingleTapConfirmed then ignores the
        // tap that ended the fling.
        if (!scroller.isFinished()) {
            flinging = true;
            scroller.forceFinished(true);
        }

        if (!ScrollState.isAnimating(pageLayout)) {
            if (isNativeScrollEnabled) {
                if (mDoc != null) {
                    int distX = getScrollX();
                    int distY = getScrollY();
                    if(isVerticalPresentation(pagePresentationMode)) {
                        if (continuousCanvasMode) {
                            verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                        }
                        // In continuous canvas mode, the offset is refreshed from the current
                        // canvas first. It is subtracted only when the scroll position has reached
                        // it.
                        if (distY >= verticalCanvasOffset && canScrollInDirection()) {
                            distY -= verticalCanvasOffset;
                        }
                    } else {
                        if (continuousCanvasMode) {
                            horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                        }

                        if (distX >= horizontalCanvasOffset && canScrollInDirection()) {
                            distX -= horizontalCanvasOffset;
                        }
                    }

                    distX -= getCanvasOffsetX();
                    distY -= getCanvasOffsetY();

                    // scrollBy is skipped when the adjusted distance is zero on both axes.
                    if (distX != 0 || distY != 0) {
                        scrollBy(distX, distY);
                    }
                }
            }
        }
        isLayoutDirty = false;
        setPagePointFromScreen(e.getX(), e.getY());

        if (toolManager != null) {
            toolManager.onDown(e);
        }

        if (mDoc != null && !isContinuousPagePresentationMode(pagePresentationMode)) {
            OverScroller activeScroller = getActiveScroller();
            if (!activeScroller.isFinished()) {
                activeScroller.abortAnimation();
            }
            pageLayout.onTouchDown(e);
        }
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        if (canvasHelper.getState() == 1) {
            return true;
        }

        // These record the scroll position at the start of the fling. onFlingStop resets both to
        // 0.
        ScrollState.setMaxY(pageLayout, getScrollX());
        ScrollState.setPinchSpan(pageLayout, getScrollY());

        if (ScrollState.isAnimating(pageLayout) && mDoc != null) {
            return pageLayout.onTouchUp(velocityX, velocityY);
        }

        if (toolManager != null && toolManager.onUp(e2, PriorEventMode.FLING)) {
            return true;
        }

        if (mDoc != null && (!edgeEffectsEnabled || isContinuousPagePresentationMode(pagePresentationMode) || !isPageSlidingHandled())) {
            int pageWidthDiff = contentWidth - viewWidth;
            int pageHeightDiff = tilingRegionHeight - viewHeight;

            // Horizontal velocity is kept only if it is at least 1.5 times the vertical velocity,
            // and then both are damped to 75%. For example, vx 1000 and vy 800 gives 1000 < 1200,
            // so the result is vx 0 and vy 600.
            if (Math.abs(velocityX) < 1.5 * Math.abs(velocityY)) {
                velocityX = 0;
            }
            velocityX *= 0.75f;
            velocityY *= 0.75f;

            int distX = getScrollX();
            int distY = getScrollY();
            if (isVerticalPresentation(pagePresentationMode)) {
                if (continuousCanvasMode) {
                    verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                }
                if (distY >= verticalCanvasOffset && canScrollInDirection()) {
                    distY -= verticalCanvasOffset;
                }
            } else {
                if (continuousCanvasMode) {
                    horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                }

                if (distX >= horizontalCanvasOffset && canScrollInDirection()) {
                    distX -= horizontalCanvasOffset;
                }
            }

            // Velocities are negated because the scroll offset moves opposite to the finger. The
            // final position is bounded to [0, content - view] on each axis.
            scroller.fling(distX, distY,
                    -(int) velocityX, -(int) velocityY, 0, pageWidthDiff, 0,
                    pageHeightDiff);

            // The native side receives the whole fling distance at once, from start to final
            // position. Exceptions it throws are ignored so the fling animation still runs.
            if (isNativeScrollEnabled) {
                int dX = scroller.getFinalX() - scroller.getStartX();
                int dY = scroller.getFinalY() - scroller.getStartY();
                try {
                    OnScroll(nativePtr, dX, dY, false);
                } catch (Exception ignored) {
                }
                requestRendering();
            }

            invalidate();
        }

        return true;
    }

    public void onFlingStop() {
        if (!ScrollState.isAnimating(pageLayout)) {
            canvasUpdater.cancel();
        }

        if (toolManager != null) {
            toolManager.onFlingStop();
        }

        // reset fling related properties
        ScrollState.setMaxY(pageLayout, 0);
        ScrollState.setPinchSpan(pageLayout, 0);

        if (pageSlidingListeners != null) {
            for (PageSlidingListener l : pageSlidingListeners) {
                l.onScrollOffsetChanged(ScrollState.getFlingStartX(pageLayout), ScrollState.getFlingStartY(pageLayout));
            }
        }
    }

    public void onLongPress(MotionEvent e) {
        // Long press is passed on only when nothing is animating, long press is enabled, no scroll
        // is under way, and no quick-scale touch is held.
        if (!ScrollState.isAnimating(pageLayout) && longPressEnabled && !isTouchScrolling && !isTouchDown) {
            if (toolManager != null) {
                toolManager.onLongPress(e);
            }
        }
    }

    private boolean isScrollGesture() {
        return (gestureMode == GestureType.HORIZONTAL_SCROLL || gestureMode == GestureType.VERTICAL_SCROLL);
    }

    private boolean isPinchZoomActive() {
        return (mHasOverlay && !isScrollGesture());
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        isLayoutDirty = false;
        if (!mIsScrollable) return false;

        if (edgeEffectsEnabled && !isContinuousPagePresentationMode(pagePresentationMode)) {
            if (ScrollState.isAnimating(pageLayout) && mDoc != null) {
                if (mAnimating && toolManager != null && toolManager.isCreatingAnnotation()) {
                    return false;
                }

                // Page sliding blocks the pinch when the content-width value is not below the
                // max-zoom value, or when a fling is pending. Otherwise the page under the focus
                // point becomes current.
                if (!(Math.abs(ScrollState.getContentWidth(pageLayout)) < ScrollState.getMaxZoom(pageLayout)) ||
                        ScrollState.isPendingFling(pageLayout)) {
                    return false;
                }
                restoreCurrentPage(getPageNumberFromScreenPt(detector.getFocusX(), detector.getFocusY()));
                ScrollState.setFlingActive(pageLayout, true);
            }
        }

        canvasUpdater.start();

        if (toolManager != null && toolManager.onScaleBegin(detector.getFocusX(), detector.getFocusY())) {
            scaleHandledByTool = true;
            return true;
        }

        if (mDoc != null) {
            cancelRenderingAsync();

            mCurrentPage = 1;
            mCanvasCount = getPageCount();

            if (!isContinuousPagePresentationMode(pagePresentationMode)) {
                int canvasId = GetCurCanvasId(nativePtr);
                double[] rvect = GetPageRectsOnCanvas(nativePtr, canvasId);
                if (rvect.length > 0) {
                    mCurrentPage = (int) rvect[0];
                    // rvect[0] and rvect[rvect.length - 5] are read as page numbers. An empty
                    // result keeps the defaults of page 1 and the full page count.
                    mCanvasCount = (int) rvect[rvect.length - 5];
                }
            }

            mHasOverlay = true;
            setZoomPivot(detector.getFocusX(), detector.getFocusY());
            mSnapOffset = -1;
            quickScaling = false;

            mPageSpacing = -1;
            mPageSpacingX = -1;
            // The render request is deferred 1000 ms and reposted on each change, so it fires only
            // after the gesture goes quiet.
            renderHandler.removeMessages(0);
            renderHandler.sendEmptyMessageDelayed(0, 1000);
        }
        return true;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        if (!mIsScrollable) {
            return true;
        }

        if (canvasHelper.getState() == 1) {
            return true;
        }

        if (!ScrollState.isFlingActive(pageLayout) && edgeEffectsEnabled && !isContinuousPagePresentationMode(pagePresentationMode)) {
            if (ScrollState.isAnimating(pageLayout) && mDoc != null) {
                if (!(Math.abs(ScrollState.getContentWidth(pageLayout)) < ScrollState.getMaxZoom(pageLayout)) ||
                        ScrollState.isPendingFling(pageLayout)) {
                    return true;
                }
                restoreCurrentPage(getPageNumberFromScreenPt(detector.getFocusX(), detector.getFocusY()));
                ScrollState.setFlingActive(pageLayout, true);
            }
        }

        if (!scaleHandledByTool && mDoc != null) {
            isLayoutDirty = true;
            mPageScaleX = detector.getFocusX();
            mPageScaleY = detector.getFocusY();

            // mPageSpacing and mPageSpacingX hold the focus X and Y from the previous onScale
            // call. A value of -1, set in onScaleBegin, means there was no earlier call, so the
            // first delta is zero.
            if (mPageSpacing < 0) {
                mPageSpacing = mPageScaleX;
            }
            if (mPageSpacingX < 0) {
                mPageSpacingX = mPageScaleY;
            }

            float dX = 0, dY = 0;
            dX =  -mPageScaleX + mPageSpacing;
            dY =  -mPageScaleY + mPageSpacingX;
            mPageSpacing = mPageScaleX;
            mPageSpacingX = mPageScaleY;

            float scaleFactor = detector.getScaleFactor();
            // mSnapOffset starts at the first scale factor of the gesture. In the isTouchDown
            // branches below it changes only in two of the four flag combinations. In the logging
            // branches it keeps its old value, so the zoom stays where it was.
            if (mSnapOffset < 0) {
                mSnapOffset = scaleFactor;
            }

            if (toolManager != null && toolManager.isCreatingAnnotation() && gestureMode == GestureType.UNKNOWN) {
                accumulatedScale *= scaleFactor;
                // While an annotation is being created, the gesture becomes a zoom once the total
                // scale leaves [0.5, 2] or a single step leaves [0.80, 1.25]. Until then it may
                // still settle into a scroll.
                if (accumulatedScale > 2.0f || accumulatedScale < 0.5f || scaleFactor > 1.25f || scaleFactor < 0.80f) {
                    gestureMode = GestureType.SCALE;
                } else if (detector.getCurrentSpan() < detector.getPreviousSpan() * 1.1 &&
                        detector.getCurrentSpan() > detector.getPreviousSpan() * 0.9090909f) {
                    // The threshold is 32 dp in pixels, twice the onScroll threshold. At 480 dpi
                    // it is 3 * 16 * 2 = 96 px. The span test above treats the gesture as a pan
                    // only while the span stays within about 10% of the previous one (0.9090909 is
                    // roughly 1 / 1.1).
                    float threshold = (Resources.getSystem().getDisplayMetrics().densityDpi / 160f) * 16 * 2;
                    accumulatedScrollX += dX;
                    accumulatedScrollY += dY;

                    if (Math.abs(accumulatedScrollX) > threshold && Math.abs(accumulatedScrollX) > Math.abs(accumulatedScrollY)) {
                        gestureMode = GestureType.HORIZONTAL_SCROLL;
                    } else if (Math.abs(accumulatedScrollY) > threshold) {
                        gestureMode = GestureType.VERTICAL_SCROLL;
                    }
                }
            }

            if (isScrollGesture()) {
                scrollBy((int) (gestureMode == GestureType.HORIZONTAL_SCROLL ? dX : 0),
                        (int) (gestureMode == GestureType.VERTICAL_SCROLL ? dY : 0));
                return true;
            }

            scrollBy((int) dX, (int) dY);

            if (isTouchDown) {
                if (mHasSnap && !mHasHighlight) {
                    mSnapOffset = scaleFactor;
                } else if (mHasSnap && mHasHighlight) {
                    if (debugDraw) {
                        Log.d(TAG, "scale: HIT MIN AND ABOVE");
                    }
                } else if (!mHasSnap && !mHasMagnifier) {
                    mSnapOffset = scaleFactor;
                } else if (!mHasSnap && mHasMagnifier) {
                    if (debugDraw) {
                        Log.d(TAG, "scale: HIT MAX AND BELOW");
                    }
                }
            }

            // During a one-finger quick scale (isTouchDown), the zoom comes from mSnapOffset.
            // Otherwise it comes from the detector's factor for this step. Both are multiplied by
            // mPageScale and clamped.
            double zoom = (float) (isTouchDown ? clampZoom(mPageScale * mSnapOffset) : clampZoom(mPageScale * scaleFactor));
            if (isTouchDown) {
                quickScaling = true;
            }
            // Steps under 0.01 in zoom are skipped. Each applied step moves the rendering request
            // to 1000 ms after the latest change.
            if (Math.abs(zoom - getZoom()) >= .01) {
                // Center on the focus point
                if (isTouchDown) {
                    setZoom(zoom);
                } else {
                    // Adding 0.5 before the int cast rounds a non-negative focus coordinate to the
                    // nearest pixel. For example, 10.6 becomes 11.
                    setZoom((int) (mPageScaleX + 0.5), (int) (mPageScaleY + 0.5), zoom);
                }
                renderHandler.removeMessages(0);
                renderHandler.sendEmptyMessageDelayed(0, 1000);
                invalidate();
            }
        }
        return (toolManager != null && toolManager.onScale(detector.getFocusX(), detector.getFocusY()));
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
        mHasOverlay = false;

        // A two-finger scroll returns before refreshLayout and before the fling flag and
        // lastDoubleTapPoint are cleared. mHasOverlay is cleared before this return, so
        // isPinchZoomActive is false afterward either way.
        if (isScrollGesture()) {
            return;
        }

        refreshLayout();

        if (!mIsScrollable) {
            return;
        }

        if (!ScrollState.isFlingActive(pageLayout) && edgeEffectsEnabled && !isContinuousPagePresentationMode(pagePresentationMode)) {
            if (ScrollState.isAnimating(pageLayout) && mDoc != null) {
                if (!(Math.abs(ScrollState.getContentWidth(pageLayout)) < ScrollState.getMaxZoom(pageLayout)) ||
                        ScrollState.isPendingFling(pageLayout)) {
                    return;
                }
                restoreCurrentPage(getPageNumberFromScreenPt(detector.getFocusX(), detector.getFocusY()));
                ScrollState.setFlingActive(pageLayout, true);
            }
        }

        if (!scaleHandledByTool && mDoc != null) {
            mPageScaleX = detector.getFocusX();
            mPageScaleY = detector.getFocusY();

            float scaleFactor = detector.getScaleFactor();
            // The end-of-gesture zoom uses the same formula as onScale. This ensures the last
            // clamped value is applied even if the final step was under 0.01.
            float zoom = quickScaling ? (float) clampZoom(mPageScale * mSnapOffset) : (float) clampZoom(mPageScale * scaleFactor);

            // Pending delayed render requests are dropped, because setZoom below applies the final
            // zoom.
            renderHandler.removeMessages(0);
            if (quickScaling) {
                setZoom(zoom);
            } else {
                setZoom((int) mPageScaleX, (int) mPageScaleY, zoom);
            }
        }

        ScrollState.setFlingActive(pageLayout, false);
        lastDoubleTapPoint = null;

        if (toolManager != null && !isScrollGesture()) {
            toolManager.onScaleEnd(detector.getFocusX(), detector.getFocusY());
            invalidate();
        }
        invalidate();
        canvasUpdater.finish();
    }

    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (!flinging) {
            if (toolManager != null) {
                toolManager.onSingleTapConfirmed(event);
                // The follow-up message 0 is sent 200 ms after the tool manager handles the tap.
                tapConfirmedHandler.sendEmptyMessageDelayed(0, 200);
            }
        }
        return false;
    }

    // scroll
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        if (canvasHelper.getState() == 1) {
            return true;
        }

        // if we are in fling mode do not perform scrolling
        if (ScrollState.isFlingActive(pageLayout)) {
            return true;
        }

        if (toolManager != null &&
                toolManager.isCreatingAnnotation() &&
                e2.getPointerCount() == 2 && !mHasOverlay) {
            if (gestureMode == GestureType.UNKNOWN) {
                // The threshold is 16 dp converted to pixels. At 480 dpi it is 3 * 16 = 48 px.
                float threshold = (Resources.getSystem().getDisplayMetrics().densityDpi / 160f) * 16;
                accumulatedScrollX += distanceX;
                accumulatedScrollY += distanceY;

                float dX0 = e2.getX(0) - mLastX0;
                float dX1 = e2.getX(1) - mLastX1;
                float dY0 = e2.getY(0) - mLastY0;
                float dY1 = e2.getY(1) - mLastY1;

                mLastX0 = e2.getX(0);
                mLastX1 = e2.getX(1);
                mLastY0 = e2.getY(0);
                mLastY1 = e2.getY(1);

                // reset accumulated values if fingers are moving in opposite directions
                if ((dX0 <= 0 && dX1 >= 0) || (dX0 >= 0 && dX1 <= 0)) {
                    accumulatedScrollX = 0;
                }
                if ((dY0 <= 0 && dY1 >= 0) || (dY0 >= 0 && dY1 <= 0)) {
                    accumulatedScrollY = 0;
                }

                if (Math.abs(accumulatedScrollX) > threshold && Math.abs(accumulatedScrollX) > Math.abs(accumulatedScrollY)) {
                    gestureMode = GestureType.HORIZONTAL_SCROLL;
                    distanceX = accumulatedScrollX;
                } else if (Math.abs(accumulatedScrollY) > threshold) {
                    gestureMode = GestureType.VERTICAL_SCROLL;
                    distanceY = accumulatedScrollY;
                }
            }

            if (!ScrollState.isAnimating(pageLayout) && isScrollGesture()) {
                if (gestureMode != GestureType.HORIZONTAL_SCROLL) {
                    distanceX = 0;
                }

                if (gestureMode != GestureType.VERTICAL_SCROLL) {
                    distanceY = 0;
                }

                scrollBy((int) distanceX, (int) distanceY);
            }
        }

        if (toolManager != null && toolManager.onMove(e1, e2, distanceX, distanceY)) {
            return true;
        }

        if (mDoc != null) {
            if (edgeEffectsEnabled && !isContinuousPagePresentationMode(pagePresentationMode)) {
                if (!ScrollState.isAnimating(pageLayout)) {
                    // The X offset is kept only while a zoom is pending or in continuous canvas
                    // mode. Otherwise it is reported as 0.
                    ScrollState.setFlingStartX(pageLayout, ScrollState.isZoomPending(pageLayout) || continuousCanvasMode ? getScrollX() : 0);
                    ScrollState.setFlingStartY(pageLayout, getScrollY());
                    if (pageSlidingListeners != null) {
                        for (PageSlidingListener l : pageSlidingListeners) {
                            l.onScrollOffsetChanged(ScrollState.getFlingStartX(pageLayout), ScrollState.getFlingStartY(pageLayout));
                        }
                    }
                }

                pageLayout.onTouchMove(e2);

                if (isPageSlidingHandled()) {
                    return true;
                }
            }

            if (isLayoutDirty) {
                setPagePointFromScreen(e2.getX(), e2.getY());
                isLayoutDirty = false;
            }

            if (ScrollState.isAnimating(pageLayout)) {
                // don't pan while page-sliding
                if (toolManager != null &&
                        toolManager.isCreatingAnnotation() &&
                        e2.getPointerCount() == 2) {
                    // ignore scrolling when pinching unless is scroll gesture
                    return true;
                }
            }
            // Any leftover page-slide animation is cleared before panning so the two do not move
            // the view together.
            ScrollState.clearAnimating(pageLayout, false);

            float moveXDistance = e2.getX();
            float moveYDistance = e2.getY();

            // Scrolls by the gap between the screen position returned for the stored page point
            // and the current finger position. onDown and the isLayoutDirty branch above call
            // setPagePointFromScreen with the finger position before this runs.
            double[] vec = convPagePtToScreenPt(mBorderHeight, mBorderWidth, mPageNumber);

            float x = (float) vec[0] - moveXDistance;
            float y = (float) vec[1] - moveYDistance;

            if (!mDragHandled) {
                scrollBy((int) x, (int) y);
            } else {
                if (currentState == Orientation.UNKNOWN) {
                    // A drag locks to one axis only when that axis moves more than 1.4 times the
                    // other. For example, distanceX 10 and distanceY 15 gives VERTICAL, since 15 >
                    // 14. Once set, currentState is not re-evaluated here while it is not UNKNOWN.
                    if (Math.abs(distanceY) > Math.abs(distanceX) * 1.4f) {
                        currentState = Orientation.VERTICAL;
                    } else if (Math.abs(distanceX) > Math.abs(distanceY) * 1.4f) {
                        currentState = Orientation.HORIZONTAL;
                    } else {
                        currentState = Orientation.NONE;
                    }
                }

                switch (currentState) {
                    case VERTICAL:
                        scrollBy((int) 0.0f, (int) y);
                        break;
                    case HORIZONTAL:
                        scrollBy((int) x, (int) 0.0f);
                        break;
                    case NONE:
                    default:
                        scrollBy((int) x, (int) y);
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (toolManager != null) {
            toolManager.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void onShowPress(MotionEvent event) {
        if (toolManager != null) {
            toolManager.onShowPress(event);
        }
    }

    public boolean onSingleTapUp(MotionEvent e) {
        if (toolManager != null) {
            toolManager.onSingleTapUp(e);
        }
        return false;
    }

    public boolean onUp(MotionEvent e, PriorEventMode next_event_mode) {
        boolean handled = false;
        // While page sliding is animating, release is reported with zero velocity. The tool
        // manager is then told the prior mode was PAGE_SLIDING, whatever was passed in.
        if (ScrollState.isAnimating(pageLayout) && mDoc != null) {
            handled = pageLayout.onTouchUp(0, 0);
            next_event_mode = PriorEventMode.PAGE_SLIDING;
        }

        // After a scroll, rendering is requested only if neither the tool manager nor the
        // page-slide release handled the up event.
        if (toolManager != null) {
            if (!toolManager.onUp(e, next_event_mode)) {
                if (next_event_mode == PriorEventMode.SCROLLING) {
                    requestRendering();
                }
            }
        } else if (!handled && next_event_mode == PriorEventMode.SCROLLING) {
            requestRendering();
        }

        return true;
    }

    /**
     * Requests rendering of the view.
     */
    public static final class RenderRequestHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderRequestHandler(PDFViewCtrl ctrl) {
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

    /**
     * Renders progressively and reschedules itself.
     */
    public static final class PeriodicRefreshHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PeriodicRefreshHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                PDFViewCtrl.renderProgressively(ctrl);
                // The handler re-posts itself after each pass. The loop stops only when the view
                // is collected or message 0 is removed.
                sendEmptyMessageDelayed(0, PDFViewCtrl.getUpdateDelayMs(ctrl));
            }
        }
    }

    /**
     * Purges memory and updates the view.
     */
    public static final class PurgeHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PurgeHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        public final void scheduleRefresh() {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                PDFViewCtrl.setPurgeRequested(ctrl, true);
                // Repeated requests while a message is pending collapse into one purge. The flag
                // set above is still raised each time.
                if (!hasMessages(0)) {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // A purge delay of 0 turns purging off. A PDFNetException from update is ignored so
            // the handler keeps working.
            if (ctrl != null && PDFViewCtrl.getPurgeDelayMs(ctrl) != 0L) {
                ctrl.purgeMemory();
                try {
                    ctrl.update();
                } catch (PDFNetException ignored) {
                }
            }
        }
    }
}
