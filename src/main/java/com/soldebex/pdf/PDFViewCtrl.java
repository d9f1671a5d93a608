package com.soldebex.pdf;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import com.soldebex.filters.SecondaryFileFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Each nested handler holds the control only through a WeakReference. Messages still queued after
 * the view is detached therefore do not keep it reachable. Every handleMessage has to allow for a
 * null control.
 */
public class PDFViewCtrl extends ViewGroup {

    public interface ActionCompletedListener {
        void onActionCompleted(Action action);
    }

    public interface TextSearchListener {
        void onTextSearchEnd(TextSearchResult result);

        void onTextSearchProgress(int progress);

        void onTextSearchStart();
    }

    /**
     * Forwards rendering start (what == 0) and finish events to the rendering listener.
     */
    public static final class RenderingHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        /**
         * The no-argument Handler constructor binds to the looper of the constructing thread, as
         * in the other handlers here. The control must therefore be built on a thread that has a
         * looper.
         */
        public RenderingHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getRenderingListener(ctrl) != null) {
                // Any value of what other than 0 counts as a finish event. Messages that arrive
                // after the control is collected, or while no rendering listener is set, are
                // dropped.
                if (msg.what == 0) {
                    PDFViewCtrl.getRenderingListener(ctrl).onRenderingStarted();
                    return;
                }
                PDFViewCtrl.getRenderingListener(ctrl).onRenderingFinished();
            }
        }
    }

    /**
     * Runs a progressive render step and reschedules itself.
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
                // The step reschedules itself with a delay of mPageSlideCount milliseconds, read
                // fresh on each pass. Handler treats a negative delay as zero, so a count of 0 or
                // below makes the step run again on the next looper pass. Once the control has
                // been collected, nothing is sent and the chain ends.
                sendEmptyMessageDelayed(0, PDFViewCtrl.getPageSlideCount(ctrl));
            }
        }
    }

    public static final class PurgeHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PurgeHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        /**
         * This does nothing when the control has already been collected.
         */
        public final void scheduleRefresh() {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                // The control is flagged through setDestroyed before the queue check, so this
                // happens even when a purge is already pending.
                PDFViewCtrl.setDestroyed(ctrl, true);
                // The hasMessages check coalesces requests. However often scheduleRefresh is
                // called, at most one purge message waits in the queue, so a burst of calls yields
                // a single purge and a single update.
                if (!hasMessages(0)) {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // A zero native pointer means there is no native viewer to purge or update, so the
            // message is dropped.
            if (ctrl != null && PDFViewCtrl.getNativePtr(ctrl) != 0L) {
                ctrl.purgeMemory();
                try {
                    // A PDFNetException from update is swallowed so it never propagates out of
                    // handleMessage into the looper. By then purgeMemory has already run.
                    ctrl.update();
                } catch (PDFNetException e) {}
            }
        }
    }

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
                // Every message requests rendering. Only what == 1 also reports completion to the
                // render-finished listener, and only when one is set.
                if (msg.what == 1 && PDFViewCtrl.getRenderFinishedListener(ctrl) != null) {
                    PDFViewCtrl.getRenderFinishedListener(ctrl).onRenderingFinished();
                }
            }
        }
    }

    public interface UniversalDocumentConversionListener {
        void onConversionEvent(ConversionState state, int docId);
    }

    public enum PageViewMode {
        FIT_PAGE(0),
        FIT_WIDTH(1),
        FIT_HEIGHT(2),
        ZOOM(3),
        NOT_DEFINED(-1);

        /**
         * The capacity matches the five constants. A SparseArray keyed by int accepts
         * NOT_DEFINED's -1 as an ordinary key.
         */
        public static SparseArray<PageViewMode> modeByValue = new SparseArray<>(5);
        public final int value;

        static {
            PageViewMode[] modes = values();
            for (PageViewMode mode : modes) {
                // The int values must stay distinct. A duplicate would overwrite the earlier
                // constant in the map, and valueOf would return the later one.
                modeByValue.put(mode.value, mode);
            }
        }

        PageViewMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * This overloads the enum's built-in valueOf(String). It returns null for an int with no
         * constant, for example valueOf(4), where valueOf(String) throws for an unknown name.
         */
        public static PageViewMode valueOf(int value) {
            return modeByValue.get(value);
        }
    }

    public enum Orientation {
        VERTICAL,
        HORIZONTAL,
        NONE,
        UNKNOWN
    }

    /**
     * Notifies the document load listeners once, then updates the conversion tracker.
     */
    public static final class DocumentLoadHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public DocumentLoadHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                if (PDFViewCtrl.getDocumentLoadListeners(ctrl) != null && PDFViewCtrl.shouldNotifyDocumentLoaded(ctrl)) {
                    // The flag is cleared before any listener runs. A listener that triggers
                    // another load message, or any later message, therefore gets no second
                    // onDocumentLoaded until something sets the flag again.
                    PDFViewCtrl.setNotifyDocumentLoaded(ctrl, false);
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener may add or
                    // remove listeners during its callback without a
                    // ConcurrentModificationException. The accessor returns a raw list, hence the
                    // cast.
                    for (DocumentLoadListener listener : (CopyOnWriteArrayList<DocumentLoadListener>) PDFViewCtrl.getDocumentLoadListeners(ctrl)) {
                        listener.onDocumentLoaded();
                    }
                }
                // This runs on every load message, whether or not listeners were notified.
                PDFViewCtrl.getCanvasUpdater(ctrl).showProgress();
            }
        }
    }

    public interface OnCanvasSizeChangeListener {
        void onCanvasSizeChanged();
    }

    public enum GestureType {
        SCALE,
        VERTICAL_SCROLL,
        HORIZONTAL_SCROLL,
        UNKNOWN
    }

    public interface PageSlidingListener {
        void onScrollOffsetChanged(int scrollX, int scrollY);
    }

    public interface DocumentLoadListener {
        void onDocumentLoaded();
    }

    public interface ThumbAsyncListener {
        void onThumbReceived(int pageNum, int[] pixelData, int width, int height);
    }
    public static final double SCROLL_ZOOM_FACTOR = 1.5;
    public static boolean debugLog;
    public static boolean debugDraw;
    public static final String TAG;
    public static boolean debugEnabled;
    public static int DEFAULT_MAX_PAGES_IN_MEMORY;
    public static int DEFAULT_BG_COLOR;
    public static int DEFAULT_DARK_BG_COLOR;
    public boolean mHasSelection;
    public boolean mHasScaled;
    public boolean mHasLongPress;
    public boolean mHasDoubleTap;
    public float mScaleFactor;
    public float mFocusX;
    public float mFocusY;
    public float mPivotX;
    public float mPivotY;
    public float mOffsetX;
    public float mOffsetY;
    public int mTouchSlop;
    public boolean mHasFling;
    public MotionEvent lastMotionEvent;
    public boolean mHasDrag;
    public ArrayList<TextSearchListener> mTextSearchListeners;
    public CopyOnWriteArrayList<UniversalDocumentConversionListener> mConversionListeners;
    public boolean mIsLoading;
    public CopyOnWriteArrayList<DocumentLoadListener> documentLoadListeners;
    public ArrayList<ThumbAsyncListener> mThumbAsyncListeners;
    public ArrayList<PageSlidingListener> mPageSlidingListeners;
    public ActionCompletedListener actionCompletedListener;
    public ScrollState pageLayout;
    public ToolManager mToolManager;
    public boolean rightToLeft;
    public int mCurrentDirection;
    public float mPageSpacing;
    public float mPageSpacingX;
    public float mPageScale;
    public float mPageScaleX;
    public float mPageScaleY;
    public int mPageCount;
    public float mBorderWidth;
    public float mBorderHeight;
    public boolean mHasMagnifier;
    public PointF mDownPoint;
    public float mSnapOffset;
    public boolean mHasSnap;
    public boolean mHasHighlight;
    public boolean mHasSearch;
    public PageViewMode currentPageViewMode;
    public CopyOnWriteArrayList<OnCanvasSizeChangeListener> canvasSizeChangeListeners;
    public int[] mVisiblePageNumbers;
    public GestureType gestureMode;
    public float accumulatedScale;
    public float accumulatedScrollX;
    public float accumulatedScrollY;
    public Thread mUpdateThread;
    public ExternalAnnotManager externalAnnotManager;
    public SecondaryFileFilter mDocumentConversionFilter;
    public Bitmap cachedBitmap;
    public int mPaddingX;
    public int mPaddingY;
    public boolean mHasPendingUpdate;
    public final Lock docLock = new ReentrantLock();
    public final Lock pageLock = new ReentrantLock();
    public PointF mLastScrollPoint = new PointF(0.0F, 0.0F);
    public final Lock mRenderLock = new ReentrantLock();
    public int mCurrentScrollX = 0;
    public int mCurrentScrollY = 0;
    public int mMaxFling = 3;
    public int mCacheRadius = 3;
    public int tempPage = 0;
    public SparseArray<android.graphics.Rect> dirtyRects = new SparseArray<>();
    public Set<Long> cachedPages = new HashSet<>();
    public int mViewWidth = 0;
    public int mViewHeight = 0;
    public int horizontalCanvasOffset = 0;
    public int verticalCanvasOffset = 0;
    public int mCanvasWidth = 0;
    public int mCanvasHeight = 0;
    public int mScrollOffsetX = 0;
    public int mScrollOffsetY = 0;
    public int mScrollRangeX = 0;
    public int mScrollRangeY = 0;
    public int mPageSlideX = 0;
    public int mPageSlideY = 0;
    public RectF mDestRectF = new RectF();
    public RectF mSrcRectF = new RectF();
    public SparseArray<RectF> mRectFCache = new SparseArray<>();
    public SparseArray<RectF> mRectFCache2 = new SparseArray<>();
    public double mZoom = 1.0;
    public final Lock mCacheLock = new ReentrantLock();
    public boolean mHasFocus = true;
    public boolean mHasSingleTap = false;
    public int mCanvasCount = 0;
    public int mPendingRenders = 0;
    public boolean cacheEnabled = false;
    public boolean docOpened = false;
    public Orientation currentState = Orientation.UNKNOWN;
    public boolean continuousCanvasMode = false;
    public SparseIntArray horizontalOffsets = new SparseIntArray();
    public SparseIntArray mPageStateCache = new SparseIntArray();
    public boolean canvasOffsetsCached = false;
    public boolean layoutDirty = false;
    public boolean edgeEffectsEnabled = true;
    public int mRenderCount = 0;
    public android.graphics.Rect mPageRect = new android.graphics.Rect();
    public android.graphics.Rect mGapRect = new android.graphics.Rect();
    public android.graphics.Rect mVisibleRect = new android.graphics.Rect();
    public android.graphics.Rect mClipRect = new android.graphics.Rect();
    public android.graphics.Rect mTileRect = new android.graphics.Rect();
    public android.graphics.Rect mDirtyRect = new android.graphics.Rect();
    public android.graphics.Rect mTempRect = new android.graphics.Rect();
    public RectF mPageRectF = new RectF();
    public RectF mBitmapRectF = new RectF();
    public RectF mTempRectF = new RectF();
    // Bounds start inverted so that the first value seen replaces them.
    public float mMinVisibleX = 1.7014117E38F;
    public float mMaxVisibleX = -1.7014117E38F;
    public float mMinVisibleY = 1.7014117E38F;
    public float mMaxVisibleY = -1.7014117E38F;
    public UniversalDocumentConversionListener conversionListener;
    public boolean mHasConversion;
    public GestureDetector mGestureDetector;
    public ScaleGestureDetector mScaleGestureDetector;
    public final PeriodicRefreshHandler mUpdateHandler;
    public final RenderRequestHandler mRenderRequestHandler;
    public final PurgeHandler mPurgeHandler;
    public final DocumentLoadHandler mDocumentLoadHandler;
    public final PageChangeHandler mPageChangeHandler;
    public final RenderingHandler mRenderingHandler;
    public final LongPressHandler mLongPressHandler;
    public final CustomEventHandler mCustomEventHandler;
    public final SingleTapHandler mSingleTapHandler;
    public final ConversionEventHandler mConversionEventHandler;
    public final TextSearchHandler mTextSearchHandler;
    public final DownloadEventHandler mDownloadEventHandler;
    public final ErrorReportHandler mErrorReportHandler;
    public final ThumbHandler mThumbHandler;
    public final ActionHandler mActionHandler;
    public final ScrollHandler mScrollHandler;
    public boolean isDestroyed;
    public boolean mAnimating;
    public boolean flinging;
    public boolean isTouchScrolling;
    public boolean flingUpdated;
    public boolean mHasPendingPurge;
    public SparseArray<double[]> canvasPageRects;
    public boolean mHasPendingLongPress;
    public int mPageSlideDelay;
    public int mPageSlideCount;
    public boolean mHasUpdate;
    public boolean mHasRendered;
    public boolean mHasLaidOut;
    public boolean mIsPageChanging;
    public boolean mIsAdHocNumberVisible;
    public boolean mHasOverlay;
    public boolean mHasPendingScroll;
    public boolean destroyed;
    public int mVerticalCanvasStride;
    public TextSearchListener mTextSearchListener;
    public int mPendingSearches;
    public boolean mSearchInProgress;
    public boolean mSearchCanceled;
    public CopyOnWriteArrayList<PageChangeListener> mPageChangeListeners;
    public int mOldPage;
    public int mNewPage;
    public PageChangeState mPageChangeState;
    public CopyOnWriteArrayList<DocumentDownloadListener> documentDownloadListeners;
    public RenderingListener mRenderingListener;
    public UniversalDocumentProgressIndicatorListener mProgressIndicatorListener;
    public boolean mNotifyDocumentLoaded;
    public ErrorReportListener errorReportListener;
    public double mRelativeZoomMin;
    public double mRelativeZoomMax;
    public ZoomLimitMode zoomLimitMode;
    public double fitHeightScale;
    public double fitHeightBase;
    public double mMinZoom;
    public double mMaxZoom;
    public PageViewMode pageViewMode;
    public PageViewMode mPreviousPageViewMode;
    public PagePresentationMode pagePresentationMode;
    public com.soldebex.pdf.TileRenderer.Tile[] pageTiles;
    public List<Integer> mVisiblePages;
    public int contentWidth;
    public int contentHeight;
    public Paint bitmapPaint;
    public Paint mBorderPaint;
    public boolean mDrawBorder;
    public boolean mDrawShadow;
    public int mBackgroundColor;
    public Paint mBorderPaint2;
    public Paint mPaint2;
    public Paint mHighlightPaint;
    public Paint mGridPaint;
    public Paint mShadowPaint;
    public Paint mBackgroundPaint;
    public Paint mDebugPaint;
    public Paint mDebugTextPaint;
    public Paint mLoadingPaint;
    public Paint mSelectionPaint;
    public Paint mTilePaint;
    public Paint mOverlayPaint;
    public PDFDoc mDoc;
    public com.soldebex.pdf.TileRenderer tileRenderer;
    public com.soldebex.pdf.RenderQueue renderQueue;
    public OverScroller scroller;
    public OverScroller zoomScroller;
    public OverScroller edgeScroller;
    public Matrix mMatrix;
    public Matrix mInverseMatrix;
    public android.graphics.Rect canvasRect;
    public android.graphics.Rect gapRect;
    public RectF bitmapPadding;
    public RectF canvasRectF;
    public boolean mIsScrollable;
    public boolean mIsScaling;
    public boolean canvasAtLeft;
    public boolean skipLayout;
    public int horizontalScrollTarget;
    public int verticalScrollTarget;
    public PageRenderInfo renderInfo;
    public int currentPageCache;
    public com.soldebex.pdf.CanvasManager canvasManager;
    public Object customEvent;
    public int canvasId;
    public int tilingRegionHeight;
    public boolean mSnapEnabled;
    public ConversionTracker canvasUpdater;
    public long nativePtr;
    public long annotTileHandle;
    public long mElementReader;

    static {
        // The tag is the fully qualified class name, and getLogTag returns this same string.
        TAG = "com.soldebex.pdf.PDFViewCtrl";
        debugEnabled = false;
        DEFAULT_MAX_PAGES_IN_MEMORY = 2;
        // The colours are packed ARGB ints as used by android.graphics.Color. They are negative
        // because the top (alpha) byte is set.
        DEFAULT_BG_COLOR = -1709592;
        DEFAULT_DARK_BG_COLOR = -14606047;
    }

    // Static accessors used by the nested handlers and helper classes.

    public static PeriodicRefreshHandler getUpdateHandler(PDFViewCtrl ctrl) {
        return ctrl.mUpdateHandler;
    }

    public static int getPageSlideDelay(PDFViewCtrl ctrl) {
        return ctrl.mPageSlideDelay;
    }

    public static RenderingListener getRenderingListener(PDFViewCtrl ctrl) {
        return ctrl.mRenderingListener;
    }

    public static RenderingHandler getRenderingHandler(PDFViewCtrl ctrl) {
        return ctrl.mRenderingHandler;
    }

    public static TextSearchHandler getTextSearchHandler(PDFViewCtrl ctrl) {
        return ctrl.mTextSearchHandler;
    }

    public static DownloadEventHandler getDownloadEventHandler(PDFViewCtrl ctrl) {
        return ctrl.mDownloadEventHandler;
    }

    public static int getRenderCount(PDFViewCtrl ctrl) {
        return ctrl.mRenderCount;
    }

    public static ErrorReportHandler getErrorReportHandler(PDFViewCtrl ctrl) {
        return ctrl.mErrorReportHandler;
    }

    public static ThumbHandler getThumbHandler(PDFViewCtrl ctrl) {
        return ctrl.mThumbHandler;
    }

    public static ActionHandler getActionHandler(PDFViewCtrl ctrl) {
        return ctrl.mActionHandler;
    }

    public static boolean isScaling(PDFViewCtrl ctrl) {
        return ctrl.mIsScaling;
    }

    public static int getPageSlideCount(PDFViewCtrl ctrl) {
        return ctrl.mPageSlideCount;
    }

    public static long getNativePtr(PDFViewCtrl ctrl) {
        return ctrl.nativePtr;
    }

    /**
     * This returns a raw type, so callers cast it before iterating, as DocumentLoadHandler does.
     */
    public static CopyOnWriteArrayList getDocumentLoadListeners(PDFViewCtrl ctrl) {
        return ctrl.documentLoadListeners;
    }

    public static boolean shouldNotifyDocumentLoaded(PDFViewCtrl ctrl) {
        return ctrl.mNotifyDocumentLoaded;
    }

    public static CopyOnWriteArrayList getPageChangeListeners(PDFViewCtrl ctrl) {
        return ctrl.mPageChangeListeners;
    }

    public static int getOldPage(PDFViewCtrl ctrl) {
        return ctrl.mOldPage;
    }

    public static int getNewPage(PDFViewCtrl ctrl) {
        return ctrl.mNewPage;
    }

    public static PageChangeState getPageChangeState(PDFViewCtrl ctrl) {
        return ctrl.mPageChangeState;
    }

    public static MotionEvent getLastMotionEvent(PDFViewCtrl ctrl) {
        return ctrl.lastMotionEvent;
    }

    public static Object getCustomEvent(PDFViewCtrl ctrl) {
        return ctrl.customEvent;
    }

    public static int decrementPendingSearches(PDFViewCtrl ctrl) {
        // This is a post-decrement, so it returns the count before the drop. With 2 pending it
        // returns 2 and leaves 1, so a caller checking for the last search compares the result
        // against 1, not 0.
        return ctrl.mPendingSearches--;
    }

    public static Thread getUpdateThread(PDFViewCtrl ctrl) {
        return ctrl.mUpdateThread;
    }

    public static PagePresentationMode getPagePresentationMode(PDFViewCtrl ctrl) {
        return ctrl.pagePresentationMode;
    }

    public static void updateScrollOffsets(PDFViewCtrl ctrl) {
        ctrl.updateScrollOffsets();
    }

    public static float dpToPx(PDFViewCtrl ctrl, float dp) {
        return ctrl.dpToPx(dp);
    }

    /**
     * This wraps the static SelectionGetPageNum, passing the selection as a long handle rather
     * than an object. The quads, Unicode and HTML accessors below follow the same pattern.
     */
    public static int selectionGetPageNum(long selection) {
        return SelectionGetPageNum(selection);
    }

    /**
     * Setters of this shape return the value written, so a caller can assign and use it in one
     * expression.
     */
    public static int setTilingRegionHeight(PDFViewCtrl ctrl, int tilingRegionHeight) {
        ctrl.tilingRegionHeight = tilingRegionHeight;
        return tilingRegionHeight;
    }

    public static PageChangeState setPageChangeState(PDFViewCtrl ctrl, PageChangeState state) {
        ctrl.mPageChangeState = state;
        return state;
    }

    public static UniversalDocumentConversionListener getConversionListener(PDFViewCtrl ctrl) {
        return ctrl.conversionListener;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void openDoc(PDFViewCtrl ctrl, PDFDoc doc, boolean flag) throws PDFNetException {
        ctrl.openDoc(doc, false);
    }

    public static boolean isDownloadRequestValid(PDFViewCtrl ctrl, long handle, int first, int second) {
        return ctrl.isDownloadRequestValid(handle, first, second);
    }

    public static boolean isVerticalPresentation(PDFViewCtrl ctrl, PagePresentationMode mode) {
        // The ctrl argument is not used; the answer depends on mode alone.
        return isVerticalPresentation(mode);
    }

    public static boolean setHasPendingUpdate(PDFViewCtrl ctrl, boolean value) {
        ctrl.mHasPendingUpdate = true;
        return true;
    }

    public static OverScroller getEdgeScroller(PDFViewCtrl ctrl) {
        return ctrl.edgeScroller;
    }

    public static int getScrollRangeX(PDFViewCtrl ctrl) {
        return ctrl.mScrollRangeX;
    }

    public static int getScrollRangeY(PDFViewCtrl ctrl) {
        return ctrl.mScrollRangeY;
    }

    public static boolean isSnapEnabled(PDFViewCtrl ctrl) {
        return ctrl.mSnapEnabled;
    }

    public static OverScroller getZoomScroller(PDFViewCtrl ctrl) {
        return ctrl.zoomScroller;
    }

    public static int getCanvasWidth(PDFViewCtrl ctrl) {
        return ctrl.mCanvasWidth;
    }

    public static int getCanvasHeight(PDFViewCtrl ctrl) {
        return ctrl.mCanvasHeight;
    }

    public static PageChangeHandler getPageChangeHandler(PDFViewCtrl ctrl) {
        return ctrl.mPageChangeHandler;
    }

    public static SparseArray getCanvasPageRects(PDFViewCtrl ctrl) {
        return ctrl.canvasPageRects;
    }

    public static SparseIntArray getHorizontalOffsets(PDFViewCtrl ctrl) {
        return ctrl.horizontalOffsets;
    }

    public static SparseIntArray getPageStateCache(PDFViewCtrl ctrl) {
        return ctrl.mPageStateCache;
    }

    public static OverScroller getActiveScroller(PDFViewCtrl ctrl) {
        return ctrl.getActiveScroller();
    }

    public static int getCanvasOffsetX(PDFViewCtrl ctrl) {
        return ctrl.getCanvasOffsetX();
    }

    public static int getCanvasOffsetY(PDFViewCtrl ctrl) {
        return ctrl.getCanvasOffsetY();
    }

    public static TextSearchListener getTextSearchListener(PDFViewCtrl ctrl) {
        return ctrl.mTextSearchListener;
    }

    public static ArrayList getTextSearchListeners(PDFViewCtrl ctrl) {
        return ctrl.mTextSearchListeners;
    }

    public static boolean isSearchInProgress(PDFViewCtrl ctrl) {
        return ctrl.mSearchInProgress;
    }

    public static boolean isSearchCanceled(PDFViewCtrl ctrl) {
        return ctrl.mSearchCanceled;
    }

    public static int incrementCanvasId(PDFViewCtrl ctrl) {
        // This is a post-increment, so it returns the id in use before the bump. A field of 5
        // returns 5 and becomes 6.
        return ctrl.canvasId++;
    }

    public static int getCanvasId(PDFViewCtrl ctrl) {
        return ctrl.canvasId;
    }

    public static int getTilingRegionHeight(PDFViewCtrl ctrl) {
        return ctrl.tilingRegionHeight;
    }

    public static CopyOnWriteArrayList getDocumentDownloadListeners(PDFViewCtrl ctrl) {
        return ctrl.documentDownloadListeners;
    }

    public static ErrorReportListener getErrorReportListener(PDFViewCtrl ctrl) {
        return ctrl.errorReportListener;
    }

    public static ArrayList getThumbAsyncListeners(PDFViewCtrl ctrl) {
        return ctrl.mThumbAsyncListeners;
    }

    public static ActionCompletedListener getActionCompletedListener(PDFViewCtrl ctrl) {
        return ctrl.actionCompletedListener;
    }

    public static ScrollState getPageLayout(PDFViewCtrl ctrl) {
        return ctrl.pageLayout;
    }

    public static int getViewHeight(PDFViewCtrl ctrl) {
        return ctrl.mViewHeight;
    }

    public static int getViewWidth(PDFViewCtrl ctrl) {
        return ctrl.mViewWidth;
    }

    public static int getVerticalPageIndex(PDFViewCtrl ctrl) {
        return ctrl.getVerticalPageIndex();
    }

    public static int getHorizontalPageIndex(PDFViewCtrl ctrl) {
        return ctrl.getHorizontalPageIndex();
    }

    public static boolean isContinuousCanvasMode(PDFViewCtrl ctrl) {
        return ctrl.continuousCanvasMode;
    }

    public static ArrayList getPageSlidingListeners(PDFViewCtrl ctrl) {
        return ctrl.mPageSlidingListeners;
    }

    public static int getPageSlideX(PDFViewCtrl ctrl) {
        return ctrl.mPageSlideX;
    }

    public static int getScrollOffsetX(PDFViewCtrl ctrl) {
        return ctrl.mScrollOffsetX;
    }

    public static int getScrollOffsetY(PDFViewCtrl ctrl) {
        return ctrl.mScrollOffsetY;
    }

    public static int getPageSlideY(PDFViewCtrl ctrl) {
        return ctrl.mPageSlideY;
    }

    public static int getPendingSearches(PDFViewCtrl ctrl) {
        return ctrl.mPendingSearches;
    }

    public static boolean isDownloaderCorrectDoc(PDFViewCtrl ctrl, long handle) {
        return ctrl.isDownloaderCorrectDoc(handle);
    }

    public static boolean setHasUpdate(PDFViewCtrl ctrl, boolean value) {
        ctrl.mHasUpdate = value;
        return value;
    }

    public static double[] selectionGetQuads(long selection) {
        return SelectionGetQuads(selection);
    }

    public static double[] getPageRectsOnCanvas(PDFViewCtrl ctrl, int index) {
        return ctrl.getPageRectsOnCanvas(index);
    }

    public static int setNewPage(PDFViewCtrl ctrl, int newPage) {
        ctrl.mNewPage = newPage;
        return newPage;
    }

    public static ScrollHandler getScrollHandler(PDFViewCtrl ctrl) {
        return ctrl.mScrollHandler;
    }

    public static String selectionGetAsUnicode(long selection) {
        return SelectionGetAsUnicode(selection);
    }

    public static boolean setHasRendered(PDFViewCtrl ctrl, boolean value) {
        ctrl.mHasRendered = true;
        return true;
    }

    public static int setOldPage(PDFViewCtrl ctrl, int oldPage) {
        ctrl.mOldPage = oldPage;
        return oldPage;
    }

    public static PageRenderInfo getRenderInfo(PDFViewCtrl ctrl) {
        return ctrl.renderInfo;
    }

    public static String selectionGetAsHtml(long selection) {
        return SelectionGetAsHtml(selection);
    }

    public static boolean setScaling(PDFViewCtrl ctrl, boolean scaling) {
        ctrl.mIsScaling = scaling;
        return scaling;
    }

    public static int setCanvasId(PDFViewCtrl ctrl, int canvasId) {
        ctrl.canvasId = canvasId;
        return canvasId;
    }

    public static boolean hasRendered(PDFViewCtrl ctrl) {
        return ctrl.mHasRendered;
    }

    public static boolean setPageChanging(PDFViewCtrl ctrl, boolean value) {
        ctrl.mIsPageChanging = value;
        return value;
    }

    public static ConversionTracker getCanvasUpdater(PDFViewCtrl ctrl) {
        return ctrl.canvasUpdater;
    }

    public static boolean isEven(PDFViewCtrl ctrl, int index) {
        // The ctrl argument is not used; the answer depends on index alone.
        return isEven(index);
    }

    public static boolean setHasLaidOut(PDFViewCtrl ctrl, boolean value) {
        ctrl.mHasLaidOut = true;
        return true;
    }

    public static int setPageSlideX(PDFViewCtrl ctrl, int pageSlideX) {
        ctrl.mPageSlideX = pageSlideX;
        return pageSlideX;
    }

    public static CopyOnWriteArrayList getConversionListeners(PDFViewCtrl ctrl) {
        return ctrl.mConversionListeners;
    }

    public static boolean setHasDrag(PDFViewCtrl ctrl, boolean value) {
        ctrl.mHasDrag = true;
        return true;
    }

    public static int setPageSlideY(PDFViewCtrl ctrl, int pageSlideY) {
        ctrl.mPageSlideY = pageSlideY;
        return pageSlideY;
    }

    public static boolean setHasOverlay(PDFViewCtrl ctrl, boolean value) {
        ctrl.mHasOverlay = false;
        return false;
    }

    public static int setScrollOffsetX(PDFViewCtrl ctrl, int scrollOffsetX) {
        ctrl.mScrollOffsetX = scrollOffsetX;
        return scrollOffsetX;
    }

    public static RenderRequestHandler getRenderRequestHandler(PDFViewCtrl ctrl) {
        return ctrl.mRenderRequestHandler;
    }

    public static boolean setHasDoubleTap(PDFViewCtrl ctrl, boolean value) {
        ctrl.mHasDoubleTap = value;
        return value;
    }

    public static int setScrollOffsetY(PDFViewCtrl ctrl, int scrollOffsetY) {
        ctrl.mScrollOffsetY = scrollOffsetY;
        return scrollOffsetY;
    }

    public static UniversalDocumentProgressIndicatorListener getProgressIndicatorListener(PDFViewCtrl ctrl) {
        return ctrl.mProgressIndicatorListener;
    }

    public static boolean setDestroyed(PDFViewCtrl ctrl, boolean value) {
        ctrl.destroyed = true;
        return true;
    }

    public static int getHorizontalCanvasOffset(PDFViewCtrl ctrl) {
        return ctrl.horizontalCanvasOffset;
    }

    public static boolean setNotifyDocumentLoaded(PDFViewCtrl ctrl, boolean value) {
        ctrl.mNotifyDocumentLoaded = false;
        return false;
    }

    public static int getVerticalCanvasOffset(PDFViewCtrl ctrl) {
        return ctrl.verticalCanvasOffset;
    }
}
