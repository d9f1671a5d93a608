package com.soldebex.pdf;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A document viewer control.
 */
public class PDFViewCtrl extends ViewGroup
{
    public static boolean debugEnabled;
    public static int sInstanceCount;
    public boolean mSendAnnotations;
    public boolean mExternalAnnotationManagement;
    public MotionEvent lastMotionEvent;
    public boolean mUpdatePending;
    public ExternalAnnotManager externalAnnotManager;
    public final Lock mDocLock = new ReentrantLock();
    public PointF mDownPoint = new PointF(0.0F, 0.0F);
    public Set<Long> mRefSet = new HashSet<>();
    public boolean annotsVisible;
    public boolean mInitialized;
    public boolean mOnSizeChangedEnabled;
    public boolean mUseStaticBmapForRendering;
    public int mMaxRasterSideSize;
    public PageRenderer tileCache;
    public PageCache cacheHelper;
    public OverScroller mScroller;
    public OverScroller mPageScroller;
    public OverScroller mZoomScroller;
    public boolean mSmoothPinchZoomEnabled;
    public DocumentDownloader canvasHelper;

    /**
     * Document movement state.
     */
    public enum PriorEventMode {
        /**
         * Drag/pan event
         */
        SCROLLING(1),
        /**
         * Pinch/Spread event
         */
        PINCH(2),
        /**
         * Flinging event
         */
        FLING(3),
        /**
         * Double-tapping (zooming) event
         */
        DOUBLE_TAP(4),
        /**
         * Page sliding event
         */
        PAGE_SLIDING(5),
        /**
         * Other event
         */
        OTHER(0);

        /**
         * The value is not the ordinal: OTHER is 0 although it is declared last. Persist or
         * compare getValue(), not ordinal().
         */
        public final int value;

        PriorEventMode(int i) {
            value = i;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Page level download state.
     */
    public enum DownloadState {
        PAGE(0),
        THUMB(1),
        NAMED_DESTS(2),
        OUTLINE(3),
        FINISHED(4),
        FAILED(5),
        OPENED(6);

        /**
         * Sized for the seven states.
         */
        public static SparseArray<DownloadState> stateMap = new SparseArray<>(7);
        public final int value;

        static {
            for (DownloadState state : DownloadState.values()) {
                stateMap.put(state.value, state);
            }
        }

        DownloadState(int i) {
            value = i;
        }

        public final int getValue() {
            return value;
        }

        /**
         * This overload looks up the numeric value, not the name. An unknown number yields null
         * instead of an exception.
         */
        public static DownloadState valueOf(int integer) {
            return stateMap.get(integer);
        }
    }

    /**
     * This object is returned on text search callback.
     */
    public class Selection {
        public long handle;

        /**
         * The marker and the owner are both ignored; only the handle is kept.
         */
        public Selection(long handle, Object owner, byte marker) {
            this(handle, owner);
        }

        public static long getHandle(Selection selection) {
            return selection.handle;
        }

        /**
         * Gets the page number that this selection resides on.
         */
        public int getPageNum() {
            return getPageNumFromSelection(handle);
        }

        /**
         * Gets the quads that this selection belongs to.
         */
        public double[] getQuads() {
            return getQuadsFromSelection(handle);
        }

        /**
         * Gets the selected text in Unicode format.
         * @return Selected text in Unicode format.
         */
        public String getAsUnicode() {
            return getUnicodeFromSelection(handle);
        }

        /**
         * Gets the selected text in Html format.
         * @return Selected text in Html format.
         */
        public String getAsHtml() {
            return getHtmlFromSelection(handle);
        }

        public Selection(long handle, Object owner) {
            this.handle = handle;
        }
    }

    /**
     * This interface enables to receive callbacks while searching the text.
     */
    public interface TextSearchListener {
        /**
         * This function will be called on text search start.
         */
        void onTextSearchStart();

        /**
         * This function will be called to report search progress.
         *
         * @param progress The search progress.
         */
        void onTextSearchProgress(int progress);

        /**
         * This function will be called on text search end.
         *
         * @param result Search result information.
         */
        void onTextSearchEnd(TextSearchResult result);
    }

    /**
     * Enumeration representing results of a text search.
     */
    public enum TextSearchResult {
        /**
         * No results found.
         */
        NOT_FOUND(0),
        /**
         * A match was found.
         */
        FOUND(1),
        /**
         * Search has been canceled.
         */
        CANCELED(-1),
        INVALID_INPUT(2);

        /**
         * CANCELED carries -1, so values are not ordinals and are not all non-negative.
         */
        public final int value;

        TextSearchResult(int i) {
            this.value = i;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public interface UniversalDocumentConversionListener {
        void onConversionEvent(ConversionState state, int pageCount);
    }

    public interface RenderingListener {
        void onRenderingFinished();

        void onRenderingStarted();
    }

    public interface ToolManager {
        boolean isCreatingAnnotation();

        void onAnnotPainterUpdated(int page, long id, CurvePainter painter);

        void onChangePointerIcon(PointerIcon pointerIcon);

        void onClose();

        void onConfigurationChanged(Configuration newConfig);

        void onControlReady();

        void onCustomEvent(Object obj);

        void onDestroy();

        void onDocumentDownloadEvent(DownloadState state, int page, int downloaded, int total, String message);

        boolean onDoubleTap(MotionEvent e);

        void onDoubleTapEnd(MotionEvent e);

        boolean onDoubleTapEvent(MotionEvent e);

        void onDoubleTapZoomAnimationBegin();

        void onDoubleTapZoomAnimationEnd();

        boolean onDown(MotionEvent e);

        void onDraw(Canvas canvas, Matrix matrix);

        boolean onDrawEdgeEffects(Canvas canvas, int width, int height);

        boolean onFlingStop();

        boolean onGenericMotionEvent(MotionEvent event);

        boolean onKeyUp(int keyCode, KeyEvent event);

        void onLayout(boolean changed, int left, int top, int right, int bottom);

        boolean onLongPress(MotionEvent e);

        boolean onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onPageTurning(int oldPage, int newPage);

        void onPause();

        boolean onPointerDown(MotionEvent e);

        void onPostSingleTapConfirmed();

        void onPullEdgeEffects(int edge, float delta);

        void onReleaseEdgeEffects();

        void onRenderingFinished();

        void onResume();

        boolean onScale(float x, float y);

        boolean onScaleBegin(float x, float y);

        boolean onScaleEnd(float x, float y);

        void onScrollChanged(int left, int top, int oldLeft, int oldTop);

        void onSetDoc();

        boolean onShowPress(MotionEvent e);

        boolean onSingleTapConfirmed(MotionEvent e);

        boolean onSingleTapUp(MotionEvent e);

        boolean onUp(MotionEvent e, PriorEventMode priorEventMode);
    }

    /**
     * Delivers completed actions to the action completed listener.
     */
    public static final class ActionCompletedHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the control alive. Messages handled after
         * the control is collected are dropped.
         */
        public final WeakReference<PDFViewCtrl> mParent;

        public ActionCompletedHandler(PDFViewCtrl parent) {
            mParent = new WeakReference<>(parent);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl parent = mParent.get();
            // Only a Vector payload is handled, and its first element must be an Action. Any other
            // payload is ignored.
            if (parent != null && PDFViewCtrl.getActionCompletedListener(parent) != null && msg.obj instanceof Vector) {
                Action action = (Action) ((Vector<?>) msg.obj).elementAt(0);
                PDFViewCtrl.getActionCompletedListener(parent).onActionCompleted(action);
            }
        }
    }

    /**
     * Forwards custom events to the tool manager.
     */
    public static final class CustomEventHandler extends Handler {
        public final WeakReference<PDFViewCtrl> mParent;

        public CustomEventHandler(PDFViewCtrl parent) {
            mParent = new WeakReference<>(parent);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl parent = mParent.get();
            if (parent != null && PDFViewCtrl.getToolManager(parent) != null) {
                // The message content is ignored. The data is read from the control when the
                // message is handled, so it is the latest value rather than the one current at
                // posting.
                PDFViewCtrl.getToolManager(parent).onCustomEvent(PDFViewCtrl.getCustomEventData(parent));
            }
        }
    }

    /**
     * The handler is used to reset the control back into reading mode when text search has ended.
     */
    public static final class TextSearchHandler extends Handler {
        public final WeakReference<PDFViewCtrl> mParent;

        public TextSearchHandler(PDFViewCtrl parent) {
            this.mParent = new WeakReference<>(parent);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl parent = mParent.get();
            // The payload is a Vector holding a Boolean success flag at index 0 and a Selection at
            // index 1.
            if (parent != null && msg.obj instanceof Vector) {
                @SuppressWarnings("unchecked")
                Vector<Object> vector = (Vector<Object>) msg.obj;
                boolean ok = (Boolean) vector.elementAt(0);
                Selection sel = (Selection) vector.elementAt(1);

                synchronized (mParent.get()) {
                    // The search's pending render is released before the update thread is
                    // interrupted and queued render messages with what 0 are dropped, so no stale
                    // render runs over the selection.
                    PDFViewCtrl.decrementPendingRenders(parent);
                }

                if (PDFViewCtrl.getUpdateThread(parent) != null) {
                    PDFViewCtrl.getUpdateThread(parent).interrupt();
                }
                PDFViewCtrl.getPageRenderer(parent).removeMessages(0);
                if (ok) {
                    parent.selectWithSelection(sel);

                    // Non-continuous presentation modes need a scroll update before scrolling to
                    // the stored offsets.
                    if (!parent.isContinuousPagePresentationMode(PDFViewCtrl.getPagePresentationMode(parent))) {
                        PDFViewCtrl.callScrollUpdate(parent);
                    }

                    parent.scrollTo(PDFViewCtrl.getScrollOffsetX(parent), PDFViewCtrl.getScrollOffsetY(parent));
                    parent.invalidate();

                    if (PDFViewCtrl.getTextSearchListener(parent) != null) {
                        // The single listener is notified before the listener list, in both
                        // branches.
                        PDFViewCtrl.getTextSearchListener(parent).onTextSearchEnd(TextSearchResult.FOUND);
                    }

                    if (PDFViewCtrl.getTextSearchListeners(parent) != null) {
                        for (TextSearchListener l : (ArrayList<TextSearchListener>) PDFViewCtrl.getTextSearchListeners(parent)) {
                            l.onTextSearchEnd(TextSearchResult.FOUND);
                        }
                    }
                } else {
                    boolean search_canceled = false,
                            end_of_file = false;
                    // Both flags are read and cleared together, so a later message for the same
                    // search reports no cancel or end again.
                    synchronized (this) {
                        if (PDFViewCtrl.isSearchEnabled(parent)) {
                            search_canceled = true;
                            PDFViewCtrl.setSearchEnabled(parent, false);
                        }
                        if (PDFViewCtrl.isTextSearchEnabled(parent)) {
                            PDFViewCtrl.setTextSearchEnabled(parent, false);
                            end_of_file = true;
                        }
                    }

                    if (PDFViewCtrl.getTextSearchListener(parent) != null) {
                        // Cancellation takes precedence. When both flags were set, CANCELED is
                        // reported, not INVALID_INPUT.
                        if (search_canceled) {
                            PDFViewCtrl.getTextSearchListener(parent).onTextSearchEnd(TextSearchResult.CANCELED);
                        } else if (end_of_file) {
                            PDFViewCtrl.getTextSearchListener(parent).onTextSearchEnd(TextSearchResult.INVALID_INPUT);
                        } else {
                            PDFViewCtrl.getTextSearchListener(parent).onTextSearchEnd(TextSearchResult.NOT_FOUND);
                        }
                    }

                    if (PDFViewCtrl.getTextSearchListeners(parent) != null) {
                        for (TextSearchListener l : (ArrayList<TextSearchListener>) PDFViewCtrl.getTextSearchListeners(parent)) {
                            if (search_canceled) {
                                l.onTextSearchEnd(TextSearchResult.CANCELED);
                            } else if (end_of_file) {
                                l.onTextSearchEnd(TextSearchResult.INVALID_INPUT);
                            } else {
                                l.onTextSearchEnd(TextSearchResult.NOT_FOUND);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Notifies the rendering listener; message 0 means rendering started, any other means finished.
     */
    public static final class RenderingHandler extends Handler {
        public final WeakReference<PDFViewCtrl> mParent;

        public RenderingHandler(PDFViewCtrl parent) {
            mParent = new WeakReference<>(parent);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl parent = mParent.get();
            if (parent != null && PDFViewCtrl.getRenderingListener(parent) != null) {
                // Any value other than 0 counts as finished.
                if (msg.what == 0) {
                    PDFViewCtrl.getRenderingListener(parent).onRenderingStarted();
                    return;
                }
                PDFViewCtrl.getRenderingListener(parent).onRenderingFinished();
            }
        }
    }

    /**
     * Runs a task on the control and reschedules itself after the control's interval.
     */
    public static final class PeriodicTaskHandler extends Handler {
        public final WeakReference<PDFViewCtrl> mParent;

        public PeriodicTaskHandler(PDFViewCtrl parent) {
            mParent = new WeakReference<>(parent);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl parent = mParent.get();
            if (parent != null) {
                // Reschedules itself after every run for as long as the control exists. The
                // interval is read on each run, so a change takes effect from the next cycle.
                // Removing messages with what 0 stops the cycle.
                PDFViewCtrl.runPeriodicTask(parent);
                sendEmptyMessageDelayed(0, PDFViewCtrl.getPeriodicTaskInterval(parent));
            }
        }
    }

    /**
     * Progress and visibility indicator for document conversion events.
     */
    public interface UniversalDocumentProgressIndicatorListener {

        /**
         * Called when a progress indicator should be visible.
         */
        void onAddProgressIndicator();

        /**
         * Called when the progress indicator should be repositioned to the supplied location.
         *
         * @param bounds The position of the progress indicator.
         */
        void onPositionProgressIndicatorPage(Rect bounds);

        /**
         * Called when the visibility of the progress indicator should be changed.
         *
         * @param visible Visibility of the current page progress indicator
         */
        void onProgressIndicatorPageVisibilityChanged(boolean visible);

        /**
         * Called when progress indicator should be removed.
         */
        void onRemoveProgressIndicator();

        /**
         * Called when the user should be notified that the current page content is not available.
         */
        void onShowContentPendingIndicator();

        /**
         * Called when the content pending indicator should be removed from display.
         */
        void onRemoveContentPendingIndicator();
    }

    /**
     * Requests rendering; message 1 also notifies the tool manager that rendering finished.
     */
    public static final class RenderRequestHandler extends Handler {
        public final WeakReference<PDFViewCtrl> mParent;

        public RenderRequestHandler(PDFViewCtrl parent) {
            mParent = new WeakReference<>(parent);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl parent = mParent.get();
            if (parent != null) {
                parent.requestRendering();
                // Rendering is always requested. The tool manager is told only for what 1.
                if (msg.what == 1 && PDFViewCtrl.getToolManager(parent) != null) {
                    PDFViewCtrl.getToolManager(parent).onRenderingFinished();
                }
            }
        }
    }

    /**
     * Keeps track of a document being converted and of its progress indicators.
     */
    public static final class ConversionTracker {
        public DocumentConversion conversion = null;
        public int nextPage = -1;
        public Handler handler = new Handler();
        public long finalHandle = 0L;
        public boolean indicatorShown = false;
        public boolean pageIndicatorVisible = false;
        public boolean contentPendingShown = false;
        public Queue<QueuedUpdate> queue = new LinkedList<>();
        public final WeakReference<PDFViewCtrl> ctrlRef;
        public Rect indicatorRect;

        public static WeakReference getCtrlRef(ConversionTracker tracker) {
            return tracker.ctrlRef;
        }

        public static void runPendingFinish(ConversionTracker tracker) {
            tracker.applyPendingFinish();
        }

        public ConversionTracker(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
            try {
                indicatorRect = new Rect();
            } catch (Exception e) {
                // indicator rectangle stays unset
            }
        }

        /**
         * Returns the tracker to its initial state. Dropping all handler callbacks also cancels
         * any 50 ms queue retry that processQueue posted.
         */
        public final void reset() {
            removeProgressIndicator();
            nextPage = -1;
            pageIndicatorVisible = false;
            conversion = null;
            queue.clear();
            finalHandle = 0L;
            contentPendingShown = false;
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * Duplicates are not merged; each call adds one more update to be applied.
         */
        public final void enqueue(long ref, int arg1, int arg2, String message) {
            queue.add(new QueuedUpdate(ref, arg1, arg2, message));
        }

        /**
         * Does nothing when the queue is empty. Otherwise it applies queued page updates under the
         * document read lock. When the lock cannot be taken within 50 ms, nothing is applied and
         * no retry is posted from here; the updates stay queued for a later call.
         */
        public final void processQueue() {
            if (queue.size() > 0) {
                PDFViewCtrl ctrl = ctrlRef.get();
                if (ctrl == null) {
                    return;
                }
                boolean locked = false;
                boolean hasMore = false;
                try {
                    locked = ctrl.docTryLockRead(50);
                    if (locked) {
                        int processed = 0;
                        while (queue.size() > 0) {
                            // without a conversion, at most 100 updates are applied per pass
                            if (processed >= 100 && PDFViewCtrl.getConversionTracker(ctrl).conversion == null) {
                                hasMore = true;
                                break;
                            }
                            QueuedUpdate update = queue.remove();
                            PDFViewCtrl.applyQueuedUpdate(ctrl, update.ref, update.arg1, update.arg2);
                            processed++;
                        }
                    }
                } catch (PDFNetException e) {
                    hasMore = false;
                } finally {
                    // Unlock only what was locked, so a timed-out try never releases a lock this
                    // thread does not hold.
                    if (locked) {
                        ctrl.docUnlockRead();
                    }
                }
                if (hasMore) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            processQueue();
                        }
                    }, 50L);
                }
                // The page count, listener notification and indicator handling below run even when
                // no update was applied in this pass.
                int pageCount = ctrl.getPageCount();
                PDFViewCtrl.setCachedPageCount(ctrl, pageCount);
                if (PDFViewCtrl.getConversionListeners(ctrl) != null) {
                    for (UniversalDocumentConversionListener listener : (CopyOnWriteArrayList<UniversalDocumentConversionListener>) PDFViewCtrl.getConversionListeners(ctrl)) {
                        listener.onConversionEvent(ConversionState.PROGRESS, pageCount);
                    }
                }
                setContentPending(false);
                // The next expected page follows the last one present. For example, a count of 12
                // gives 13.
                nextPage = pageCount + 1;
                PDFViewCtrl.handleConversionProgress(ctrl);
                // The final conversion handle is applied only after every queued page update has
                // been applied, so it never overtakes pending page updates.
                if (queue.size() == 0) {
                    applyPendingFinish();
                }
                // Only one delayed conversion message is kept pending, so repeated passes do not
                // stack them.
                if (!PDFViewCtrl.getConversionHandler(ctrl).hasMessages(0)) {
                    PDFViewCtrl.getConversionHandler(ctrl).sendEmptyMessageDelayed(0, 200L);
                }
            }
        }

        /**
         * A handle of 0 means no finish is pending. The handle is cleared after use, so each
         * handle is finished once. FINISHED is reported with a page count of 0, and only while a
         * conversion is still set.
         */
        private void applyPendingFinish() {
            if (finalHandle != 0L) {
                PDFViewCtrl ctrl = ctrlRef.get();
                if (ctrl == null) {
                    return;
                }
                PDFViewCtrl.finishConversionUpdate(ctrl, finalHandle);
                PDFViewCtrl.getConversionTracker(ctrl).removeProgressIndicator();
                finalHandle = 0L;
                setContentPending(false);
                if (PDFViewCtrl.getConversionTracker(ctrl).conversion != null && PDFViewCtrl.getConversionListeners(ctrl) != null) {
                    for (UniversalDocumentConversionListener listener : (CopyOnWriteArrayList<UniversalDocumentConversionListener>) PDFViewCtrl.getConversionListeners(ctrl)) {
                        listener.onConversionEvent(ConversionState.FINISHED, 0);
                    }
                }
            }
        }

        /**
         * Any shown indicator is removed first, so a call while an indicator is shown replaces it.
         * The page indicator always starts hidden after the indicator is added.
         */
        public final void showProgressIndicator() {
            removeProgressIndicator();
            try {
                PDFViewCtrl ctrl = ctrlRef.get();
                if (ctrl == null) {
                    return;
                }
                if (shouldShowIndicators() && !indicatorShown) {
                    PDFViewCtrl.getProgressIndicatorListener(ctrl).onAddProgressIndicator();
                    indicatorShown = true;
                    PDFViewCtrl.getProgressIndicatorListener(ctrl).onProgressIndicatorPageVisibilityChanged(false);
                    pageIndicatorVisible = false;
                }
            } catch (PDFNetException e) {
                // conversion status unavailable
            }
        }

        public final void removeProgressIndicator() {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) {
                return;
            }
            if (indicatorShown && PDFViewCtrl.getProgressIndicatorListener(ctrl) != null) {
                PDFViewCtrl.getProgressIndicatorListener(ctrl).onRemoveProgressIndicator();
                indicatorShown = false;
                pageIndicatorVisible = false;
            }
        }

        /**
         * The pending indicator is shown only while indicators are allowed. It is removed whenever
         * a listener exists, even after the conversion has stopped running. The flag keeps each
         * show or remove callback from firing twice in a row.
         */
        public final void setContentPending(boolean pending) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) {
                return;
            }
            try {
                if (shouldShowIndicators() && pending && !contentPendingShown) {
                    PDFViewCtrl.getProgressIndicatorListener(ctrl).onShowContentPendingIndicator();
                    contentPendingShown = true;
                } else if (!pending && contentPendingShown && PDFViewCtrl.getProgressIndicatorListener(ctrl) != null) {
                    PDFViewCtrl.getProgressIndicatorListener(ctrl).onRemoveContentPendingIndicator();
                    contentPendingShown = false;
                }
            } catch (PDFNetException e) {
                // conversion status unavailable
            }
        }

        // True while the conversion is running and a progress indicator listener is set.
        private boolean shouldShowIndicators() throws PDFNetException {
            PDFViewCtrl ctrl = ctrlRef.get();
            // The conversion is read once into a local, so the null check and the status call see
            // the same object.
            DocumentConversion current = conversion;
            return current != null && current.getConversionStatus() == 1 && ctrl != null && PDFViewCtrl.getProgressIndicatorListener(ctrl) != null;
        }

        /**
         * The listener is told only about a real change in visibility, and only while the main
         * indicator is shown.
         */
        public static void setPageIndicatorVisible(ConversionTracker tracker, boolean visible) {
            try {
                if (tracker.shouldShowIndicators() && tracker.indicatorShown && visible != tracker.pageIndicatorVisible) {
                    PDFViewCtrl ctrl = tracker.ctrlRef.get();
                    if (ctrl == null) {
                        return;
                    }
                    PDFViewCtrl.getProgressIndicatorListener(ctrl).onProgressIndicatorPageVisibilityChanged(visible);
                    tracker.pageIndicatorVisible = visible;
                }
            } catch (PDFNetException e) {
                // conversion status unavailable
            }
        }

        public static void positionPageIndicator(ConversionTracker tracker, float x1, float y1, float x2, float y2) {
            try {
                if (tracker.shouldShowIndicators() && tracker.indicatorShown) {
                    PDFViewCtrl ctrl = tracker.ctrlRef.get();
                    if (ctrl == null) {
                        return;
                    }
                    // The same rectangle is reused for every call. A listener that keeps it sees
                    // it change on the next reposition.
                    tracker.indicatorRect.set(x1, y1, x2, y2);
                    PDFViewCtrl.getProgressIndicatorListener(ctrl).onPositionProgressIndicatorPage(tracker.indicatorRect);
                }
            } catch (PDFNetException e) {
                // conversion status unavailable
            }
        }

        public static void setFinalHandle(ConversionTracker tracker, long handle) {
            tracker.finalHandle = handle;
        }

        /**
         * The message passed to the constructor is not stored. Only ref, arg1 and arg2 reach
         * applyQueuedUpdate.
         */
        public static final class QueuedUpdate {
            public long ref;
            public int arg1;
            public int arg2;

            public QueuedUpdate(long ref, int arg1, int arg2, String message) {
                this.ref = ref;
                this.arg1 = arg1;
                this.arg2 = arg2;
            }
        }
    }

    /**
     * A container class to store information related to the current scrolling, flinging,
     * animation and pinch-to-zoom.
     */
    public final class ScrollState {
        public boolean zooming;
        public boolean mIsFinished;
        public int flingStartX;
        public int flingStartY;
        public int maxY;
        public int minY;
        public int minX;
        public int basePage;
        public int anchorPage;
        public float flingVelocityX;
        public float flingVelocityY;
        public float mLastX;
        public float mLastY;
        public int currentCanvas;
        public int contentWidth;
        public int mStartCanvasId;
        public int mPrevTargetCanvasId;
        public int zoomStart;
        public int lastCanvasId;
        public int pinchSpan;
        public int mStartPage;
        public int mEndPage;
        /**
         * Inner class: each state is bound to the control that created it.
         */
        public PDFViewCtrl ctrl = PDFViewCtrl.this;
        public int mTargetCanvasId = -1;
        public boolean mHasScrolled = false;
        public boolean mIsPageChanged = false;
        public boolean mIsLeadingEdge = false;
        public boolean mPrevIsLeadingEdge = false;
        public boolean mIsTrailingEdge = false;
        public boolean mPrevIsTrailingEdge = false;
        public boolean mIsEdgePage = false;
        public boolean animating = false;
        public boolean isScrolling = false;
        /**
         * Computed once when the state is created and not updated afterwards.
         */
        public float mEdgeThreshold = PDFViewCtrl.dpToPx(PDFViewCtrl.this, 10.0F);
        public float mVelocityThreshold;
        public int mFlingThreshold;
        public float mFlingThresholdDummy;
        public boolean pinchActive;
        public boolean dragging;
        public boolean flinging;
        public boolean initialized;

        public static int getStartPage(ScrollState state) {
            return state.mStartPage;
        }

        public static float getEdgeThreshold(ScrollState state) {
            return state.mEdgeThreshold;
        }

        public static int callPageLeft(ScrollState state, int page) {
            return state.pageLeft(page);
        }

        public static boolean isLeadingEdge(ScrollState state) {
            return state.mIsLeadingEdge;
        }

        public static boolean callIsHorizontalEdge(ScrollState state, int x, int y) {
            return state.isHorizontalEdge(x, y);
        }

        /**
         * Setters return the value stored, so they can be used inside expressions.
         */
        public static boolean setPrevIsLeadingEdge(ScrollState state, boolean value) {
            state.mPrevIsLeadingEdge = value;
            return value;
        }

        public static int getEndPage(ScrollState state) {
            return state.mEndPage;
        }

        public static int callPageTop(ScrollState state, int page) {
            return state.pageTop(page);
        }

        public static boolean callIsVerticalEdge(ScrollState state, int x, int y) {
            return state.isVerticalEdge(x, y);
        }

        /**
         * The argument is ignored; this always stores and returns false.
         */
        public static boolean clearLeadingEdge(ScrollState state, boolean value) {
            state.mIsLeadingEdge = false;
            return false;
        }

        public static int setBasePage(ScrollState state, int page) {
            state.basePage = page;
            return page;
        }

        public static void callMoveTo(ScrollState state, int x, int y) {
            state.moveTo(x, y);
        }

        public static boolean isTrailingEdge(ScrollState state) {
            return state.mIsTrailingEdge;
        }

        /**
         * The argument is ignored; this always stores and returns false.
         */
        public static boolean clearPrevTrailingEdge(ScrollState state, boolean value) {
            state.mPrevIsTrailingEdge = false;
            return false;
        }

        public static int getFlingStartX(ScrollState state) {
            return state.flingStartX;
        }

        public static int setAnchorPage(ScrollState state, int page) {
            state.anchorPage = page;
            return page;
        }

        /**
         * The argument is ignored; this always stores and returns false.
         */
        public static boolean clearEdgePage(ScrollState state, boolean value) {
            state.mIsEdgePage = false;
            return false;
        }

        public static int getPinchSpan(ScrollState state) {
            return state.pinchSpan;
        }

        public static int setFlingStartX(ScrollState state, int x) {
            state.flingStartX = x;
            return x;
        }

        public static int getFlingStartY(ScrollState state) {
            return state.flingStartY;
        }

        public static int setFlingStartY(ScrollState state, int y) {
            state.flingStartY = y;
            return y;
        }

        public static int setLastCanvasId(ScrollState state, int id) {
            state.lastCanvasId = id;
            return id;
        }

        public static boolean isPinchActive(ScrollState state) {
            return state.pinchActive;
        }

        public static int callToScrollX(ScrollState state, int value) {
            return state.toScrollX(value);
        }

        public static boolean isDragging(ScrollState state) {
            return state.dragging;
        }

        public static int callToScrollY(ScrollState state, int value) {
            return state.toScrollY(value);
        }

        public static boolean isFlinging(ScrollState state) {
            return state.flinging;
        }

        public static float getFlingThresholdDummy(ScrollState state) {
            return state.mFlingThresholdDummy;
        }

        /**
         * The argument is ignored; this always stores and returns -1, the same value the field
         * starts with.
         */
        public static int resetTargetCanvasId(ScrollState state, int value) {
            state.mTargetCanvasId = -1;
            return -1;
        }

        public static boolean isPrevLeadingEdge(ScrollState state) {
            return state.mPrevIsLeadingEdge;
        }

        public static boolean isPageChanged(ScrollState state) {
            return state.mIsPageChanged;
        }

        public static int getLastCanvasId(ScrollState state) {
            return state.lastCanvasId;
        }

        public static boolean hasScrolled(ScrollState state) {
            return state.mHasScrolled;
        }

        public static boolean isFinished(ScrollState state) {
            return state.mIsFinished;
        }

        public static boolean isZooming(ScrollState state) {
            return state.zooming;
        }

        public static int getTargetCanvasId(ScrollState state) {
            return state.mTargetCanvasId;
        }

        public static int getZoomStart(ScrollState state) {
            return state.zoomStart;
        }

        public static int getCurrentCanvas(ScrollState state) {
            return state.currentCanvas;
        }

        public static boolean isPrevTrailingEdge(ScrollState state) {
            return state.mPrevIsTrailingEdge;
        }

        public static int getMinY(ScrollState state) {
            return state.minY;
        }

        public static int getMinX(ScrollState state) {
            return state.minX;
        }

        public static int getMaxY(ScrollState state) {
            return state.maxY;
        }

        public static int getBasePage(ScrollState state) {
            return state.basePage;
        }

        public static int getAnchorPage(ScrollState state) {
            return state.anchorPage;
        }
    }

    /**
     * Purges memory and updates the view when the control is active.
     */
    public static final class PurgeHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PurgeHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        // Flags the control and schedules a purge-and-update pass unless one is already queued.
        public final void scheduleRefresh() {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                PDFViewCtrl.setProgressIndicatorVisible(ctrl, true);
                if (!this.hasMessages(0)) {
                    this.sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // A purge delay of 0 turns the pass into a no-op.
            if (ctrl != null && PDFViewCtrl.getPurgeDelayMs(ctrl) != 0L) {
                // Memory is purged before the update, so the update redraws from the reduced
                // caches.
                ctrl.purgeMemory();
                try {
                    ctrl.update();
                } catch (PDFNetException e) {
                    // ignore
                }
            }
        }
    }
}
