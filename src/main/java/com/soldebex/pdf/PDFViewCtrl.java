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
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.InputDevice;
import java.util.Vector;
import android.util.Log;
import android.view.View;
import android.graphics.Canvas;
import com.soldebex.pdf.cache.DirtyRectPool;
import android.graphics.Region;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;
import android.widget.VideoView;
import com.soldebex.sdf.SecurityHandler;
import java.io.File;
import java.io.FileNotFoundException;
import android.os.SystemClock;
import java.text.Bidi;
import android.content.res.Configuration;
import com.soldebex.common.Matrix2D;
import com.soldebex.filters.Filter;
import com.soldebex.sdf.Obj;
import com.soldebex.sdf.SDFDoc;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.view.PointerIcon;
import java.util.LinkedList;
import java.util.Queue;
import com.soldebex.pdf.render.CanvasTile;
import android.app.ActivityManager;
import android.os.Debug;
import com.soldebex.sdf.ObjSet;
import com.soldebex.sdf.DictIterator;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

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
    public CopyOnWriteArrayList<UniversalDocumentConversionListener> universalDocumentConversionListeners;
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
    public PointF mDownPoint = new PointF();
    public float mSnapOffset;
    public boolean mHasSnap;
    public boolean mHasHighlight;
    public boolean mHasSearch;
    public PageViewMode currentPageViewMode;
    public CopyOnWriteArrayList<OnCanvasSizeChangeListener> onCanvasSizeChangeListeners;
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
    public final LongPressHandler longPressHandler;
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
    public Paint mPaintSelection;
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
    public android.graphics.Rect canvasRect = new android.graphics.Rect();
    public android.graphics.Rect gapRect = new android.graphics.Rect();
    public RectF bitmapPadding = new RectF();
    public RectF canvasRectF = new RectF();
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

    public static CopyOnWriteArrayList<PageChangeListener> getPageChangeListeners(PDFViewCtrl ctrl) {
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
        ctrl.setDocHelper(doc, flag);
    }

    public static boolean isDownloadRequestValid(PDFViewCtrl ctrl, long handle, int first, int second) {
        return ctrl.isDownloadRequestValid(handle, first, second);
    }

    public static boolean isVerticalLayout(PDFViewCtrl ctrl, PagePresentationMode mode) {
        return isVerticalPresentation(ctrl, mode);
    }

    public static boolean isVerticalScrollMode(PDFViewCtrl ctrl, PagePresentationMode mode) {
        return isVerticalPresentation(ctrl, mode);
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

    public static ScrollState getScrollState(PDFViewCtrl ctrl) {
        return ctrl.pageLayout;
    }

    public static ToolManager getToolManager2(PDFViewCtrl ctrl) {
        return ctrl.toolManager;
    }

    public static PagePresentationMode getPagePresentationMode2(PDFViewCtrl ctrl) {
        return ctrl.pagePresentationMode;
    }

    public static ConversionTracker getConversionTracker(PDFViewCtrl ctrl) {
        return ctrl.canvasUpdater;
    }

    public static CopyOnWriteArrayList<UniversalDocumentConversionListener> getDetector(PDFViewCtrl ctrl) {
        return ctrl.universalDocumentConversionListeners;
    }

    public static CopyOnWriteArrayList<DocumentDownloadListener> getDownloadListeners(PDFViewCtrl ctrl) {
        return ctrl.documentDownloadListeners;
    }

    public static OverScroller getFlingScroller(PDFViewCtrl ctrl) {
        return ctrl.flingScroller;
    }

    public static PurgeHandler getPurgeHandler(PDFViewCtrl ctrl) {
        return ctrl.mPurgeHandler;
    }

    public static long getNativeHandle(PDFViewCtrl ctrl) {
        return ctrl.nativePtr;
    }

    public static int getPageIndicatorLayout(PDFViewCtrl ctrl) {
        return ctrl.PageIndicatorLayout;
    }

    public static int setCachedPageCount(PDFViewCtrl ctrl, int count) {
        ctrl.cachedPageCount = count;
        return count;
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
        return ctrl.universalDocumentConversionListeners;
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

    public boolean mHasPendingRender;

    public final PurgeHandler canvasHandler;

    public boolean isNativeScrollEnabled;
    public boolean bitmapMode;
    public boolean annotsVisible;
    public boolean mHasTextSearch;

    public PageRenderer tileCache;
    public PageCache cacheHelper;

    public static final class ThumbHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ThumbHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        /**
         * Holding the view only weakly keeps queued messages from keeping it alive. Messages that
         * arrive after the view is collected, or while no thumbnail listener is set, are dropped.
         */
        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getThumbAsyncListeners(ctrl) != null && message.obj instanceof Vector) {
                // message payload: page number, pixel buffer, width, height
                Vector args = (Vector) message.obj;
                // The casts need this exact element order and these types. A payload built any
                // other way throws ClassCastException on this handler's thread.
                int pageNumber = (Integer) args.elementAt(0);
                int[] buf = (int[]) args.elementAt(1);
                int width = (Integer) args.elementAt(2);
                int height = (Integer) args.elementAt(3);
                // Listeners get the same buffer, in list order, with no copy made per listener.
                for (ThumbAsyncListener listener : (ArrayList<ThumbAsyncListener>) PDFViewCtrl.getThumbAsyncListeners(ctrl)) {
                    listener.onThumbReceived(pageNumber, buf, width, height);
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
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getErrorReportListener(ctrl) != null && message.obj instanceof Vector) {
                // Only the first element is read, and it must be a String.
                String error = (String) ((Vector) message.obj).elementAt(0);
                PDFViewCtrl.getErrorReportListener(ctrl).onErrorReportEvent(error);
            }
        }
    }

    public static final class RenderFinishedHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderFinishedHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                // Rendering is requested for every message, but the tool manager hears about it
                // only when what == 1.
                ctrl.requestRendering();
                if (message.what == 1 && PDFViewCtrl.getToolManager(ctrl) != null) {
                    PDFViewCtrl.getToolManager(ctrl).onRenderingFinished();
                }
            }
        }
    }

    public enum ScrollDirection {
        VERTICAL,
        HORIZONTAL,
        NONE,
        UNKNOWN
    }

    public static final class SingleTapHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public SingleTapHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getToolManager(ctrl) != null) {
                PDFViewCtrl.getToolManager(ctrl).onPostSingleTapConfirmed();
            }
        }
    }

    // Static accessors used by the nested and inner classes.

    public static boolean resetHasSearch(PDFViewCtrl ctrl, boolean value) {
        ctrl.mHasSearch = false;
        return false;
    }

    public static PageRenderer getTileCache(PDFViewCtrl ctrl) {
        return ctrl.tileCache;
    }

    public static boolean resetHasTextSearch(PDFViewCtrl ctrl, boolean value) {
        ctrl.mHasTextSearch = false;
        return false;
    }

    public static Lock getDocLock(PDFViewCtrl ctrl) {
        return ctrl.docLock;
    }

    public static boolean resetHasPendingRender(PDFViewCtrl ctrl, boolean value) {
        ctrl.mHasPendingRender = false;
        return false;
    }

    public static boolean isCtrlDestroyed(PDFViewCtrl ctrl) {
        return ctrl.isDestroyed;
    }

    public static boolean callIsReady(PDFViewCtrl ctrl) {
        return ctrl.isReady();
    }

    public static PurgeHandler getCanvasHandler(PDFViewCtrl ctrl) {
        return ctrl.canvasHandler;
    }

    public static ToolManager getToolManager(PDFViewCtrl ctrl) {
        return ctrl.toolManager;
    }

    public static PageCache getCacheHelper(PDFViewCtrl ctrl) {
        return ctrl.cacheHelper;
    }

    public static Lock getPageLock(PDFViewCtrl ctrl) {
        return ctrl.pageLock;
    }

    public static SparseArray getDirtyRects(PDFViewCtrl ctrl) {
        return ctrl.dirtyRects;
    }

    public static ConversionTracker getCanvasHelper(PDFViewCtrl ctrl) {
        return ctrl.canvasUpdater;
    }

    public static List getVisiblePages(PDFViewCtrl ctrl) {
        return ctrl.mVisiblePages;
    }

    /**
     * Exposes the private heap check to the nested classes. It returns bytes, and 0 when less than
     * 10 MB is left.
     */
    public static long getAvailableHeapSize(PDFViewCtrl ctrl) {
        return ctrl.getAvailableHeapSize();
    }

    /**
     * Sends a message to the PDFNet internal log.
     *
     * @param logLevel Level of logging
     * @param msg      message to display
     * @param line     line number of the caller
     */
    public static void logWrapperMessage(int logLevel, String msg, int line) {
        // dont allow messages to propagate.
        try {
            // Example output: "WRAPPER - 4312 - 88: text", that is, thread id, then caller line,
            // then message.
            String wrapperMsg = "WRAPPER - " + android.os.Process.myTid() + " - " + line + ": " + msg;
            PDFNetInternalTools.logMessage(logLevel, wrapperMsg, "PDFViewCtrl.java", line);
        } catch (Exception e2) {
        }
    }

    /**
     * Create a new instance of PDFViewCtrl
     *
     * @param context  the context
     * @param attrs    the view attributes
     * @param defStyle the default style
     */
    public PDFViewCtrl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Releases the conversion filter once a conversion has ended.
        conversionListener = new UniversalDocumentConversionListener() {
            @Override
            public final void onConversionEvent(ConversionState event, int pageNumber) {
                // FINISHED and FAILED do the same cleanup: close the filter once (the null check
                // makes a repeated close a no-op) and unregister this listener. Other states leave
                // everything untouched.
                switch (event) {
                    case FINISHED:
                        if (mDocumentConversionFilter != null) {
                            mDocumentConversionFilter.close();
                            mDocumentConversionFilter = null;
                        }

                        removeUniversalDocumentConversionListener(PDFViewCtrl.getConversionListener(PDFViewCtrl.this));

                        return;
                    case FAILED:
                        if (mDocumentConversionFilter != null) {
                            mDocumentConversionFilter.close();
                            mDocumentConversionFilter = null;
                        }

                        removeUniversalDocumentConversionListener(PDFViewCtrl.getConversionListener(PDFViewCtrl.this));

                        break;
                    default:
                        break;
                }
            }
        };

        canvasOffsetsCached = false;
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag with the secondary (right) mouse button is not treated as a scroll.
                if (e2.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                    return false;
                }
                // e1 can be null. The scroll is then treated as a touch scroll and sets the
                // flinging flag, as it does for any device that does not report a mouse source.
                boolean is_mouse = false;
                if (e1 != null) {
                    InputDevice inputDevice = InputDevice.getDevice(e1.getDeviceId());
                    if (inputDevice != null) {
                        is_mouse = ((inputDevice.getSources() & InputDevice.SOURCE_MOUSE) != 0);
                    }
                }
                if (!is_mouse) {
                    PDFViewCtrl.setFlinging(PDFViewCtrl.this, true);
                }
                return PDFViewCtrl.this.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e2.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                    return false;
                }
                // The flags are updated before delegating, so the view's onFling already sees the
                // fling as active.
                PDFViewCtrl.setFlinging(PDFViewCtrl.this, false);
                PDFViewCtrl.setFlingActive(PDFViewCtrl.this, true);
                return PDFViewCtrl.this.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (e.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                    return false;
                }
                // While a scroll animation runs, double taps are consumed here and never reach the
                // view.
                if (ScrollState.isAnimating(PDFViewCtrl.getScrollState(PDFViewCtrl.this))) {
                    return true;
                }
                return PDFViewCtrl.this.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                if (e.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                    return false;
                }
                if (ScrollState.isAnimating(PDFViewCtrl.getScrollState(PDFViewCtrl.this))) {
                    return true;
                }
                return PDFViewCtrl.this.onDoubleTapEvent(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                if (e.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                    return false;
                }
                return PDFViewCtrl.this.onDown(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (e.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                    return;
                }
                PDFViewCtrl.this.onLongPress(e);
            }

            @Override
            public void onShowPress(MotionEvent e) {
                if (e.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                    return;
                }
                PDFViewCtrl.this.onShowPress(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Unlike the other callbacks, a secondary-button tap-up returns true, so it still
                // counts as consumed.
                if (e.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                    return true;
                }
                if (ScrollState.isAnimating(PDFViewCtrl.getScrollState(PDFViewCtrl.this))) {
                    return true;
                }
                return PDFViewCtrl.this.onSingleTapUp(e);

            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (e.getButtonState() == MotionEvent.BUTTON_SECONDARY) {
                    return false;
                }
                if (ScrollState.isAnimating(PDFViewCtrl.getScrollState(PDFViewCtrl.this))) {
                    return true;
                }
                // A tap that was already handled is swallowed once and the flag is cleared.
                if (!PDFViewCtrl.isSingleTapHandled(PDFViewCtrl.this)) {
                    return PDFViewCtrl.this.onSingleTapConfirmed(e);
                } else {
                    PDFViewCtrl.setSingleTapHandled(PDFViewCtrl.this, false);
                    return false;
                }
            }
        }, null, true);

        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PDFViewCtrl.setScaling(PDFViewCtrl.this, false);
                return PDFViewCtrl.this.onScale(detector);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // All gesture flags are set before the view's onScaleBegin runs, so that handler
                // sees the new state.
                PDFViewCtrl.setPinching(PDFViewCtrl.this, true);
                PDFViewCtrl.setZooming(PDFViewCtrl.this, true);
                PDFViewCtrl.setScaleGestures(PDFViewCtrl.this, false);
                PDFViewCtrl.setScaleActive(PDFViewCtrl.this, true);
                return PDFViewCtrl.this.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // When the pinch ends, the flags are set back before the view's onScaleEnd runs.
                PDFViewCtrl.setScaling(PDFViewCtrl.this, true);
                PDFViewCtrl.setScaleActive(PDFViewCtrl.this, false);
                PDFViewCtrl.this.onScaleEnd(detector);
            }
        });

        mUpdateHandler = new PeriodicRefreshHandler(this);
        mRenderRequestHandler = new RenderRequestHandler(this);
        canvasHandler = new PurgeHandler(this);
        documentLoadHandler = new DocumentLoadHandler(this);
        pageChangeHandler = new PageChangeHandler(this);
        renderingHandler = new RenderingHandler(this);
        longPressHandler = new LongPressHandler(this);
        renderHandler = new RenderRequestHandler(this);
        singleTapHandler = new SingleTapHandler(this);
        customEventHandler = new CustomEventHandler(this);
        mTextSearchHandler = new TextSearchHandler(this);
        downloadEventHandler = new DownloadEventHandler(this);
        errorReportHandler = new ErrorReportHandler(this);
        mThumbHandler = new ThumbHandler(this);
        actionHandler = new ActionHandler(this);
        scrollHandler = new ScrollHandler(this);
        // Further names for the handlers made above.
        mPurgeHandler = canvasHandler;
        mDocumentLoadHandler = documentLoadHandler;
        mPageChangeHandler = pageChangeHandler;
        handlerB = pageChangeHandler;
        mRenderingHandler = renderingHandler;
        mCustomEventHandler = customEventHandler;
        mSingleTapHandler = singleTapHandler;
        mDownloadEventHandler = downloadEventHandler;
        mErrorReportHandler = errorReportHandler;
        mActionHandler = actionHandler;
        mScrollHandler = scrollHandler;
        mActionCompletedHandler = new ActionCompletedHandler(this);
        mConversionEventHandler = new ConversionEventHandler(this);
        thumbnailHandler = new ThumbnailHandler();
        doubleTapHandler = new DoubleTapHandler();
        flingHandler = new FlingHandler();
        tileRefreshHandler = new TileRefreshHandler();
        mLowMemoryHandler = new LowMemoryHandler(this);

        controlReadyNotified = false;

        isNativeScrollEnabled = true;
        mHasOverlay = false;
        bitmapMode = false;
        annotsVisible = false;
        mHasUpdate = false;

        canvasPageRects = new SparseArray<>();

        mHasSingleTap = true;
        mLastCanvasId = 2000;
        mPageSlideCount = 750;

        mHasDoubleTap = false;
        mHasZoom = false;
        mHasDrag = false;
        mHasFling = false;
        layoutRequested = false;
        mIsRtl = false;
        flinging = false;
        isDestroyed = false;

        canvasId = 0;
        mTextSearchListener = null;
        mPendingRenders = 0;
        mHasSearch = false;
        mHasTextSearch = false;
        mPageChangeListeners = null;
        lastPage = 1;
        currentPageCache = 1;
        mPageChangeState = PageChangeState.END;
        documentDownloadListeners = null;
        mRenderingListener = null;
        mProgressIndicatorListener = null;
        destroyed = false;
        errorReportListener = null;

        mMinZoom = 0.0;
        mMaxZoom = 500000.0;
        zoomLimitMode = ZoomLimitMode.NONE;
        baseZoom2 = 1.0;
        currentZoomLimit = 1.0;
        fitHeightBase = 1.0;
        fitHeightScale = 1.0;
        pageViewMode = PageViewMode.FIT_PAGE;
        mPreviousPageViewMode = PageViewMode.NOT_DEFINED;
        this.pagePresentationMode = PagePresentationMode.SINGLE;

        mPageViews = new PageRenderer.CanvasTile[2];

        mVisiblePages = new ArrayList<>(10);
        currentPageColor = Color.argb(255, 255, 255, 255);
        defaultPageColor = Color.argb(255, 255, 255, 255);
        bitmapPaint = new Paint();
        bitmapPaint.setColor(currentPageColor);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(false);

        // This copies the fill settings of bitmapPaint. MULTIPLY then multiplies its colour into
        // what is already drawn instead of painting over it.
        mPaint2 = new Paint(bitmapPaint);
        mPaint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        mHasPageChanged = true;
        mHasSelection = true;

        clientBackgroundColor = DEFAULT_BG_COLOR;
        // The view background and backgroundPaint use the same colour, so areas painted by either
        // look alike.
        this.setBackgroundColor(clientBackgroundColor);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(clientBackgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setFilterBitmap(false);

        // Paints used only when debug drawing is on.
        if (debugDraw) {
            backgroundPaint2 = new Paint();
            backgroundPaint2.setColor(Color.argb(50, 0xf0, 0xb1, 0x72));
            backgroundPaint2.setStyle(Paint.Style.FILL);
            backgroundPaint2.setAntiAlias(true);
            backgroundPaint2.setFilterBitmap(false);

            mBorderPaint = new Paint();
            mBorderPaint.setColor(Color.argb(50, 0xff, 0, 0));
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setFilterBitmap(false);

            mBorderPaint2 = new Paint(backgroundPaint2);
            mBorderPaint2.setColor(Color.argb(50, 0x0a, 0xba, 0xb5));

            mHighlightPaint = new Paint(mBorderPaint2);
            mHighlightPaint.setColor(Color.argb(50, 0xff, 198, 123));

            mPaintSelection = new Paint();
            mPaintSelection.setColor(Color.argb(50, 0xff, 0, 0));
            mPaintSelection.setStyle(Paint.Style.FILL);
            mPaintSelection.setAntiAlias(true);
            mPaintSelection.setFilterBitmap(false);

            boundsPaint = new Paint();
            boundsPaint.setColor(Color.argb(50, 0, 0, 0xff));
            boundsPaint.setStyle(Paint.Style.FILL);
            boundsPaint.setAntiAlias(true);
            boundsPaint.setFilterBitmap(false);

            mGridPaint = new Paint();
            mGridPaint.setColor(0xff000000);
            mGridPaint.setStrokeJoin(Paint.Join.ROUND);
            mGridPaint.setStrokeCap(Paint.Cap.ROUND);
            mGridPaint.setStyle(Paint.Style.STROKE);
            mGridPaint.setTextAlign(Paint.Align.LEFT);
            mGridPaint.setTextSize(30f);

            borderPaint = new Paint();
            borderPaint.setColor(Color.argb(100, 0, 0xff, 0));
            borderPaint.setStyle(Paint.Style.FILL);
            borderPaint.setAntiAlias(true);
            borderPaint.setFilterBitmap(false);

            borderPaint1 = new Paint();
            borderPaint1.setColor(Color.argb(100, 0, 0xff, 100));
            borderPaint1.setStyle(Paint.Style.FILL);
            borderPaint1.setAntiAlias(true);
            borderPaint1.setFilterBitmap(false);

            borderPaint2 = new Paint();
            borderPaint2.setColor(Color.argb(100, 100, 0xff, 0));
            borderPaint2.setStyle(Paint.Style.FILL);
            borderPaint2.setAntiAlias(true);
            borderPaint2.setFilterBitmap(false);

            borderPaint3 = new Paint();
            borderPaint3.setColor(Color.argb(100, 100, 0xff, 100));
            borderPaint3.setStyle(Paint.Style.FILL);
            borderPaint3.setAntiAlias(true);
            borderPaint3.setFilterBitmap(false);
        }
        mDoc = null;
        tileCache = new PageRenderer();
        cacheHelper = new PageCache();
        scroller = new OverScroller(context);
        zoomScroller = new OverScroller(context);
        edgeScroller = new OverScroller(context);

        bitmapMatrix = new Matrix();
        mInverseMatrix = new Matrix();
        clipBounds = new android.graphics.Rect();
        dstRect = new android.graphics.Rect();
        dirtyRectF = new RectF();
        docBoundsF = new RectF();

        // With long-press turned off in the detector, its onLongPress callback is never called, so
        // the forwarding override below does nothing unless this is turned back on.
        mGestureDetector.setIsLongpressEnabled(false);

        mHasPendingUpdate = true;
        mSingleTapHandled = false;
        setFocusable(true);
        setFocusableInTouchMode(true);
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(true);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);

        setWillNotDraw(false);
        edgeEffectsEnabled = true;
        mHasPendingPurge = true;
        mLongAnimDuration = context.getResources().getInteger(
                android.R.integer.config_longAnimTime);
        mMaxAnimDuration = 1000;

        // Animations last at least the platform's long animation time and are capped at 1000 ms.
        pageLayout = new ScrollState(mLongAnimDuration, mMaxAnimDuration);

        zoomAnimDuration = context.getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        // Takes the platform's short animation time as its duration.
        canvasHelper = new DocumentDownloader(zoomAnimDuration);

        customEvent = null;
        mRenderCount = 0;
        cachedPageCount = 0;

        rightToLeft = false;
        canvasUpdater = new ConversionTracker(this);
        // Any exception in this block ends the constructor early, so every setup step after the
        // failing call is skipped.
        try {
            // Create the native peer of PDFViewCtrl.
            long[] ptr = PDFViewCtrlCreate(new RenderCallback());
            // The native call returns two handles: the first is the view's own native pointer, and
            // the second is kept as annotTileHandle.
            nativePtr = ptr[0];
            annotTileHandle = ptr[1];

            mJavaScriptEventHandle = SetJavaScriptEventCallback(nativePtr, new JavaScriptEventHandler(context), null);

            setImageSmoothing(false);
            setCaching(false);
            setOverprint(OverPrintMode.PDFX);

            setPageViewMode(pageViewMode);
            setPageRefViewMode(pageViewMode);

            // Save the wanted mode, load the field from the native side, then apply the wanted
            // mode, so the setter starts from the real native state instead of the field's initial
            // value.
            PagePresentationMode pagePresentationMode_ = this.pagePresentationMode;
            this.pagePresentationMode = getPagePresentationMode();
            setPagePresentationMode(pagePresentationMode_);

            // rendered content cache: 25% of the maximum heap, in MB
            long maxSize = Runtime.getRuntime().maxMemory();
            // The heap size is cut to whole MB before taking a quarter, so a 255.9 MB heap gives
            // 255 * 0.25 = 63 MB, and a 512 MB heap gives 128 MB.
            long M60 = (long) (maxSize / 1024L / 1024L * 0.25);
            setRenderedContentCacheSize(M60);

        } catch (Exception e) {
            return;
        }

        if (debugEnabled && getCallerLineNumber(true) == getCallerLineNumber(true)) {
            callerStackDepth = 3;
        }
        ((DirtyRectPool) null).getInstance().reserve(64);
    }

    /**
     * Returns 0 when debugging is off. With check true it reads the frame at callerStackDepth.
     * With false it reads the next frame down. An index past the end of the stack is pulled back
     * to the last frame.
     */
    public static int getCallerLineNumber(boolean check) {
        if (debugEnabled) {
            int stackpos = check ? 0 : 1;
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            int depth = callerStackDepth;
            if (depth + stackpos >= ste.length) {
                stackpos = ste.length - 1 - depth;
            }
            return ste[depth + stackpos].getLineNumber();
        }
        return 0;
    }

    /**
     * The collection must not be null, because its native handle is read here.
     */
    public void refreshAndUpdate(ViewChangeCollection view_change_collection_) throws PDFNetException {
        RefreshAndUpdate(nativePtr, view_change_collection_.mImpl);
    }

    private long getAvailableHeapSize() {
        long Hmax = Runtime.getRuntime().maxMemory();
        if (debugLog)
            logWrapperMessage(1, "getAllowedMaxHeapSize: " + Hmax, getCallerLineNumber(true));

        // Allocated bytes are the heap the runtime has reserved minus the part of it still unused,
        // not the maximum heap.
        long Hallocated = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        if (debugLog)
            logWrapperMessage(1, "getAllocatedHeapSize: " + Hallocated, getCallerLineNumber(true));

        long Hfree = Hmax - Hallocated;

        // less than 10 MB free counts as none
        if (Hfree < 10 * 1024 * 1024) {
            Hfree = 0;
        }

        if (debugLog)
            logWrapperMessage(1, "getAvailableHeapSize: " + Hfree, getCallerLineNumber(true));

        return Hfree;
    }

    /**
     * Create a new instance of PDFViewCtrl
     *
     * @param context the context
     * @param attrs   the view attributes
     */
    public PDFViewCtrl(Context context, AttributeSet attrs) {
        // Uses 0 as the default style.
        this(context, attrs, 0);
    }

    /**
     * True while a native peer handle is held. A zero handle means the peer was never created or
     * has been released.
     */
    public boolean isValid() {
        return nativePtr != 0L;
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
     * Handler notified once the layout has a document and a size
     */
    public final DocumentLoadHandler documentLoadHandler;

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

    /**
     * Keep center vars
     */
    public boolean keepCenter = false;

    /**
     * Toolmanager used for performing actions on user interaction
     */
    public ToolManager toolManager;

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

    /**
     * Internal document status indicators
     */
    public boolean controlReadyNotified;

    public double currentZoomLimit;

    public double baseZoom2;
    public int lastPage;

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
        if (onCanvasSizeChangeListeners != null) {
            for (OnCanvasSizeChangeListener listener : onCanvasSizeChangeListeners) {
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
    private static final int RENDERING_STARTED = 0;
    public static boolean sVerboseDebug;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int lastScrollY = 0;

    public android.graphics.Rect mRectCache1 = new android.graphics.Rect();
    public android.graphics.Rect mRectCache2 = new android.graphics.Rect();
    public android.graphics.Rect mRectCache3 = new android.graphics.Rect();
    public android.graphics.Rect dirtyTileRect = new android.graphics.Rect();
    public android.graphics.Rect mRectCache5 = new android.graphics.Rect();
    public RectF bitmapRectF = new RectF();

    public final PageChangeHandler handlerB;
    public final ActionHandler actionHandler;
    public boolean mUpdated;
    /**
     * This must have at least one slot, because onDraw stores up to one tile per frame.
     */
    public PageRenderer.CanvasTile[] mPageViews;
    public ZoomLimitMode mZoomLimitMode;

    public Paint borderPaint;
    public Paint borderPaint1;
    public Paint borderPaint2;
    public Paint borderPaint3;
    public OverScroller flingScroller;

    public Matrix bitmapMatrix;

    public RectF dirtyRectF;
    public RectF docBoundsF;
    public DocumentDownloader canvasHelper;

    public static final class PeriodicTaskHandler extends Handler
    {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PeriodicTaskHandler(PDFViewCtrl ctrl)
        {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            // The task reschedules itself only while the view is alive, so the cycle stops once
            // the view is collected.
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                PDFViewCtrl.runPeriodicTask(ctrl);
                // reschedule itself
                sendEmptyMessageDelayed(0, PDFViewCtrl.getPeriodicTaskDelay(ctrl));
            }
        }
    }

    public static final class PurgeMemoryHandler extends Handler
    {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PurgeMemoryHandler(PDFViewCtrl ctrl)
        {
            ctrlRef = new WeakReference<>(ctrl);
        }

        public final void requestPurge()
        {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                // The flag is set on every request, but at most one purge message is queued.
                PDFViewCtrl.setPurgeRequested(ctrl, true);
                if (!hasMessages(0)) {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = ctrlRef.get();
            // The purge is skipped when the native handle is 0. Failures from update() are
            // ignored.
            if (ctrl != null && PDFViewCtrl.getNativeHandle(ctrl) != 0L) {
                ctrl.purgeMemory();
                try {
                    ctrl.update();
                } catch (PDFNetException e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        if (mDoc == null) {
            // nothing to show.
            return;
        }
        boolean unlock = false;
        try {
            // 数据加锁
            pageLock.lock();
            unlock = true;
            int x, y;
            // 是否垂直布局
            boolean vPres = isVerticalPresentation(pagePresentationMode);
            int curCanvas = getCurCanvasId();

            x = getScrollX();// current view left margin
            y = getScrollY();// current view top margin

            // add support for canvas-scrolling.
            if (canScrollInDirection()) {
                // This converts the scroll position into coordinates local to the current canvas.
                // In continuous mode the offset is recomputed from the canvas id on every draw.
                if (vPres) {
                    if (continuousCanvasMode) {
                        verticalCanvasOffset = getScrollOffsetForCanvasId(curCanvas);
                    }
                    y -= verticalCanvasOffset;
                } else {
                    if (continuousCanvasMode) {
                        horizontalCanvasOffset = getScrollOffsetForCanvasId(curCanvas);
                    }
                    x -= horizontalCanvasOffset;
                }
            }

            // State 2 resets the updater and frees the visible pages' dirty rects. State 1 takes
            // the scaled-bitmap path below.
            int zooming = canvasHelper.getState();

            if (zooming == 2) {
                canvasUpdater.reset();
                // give the dirty rects of the visible pages back to the pool.
                for (int page : mVisiblePages) {
                    android.graphics.Rect rect = dirtyRects.get(page, null);
                    if (rect != null) {
                        DirtyRectPool.getInstance().recycle(rect);
                        dirtyRects.remove(page);
                    }
                }
            }

            // A message is queued only when none is pending, so repeated draws coalesce into one.
            if (!isPinchZoomActive() && !bitmapMode && !handlerB.hasMessages(0)) {
                handlerB.sendEmptyMessage(0);
            }

            // Check if high res tile(s) is ready.
            PageRenderer.CanvasTile curCanvasTile = tileCache.getCanvasTile(curCanvas);

            int count = 0;

            // Load next block;
            if (curCanvasTile == null && !isContinuousPagePresentationMode(pagePresentationMode)) {
                int nextCanvasId = getCurCanvasId();
                // The tile is requested only when absent, then read again in case it is now
                // available.
                if (tileCache.getCanvasTile(nextCanvasId) == null) {
                    tileCache.requestCanvasTile(nextCanvasId);
                }
                // Check if high res tile(s) is ready.
                curCanvasTile = tileCache.getCanvasTile(curCanvas);
            }

            if (curCanvasTile != null) {
                // count is 0 or 1 here.
                mPageViews[count] = curCanvasTile;
                count++;
            }

            // While animating, thumbnails of the current, next and previous pages are drawn. This
            // flag then suppresses the tile loop and the drawPages fallback, and selects the fling
            // offset at 535.
            boolean drawingLowRes = false;
            if (ScrollState.isAnimating(pageLayout)) {
                int page = ScrollState.getCurrentPage3(pageLayout);
                if (ScrollState.isPendingFling(pageLayout)) {
                    if (vPres) {
                        page = getVerticalPageIndex();
                    } else {
                        page = getHorizontalPageIndex();
                    }
                }

                boolean drawFinished = drawThumbnail(canvas, page, !bitmapMode);
                if (!tileCache.isTilingDisabled()) {
                    drawFullResTiles(canvas, page);
                }
                //  Draw next thumb
                if (ScrollState.canScrollBy(pageLayout, page, page)) {
                    int nextThumb = ScrollState.resolvePage(pageLayout, page);
                    drawFinished |= drawThumbnail(canvas, nextThumb, !bitmapMode);

                    if (!tileCache.isTilingDisabled()) {
                        drawFullResTiles(canvas, nextThumb);
                    }
                }

                // Draw prev thumb
                if (ScrollState.isInBounds(pageLayout, page, page)) {
                    int prevThumb = ScrollState.pageForOffset(pageLayout, page);
                    drawFinished |= drawThumbnail(canvas, prevThumb, !bitmapMode);

                    if (!tileCache.isTilingDisabled()) {
                        // Draw additional tiles if needed
                        drawFullResTiles(canvas, prevThumb);
                    }
                }
                // The progress indicator is hidden only when no drawThumbnail call returned true.
                if (!drawFinished) {
                    ConversionTracker.setProgressVisible(canvasUpdater, false);
                }
                drawingLowRes = true;
            }

            // These paddings apply the same canvas offset in the other direction, shifting tile
            // drawing back into content space. In bitmap mode, 382 replaces them with -x and -y.
            int paddingX = 0;
            int paddingY = 0;

            // set our high res tiles offset offsets here.
            // to shift our canvases around the canvas scroller.
            if (canScrollInDirection()) {
                if (isVerticalPresentation(pagePresentationMode)) {
                    if (continuousCanvasMode) {
                        verticalCanvasOffset = getScrollOffsetForCanvasId(curCanvas);
                    }
                    paddingY = verticalCanvasOffset;
                } else {
                    if (continuousCanvasMode) {
                        horizontalCanvasOffset = getScrollOffsetForCanvasId(curCanvas);
                    }
                    paddingX = horizontalCanvasOffset;
                }
            }

            //Draw previous rendered bitmaps.
            if (bitmapMode) {
                drawPages(canvas, x, y, x, y, false);
                dirtyRects.clear();
            }

            // In state 1, no high-res tiles are drawn. The zoom branch at 453 draws scaled canvas
            // bitmaps instead.
            if (zooming == 1) {
                count = 0;
            }

            for (int i = 0; i < count; i++) {
                // go through each visible canvas tile and render tiles accordingly
                curCanvasTile = mPageViews[i];
                boolean areCanvasTilesReady = false;
                if (!tileCache.isTilingDisabled() && !drawingLowRes) {
                    //canvas tile content has changed
                    mRectCache1.set(x, y, viewWidth + x, viewHeight + y);
                    areCanvasTilesReady = true;

                    if (bitmapMode) {
                        // adjust for dirty flag rectangle's relative origin
                        paddingX = -x;
                        paddingY = -y;
                    }

                    double array[] = getPageRects(mRectCache1.left, mRectCache1.top, mRectCache1.right, mRectCache1.bottom);
                    // getPageRects returns a flat array of groups of five: page id, left, top,
                    // right, bottom. Adding 0.5 before the cast rounds non-negative values, so
                    // 10.6 becomes 11 and 10.4 becomes 10.
                    for (int ai = 0, length = array.length; ai < length; ai += 5) {
                        int pageId = (int) (array[ai + 0]);
                        mRectCache2.set(
                                (int) (array[ai + 1] + 0.5),
                                (int) (array[ai + 2] + 0.5),
                                (int) (array[ai + 3] + 0.5),
                                (int) (array[ai + 4] + 0.5));
                        // intersect() overwrites mRectCache2, so the unclipped page rect is kept
                        // here for the offsets below.
                        mRectCache3.set(mRectCache2);

                        if (mRectCache2.intersect(mRectCache1)) {
                            // This is the visible part of the page in page-local coordinates. For
                            // example, page (100,200)-(700,1000) and view (0,0)-(500,800)
                            // intersect at (100,200)-(500,800), giving (0,0)-(400,600).
                            dirtyTileRect.set(
                                    mRectCache2.left - mRectCache3.left,
                                    mRectCache2.top - mRectCache3.top,
                                    mRectCache2.right - mRectCache3.left,
                                    mRectCache2.bottom - mRectCache3.top);

                            int totalArea = mRectCache2.width() * mRectCache2.height();
                            int totalDrawn = 0;

                            for (AnnotationTile annotTile : tileCache.getTiles(pageId, 0)) {
                                mRectCache5.set(annotTile.x, annotTile.y,
                                        annotTile.x + annotTile.width, annotTile.y + annotTile.height);

                                if (mRectCache5.intersect(dirtyTileRect)) {
                                    totalDrawn += mRectCache5.width() * mRectCache5.height();
                                    drawTile(canvas, annotTile, paddingX, paddingY);
                                }
                            }

                            // Previous tiles are drawn even without overlap so that old content
                            // stays visible until new tiles cover it. Tiles whose id is in
                            // cachedPages are skipped.
                            for (AnnotationTile annotTile : tileCache.getPreviousTiles(pageId)) {
                                mRectCache5.set(annotTile.x, annotTile.y,
                                        annotTile.x + annotTile.width, annotTile.y + annotTile.height);

                                // draw it anyway, even if doesn't intersect
                                if (!cachedPages.contains(annotTile.id)) {
                                    drawTile(canvas, annotTile, paddingX, paddingY);
                                }
                            }

                            // check if we failed to draw any tiles.
                            if (totalArea > totalDrawn) {
                                areCanvasTilesReady = false;
                            } else if (bitmapMode) {
                                // mark this canvas as done if we are in bitmap mode.
                                android.graphics.Rect dr = DirtyRectPool.getInstance().obtain();
                                // This is the page rect relative to the view origin (x, y) rather
                                // than to the content.
                                dr.set(
                                        mRectCache3.left - mRectCache1.left,
                                        mRectCache3.top - mRectCache1.top,
                                        mRectCache3.right - mRectCache1.left,
                                        mRectCache3.bottom - mRectCache1.top
                                );
                                dirtyRects.put(pageId, dr);
                            }
                        }
                    }
                }
                if (!bitmapMode && !areCanvasTilesReady && !drawingLowRes) {
                    drawPages(canvas, x, y, x, y, true);
                }
            }

            // After the loop, curCanvasTile holds the last tile drawn. It is null here only when
            // no canvas tile was found, even if count was zeroed at 368.
            if (curCanvasTile == null) {
                drawPages(canvas, x, y, x, y, false);
            }

            if (!bitmapMode) {
                if (zooming == 1) {
                    docLock.lock();
                    try {
                        bitmapPaint.setFilterBitmap(true);

                        // draw other canvases.
                        SparseArray<RectF> canvasRects = canvasHelper.getCanvasRects();

                        for (int i = 0; i < canvasRects.size(); ++i) {
                            int id = canvasHelper.getCanvasRects().keyAt(i);
                            canvasRectF.set(canvasRects.get(id));
                            Bitmap bitmap = getPageBitmap(id, bitmapPadding);

                            // no rendering for this canvas yet.
                            // draw just the border.
                            if (bitmap != null) {
                                canvas.drawBitmap(bitmap, null, canvasRectF, bitmapPaint);
                            } else {
                                // Without a rendered bitmap, the canvas rect is drawn with
                                // bitmapPaint in its place.
                                canvas.drawRect(canvasRectF.left, canvasRectF.top, canvasRectF.right, canvasRectF.bottom, bitmapPaint);
                            }

                            android.graphics.Rect area = dirtyRects.get(id);
                            if (area != null) {
                                bitmapRectF.set(area);
                                // CENTER keeps the aspect ratio. For example, a 200x100 area
                                // mapped into a 400x400 canvas is scaled by 2 to 400x200 and
                                // placed 100 down.
                                bitmapMatrix.setRectToRect(bitmapRectF, canvasRectF, Matrix.ScaleToFit.CENTER);
                                canvas.save();
                                try {
                                    canvas.clipRect(canvasRectF.left, canvasRectF.top, canvasRectF.right, canvasRectF.bottom);
                                    // docLock is already held from 454. ReentrantLock lets the
                                    // same thread take it again, and each lock is matched by its
                                    // own unlock, so the hold count goes back to zero.
                                    docLock.lock();
                                    try {
                                        if (cachedBitmap != null)
                                            canvas.drawBitmap(cachedBitmap, bitmapMatrix, bitmapPaint);
                                    } finally {
                                        docLock.unlock();
                                    }
                                    if (debugDraw) {
                                        // The debug colour cycles by id % 4, so id 6 gives
                                        // borderPaint2. Ids of 0, multiples of 4, or negative
                                        // values give borderPaint.
                                        final Paint p
                                                = ((id % 4 == 1) ? borderPaint1
                                                : (id % 4 == 2) ? borderPaint2
                                                : (id % 4 == 3) ? borderPaint3
                                                : borderPaint);
                                        canvas.drawRect(canvasRectF, p);
                                    }
                                } finally {
                                    canvas.restore();
                                }
                            }
                        }
                        // Filtering is switched back off so that non-zoom draws stay unfiltered.
                        // The invalidate keeps frames coming while state 1 lasts.
                        bitmapPaint.setFilterBitmap(false);
                        invalidateView();
                    } finally {
                        docLock.unlock();
                    }
                } else {
                    // This is a one-shot flag: the tool manager is told once, and then the flag is
                    // cleared.
                    if (mHasUpdate) {
                        mHasUpdate = false;
                        if (toolManager != null) {
                            toolManager.onDoubleTapZoomAnimationEnd();
                        }
                    }
                    docLock.lock();
                    try {
                        if (cachedBitmap != null && dirtyRects.size() > 0) {
                            int scrollX = getScrollX();
                            int scrollY = getScrollY();
                            RectF viewRectF = new RectF(scrollX, scrollY, viewWidth + scrollX, viewHeight + scrollY);
                            int x2 = 0;
                            int y2 = 0;
                            boolean canvasVisible = true;
                            if (canScrollInDirection()) {
                                if (isVerticalPresentation(pagePresentationMode)) {
                                    y2 = getScrollOffsetForCanvasId(canvasId);
                                } else {
                                    x2 = getScrollOffsetForCanvasId(canvasId);
                                }
                                // The canvas spans contentWidth by tilingRegionHeight at its
                                // scroll offset. Dirty areas are drawn only when it overlaps the
                                // view.
                                RectF canvasRect = new RectF(x2, y2, contentWidth + x2, tilingRegionHeight + y2);
                                canvasVisible = RectF.intersects(canvasRect, viewRectF);
                            }

                            if (canvasVisible) {
                                int xdiff = 0;
                                int ydiff = 0;
                                // During low-res drawing in these states, the cached bitmap is
                                // shifted back by the fling start position. In continuous mode the
                                // canvas offset is taken off first.
                                if (drawingLowRes && (continuousCanvasMode || ScrollState.isZoomPending(pageLayout) || ScrollState.isRecentlyScrolled(pageLayout) || ScrollState.isStopRequested(pageLayout))) {
                                    xdiff = ScrollState.getFlingStartX(pageLayout) - (continuousCanvasMode ? x2 : 0);
                                    ydiff = ScrollState.getFlingStartY(pageLayout) - (continuousCanvasMode ? y2 : 0);
                                }

                                // These are the view origin in canvas-local coordinates. Page
                                // rects come back in that space, and x2/y2 are added again at 557.
                                int L = scrollX - x2;
                                int T = scrollY - y2;

                                double pts[] = getPageRects(
                                        L,
                                        T,
                                        L + viewWidth,
                                        T + viewHeight
                                );
                                if (pts != null) {
                                    boolean redrawAll = false;

                                    for (int ai = 0, length = pts.length; ai < length; ai += 5) {
                                        int pageId = (int) pts[ai + 0];
                                        android.graphics.Rect area = dirtyRects.get(pageId);
                                        if (area != null) {
                                            dirtyRectF.set(area.left, area.top, area.right, area.bottom);
                                            docBoundsF.set(
                                                    (float) pts[ai + 1] + x2 - xdiff,
                                                    (float) pts[ai + 2] + y2 - ydiff,
                                                    (float) pts[ai + 3] + x2 - xdiff,
                                                    (float) pts[ai + 4] + y2 - ydiff
                                            );
                                            bitmapMatrix.setRectToRect(dirtyRectF, docBoundsF, Matrix.ScaleToFit.CENTER);
                                            canvas.save();
                                            try {
                                                if (canScrollInDirection()) {
                                                    // RectF.intersect clips docBoundsF to this canvas in
                                                    // place. When there is no overlap it returns false
                                                    // and leaves docBoundsF unchanged, so only the log
                                                    // marks that case.
                                                    if (!docBoundsF.intersect(new RectF(x2, y2, contentWidth + x2, y2 + tilingRegionHeight))) {
                                                        Log.e("DRAW", "these should intersect");
                                                    }
                                                }

                                                // restrict drawing to this canvas.
                                                // so we don't have bleed over of another canvas overlapping.
                                                canvas.clipRect(docBoundsF.left, docBoundsF.top, docBoundsF.right, docBoundsF.bottom);
                                                // Same nested acquisition of docLock as in the zoom
                                                // branch. The outer hold from 513 keeps it locked
                                                // between iterations.
                                                docLock.lock();
                                                try {
                                                    if (cachedBitmap != null)
                                                        canvas.drawBitmap(cachedBitmap, bitmapMatrix, bitmapPaint);
                                                } finally {
                                                    docLock.unlock();
                                                }
                                                if (debugDraw) {
                                                    final Paint p
                                                            = ((pageId % 4 == 1) ? borderPaint1
                                                            : (pageId % 4 == 2) ? borderPaint2
                                                            : (pageId % 4 == 3) ? borderPaint3
                                                            : borderPaint);
                                                    canvas.drawRect(docBoundsF, p);
                                                }
                                            } finally {
                                                canvas.restore();
                                                // This runs in finally, so visibility is recorded
                                                // even if drawing throws. Dirty rects stay in the
                                                // map while any drawn page still overlaps the view,
                                                // and they are cleared only once none do.
                                                redrawAll |= RectF.intersects(viewRectF, docBoundsF);
                                            }
                                        }
                                    }

                                    if (!redrawAll) {
                                        dirtyRects.clear();
                                    }
                                }
                            }
                        }
                    } finally {
                        docLock.unlock();
                    }
                }
            }

            // Edge effects are skipped in continuous modes. A true result means the effect is
            // still animating, so another frame is requested.
            if (edgeEffectsEnabled && !isContinuousPagePresentationMode(pagePresentationMode)) {
                boolean result = toolManager != null
                        ? (isVerticalPresentation(pagePresentationMode) ? toolManager.onDrawEdgeEffects(canvas, getScrollX(), lastScrollY)
                        : toolManager.onDrawEdgeEffects(canvas, horizontalScrollTarget, getScrollY()))
                        : false;
                if (result) {
                    invalidateView();
                }
            }
            // pageLock is released here, before tool drawing, so toolManager.onDraw never runs
            // under it. Clearing the flag stops the finally block from unlocking a lock this
            // thread no longer holds. An exception thrown before this point leaves the flag set,
            // and the finally block releases the lock.
            pageLock.unlock();
            unlock = false;
            // Tool drawing is skipped during pinch zoom unless in bitmap mode. In bitmap mode the
            // canvas is shifted by the scroll and restored afterwards.
            if (toolManager != null && (!isPinchZoomActive() || bitmapMode)) {
                boolean dotrans = bitmapMode;
                if (dotrans) {
                    canvas.save();
                    canvas.translate(-getScrollX(), -getScrollY());
                }
                toolManager.onDraw(canvas, mInverseMatrix);
                if (dotrans) {
                    canvas.restore();
                }
            }
        } catch (Exception e) {
            // The frame is abandoned and the exception swallowed. It is logged only when it
            // carries a message.
            if (e.getMessage() != null) {
                if (debugLog) {
                    logWrapperMessage(4, "OnDraw Error: " + e.getMessage(), getCallerLineNumber(true));
                } else {
                    Log.e("PDFNet", "onDraw Error: " + e.getMessage());
                }
            }
        } finally {
            if (unlock) {
                pageLock.unlock();
            }
        }
    }
    public float baseZoom;
    public android.graphics.Rect clipBounds = new android.graphics.Rect();
    public Paint backgroundPaint;
    public Paint backgroundPaint2;
    public Paint boundsPaint;
    public android.graphics.Rect dstRect;
    public RectF thumbnailSrcRect = new RectF();
    public RectF thumbnailDstRect = new RectF();

    /**
     * Triggers a long press on the stored motion event.
     */
    public static final class LongPressHandler extends Handler {
        public final WeakReference<PDFViewCtrl> mCtrl;

        public LongPressHandler(PDFViewCtrl ctrl) {
            mCtrl = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = mCtrl.get();
            if (ctrl != null) {
                ctrl.onLongPress(PDFViewCtrl.getLongPressEvent(ctrl));
                // The flag is set only after onLongPress returns.
                PDFViewCtrl.setLongPressOccurred(ctrl, true);
            }
        }
    }

    /**
     * Draws the part of one tile given by mRectCache5, which is in page coordinates and already
     * clipped to the dirty area. mRectCache3 must hold the page's screen rect. Kind 0 is a page
     * tile and needs a bitmap; kind 1 is an annotation tile, which may instead be drawn directly.
     */
    private void drawTile(Canvas canvas, AnnotationTile tile, int xOffset, int yOffset) {
        boolean drawnAnnotOnBitmap = false;

        // This is the source rect inside the tile bitmap. For example, a tile at left 256 with a
        // visible part from 300 to 400 gives a source from 44 to 144.
        mRectCache1.set(mRectCache5.left - tile.left, mRectCache5.top - tile.top, (mRectCache5.left - tile.left) + (mRectCache5.width()), (mRectCache5.top - tile.top) + (mRectCache5.height()));
        // The destination is the page's screen origin, plus the visible part's position within the
        // page, plus the extra offset.
        int dstLeft = mRectCache3.left + mRectCache5.left + xOffset;
        int dstTop = mRectCache3.top + mRectCache5.top + yOffset;
        // Annotation tiles carry their own offset on top of the page position.
        if (tile.kind == 1) {
            dstLeft += tile.offsetX;
            dstTop += tile.offsetY;
        }
        dstRect.set(dstLeft, dstTop, dstLeft + (mRectCache5.width()), dstTop + (mRectCache5.height()));
        Paint paint = bitmapPaint;
        if (tile.kind == 1) {
            if (tile.highlighted)
                paint = mPaint2;
            if (tile.bitmap == null) {
                // no bitmap: draw the annotation directly onto the canvas
                double zoom = getZoom();
                int annotLeft = mRectCache3.left + tile.left + xOffset;
                int annotTop = mRectCache3.top + tile.top + yOffset;
                // Direct drawing is clipped to the whole annotation bounds, not just the dirty
                // part.
                dstRect.set(annotLeft, annotTop, annotLeft + tile.width, annotTop + tile.height);
                // save and restore stay paired even if the annotation throws. The error is only
                // printed, so one bad annotation does not abort the frame.
                canvas.save();
                try {
                    canvas.clipRect(dstRect);
                    tile.annotation.draw(canvas, annotLeft, annotTop, zoom, zoom, zoom, zoom);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    canvas.restore();
                }
                drawnAnnotOnBitmap = true;
            }
        }

        // The bitmap draw is skipped only after a direct draw. On this path tile.bitmap must be
        // non-null.
        if (!drawnAnnotOnBitmap) {
            canvas.drawBitmap(tile.bitmap, mRectCache1, dstRect, paint);
        }

        if (debugDraw) {
            // In debug mode, page tiles get an "id-t" label, a fill, a diagonal and a border.
            // Annotation tiles get an outline, in the highlight paint when drawn directly.
            if (tile.kind == 0) {
                canvas.drawText(tile.id + "-t", dstRect.left, dstRect.bottom, mGridPaint);
                canvas.drawRect(dstRect, backgroundPaint2);
                canvas.drawLine(dstRect.left, dstRect.top, dstRect.right, dstRect.bottom, mBorderPaint);
                canvas.drawRect(dstRect, mBorderPaint);
            } else if (tile.kind == 1) {
                Paint paintdel = mBorderPaint2;

                if (drawnAnnotOnBitmap) {
                    paintdel = mHighlightPaint;
                }
                canvas.drawRect(dstRect, paintdel);
            }
        }
    }

    /**
     * Draws low-resolution bitmaps for every page of canvas id, or a plain rect where none is
     * available. It returns true only when that plain rect was drawn for canvasUpdater's page. Any
     * exception is logged and yields false.
     */
    private boolean drawThumbnail(Canvas canvas, int id, boolean useBitmap) {
        boolean drawnPage = false;
        boolean verticalMode = isVerticalPresentation(pagePresentationMode);
        try {
            // Use the calculated offset of the canvas on the screen.
            int horizontalOffset = verticalMode ? 0 : getScrollOffsetForCanvasId(id);
            int verticalOffset = verticalMode ? getScrollOffsetForCanvasId(id) : 0;
            double pageRect[] = canvasPageRects.get(id);
            if (pageRect == null) {
                return drawnPage;
            }
            // pageRect holds groups of five values: page id, left, top, right, bottom. Leftover
            // values past a multiple of five are ignored.
            int nPages = (pageRect.length / 5);
            int xStart = 0, yStart = 0;
            int currentCanvasId = ScrollState.getCurrentPage3(pageLayout);
            // In continuous mode, xStart and yStart only bound the visible part of each page. They
            // are never subtracted from screen positions.
            if (continuousCanvasMode) {
                if (verticalMode) {
                    if (id == currentCanvasId) {
                        xStart = ScrollState.getFlingStartX(pageLayout);
                        yStart = ScrollState.getContentWidth(pageLayout) + ScrollState.getFlingStartY(pageLayout) - verticalOffset;
                    } else if (id < currentCanvasId) {      // previous canvas
                        yStart = ScrollState.getContentWidth(pageLayout) + ScrollState.getFlingStartY(pageLayout) - verticalOffset;
                    }

                    if (id < currentCanvasId) {     // previous canvas
                        // Start at the trailing value minus one view width, never below 0.
                        xStart = getTrailingPageIndex(pageRect) - viewWidth;
                        xStart = xStart > 0 ? xStart : 0;
                    }

                    // read cached values if previously set
                    if (id != currentCanvasId) {
                        // Integer.MIN_VALUE marks "not cached". A stored offset overrides the
                        // computed one for every canvas except the current one.
                        int xStartTemp = horizontalOffsets.get(id, Integer.MIN_VALUE);
                        if (xStartTemp != Integer.MIN_VALUE)
                            xStart = xStartTemp;
                    }
                } else {
                    if (id == currentCanvasId) {
                        xStart = ScrollState.getContentWidth(pageLayout) + ScrollState.getFlingStartX(pageLayout) - horizontalOffset;
                        yStart = ScrollState.getFlingStartY(pageLayout);
                    } else if (id < currentCanvasId && !rightToLeft || id > currentCanvasId && rightToLeft) {        // previous canvas
                        xStart = ScrollState.getContentWidth(pageLayout) + ScrollState.getFlingStartX(pageLayout) - horizontalOffset;
                    }

                    if (id < currentCanvasId) {     // previous canvas
                        yStart = getLeadingPageIndex(pageRect) - viewHeight;
                        yStart = yStart > 0 ? yStart : 0;
                    }

                    // read cached values if previously set
                    if (id != currentCanvasId) {
                        int yStartTemp = mPageStateCache.get(id, Integer.MIN_VALUE);
                        if (yStartTemp != Integer.MIN_VALUE)
                            yStart = yStartTemp;
                    }
                }
            } else {
                // Outside continuous mode, only the current canvas is shifted, and only while a
                // zoom, a recent scroll or a stop is pending. Otherwise both starts stay 0.
                if ((ScrollState.isZoomPending(pageLayout) || ScrollState.isRecentlyScrolled(pageLayout) || ScrollState.isStopRequested(pageLayout)) && (id == currentCanvasId)) {
                    xStart = ScrollState.getFlingStartX(pageLayout);
                    yStart = ScrollState.getFlingStartY(pageLayout);
                }
            }


            for (int i = 0; i < nPages; i++) {
                Bitmap thumbnailBitmap = null;
                int start_i = i * 5;
                int pageId = (int) pageRect[start_i];
                boolean successful;
                if (useBitmap) {
                    thumbnailBitmap = getPageBitmap(pageId, bitmapPadding);
                    if (thumbnailBitmap != null) {
                        float bitmapWidth = thumbnailBitmap.getWidth();
                        float bitmapHeight = thumbnailBitmap.getHeight();
                        float rectLeft = (float) pageRect[start_i + 1];
                        float rectTop = (float) pageRect[start_i + 2];
                        float rectRight = (float) pageRect[start_i + 3];
                        float rectBottom = (float) pageRect[start_i + 4];
                        float rectWidth = (rectRight - rectLeft);
                        float rectHeight = (rectBottom - rectTop);

                        canvas.save();
                        try {
                            // Clip to the rect corresponding to pageRect on the screen.
                            float translateX = rectLeft + horizontalOffset - (continuousCanvasMode ? 0 : xStart);
                            float translateY = rectTop + verticalOffset - (continuousCanvasMode ? 0 : yStart);
                            float adjRightX = rectRight + horizontalOffset - (continuousCanvasMode ? 0 : xStart);
                            float adjBotY = rectBottom + verticalOffset - (continuousCanvasMode ? 0 : yStart);
                            canvas.clipRect(translateX, translateY, adjRightX, adjBotY, Region.Op.INTERSECT);

                            // Scaling factors of thumbnail, considering padding around bitmap.
                            float padTopPx = bitmapPadding.top;
                            float padBottomPx = bitmapPadding.bottom;

                            // Padding is scaled by the ratio of page width to unpadded bitmap
                            // width. For example, a bitmap 120 wide with 10 padding on each side
                            // and a page 200 wide gives a scale of 2, so 20 on each side.
                            float padLeftScaledPx = bitmapPadding.left * (rectWidth / (bitmapWidth - bitmapPadding.left - bitmapPadding.right));
                            float padRightScaledPx = bitmapPadding.right * (rectWidth / (bitmapWidth - bitmapPadding.left - bitmapPadding.right));
                            float padTopScaledPx = padTopPx * (rectHeight / (bitmapHeight - padTopPx - padBottomPx));
                            float padBottomScaledPx = padBottomPx * (rectHeight / (bitmapHeight - padTopPx - padBottomPx));

                            // scale and bound rect to correspond to cached thumbnail bitmap
                            rectLeft -= padLeftScaledPx;
                            rectRight += padRightScaledPx;
                            rectTop -= padTopScaledPx;
                            rectBottom += padBottomScaledPx;

                            // Scaled dimensions of page in px
                            float rectWidthPx = rectRight - rectLeft;
                            float rectHeightPx = rectBottom - rectTop;

                            // visible part of the page rect
                            float clampedLeft = Math.max(xStart, rectLeft);
                            float clampedTop = Math.max(yStart, rectTop);
                            float clampedRight = Math.min(viewWidth + xStart, rectRight);
                            float clampedBottom = Math.min(viewHeight + yStart, rectBottom);

                            // get the clipped and scaled src rect
                            float left = ((clampedLeft - rectLeft) / (rectWidthPx)) * bitmapWidth;
                            float top = ((clampedTop - rectTop) / (rectHeightPx)) * bitmapHeight;
                            float right = ((clampedRight - rectLeft) / (rectWidthPx)) * bitmapWidth;
                            float bottom = ((clampedBottom - rectTop) / (rectHeightPx)) * bitmapHeight;

                            float dstLeft = clampedLeft + horizontalOffset - (continuousCanvasMode ? 0 : xStart);
                            float dstTop = clampedTop + verticalOffset - (continuousCanvasMode ? 0 : yStart);
                            float dstRight = clampedRight + horizontalOffset - (continuousCanvasMode ? 0 : xStart);
                            float dstBottom = clampedBottom + verticalOffset - (continuousCanvasMode ? 0 : yStart);

                            thumbnailSrcRect.set(left, top, right, bottom);
                            thumbnailDstRect.set(dstLeft, dstTop, dstRight, dstBottom);
                            // CENTER keeps the aspect ratio. setRectToRect returns false for an
                            // empty source, for example when the page is fully out of view, and
                            // the page then falls through to the plain rect below.
                            successful = bitmapMatrix.setRectToRect(thumbnailSrcRect, thumbnailDstRect, Matrix.ScaleToFit.CENTER);
                            if (successful) {
                                // Filtering is switched on only for this scaled draw and switched
                                // off again, because bitmapPaint is shared with tile and
                                // plain-rect drawing.
                                bitmapPaint.setFilterBitmap(true);
                                canvas.drawBitmap(thumbnailBitmap, bitmapMatrix, bitmapPaint);
                                bitmapPaint.setFilterBitmap(false);

                                if (debugDraw)
                                    canvas.drawRect(thumbnailDstRect, boundsPaint);
                            }
                        } finally {
                            canvas.restore();
                        }
                    } else {
                        successful = false;
                    }
                } else {
                    successful = false;
                }

                // This fallback runs when there is no bitmap, bitmaps are not requested, or the
                // mapping failed.
                if (!successful) {
                    float pageLeft = (float) pageRect[start_i + 1] + horizontalOffset - (continuousCanvasMode ? 0 : xStart);
                    float pageTop = (float) pageRect[start_i + 2] + verticalOffset - (continuousCanvasMode ? 0 : yStart);
                    float pageRight = (float) pageRect[start_i + 3] + horizontalOffset - (continuousCanvasMode ? 0 : xStart);
                    float pageBottom = (float) pageRect[start_i + 4] + verticalOffset - (continuousCanvasMode ? 0 : yStart);
                    canvas.drawRect(pageLeft, pageTop, pageRight, pageBottom, bitmapPaint);
                    // Only canvasUpdater's page records the drawn rect and its drawn flag.
                    if (pageId == canvasUpdater.pageId) {
                        ConversionTracker.setDrawn(canvasUpdater, true);
                        ConversionTracker.setRect(canvasUpdater, pageLeft, pageTop, pageRight, pageBottom);
                        drawnPage = true;
                    }
                }

            }

            if (continuousCanvasMode) {
                return drawnPage;
            } else {
                // Only for the current canvas, while a zoom is pending and no pinch is active: one
                // view-sized band after the canvas and one before it are filled with background.
                if (id == ScrollState.getCurrentPage3(pageLayout) && ScrollState.isZoomPending(pageLayout) && !ScrollState.isPinchActive(pageLayout)) {
                    // Fill in Gray Region that is not rendered
                    if (verticalMode) {
                        // For example, with viewHeight 1000 and verticalOffset 3000, the band
                        // after is 4000 to 5000 and the band before is 2000 to 3000.
                        gapRect.set(0, viewHeight + verticalOffset, viewWidth, 2 * viewHeight + verticalOffset);
                    } else {
                        gapRect.set(viewWidth + horizontalOffset, 0, 2 * viewWidth + horizontalOffset, viewHeight);
                    }
                    canvas.drawRect(gapRect, backgroundPaint);
                    // Fill in previous page's neighbour gap
                    if (verticalMode) {
                        gapRect.set(0, verticalOffset - viewHeight, viewWidth, verticalOffset);
                    } else {
                        gapRect.set(horizontalOffset - viewWidth, 0, horizontalOffset, viewHeight);
                    }
                    canvas.drawRect(gapRect, backgroundPaint);
                }
            }
        } catch (Exception e) {
            Log.e("PDFNet", "drawThumbnailForCanvas error for canvas " + id + ": " + e.toString());
            return false;
        }
        return drawnPage;
    }

    /**
     * Draws the cached full-resolution tiles of every page in canvas id that meets the viewport.
     * Page tiles are drawn first, then annotation tiles over them. Errors are logged and the frame
     * continues.
     */
    private void drawFullResTiles(Canvas canvas, int id) {
        try {
            int xCornerStart = getScrollX();
            int yCornerStart = getScrollY();

            // clipBounds is the visible viewport in scroll coordinates. Pages outside it are
            // skipped.
            clipBounds.set(xCornerStart, yCornerStart, xCornerStart + viewWidth, yCornerStart + viewHeight);

            double[] pageRects = canvasPageRects.get(id);
            if (pageRects == null || pageRects.length == 0) {
                return;
            }
            int length = pageRects.length;
            boolean verticalMode = isVerticalPresentation(pagePresentationMode);
            // Use the calculated offset of the canvas on the screen.
            int horizontalOffset = verticalMode ? 0 : getScrollOffsetForCanvasId(id);
            int yStart = getScrollY();
            int verticalOffset = verticalMode ? getScrollOffsetForCanvasId(id) : 0;
            int xStart = getScrollX();
            int currentCanvasId = ScrollState.getCurrentPage3(pageLayout);

            int dx = 0;
            int dy = 0;
            // dx and dy are the visible origin inside the canvas. In continuous mode only the axis
            // across the scroll direction is set.
            if (continuousCanvasMode) {
                // start of the visible part of the canvas
                if (id == currentCanvasId) {
                    if (!verticalMode) {
                        dy = ScrollState.getFlingStartY(pageLayout);
                    } else {
                        dx = ScrollState.getFlingStartX(pageLayout);
                    }
                } else if (id < currentCanvasId) {
                    if (!verticalMode) {
                        dy = getLeadingPageIndex(pageRects) - viewHeight;
                        dy = dy > 0 ? dy : 0;
                    } else {
                        dx = getTrailingPageIndex(pageRects) - viewWidth;
                        dx = dx > 0 ? dx : 0;
                    }

                }

                // read cached values if previously set
                if (id != currentCanvasId) {
                    int xStartTemp = horizontalOffsets.get(id, Integer.MIN_VALUE);
                    int yStartTemp = mPageStateCache.get(id, Integer.MIN_VALUE);

                    if (verticalMode) {
                        if (xStartTemp != Integer.MIN_VALUE) {
                            dx = xStartTemp;
                        }
                    } else {
                        if (yStartTemp != Integer.MIN_VALUE) {
                            dy = yStartTemp;
                        }
                    }
                }
            } else {
                if ((ScrollState.isZoomPending(pageLayout) || ScrollState.isRecentlyScrolled(pageLayout) || ScrollState.isStopRequested(pageLayout)) && (id == currentCanvasId)) {
                    dx = ScrollState.getFlingStartX(pageLayout);
                    dy = ScrollState.getFlingStartY(pageLayout);
                }
            }
            // This is a view-sized rect placed at the canvas offset along the scroll axis and at
            // the current scroll across it.
            if (verticalMode) {
                canvasRect.set(xStart, verticalOffset, xStart + viewWidth, verticalOffset + viewHeight);
            } else {
                canvasRect.set(horizontalOffset, yStart, horizontalOffset + viewWidth, yStart + viewHeight);
            }

            for (int i = 0; i < length; i += 5) {
                int pageId = (int) pageRects[i];
                // Left and top are rounded while right and bottom are truncated. For example, 10.6
                // to 110.6 becomes 11 to 110.
                mRectCache2.set((int) (pageRects[i + 1] + 0.5) + canvasRect.left - dx,
                        (int) (pageRects[i + 2] + 0.5) + canvasRect.top - dy,
                        (int) pageRects[i + 3] + canvasRect.left - dx,
                        (int) pageRects[i + 4] + canvasRect.top - dy);
                // An unclipped copy is kept because intersect changes mRectCache2 in place.
                mRectCache3.set(mRectCache2);
                // intersect returns false and leaves the rect unchanged when there is no overlap.
                if (!mRectCache2.intersect(clipBounds)) continue;

                // NOTE: dirty tile rect is relative to the page's own coordinates, not the
                // screen coordinates.
                dirtyTileRect.set(mRectCache2.left - mRectCache3.left,
                        mRectCache2.top - mRectCache3.top,
                        mRectCache2.right - mRectCache3.left,
                        mRectCache2.bottom - mRectCache3.top);

                // Get all the tiles currently cached, and draw them.
                for (AnnotationTile tile : tileCache.getTiles(pageId, 0)) {
                    mRectCache5.set(tile.left, tile.top, tile.left + tile.width, tile.top + tile.height);
                    // intersect clips mRectCache5 in place to the dirty area. drawTile relies on
                    // receiving that clipped rect.
                    if (mRectCache5.intersect(dirtyTileRect)) {
                        drawTile(canvas, tile, 0, 0);
                    }
                }

                // annotation tiles are drawn over the page tiles
                for (AnnotationTile tile : tileCache.getTiles(pageId, 1)) {
                    mRectCache5.set(tile.left, tile.top, tile.left + (tile.width), tile.top + (tile.height));
                    if (mRectCache5.intersect(dirtyTileRect)) {
                        // Annotation tiles whose ids are in cachedPages are skipped.
                        if (!cachedPages.contains(tile.id)) {
                            drawTile(canvas, tile, 0, 0);
                        }
                    }
                }
            }

            // Outside continuous mode, the region of width dx or height dy just before the canvas
            // is filled with background.
            if (!continuousCanvasMode && (dx > 0 || dy > 0)) {
                if (verticalMode) {
                    gapRect.set(0, verticalOffset - dy, viewWidth, verticalOffset);
                } else {
                    gapRect.set(horizontalOffset - dx, 0, horizontalOffset, viewHeight);
                }
                canvas.drawRect(gapRect, backgroundPaint);
            }
        } catch (Exception e) {
            Log.e("PDFNet", "drawFullResTileForCanvas error for canvas " + id + ": " + e.toString());
        }
    }

    /**
     * Rebuilds mRectFCache2 from scratch, so pages outside the queried band are dropped. Then
     * every mRectFCache entry is shifted by the current scroll.
     */
    private void updateTileRects(int yDelta) {
        mRectFCache2.clear();
        int newTop = getScrollY() - yDelta;
        // The band runs from five view heights above the new top to six below it, across the full
        // content width. For example, with newTop 2000 and viewHeight 800, it spans -2000 to 6800.
        double yRegion[] = getPageRects(0.0, newTop - viewHeight * 5, contentWidth, newTop + viewHeight * 6);

        int nPages = (yRegion.length / 5);

        for (int i = 0; i < nPages; i++) {
            int start_i = i * 5;
            int pageNum = (int) yRegion[start_i];
            float rectLeft = (float) yRegion[start_i + 1];
            float rectTop = (float) yRegion[start_i + 2];
            float rectRight = (float) yRegion[start_i + 3];
            float rectBottom = (float) yRegion[start_i + 4];

            mRectFCache2.put(pageNum, new RectF(
                    rectLeft,
                    rectTop,
                    rectRight,
                    rectBottom
            ));
        }

        // The shift is applied in place, so every call adds the current scroll again.
        int cacheSize = mRectFCache.size();
        for (int i = 0; i < cacheSize; ++i) {
            RectF rectFCache = mRectFCache.valueAt(i);
            float rectLeft = rectFCache.left + getScrollX();
            float rectTop = rectFCache.top + getScrollY();
            rectFCache.set(rectLeft, rectTop, rectLeft + rectFCache.width(), rectTop + rectFCache.height());
        }
    }

    /**
     * Calculates the location of render rect after zooming.
     */
    private void computeDrawRects() {
        // The same zoom scales both axes.
        float renderScaleX = (float) getZoom();
        float pivotOffsetX = mPivotX * renderScaleX;
        float pivotOffsetY = mPivotY * renderScaleX;

        float contentOffsetX[] = new float[]{0, 0};
        float contentOffsetY[] = new float[]{0, 0};
        float scrollPosX = getScrollX();
        float scrollPosY = getScrollY();
        // Along the scroll axis, the scroll position is made relative to the canvas. In continuous
        // mode this uses the current canvas's offset.
        if (canScrollInDirection()) {
            if (isVerticalPresentation(pagePresentationMode)) {
                // if continuous canvas, position must be defined according to the
                // currently focused canvas
                if (continuousCanvasMode) {
                    verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                }
                scrollPosY -= verticalCanvasOffset;
            } else {        // canvas mode with horizontal scrolling
                if (continuousCanvasMode) {
                    horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                }
                scrollPosX -= horizontalCanvasOffset;
            }
        }

        // At the top or left edge the content may start inside the screen.
        if ((scrollPosX <= 0 && scrollPosY <= 0) || scrollPosX <= 0 || scrollPosY <= 0) {
            double pageOriginInCanvas[] = convCanvasPtToScreenPt(0.0, 0.0);
            float originX = (float) pageOriginInCanvas[0];
            float originY = (float) pageOriginInCanvas[1];
            // Only index 0 of contentOffsetX and index 1 of contentOffsetY are ever set. The other
            // entries stay 0.
            if (scrollPosX <= 0 && originX > 0) {     // offset X coordinate for content
                contentOffsetX[0] = originX;
            }
            if (scrollPosY <= 0 && originY > 0) {     // offset Y coordinate for content
                contentOffsetY[1] = originY;
            }

        }

        float contentRight = pivotOffsetX + contentOffsetX[0];
        float contentBottom = pivotOffsetY + contentOffsetY[1];

        // The source span around the focus grows by zoom over baseZoom. For example, with a ratio
        // of 2, focusX 300 and viewWidth 1000, left is contentRight - 600 and right is
        // contentRight + 1400, 2000 wide.
        float zoomOffsetRatio = renderScaleX / baseZoom;
        // number of pixels from pivot point to right hand edge of screen
        float distFromPivotToRightScr = viewWidth - mFocusX;
        // number of pixels from pivot point to bottom edge of screen
        float distFromPivotToBotScr = viewHeight - mFocusY;

        float screenLeft = contentRight - (zoomOffsetRatio * mFocusX);   // left edge after zoom
        float screenTop = contentBottom - (zoomOffsetRatio * mFocusY);   // top edge after zoom
        float screenRight = contentRight + (zoomOffsetRatio * distFromPivotToRightScr);
        float screenBottom = contentBottom + (zoomOffsetRatio * distFromPivotToBotScr);

        float extraPivotOffsetX = 0, extraPivotOffsetY = 0;
        // Only with more than one page in a continuous mode: the gap between the pivot and the
        // pivot page's offset point in canvas space, scaled by zoom, is later subtracted from the
        // source.
        if (mPageCount > 1 && isContinuousPagePresentationMode(pagePresentationMode)) {
            double canvasPt[] = convPagePtToCanvasPt(mOffsetX, mOffsetY, mPivotPage);
            extraPivotOffsetX = (mPivotX - (float) canvasPt[0]) * renderScaleX;
            extraPivotOffsetY = (mPivotY - (float) canvasPt[1]) * renderScaleX;
        }

        // The destination is always the current viewport in scroll coordinates.
        mDestRectF.set(getScrollX(),
                getScrollY(),
                getScrollX() + viewWidth,
                getScrollY() + viewHeight);

        mSrcRectF.set(screenLeft, screenTop, screenRight, screenBottom);

        mSrcRectF.offset(-extraPivotOffsetX, -extraPivotOffsetY);

    }
    public boolean isLayoutDirty;
    public boolean isTouchDown;

    public int mCurrentPage;
    public PointF lastDoubleTapPoint;
    public OverScroller secondaryScroller;

    public ArrayList<PageSlidingListener> pageSlidingListeners;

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
        if (!ScrollState.isAnimating(pageLayout) && mHasPageChanged && !isTouchScrolling && !isTouchDown) {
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
        if (!mZoomEnabled) return false;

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
        if (!mZoomEnabled) {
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

        if (!mZoomEnabled) {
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
                singleTapHandler.sendEmptyMessageDelayed(0, 200);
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
    public int continuousHorizontalRange = 0;
    public int continuousVerticalRange = 0;
    // set while a fling is running; onFlingStop() is called once the scrollers finish
    public boolean mFlingPending;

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
                int savedScrollX = horizontalOffsets.get(visiblePage, Integer.MIN_VALUE);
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
            if (rightToLeft) {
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
            int savedScrollY = mPageStateCache.get(visiblePage, Integer.MIN_VALUE);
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
        this.zoomLimitMode = mode;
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
        if (this.zoomLimitMode == ZoomLimitMode.RELATIVE) {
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
        zoomLimitMode = ZoomLimitMode.RELATIVE;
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

    public int zoomAnimDuration;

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

        public static SparseArray<PagePresentationMode> modesByValue = new SparseArray<>(PagePresentationMode.values().length);

        static {
            // Runs after all constants exist, so every value from 1 to 9 is registered.
            for (PagePresentationMode mode : PagePresentationMode.values()) {
                modesByValue.put(mode.value, mode);
            }
        }

        public final int value;

        PagePresentationMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        // get the associated mode with the specified integer value
        public static PagePresentationMode valueOf(int value) {
            // Returns null for an integer with no matching mode. This overloads the enum's
            // built-in valueOf(String).
            return modesByValue.get(value);
        }
    }

    public PasswordDialog mPageIndicator;
    public int cachedPageCount;

    public int stateValue;

    public boolean stateFlag;

    public int extraValue;

    public ViewHelper viewHelper;

    // guards the snapshot bitmap
    public final Lock snapshotLock = new ReentrantLock();

    /**
     * Guards opening and closing of the document. It is re-entrant, so closeDoc can run while the
     * same thread holds it.
     */
    public final Lock docStateLock = new ReentrantLock();

    // number of documents closed so far
    public int docCloseCount = 0;

    /**
     * Renders a Snapshot of the View onto the cachedBitmap if its needed
     */
    private void updateSnapshot() {
        try {
            snapshotLock.lock();
            try {
                // The bitmap is reallocated only when its size differs from viewWidth x
                // viewHeight. For example, 1080 x 1920 in ARGB_8888 takes 1080 * 1920 * 4 =
                // 8,294,400 bytes, so an OutOfMemoryError is possible here and is handled below.
                if (cachedBitmap == null || cachedBitmap.getWidth() != viewWidth || cachedBitmap.getHeight() != viewHeight) {
                    ImageCache cache = ImageCache.getInstance();
                    // hand the old bitmap back to the cache
                    cache.recycle(cachedBitmap);
                    // try to fetch a recycled bitmap
                    Bitmap tmp = cache.getBitmap(viewWidth, viewHeight);
                    if (tmp == null) {
                        // createBitmap throws IllegalArgumentException for a zero width or height.
                        // That lands in the Exception catch, and no snapshot is taken.
                        tmp = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    }
                    cachedBitmap = tmp;
                }

                boolean success = drawViewToBitmap(cachedBitmap);
                if (success) {
                    layoutDirty = false;
                    // canvasId records which canvas the snapshot shows. layoutDirty is cleared
                    // only after a successful draw.
                    canvasId = getCurCanvasId();
                    if (dirtyRects.size() == 0) {
                        Log.e("DRAW", "Error, we got a snapshot, but rects are empty");
                    }
                } else {
                    Log.e("DRAW", "Error, couldn't take a snapshot");
                    // A failed draw queues a purge and a view update.
                    canvasHandler.scheduleRefresh();
                }
            } finally {
                snapshotLock.unlock();
            }
        } catch (Exception e) {

        } catch (OutOfMemoryError ex) {
            if (debugLog) {
                logMessage(Log.INFO,
                        "No snapshot due to out of memory",
                        getCallerInfo(true));
            } else {
                Log.e("PDFNet", "No snapshot due to out of memory");
            }
            canvasHandler.scheduleRefresh();
        }
    }

    /**
     * Draws this view into the bitmap with every child except VideoView hidden and the background
     * removed, then restores both. Returns false on failure; only an OutOfMemoryError also queues
     * a purge.
     */
    private boolean drawViewToBitmap(Bitmap bitmap) {
        final int count = getChildCount();
        int[] visibilities = null;
        if (count > 0) {
            visibilities = new int[count];
            // visibilities[i] is indexed by child position, so the restore loop relies on the
            // child list not changing while the draw runs.
            for (int i = 0; i < count; i++) {
                View kid = getChildAt(i);
                // remember the visibility of the children
                visibilities[i] = kid.getVisibility();
                // VideoView children are left visible
                if (!(kid instanceof VideoView)) {
                    // temporarily make children invisible so that they are not inadvertently drawn in
                    kid.setVisibility(INVISIBLE);
                }
            }
        }

        // temporarily remove background so that it is not included in rendering output
        Drawable bgDrawable = getBackground();

        try {
            // remove background if it's defined
            if (null != bgDrawable) {
                setBackground(null);
            }

            Canvas cacheCanvas = new Canvas();
            cacheCanvas.setBitmap(bitmap);
            // set a mode describing this special draw operation
            bitmapMode = true;
            this.draw(cacheCanvas);
            return true;
        } catch (Exception e) {
            return false;
        } catch (OutOfMemoryError ex) {
            if (debugLog) {
                logMessage(Log.INFO, "Taking snapshot ran out of memory", getCallerInfo(true));
            } else {
                Log.e("PDFNet", "Taking snapshot ran out of memory");
            }
            // schedule a memory purge
            canvasHandler.scheduleRefresh();
            return false;
        } finally {
            // regardless of outcome, reset flag and restore original state.
            bitmapMode = false;

            if (null != bgDrawable) {
                setBackground(bgDrawable);
            }

            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View kid = getChildAt(i);
                    if (!(kid instanceof VideoView)) {
                        kid.setVisibility(visibilities[i]);
                    }
                }
            }
        }
    }

    public void setDebug(boolean debug) {
        debugDraw = debug;
        debugLog = debug;
        debugEnabled = debug || debug;
    }

    public void setBuiltInPageSlidingEnabled(boolean enabled) {
        mHasPendingPurge = enabled;
        edgeEffectsEnabled = enabled;
    }

    public void setBuiltInPageSlidingState(boolean enabled) {
        // Has an effect only after setBuiltInPageSlidingEnabled(true); disabling clears
        // edgeEffectsEnabled as well.
        if (mHasPendingPurge) {
            edgeEffectsEnabled = enabled;
        }
    }

    public void setBuiltInPageSlidingThreshSpeed(int threshSpeed) {
        mViewHeight = threshSpeed;
    }

    public void setBuiltInPageSlidingAnimationDuration(int duration) {
        mViewWidth = duration;
    }

    public void setBuiltInZoomAnimationDuration(int duration) {
        zoomAnimDuration = duration;
    }

    /**
     * Changes the visible page to the first page in the PDF document.
     *
     * @return true if moved to first page.
     */
    public boolean gotoFirstPage() {
        // As used in this class, navigateToPage's first argument means: -2 first, -1 previous, 1
        // next, 2 last, and 0 the page number given in the second argument.
        return navigateToPage(-2, 0, false);
    }

    /**
     * Changes the visible page to the last page in the PDF document.
     *
     * @return true if moved to last page.
     */
    public boolean gotoLastPage() {
        return navigateToPage(2, 0, false);
    }

    /**
     * Determines if the view can move to the previous page.
     *
     * @return true if the view can move to the previous page.
     */
    public boolean canGotoPreviousPage() {
        return canNavigate(getCurrentPage(), false);
    }

    /**
     * Determines if the view can move to the next page.
     *
     * @return true if the view can move to the next page.
     */
    public boolean canGotoNextPage() {
        return canNavigate(getCurrentPage(), true);
    }

    /**
     * Changes the visible page to the previous page in the PDF document.
     *
     * @return true if moved to previous page.
     */
    public boolean gotoPreviousPage() {
        return navigateToPage(-1, 0, false);
    }

    /**
     * Changes the visible page to the previous page in the PDF document.
     *
     * @param animate true if animate the transition.
     */
    public void gotoPreviousPage(boolean animate) {
        // Smooth scrolling is used only in non-continuous modes and only when scrolling is
        // possible. Otherwise this falls back to navigateToPage with the animate flag, and its
        // result is discarded.
        if (animate && !isContinuousPagePresentationMode(pagePresentationMode) && canScrollInDirection()) {
            int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            ScrollState.smoothScrollTo(pageLayout, ScrollState.getPreviousPagePosition(pageLayout, getCurCanvasId()), duration);
        } else {
            navigateToPage(-1, 0, animate);
        }
    }

    /**
     * Changes the visible page to the next page in the PDF document.
     *
     * @return true if moved to next page.
     */
    public boolean gotoNextPage() {
        return navigateToPage(1, 0, false);
    }

    /**
     * Changes the visible page to the next page in the PDF document.
     *
     * @param animate true if animate the transition.
     */
    public void gotoNextPage(boolean animate) {
        if (animate && !isContinuousPagePresentationMode(pagePresentationMode) && canScrollInDirection()) {
            int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            ScrollState.smoothScrollTo(pageLayout, ScrollState.getNextPagePosition(pageLayout, getCurCanvasId()), duration);
        } else {
            navigateToPage(1, 0, animate);
        }
    }

    /**
     * Changes the current page.
     *
     * @param pageNum page number to go to
     * @return true if the page can be changed to pageNum; false otherwise.
     */
    public boolean setCurrentPage(int pageNum) {
        return navigateToPage(0, pageNum, false);
    }

    /**
     * Sets the page as the current page and shows the given rectangle on it.
     *
     * @param pageNum the page number
     * @param bbox    the rectangle to be shown on display.
     * @return the result of showing the rectangle.
     */
    public boolean showRect(int pageNum, Rect bbox) throws PDFNetException {
        setCurrentPage(pageNum);
        // The page is set first, then the native call positions the rectangle. refreshLayout runs
        // before scrollTo so the canvas offsets reflect the new position.
        boolean result = ShowRect(nativePtr, pageNum, bbox.handle);
        refreshLayout();
        scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
        return result;
    }

    /**
     * Jumps to the given annotation on the given page.
     *
     * @param annot   the annotation to jump to.
     * @param pageNum the page number of the annotation.
     * @return the rectangle returned for the annotation.
     */
    public Rect jumpToAnnotOnPage(Annot annot, int pageNum) throws PDFNetException {
        // Same order as showRect: native jump, relayout, then scroll to the new canvas offsets.
        Rect rect = new Rect(ShowAnnotOnPage(nativePtr, annot.__GetHandle(), pageNum));
        refreshLayout();
        scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
        return rect;
    }

    /**
     * Jumps to an annotation by its ID using the external annotation manager.
     *
     * @param id The ID of the annotation to jump to.
     * @return The annotation's bounding box, or null if there is no external annotation manager or the jump failed.
     */
    public Rect jumpToAnnotWithID(String id) {
        if (externalAnnotManager == null) {
            return null;
        }
        // Any exception from the manager or the relayout yields null, the same as when there is no
        // manager.
        try {
            Rect rect = externalAnnotManager.jumpToAnnotWithID(id);
            refreshLayout();
            scrollTo(getCanvasOffsetX(), getCanvasOffsetY());
            return rect;
        } catch (Exception e) {
            return null;
        }
    }

    public Matrix getPageSlidingCanvasTransform() {
        Matrix m = new Matrix();
        // Returns a copy so callers cannot alter mInverseMatrix. Matrix.set(null) resets to
        // identity, so a null field yields the identity matrix.
        m.set(mInverseMatrix);
        return m;
    }

    /**
     * Only the three _CONT modes count. SINGLE_VERT and the other VERT modes are treated as
     * non-continuous.
     */
    public boolean isContinuousPagePresentationMode(PagePresentationMode mode) {
        return mode == PagePresentationMode.SINGLE_CONT || mode == PagePresentationMode.FACING_CONT || mode == PagePresentationMode.FACING_COVER_CONT;
    }

    public boolean isFacingPagePresentationMode(PagePresentationMode mode) {
        return mode == PagePresentationMode.FACING || mode == PagePresentationMode.FACING_CONT
                || mode == PagePresentationMode.FACING_COVER || mode == PagePresentationMode.FACING_COVER_CONT
                || mode == PagePresentationMode.FACING_VERT || mode == PagePresentationMode.FACING_COVER_VERT;
    }

    /**
     * Opens a pdf with the passed in uri.
     * <p>
     * The uri can be a local file uri, a content uri or an http(s) url. Urls are opened
     * asynchronously and null is returned for them.
     * </p>
     *
     * @param uri      Uri of the PDF file.
     * @param password the user password or empty string
     * @return the opened PDFDoc, or null.
     */
    public PDFDoc openPDFUri(Uri uri, String password) throws PDFNetException, FileNotFoundException {
        return openPDFUri(uri, password, null, null);
    }

    /**
     * Opens a pdf with the passed in uri.
     * <p>
     * The uri can be a local file uri, a content uri or an http(s) url. Urls are opened
     * asynchronously and null is returned for them.
     * </p>
     *
     * @param uri         Uri of the PDF file.
     * @param password    the user password or empty string
     * @param url_ext     a string representing the file extension to be attached after the remote url
     * @param httpOptions the HTTP request options to be used when opening the remote url
     * @return the opened PDFDoc, or null.
     */
    public PDFDoc openPDFUri(Uri uri, String password,
                             String url_ext, HTTPRequestOptions httpOptions) throws PDFNetException, FileNotFoundException {

        // A null uri returns null and leaves the current document open.
        if (uri == null)
            return null;

        String uriAsString = uri.toString();
        Context ctx = getContext();

        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            SecondaryFileFilter filter = null;
            PDFDoc doc;
            // If the filter opens but the PDFDoc cannot be built, the filter is closed before the
            // error propagates.
            try {
                filter = new SecondaryFileFilter(ctx, uri);
                doc = new PDFDoc(filter);
            } catch (Throwable e) {
                if (filter != null)
                    filter.close();
                throw e;
            }
            setupDocument(doc, password);
            return doc;
        } else if (URLUtil.isHttpUrl(uriAsString) || URLUtil.isHttpsUrl(uriAsString)) {
            // Remote URLs are opened asynchronously, and this method then returns null.
            openUrlAsync(uriAsString, url_ext, password, httpOptions);
        } else {
            String path = uri.getPath();
            PDFDoc doc = new PDFDoc(path);
            setupDocument(doc, password);
            return doc;
        }
        return null;
    }

    private void setupDocument(PDFDoc doc, String password) throws PDFNetException {
        // A null password is tried as the empty string. The document reaches setDoc only if it
        // unlocks and has at least one page.
        if (!doc.initStdSecurityHandler(password == null ? "" : password))
            throw new PDFNetException("", 0L, "PDFViewCtrl", "openPDFUri", "Incorrect password");

        if (doc.getPageCount() <= 0) {
            throw new PDFNetException("", 0L, "PDFViewCtrl", "openPDFUri", "Trying to open PDF with no pages.");
        }

        setDoc(doc);
    }

    /**
     * Opens a PDF filter.
     *
     * @param filter   Filter of the PDF file.
     * @param password the user password or empty string
     * @return the PDFDoc that wraps around the passed in filter.
     */
    public PDFDoc openPDFFilter(SecondaryFileFilter filter, String password)
            throws PDFNetException {
        PDFDoc doc = new PDFDoc(filter);
        setupDocument(doc, password);
        return doc;
    }

    /**
     * Opens a non-PDF document filter through universal conversion.
     *
     * @param filter Filter of the non-PDF file.
     */
    public DocumentConversion openNonPDFFilter(SecondaryFileFilter filter, ConversionOptions options) throws PDFNetException {
        // Stored in a field so the filter stays referenced while the conversion uses it.
        mDocumentConversionFilter = filter;
        DocumentConversion conversion = Convert.universalConversion(filter, options);
        openUniversalDocument(conversion);
        addUniversalDocumentConversionListener(conversionListener);
        return conversion;
    }

    /**
     * Opens a non-PDF document uri through universal conversion.
     *
     * @param uri Uri of the non-PDF file, either a content uri or a local file.
     * @return the conversion, or null if the local file does not exist.
     */
    public DocumentConversion openNonPDFUri(Uri uri, ConversionOptions options) throws PDFNetException, FileNotFoundException {
        DocumentConversion conversion;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mDocumentConversionFilter = new SecondaryFileFilter(getContext(), uri);
            conversion = Convert.universalConversion(mDocumentConversionFilter, options);
        } else {
            // local file
            String path = uri.getPath();
            // A missing local file returns null before closeDoc is reached, so the current
            // document stays open.
            if (!(new File(path).exists()))
                return null;
            conversion = Convert.universalConversion(path, options);
        }
        openUniversalDocument(conversion);
        addUniversalDocumentConversionListener(conversionListener);
        return conversion;
    }

    /**
     * Get the current PDFDoc in the PDF Viewer.
     *
     * @return the current PDFDoc.
     */
    public PDFDoc getDoc() {
        return mDoc;
    }

    /**
     * Sets the PDFDoc shown in the PDF Viewer, prompting for a password if it cannot be opened.
     */
    public void setDoc(PDFDoc doc) throws PDFNetException {
        // closeDoc runs before docStateLock is taken, so a null doc just closes the current
        // document.
        closeDoc();
        boolean promptPassword = false;
        docStateLock.lock();
        try {
            if (doc == null)
                return;
            SecurityHandler sh = doc.getSecurityHandler();
            if (sh != null) {
                // If the existing handler grants permission 2, the document is shown directly;
                // otherwise the user is asked for a password.
                if (sh.getPermission(2)) {
                    setDocHelper(doc, false);
                } else {
                    promptPassword = true;
                }
            } else {
                // Without a handler, initSecurityHandler decides the case: false means the
                // password dialog is needed.
                promptPassword = !doc.initSecurityHandler();
                if (!promptPassword)
                    setDocHelper(doc, false);
            }
            if (promptPassword) {
                // The dialog is created once and reused for later documents.
                if (mPageIndicator == null)
                    mPageIndicator = new PasswordDialog(getContext());
                mPageIndicator.setDocument(doc);
                mPageIndicator.show();
            }
        } catch (Exception e) {
            // Every exception, including one from setDocHelper, is rethrown as a PDFNetException
            // that carries only the message.
            throw new PDFNetException("", 0L, "PDFViewCtrl", "setDoc", e.getMessage());
        } finally {
            docStateLock.unlock();
        }
    }

    /**
     * Loads a universal document into this PDFViewCtrl.
     *
     * @param docConversion the DocumentConversion to show
     */
    public void openUniversalDocument(DocumentConversion docConversion) throws PDFNetException {
        // The counters are reset and the previous document is closed before the conversion is
        // opened.
        mRenderCount = 0;
        cachedPageCount = 0;
        closeDoc();
        try {
            // pass the underlying handle over to the viewer control
            OpenUniversalDocumentNoDoc(nativePtr, docConversion.__GetHandle());
            // Set only after the native call returns, so closeDoc sees a conversion only when the
            // open went through.
            canvasUpdater.conversion = docConversion;
            docOpened = true;
        } catch (Exception ex) {
            // Failures are reported to the download listeners as FAILED with zero counts instead
            // of being thrown. requestLayout still runs either way.
            if (documentDownloadListeners != null) {
                for (DocumentDownloadListener listener : documentDownloadListeners) {
                    listener.onDownloadEvent(DownloadState.FAILED, 0, 0, 0, ex.getMessage());
                }
            }
        }
        requestLayout();
    }

    /**
     * Loads a PDF from a URL in an asynchronous fashion.
     *
     * @param url_ext a string representing the file extension to be attached after the url
     * @param httpOptions the HTTP request options to be used when opening the remote url
     */
    public void openUrlAsync(String url, String url_ext, String password, HTTPRequestOptions httpOptions) throws PDFNetException {
        mRenderCount = 0;
        cachedPageCount = 0;
        closeDoc();
        try {
            // Null options pass a 0 handle, and a null url_ext or password becomes the empty
            // string.
            long httpRequestOptionsHandle = httpOptions == null ? 0L : httpOptions.mDict.__GetHandle();
            if (url_ext == null) {
                url_ext = "";
            }
            if (password == null) {
                password = "";
            }
            OpenURL(nativePtr, url, url_ext, password, httpRequestOptionsHandle);
            docOpened = true;
        } catch (Exception ex) {
            if (documentDownloadListeners != null) {
                for (DocumentDownloadListener listener : documentDownloadListeners) {
                    listener.onDownloadEvent(DownloadState.FAILED, 0, 0, 0, ex.getMessage());
                }
            }
        }
    }

    /**
     * Closes the PDF document contained within this ctrl instance.
     */
    public void closeDoc() throws PDFNetException {
        docStateLock.lock();
        try {
            // Does nothing unless a document or a conversion is open, so repeated calls have no
            // effect.
            if (mDoc != null || canvasUpdater.conversion != null) {
                closeDocumentAndCancel();
                // pageLock is taken while docStateLock is held. Code that needs both locks must
                // take them in this order.
                pageLock.lock();
                try {
                    // The caches are cleared before the native CloseDoc call.
                    tileCache.clear();
                    cacheHelper.refresh();
                } finally {
                    pageLock.unlock();
                }

                CloseDoc(nativePtr);
                // Counts only closes that actually happened.
                ++docCloseCount;

                canvasUpdater.reset();
                mDoc = null;
                closeDocumentAndCancel();

                if (mDoc != null) {
                    layoutRequested = true;
                    requestLayout();
                }
            }
        } finally {
            docStateLock.unlock();
        }
    }

    /**
     * Locks the document for reading until docUnlockRead() is called.
     */
    public void docLockRead() throws PDFNetException {
        // Throws once the native pointer is 0; the try and unlock variants return false instead.
        if (nativePtr == 0) {
            throw new PDFNetException("", 0, "PDFViewCtrl.java",
                    "docLockRead", "PDFViewCtrl is destroyed");
        }
        DocLockRead(nativePtr);
    }

    /**
     * Tries to acquire the document read lock.
     *
     * @param timeoutMillisec The timeout in milliseconds.
     */
    public boolean docTryLockRead(int timeoutMillisec) throws PDFNetException {
        if (nativePtr == 0) {
            return false;
        }
        return DocTryLockRead(nativePtr, timeoutMillisec);
    }

    /**
     * Releases the read lock obtained previously with docLockRead() or docTryLockRead().
     */
    public boolean docUnlockRead() {
        if (nativePtr == 0) {
            return false;
        }
        // Exceptions are printed and reported as false. Each successful read lock should be
        // matched by one unlock.
        try {
            DocUnlockRead(nativePtr);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Locks the document for writing until docUnlock() is called.
     *
     * @param cancelRendering whether rendering may be cancelled while locked.
     */
    public void docLock(boolean cancelRendering) throws PDFNetException {
        if (nativePtr == 0) {
            throw new PDFNetException("", 0, "PDFViewCtrl.java",
                    "docLock", "PDFViewCtrl is destroyed");
        }
        // cancelRendering is remembered so that docUnlock requests rendering again only for locks
        // taken with it.
        cacheEnabled = cancelRendering;
        DocLock(nativePtr, cancelRendering);
    }

    /**
     * Tries to acquire the document write lock.
     *
     * @param timeoutMillisec The timeout in milliseconds.
     */
    public boolean docTryLock(int timeoutMillisec) throws PDFNetException {
        if (nativePtr == 0) {
            return false;
        }
        return DocTryLock(nativePtr, timeoutMillisec);
    }

    /**
     * Releases the write lock obtained previously with docLock() or docTryLock().
     */
    public boolean docUnlock() {
        if (nativePtr == 0) {
            return false;
        }
        try {
            DocUnlock(nativePtr);
            if (cacheEnabled) {
                cacheEnabled = false;
                requestRendering();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void setToolManager(ToolManager toolManager) {
        this.toolManager = toolManager;
    }

    public ToolManager getToolManager() {
        return toolManager;
    }

    public void addDocumentDownloadListener(DocumentDownloadListener listener) {
        // The list is created on first use and ignores duplicates. CopyOnWriteArrayList lets
        // listeners be removed while a notification loop iterates.
        if (documentDownloadListeners == null) {
            documentDownloadListeners = new CopyOnWriteArrayList<>();
        }
        if (!documentDownloadListeners.contains(listener)) {
            documentDownloadListeners.add(listener);
        }
    }

    public void removeDocumentDownloadListener(DocumentDownloadListener listener) {
        if (documentDownloadListeners != null) {
            documentDownloadListeners.remove(listener);
        }
    }

    public void addOnCanvasSizeChangeListener(OnCanvasSizeChangeListener listener) {
        if (onCanvasSizeChangeListeners == null) {
            onCanvasSizeChangeListeners = new CopyOnWriteArrayList<>();
        }
        if (!onCanvasSizeChangeListeners.contains(listener)) {
            onCanvasSizeChangeListeners.add(listener);
        }
    }

    public void removeOnCanvasSizeChangeListener(OnCanvasSizeChangeListener listener) {
        if (onCanvasSizeChangeListeners != null) {
            onCanvasSizeChangeListeners.remove(listener);
        }
    }

    public void addUniversalDocumentConversionListener(UniversalDocumentConversionListener listener) {
        if (universalDocumentConversionListeners == null) {
            universalDocumentConversionListeners = new CopyOnWriteArrayList<>();
        }
        if (!universalDocumentConversionListeners.contains(listener)) {
            universalDocumentConversionListeners.add(listener);
        }
    }

    public void removeUniversalDocumentConversionListener(UniversalDocumentConversionListener listener) {
        if (universalDocumentConversionListeners != null) {
            universalDocumentConversionListeners.remove(listener);
        }
    }
    public final CustomEventHandler customEventHandler;
    public final ActionCompletedHandler mActionCompletedHandler;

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
    public int defaultPageColor;
    public int clientBackgroundColor;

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
                (ScrollState.getMaxY(pageLayout) != 0 || ScrollState.getPinchSpan(pageLayout) != 0);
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
                if (viewHeight == tilingRegionHeight || ScrollState.isAnimating(pageLayout)) {
                    screen_pt[0] += this.getScrollX();
                    screen_pt[1] += getScrollOffsetForCanvasId(canvasId);
                    return screen_pt;
                }
            }
            else if (viewWidth == contentWidth || ScrollState.isAnimating(pageLayout)) {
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
                if (viewHeight == tilingRegionHeight || ScrollState.isAnimating(pageLayout)) {
                    is_fit_page = true;
                    screen_pt_x -= getScrollX();
                    screen_pt_y -= getScrollOffsetForCanvasId(canvasId);
                }
            }
            else if (viewWidth == contentWidth || ScrollState.isAnimating(pageLayout)) {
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
        return ScrollState.isAnimating(pageLayout)
                && (ScrollState.isZoomPending(pageLayout) || ScrollState.isRecentlyScrolled(pageLayout) || ScrollState.isStopRequested(pageLayout));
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
                        scrollHandler.sendEmptyMessage(0);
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
                scrollHandler.removeMessages(0);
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

    public int mStateValue;
    public final Lock bitmapLock = new ReentrantLock();

    public int mScrollY = 0;

    public boolean mIsZooming = false;
    public boolean mPurgingMemory;
    public long renderDataHandle;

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

    /**
     * Handles of annotations hidden while the annotation layer is enabled. The set is checked when
     * that layer is drawn.
     */
    public Set<Long> mHiddenAnnots = new HashSet<Long>();

    public boolean mZoomEnabled = true;
    public int layoutAdjustX = 0;
    public int layoutAdjustY = 0;

    public boolean mUndoRedoEnabled = false;

    // The floating layer for annotations
    public boolean annotationLayerEnabled = false;
    public final DownloadEventHandler downloadEventHandler;
    public final ThumbnailHandler thumbnailHandler;
    public final RenderingHandler renderingHandler;
    public final SingleTapHandler singleTapHandler;
    public final RenderRequestHandler renderHandler;
    public final PageChangeHandler pageChangeHandler;
    public final DoubleTapHandler doubleTapHandler;
    public final ErrorReportHandler errorReportHandler;
    public final FlingHandler flingHandler;
    public final ScrollHandler scrollHandler;
    public final TileRefreshHandler tileRefreshHandler;

    public int currentPageColor;
    public PageCache pageCache;

    /**
     * Enables/Disables caching a modified document.
     *
     * @param caching if it is true, an internal structure to cache modified
     *            document is built. Otherwise, it is released.
     * @throws PDFNetException PDFNet exception
     */
    public void setCaching(boolean caching) throws PDFNetException {
        SetCaching(nativePtr, caching);
    }

    /**
     * If true, URLs will be extracted if a call
     * to GetLinkAt occurs and the result of such call contains reference to
     * URLs.
     *
     * @param extract new value for this flag
     */
    public void setUrlExtraction(boolean extract) throws PDFNetException {
        SetUrlExtraction(nativePtr, extract);
    }

    /**
     * Gets link information at a specified point.
     *
     * @param x screen point x coordinate
     * @param y screen point y coordinate
     * @return link information at point (x,y)
     * @throws PDFNetException PDFNet exception
     */
    public LinkInfo getLinkAt(int x, int y) throws PDFNetException {
        // Returns null instead of calling into native code when the view is not valid.
        if (!isValid()) {
            return null;
        }
        return GetLinkAt(nativePtr, x, y);
    }

    /**
     * Sets the size of the In-Memory Rendered Content Cache.
     *
     * @param size the size (in MB) of the In-Memory cache is used for caching
     *            the rendered content for a page.
     * @throws PDFNetException PDFNet exception
     */
    public void setRenderedContentCacheSize(long size) throws PDFNetException {

        // Convert MB to bytes. The shift is done on a long, so large sizes do not overflow an int;
        // for example, 64 becomes 67,108,864.
        SetMemInfo(nativePtr, 0, (size << 20));
    }

    /**
     * Sets whether smoothing (anti-aliasing) is applied when images are
     * scaled.
     *
     * @param smooth specifies whether smoothing is applied.
     * @throws PDFNetException PDFNet exception
     */
    public void setImageSmoothing(boolean smooth) throws PDFNetException {

        SetImageSmoothing(nativePtr, smooth);
        update();
    }

    /**
     * Gets the flag which determines whether the viewer should layout pages right-to-left.
     *
     * @return boolean flag.
     */
    public boolean getRightToLeftLanguage() {
        return this.rightToLeft;
    }

    /**
     * Sets the flag which determines whether the viewer should layout pages right-to-left.
     *
     * @param rightToLeft if it is {@code true}, the viewer layout pages right-to-left.
     * @throws PDFNetException PDFNet exception.
     */
    public void setRightToLeftLanguage(boolean rightToLeft) throws PDFNetException {
        // An unchanged value returns early, avoiding a relayout. The field is set before
        // updatePageLayout so the layout sees the new direction.
        if (rightToLeft == this.rightToLeft)
            return;

        this.rightToLeft = rightToLeft;
        this.SetRightToLeftLanguage(nativePtr, rightToLeft);

        updatePageLayout();
        update(true);
    }

    /**
     * Gets the default page bounding box to be used for rendering.
     *
     * @return box name
     * @throws PDFNetException PDFNet exception
     */
    public int getPageBox() throws PDFNetException {

        return this.GetPageBox(nativePtr);
    }

    /**
     * Sets the default page bounding box to be used for rendering.
     *
     * @param box type of the default page bounding box.
     * @throws PDFNetException PDFNet exception
     */
    public void setPageBox(int box) throws PDFNetException {

        this.SetPageBox(nativePtr, box);
    }

    /**
     * Sets the default page color (in 0-255 range for each component).
     *
     * @param r red component value.
     * @param g green component value.
     * @param b blue component value.
     */
    public void setDefaultPageColor(int r, int g, int b) throws PDFNetException {
        // This overload always makes the color fully opaque.
        this.setDefaultPageColor(Color.argb(255, r, g, b));
    }

    /**
     * Sets the default page color.
     *
     * @param color The default page color.
     */
    public void setDefaultPageColor(int color) throws PDFNetException {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // Alpha is kept in the Java copy, but the native renderer only receives r, g and b. The
        // byte casts keep the low 8 bits, so 200 is passed as the byte -56.
        int newColor = Color.argb(Color.alpha(color), r, g, b);

        // The check compares against currentPageColor, not defaultPageColor. When a post-process
        // mode has changed currentPageColor, passing the same default color still takes effect.
        // When the new color already equals currentPageColor, nothing is updated, including
        // defaultPageColor.
        if (currentPageColor != newColor) {
            SetDefaultPageColor(nativePtr, (byte) r, (byte) g, (byte) b);
            this.currentPageColor = newColor;
            defaultPageColor = this.currentPageColor;
            bitmapPaint.setColor(this.currentPageColor);
            update();
        }
    }

    /**
     * Sets the client defined background color for the PDF document rendering.
     * The background is used for the areas that the document content does not fill.
     *
     * @param r The red component value.
     * @param g The green component value.
     * @param b The blue component value.
     * @param isTransparent if it is true, the alpha value is zero; otherwise, it is 255.
     */
    public void setClientBackgroundColor(int r, int g, int b, boolean isTransparent) throws PDFNetException {
        int a = isTransparent ? 0 : 255;
        int color = Color.argb(a, r, g, b);

        if (clientBackgroundColor != color) {
            // Read the channels back from the packed color, so the native renderer and the Java
            // fields get the same values even if an argument was outside 0..255.
            r = Color.red(color);
            g = Color.green(color);
            b = Color.blue(color);
            a = Color.alpha(color);

            SetBackgroundColor(nativePtr, (byte) r, (byte) g, (byte) b, (byte) a);

            this.clientBackgroundColor = color;

            // The view background, the paint and the native renderer all receive the same packed
            // color, so areas drawn by Java and by native code match.
            this.setBackgroundColor(color);
            this.backgroundPaint.setColor(this.clientBackgroundColor);
            invalidate();
            update();
        }
    }

    /**
     * Hides the annotation for the current renderer.
     * When the annotation layer is enabled, the annotation is only left out
     * while drawing that layer.
     * <p/>
     * You can show the annotation again by calling {@link PDFViewCtrl#showAnnotation} method.
     *
     * @param annotation the {@link Annot annotation} to hide.
     */
    public void hideAnnotation(Annot annotation) {
        // Where the hidden state is kept depends on annotationLayerEnabled. With the layer on,
        // handles are tracked in mHiddenAnnots and applied while drawing that layer. Otherwise the
        // native renderer hides the annotation. Hide and show must be called in the same mode to
        // cancel each other out.
        if (annotationLayerEnabled) {
            mHiddenAnnots.add(annotation.__GetHandle());
            invalidate();
        } else {
            HideAnnotation(nativePtr, annotation.handle);
        }
    }

    /**
     * Shows the annotation for the current renderer (see {@link PDFViewCtrl#hideAnnotation}).
     *
     * @param annotation the {@link Annot annotation} to show.
     */
    public void showAnnotation(Annot annotation) {
        if (annotationLayerEnabled) {
            mHiddenAnnots.remove(annotation.__GetHandle());
            invalidate();
        } else {
            ShowAnnotation(nativePtr, annotation.handle);
        }
    }

    /**
     * Gets the client defined background color for the PDF document rendering.
     *
     * @return The background color as an ARGB value packed into an integer.
     */
    public int getClientBackgroundColor() {
        return this.clientBackgroundColor;
    }

    /**
     * Sets whether or not to draw annotations.
     *
     * @param draw A boolean value which specifies whether to draw
     *            annotation.
     * @throws PDFNetException PDFNet exception
     */
    public void setDrawAnnotations(boolean draw) throws PDFNetException {

        SetDrawAnnotations(nativePtr, draw);

        update(true);
    }

    /**
     * Sets whether or not to turn anti-aliasing rendering modes on or off.
     *
     * @param enabled A boolean value to set anti-aliasing modes on or off.
     * @throws PDFNetException PDFNet exception
     */
    public void setAntiAliasing(boolean enabled) throws PDFNetException {
        SetAntiAliasing(nativePtr, enabled);
        update(true);
    }

    /**
     * Sets whether form fields are highlighted.
     *
     * @param highlightFields A boolean value specifying whether to highlight
     *            form fields.
     * @throws PDFNetException PDFNet exception
     */
    public void setHighlightFields(boolean highlightFields)
            throws PDFNetException {
        SetHighlightFields(nativePtr, highlightFields);
        update(true);
    }

    /**
     * Sets the background color of form fields.
     *
     * @param colorPt The form field's background color.
     * @throws PDFNetException PDFNet exception
     */
    public void setFieldHighlightColor(ColorPt colorPt) throws PDFNetException {
        SetFieldHighlightColor(nativePtr, colorPt.__GetHandle());
        update(true);
    }

    /**
     * Sets the background color for signature fields.
     *
     * @param colorPt The new signature field highlight color.
     */
    public void setSignatureHighlightColor(ColorPt colorPt)
            throws PDFNetException {
        SetSignatureHighlightColor(nativePtr, colorPt.__GetHandle());
        update(true);
    }

    /**
     * Sets the border color for required form fields.
     *
     * @param colorPt The new color to use for required form field borders.
     * @throws PDFNetException PDFNet exception
     */
    public void setRequiredFieldBorderColor(ColorPt colorPt)
            throws PDFNetException {
        SetRequiredFieldBorderColor(nativePtr, colorPt.__GetHandle());
        update(true);
    }

    /**
     * Sets whether path data should be used to hint graphics.
     *
     * @param enabled A boolean value that sets path hinting on or off.
     * @throws PDFNetException PDFNet exception
     */
    public void setPathHinting(boolean enabled) throws PDFNetException {
        SetPathHinting(nativePtr, enabled);
        update(true);
    }

    /**
     * Sets whether or not to draw the page border.
     *
     * @param showPageBorder A boolean value set to true or false.
     * @throws PDFNetException PDFNet exception
     */
    public void setPageBorderVisibility(boolean showPageBorder)
            throws PDFNetException {
        // No refresh is requested, so the change shows on the next redraw.
        SetPageBorderVisibility(nativePtr, showPageBorder);
    }

    /**
     * Sets whether or not to draw the Page Transparency Grid.
     *
     * @param enabled A boolean value set to true or false.
     * @throws PDFNetException PDFNet exception
     */
    public void setPageTransparencyGrid(boolean enabled)
            throws PDFNetException {
        SetPageTransparencyGrid(nativePtr, enabled);
    }

    /**
     * Sets whether or not thin lines should be adjusted
     * so that they are at least 1 pixel in width.
     *
     * @param enabled   A boolean value set to true or false.
     * @param use_our2D A boolean value set to true or false.
     * @throws PDFNetException PDFNet exception.
     */
    public void setThinLineAdjustment(boolean enabled, boolean use_our2D)
            throws PDFNetException {
        SetThinLineAdjustment(nativePtr, enabled, use_our2D);
        update(true);
    }

    /**
     * Sets the overprint simulation mode.
     *
     * @param mode Overprint mode (see {@link OverPrintMode}).
     * @throws PDFNetException PDFNet exception
     */
    public void setOverprint(OverPrintMode mode) throws PDFNetException {
        // The enum's int value is what the native renderer receives.
        SetOverprint(nativePtr, mode.getValue());
        update(true);
    }

    /**
     * Define overprint general modes.
     */
    public enum OverPrintMode {
        OFF(0),
        ON(1),
        PDFX(2);

        public final int value;

        private OverPrintMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    /**
     * Sets the gamma correction value.
     *
     * @param gamma Gamma correction value.
     * @throws PDFNetException PDFNet exception
     */
    public void setGamma(double gamma) throws PDFNetException {
        SetGamma(nativePtr, gamma);
        update(true);
    }

    /**
     * Sets the adjustments to be applied during the next layout of the viewer.
     *  @param horizontalAdjust a pixel offset to adjust layout of pages horizontally.
     * @param verticalAdjust   a pixel offset to adjust layout of pages vertically.
     * @param keepCenter        Specifies if the position should be adjusted to ensure current center position stays the same.
     */
    public void setNextOnLayoutAdjustments(int horizontalAdjust, int verticalAdjust, boolean keepCenter) {
        // The values are only stored here; nothing is laid out again until the next layout pass.
        this.layoutAdjustX = horizontalAdjust;
        this.layoutAdjustY = verticalAdjust;
        this.keepCenter = keepCenter;
    }

    /**
     * Gets the size needed to lay out all pages, including the page spacing
     * on both sides.
     *
     * @param dimension receives the width at index 0 and the height at index 1.
     */
    public void getContentSize(int[] dimension) {
        double[] screenPts = getPageRects(0, 0, contentWidth, tilingRegionHeight);

        int minX = 0;
        int maxX = 0;
        int minY = 0;
        int maxY = 0;

        final int size = screenPts.length;
        // With no pages, the bounds stay at 0 and each dimension is just twice the spacing.
        if (size > 0) {
            // getPageRects returns five values per page. Entries 1 to 4 of each group are two
            // corner points, and the corner order is not assumed. Entry 0 of each group is not
            // read.
            minX = (int) Math.min(screenPts[1], screenPts[3]);
            maxX = (int) Math.max(screenPts[1], screenPts[3]);
            minY = (int) Math.min(screenPts[2], screenPts[4]);
            maxY = (int) Math.max(screenPts[2], screenPts[4]);
            // Start at the second group of five, since the first group seeded the bounds above.
            for (int i = 5; i < size; i += 5) {
                minX = (int) Math.min(screenPts[i + 1], Math.min(screenPts[i + 3], minX));
                maxX = (int) Math.max(screenPts[i + 1], Math.max(screenPts[i + 3], maxX));

                minY = (int) Math.min(screenPts[i + 2], Math.min(screenPts[i + 4], minY));
                maxY = (int) Math.max(screenPts[i + 2], Math.max(screenPts[i + 4], maxY));
            }
        }

        // Only entries 2 and 3 of the spacing array are used, each added once per side. Example:
        // pages spanning x 10..610 with spacingX 5 give a width of 600 + 10 = 610.
        int[] spacings = GetPageSpacing(nativePtr);
        int spacingX = spacings[2];
        int spacingY = spacings[3];

        dimension[0] = maxX - minX + spacingX + spacingX;
        dimension[1] = maxY - minY + spacingY + spacingY;
    }

    /**
     * Sets the device pixel density.
     *
     * @param densityX pixel density along X-axis.
     * @param densityY pixel density along Y-axis.
     */
    public void setDevicePixelDensity(double densityX, double densityY) {
        SetDevicePixelDensity(nativePtr, densityX, densityY);
    }

    /**
     * Gets screen rectangle for the specified annotation.
     *
     * @param annot the annotation.
     * @param pageNo the page number on which the annotation appears
     * @return screen rectangle for the specified annotation
     * @throws PDFNetException PDFNet exception
     */
    public Rect getScreenRectForAnnot(Annot annot, int pageNo) throws PDFNetException {

        return new Rect(GetScreenRectForAnnot(nativePtr, annot.handle, pageNo));
    }

    /**
     * Gets PDF rectangle for the specified annotation.
     *
     * @param annot the annotation.
     * @param pageNo the page number on which the annotation appears
     * @return PDF rectangle (using the PDF coordinate system) for the specified
     *         annotation
     * @throws PDFNetException PDFNet exception
     */
    public Rect getPageRectForAnnot(Annot annot, int pageNo)
            throws PDFNetException {

        Rect screenRect = getScreenRectForAnnot(annot, pageNo);
        double[] pt1 = convScreenPtToPagePt(screenRect.getX1(),
                screenRect.getY1(), pageNo);
        double x1 = pt1[0];
        double y1 = pt1[1];

        double[] pt2 = convScreenPtToPagePt(screenRect.getX2(),
                screenRect.getY2(), pageNo);
        double x2 = pt2[0];
        double y2 = pt2[1];

        // Take the min and max of the converted corners, because the page y axis and page rotation
        // can swap which screen corner maps to the lower-left page corner.
        double left = x1 < x2 ? x1 : x2;
        double right = x1 > x2 ? x1 : x2;
        double bottom = y1 < y2 ? y1 : y2;
        double top = y1 > y2 ? y1 : y2;

        return new Rect(left, bottom, right, top);
    }

    /**
     * This method searches for an annotation at the given coordinates.
     *
     * @param x the x coordinate of the point.
     * @param y the y coordinate of the point.
     * @return the annotation at the given location, null otherwise.
     */
    public Annot getAnnotationAt(int x, int y) {
        // The default search area is 15 x 7 dp, converted to pixels in the overload.
        return getAnnotationAt(x, y, 15, 7);
    }

    /**
     * Gets the annotation located at the specified point.
     *
     * @param x the x coordinate of the point.
     * @param y the y coordinate of the point.
     * @param pSizeW the width of the search area, in dp.
     * @param pSizeH the height of the search area, in dp.
     * @return the annotation at the given location, null otherwise.
     */
    public Annot getAnnotationAt(int x, int y, double pSizeW, double pSizeH) {
        if (mDoc == null)
            return null;

        pSizeW = this.dpToPx((float) pSizeW);
        pSizeH = this.dpToPx((float) pSizeH);

        // Any exception from the native lookup or from building the Annot is reported as null,
        // meaning no annotation.
        try {
            return new Annot(GetAnnotationAt(nativePtr, x, y, pSizeW, pSizeH), this);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gets a list of annotations in the provided area.
     *
     * @param x1 the x coordinate of the min point.
     * @param y1 the y coordinate of the min point.
     * @param x2 the x coordinate of the max point.
     * @param y2 the y coordinate of the max point.
     * @return a list of annotations.
     */
    public ArrayList<Annot> getAnnotationListAt(int x1, int y1, int x2, int y2) {
        ArrayList<Annot> list = new ArrayList<Annot>();
        // Exceptions are swallowed. The result may be empty, or may hold only the annotations
        // added before the failure.
        try {
            long[] handleList = GetAnnotationListAt(nativePtr, x1, y1, x2, y2);
            for (long handle : handleList)
                list.add(new Annot(handle, this));
        } catch (Exception ex) {
        }
        return list;
    }

    /**
     * Gets a list of annotations on the specified page
     *
     * @param pageNo the page number on which annotations are defined
     * @return a list of annotations
     */
    public ArrayList<Annot> getAnnotationsOnPage(int pageNo) {
        ArrayList<Annot> list = new ArrayList<Annot>();
        // As with getAnnotationListAt, a failure yields an empty or partial list rather than an
        // exception.
        try {
            long[] handleList = GetAnnotationsOnPage(nativePtr, pageNo);
            for (long handle : handleList)
                list.add(new Annot(handle, this));
        } catch (Exception ex) {
        }
        return list;
    }

    /**
     * Gets the {@link CurvePainter} for the annotation.
     *
     * @param pageNum the page number on which annotations are defined
     * @param annotID the annotation ID
     * @return the annotation painter
     */
    public CurvePainter getAnnotationPainter(int pageNum, long annotID) {
        // The tile is looked up and its curve read while pageLock is held, so code that takes the
        // same lock cannot change the tile in between. Returns null when there is no tile or the
        // tile has no curve.
        pageLock.lock();
        try {
            Tile tile = tileCache.getAnnotationTile(pageNum, annotID, 1);
            if (tile == null) {
                return null;
            }
            CurvePainter painter = null;
            if (tile.curve != null) {
                painter = CurvePainter.create(tile.curve);
            }
            return painter;
        } finally {
            pageLock.unlock();
        }
    }

    /**
     * Sets post-processing mode for color management.
     *
     * @param mode color post-processing mode.
     * @throws PDFNetException PDFNet exception
     */
    public void setColorPostProcessMode(int mode)
            throws PDFNetException {

        // Nothing happens, including no redraw, when the mode is already active.
        if (mode != getColorPostProcessMode()) {
            SetColorPostProcessMode(nativePtr, mode);

            // Mode 3 derives the page color by inverting each channel of defaultPageColor while
            // keeping its alpha. For example, 0xFFF0E0D0 becomes 0xFF0F1F2F. Because the source is
            // defaultPageColor, repeated calls do not flip the color back.
            if (mode == 3) {
                // invert the default page color
                int tempColor = defaultPageColor;
                int currentPageColor = Color.argb(Color.alpha(tempColor), 255 - Color.red(tempColor), 255 - Color.green(tempColor), 255 - Color.blue(tempColor));
                this.currentPageColor = currentPageColor;
                bitmapPaint.setColor(this.currentPageColor);
            } else if (mode == 0) { // Reset to default page color
                this.currentPageColor = defaultPageColor;
                bitmapPaint.setColor(defaultPageColor);
            }

            update();
        }
    }

    /**
     * Sets the base colors used for day/night modes.
     *
     * @param whitePt color that will is mapped to white for the luminosity rule
     * @param blackPt color that will is mapped to black for the luminosity rule
     * @throws PDFNetException PDFNet exception
     */
    public void setColorPostProcessColors(int whitePt, int blackPt)
            throws PDFNetException {

        SetColorPostProcessColors(nativePtr, whitePt, blackPt);
        // The white point becomes the page fill color, so blank page areas match the mapped
        // content.
        this.currentPageColor = whitePt;
        bitmapPaint.setColor(whitePt);
        update();
    }

    /**
     * Sets the color map file used for color post-processing.
     *
     * @param colorMapFile stream which contains the color map
     * @throws PDFNetException PDFNet exception
     */
    public void setColorPostProcessMapFile(Filter colorMapFile)
            throws PDFNetException {
        SetColorPostProcessMapFile(nativePtr, colorMapFile.__GetHandle());

        // The page fill is set to a fixed value whatever the map contains.
        this.currentPageColor = 0xffffffff - 5421;
        bitmapPaint.setColor(this.currentPageColor);

        update();
    }

    /**
     * Gets the color produced by the current color post-processing.
     *
     * @param pt color to map
     * @return new color
     */
    public ColorPt getPostProcessedColor(ColorPt pt) {
        return new ColorPt(GetPostProcessedColor(nativePtr, pt.__GetHandle()));
    }

    /**
     * Determines whether Undo/Redo operation is enabled on this document.
     *
     * @return {@code true} if enabled; otherwise, returns {@code false}.
     */
    public boolean isUndoRedoEnabled() {
        return mUndoRedoEnabled;
    }

    /**
     * Enables Undo/Redo operation on this document.
     */
    public void enableUndoRedo() throws PDFNetException {
        EnableUndoRedo(nativePtr);
        mUndoRedoEnabled = true;
    }

    /**
     * Undoes an action.
     *
     * @return the Undo information.
     */
    public String undo() throws PDFNetException {
        // When an external annotation manager is set, it owns undo and redo history and the native
        // stack is bypassed.
        if (externalAnnotManager != null) {
            return externalAnnotManager.undo();
        }
        return Undo(nativePtr);
    }

    /**
     * Redoes an action.
     *
     * @return the Redo information.
     */
    public String redo() throws PDFNetException {
        if (externalAnnotManager != null) {
            return externalAnnotManager.redo();
        }
        return Redo(nativePtr);
    }

    /**
     * Creates an new undo point and takes a snapshot of the current view.
     * If you call {@link PDFViewCtrl#undo()} or {@link PDFViewCtrl#redo()} later,
     * the snapshot that you've taken is reverted to.
     *
     * @param name the name of the undo/redo entry.
     * @return null, or, if an external annotation manager is being used,
     *          the value returned by that manager.
     */
    public String takeUndoSnapshot(String name) throws PDFNetException {
        if (externalAnnotManager != null) {
            return externalAnnotManager.takeSnapshot(name);
        }
        // The native path records the snapshot and always returns null.
        TakeSnapshot(nativePtr, name);
        return null;
    }

    /**
     * Gets next UNDO information.
     *
     * @return the information about next operation to be undone.
     */
    public String getNextUndoInfo() throws PDFNetException {
        if (externalAnnotManager != null) {
            return externalAnnotManager.getNextUndoInfo();
        }
        return GetNextUndoInfo(nativePtr);
    }

    /**
     * Gets next REDO information.
     *
     * @return the information about next operation to be redone.
     */
    public String getNextRedoInfo() throws PDFNetException {
        if (externalAnnotManager != null) {
            return externalAnnotManager.getNextRedoInfo();
        }
        return GetNextRedoInfo(nativePtr);
    }

    /**
     * Determines whether UNDO operation can be performed.
     *
     * @return {@code true} if UNDO can be performed; otherwise, returns {@code false}.
     */
    public boolean canUndo() throws PDFNetException {
        // canUndo and canRedo always query the native stack, even when an external annotation
        // manager is set.
        return CanUndo(nativePtr);
    }

    /**
     * Determines whether REDO operation can be performed.
     *
     * @return {@code true} if REDO can be performed; otherwise, returns {@code false}.
     */
    public boolean canRedo() throws PDFNetException {
        return CanRedo(nativePtr);
    }

    /**
     * Reverts all changes made to the document.
     */
    public void revertAllChanges() throws PDFNetException {
        RevertAllChanges(nativePtr);
    }

    /**
     * Enables external annotation manager.
     *
     * @param external_mod_undo_xml the string passed on to the native annotation manager.
     * @return the new {@link ExternalAnnotManager} object.
     */
    public ExternalAnnotManager enableExternalAnnotManager(String external_mod_undo_xml) throws PDFNetException {
        return enableExternalAnnotManager(external_mod_undo_xml, AnnotationManagerMode.ADMIN_UNDO_OWN);
    }

    /**
     * Enables external annotation manager.
     *
     * @param external_mod_undo_xml the string passed on to the native annotation manager.
     * @param mode the annotation manager mode (see {@link AnnotationManagerMode}).
     * @return the new {@link ExternalAnnotManager} object.
     */
    public ExternalAnnotManager enableExternalAnnotManager(String external_mod_undo_xml, AnnotationManagerMode mode)
            throws PDFNetException {
        // Replaces any previously set manager. From now on undo, redo, snapshots and undo info go
        // through the new one.
        externalAnnotManager = new ExternalAnnotManager(
                GetExternalAnnotManager(nativePtr, external_mod_undo_xml, mode.getValue()));
        return externalAnnotManager;
    }

    /**
     * Gets external annotation manager
     *
     * @return {@link ExternalAnnotManager} object
     * @throws NullPointerException if external annotation manager is not defined
     */
    public ExternalAnnotManager getExternalAnnotManager() throws PDFNetException, NullPointerException {
        // Throws rather than returning null, so callers must enable a manager first.
        if (externalAnnotManager == null) {
            throw new NullPointerException("ExternalAnnotManager is not set");
        }
        return externalAnnotManager;
    }

    public void enableAnnotationLayer() {
        // The flag is set after the native call. Until then, hide and show still use the native
        // path.
        EnableFloatingAnnotTiles(nativePtr, annotTileHandle, 33);
        annotationLayerEnabled = true;
    }

    public boolean isAnnotationLayerEnabled() {
        return annotationLayerEnabled;
    }

    /**
     *
     * Available modes for {@link PDFViewCtrl#enableExternalAnnotManager(String, AnnotationManagerMode)}.
     *
     */
    public enum AnnotationManagerMode {
        ADMIN_UNDO_OTHERS(1),
        ADMIN_UNDO_OWN(2);

        public final int value;

        private AnnotationManagerMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Returns null for a value that has no constant, such as 0 or 3.
         */
        public static AnnotationManagerMode valueOf(int modeValue) {
            return modeMap.get(modeValue);
        }

        public static final SparseArray<AnnotationManagerMode> modeMap;
        static {
            AnnotationManagerMode[] modes = AnnotationManagerMode.values();
            modeMap = new SparseArray<AnnotationManagerMode>(modes.length);
            for (AnnotationManagerMode mode : modes) {
                modeMap.put(mode.value, mode);
            }
        }
    }

    /**
     * Colour mode for post-processing.
     *
     */
    public int getColorPostProcessMode() throws PDFNetException {
        return GetColorPostProcessMode(nativePtr);
    }

    /**
     * A helper function for cycling through PDF actions.
     *
     * @param action_stack stack of Actions
     * @param visited set of Objs serving as identifiers of Actions already
     * walked
     * @return true if an action of type 13, 0 or 9 occurs in the chain
     */
    private boolean walkActionChain(Obj action_stack, HashSet<Long> visited) {
        // The visited set holds SDF object handles. A chain whose Next entries loop back stops at
        // the first repeat instead of recursing forever. Recursion depth grows with the chain
        // length.
        boolean is_animation = false;
        if (action_stack != null) {
            try {
                Long handle = action_stack.__GetHandle();
                if (!visited.contains(handle)) {
                    visited.add(handle);
                    Action action = new Action(action_stack);
                    int a_type = action.getType();
                    if (a_type == 13 || a_type == 0
                            || a_type == 9) {
                        is_animation = true;
                    } else {
                        if (walkActionChain(action.GetNext(), visited)) {
                            is_animation = true;
                        }
                    }
                }
            } catch (PDFNetException e) {
                e.printStackTrace();
            }
        }
        return is_animation;
    }

    public void executeAction(Action action) throws PDFNetException {
        executeAction(new ActionParameter(action));
    }

    public void executeAction(ActionParameter action_param) throws PDFNetException {
        int page_num = getCurrentPage();

        Action action = action_param.getAction();
        Obj action_stack = action.getSDFObj();

        HashSet<Long> actions_visited = new HashSet<Long>();
        double new_zoom = getZoom();

        ExecuteAction(nativePtr, action_param.handle);
        // Keep the zoom within its limits and the same page point at the top-left corner
        if (walkActionChain(action_stack, actions_visited)) {
            // In continuous canvas mode new_zoom keeps the zoom read before the action ran.
            // Otherwise it takes the zoom the action produced.
            if (!continuousCanvasMode)
                new_zoom = getZoom();
            double pageXPt = 0;
            double pageYPt = 0;
            int[] visible_pages = GetVisiblePages(nativePtr);
            int visiblePage = -1;
            if (visible_pages.length > 0)
                visiblePage = visible_pages[0];

            // Page numbers start at 1, and visiblePage stays -1 when no page is visible, so the
            // restore step is skipped in that case.
            if (visiblePage > 0) {
                // The top-left page point must be captured before setCurrentPage and setZoom.
                // After those calls, screen point (0,0) maps to a different page location.
                double[] pagePt = convScreenPtToPagePt(0, 0, visiblePage);
                pageXPt = pagePt[0];
                pageYPt = pagePt[1];
            }
            int newPage = getCurrentPage();
            if (newPage != page_num)
                setCurrentPage(newPage);

            double zLimitMin = mMinZoom;
            // Only RELATIVE scales the limits by a reference zoom. ABSOLUTE and NONE both clamp to
            // the raw mMinZoom and mMaxZoom. For example, mMinZoom 0.5 with baseZoom2 2.0 gives a
            // minimum of 1.0.
            if (zoomLimitMode == ZoomLimitMode.RELATIVE) {
                if (continuousCanvasMode)
                    zLimitMin = mMinZoom * fitHeightBase;
                else
                    zLimitMin = mMinZoom * baseZoom2;
            }

            double zLimitMax = mMaxZoom;
            if (zoomLimitMode == ZoomLimitMode.RELATIVE) {
                if (continuousCanvasMode)
                    zLimitMax = mMaxZoom * fitHeightScale;
                else
                    zLimitMax = mMaxZoom * currentZoomLimit;
            }

            if (new_zoom < zLimitMin)
                new_zoom = zLimitMin;
            else if (new_zoom > zLimitMax)
                new_zoom = zLimitMax;
            setZoom(new_zoom);

            if (visiblePage > 0) {
                double[] screenPt = convPagePtToScreenPt(pageXPt, pageYPt, visiblePage);
                double screenXPt = screenPt[0];
                double screenYPt = screenPt[1];
                // Scroll so the page point recorded before the action lands at the top-left again.
                // The canvas offsets are added because convPagePtToScreenPt returns coordinates
                // relative to the visible area, not the scroll origin.
                scrollTo((int) screenXPt + getCanvasOffsetX(), (int) screenYPt + getCanvasOffsetY());
            }
            // Recompute the reference zoom after the new zoom is applied, so the next clamp uses
            // limits that match the current layout.
            baseZoom2 = getRefZoomForMode();
            currentZoomLimit = clampZoomToMin(baseZoom2);
        }
    }

    /**
     * Sets the SDF Doc Viewer cache settings.
     *
     * @param doc the document for which the cache will be enabled
     * @param cache_in_size the number of characters before overflowing to a file
     * @param cache_out if it is true, enable caching to a file
     */
    public static void setViewerCache(SDFDoc doc, int cache_in_size, boolean cache_out) throws PDFNetException {
        SetViewerCache(doc.__GetHandle(), cache_in_size, cache_out);
    }

    /**
     * Rotate clockwise.
     */
    public void rotateClockwise() {
        RotateClockwise(nativePtr);
    }

    /**
     * Rotate counter-clockwise.
     */
    public void rotateCounterClockwise() {
        RotateCounterClockwise(nativePtr);
    }

    /**
     * Gets the current rotation.
     *
     * @return The current rotation.
     */
    public int getPageRotation() {
        return GetRotation(nativePtr);
    }

    public int getHScrollPos() {
        // In maintain-zoom mode the position is kept as a canvas offset rather than in the view
        // scroll. The setters below always write the view scroll.
        if (isMaintainZoomEnabled())
            return this.getCanvasOffsetX();
        else
            return this.getScrollX();
    }

    public void setHScrollPos(int horiz) {
        this.setScrollX(horiz);
    }

    public int getVScrollPos() {
        if (isMaintainZoomEnabled())
            return this.getCanvasOffsetY();
        else
            return this.getScrollY();
    }

    public void setVScrollPos(int vert) {
        this.setScrollY(vert);
    }

    /**
     * Gets transformation matrix that represents the transformation from PDF
     * space to screen space of the entire document's pages.
     *
     * @return the Matrix2D (3x3) that represents the page to canvas transformation.
     */
    public com.soldebex.common.Matrix2D getDeviceTransform() {
        // -1 asks for the transform covering all pages rather than a single page.
        return Matrix2D.__Create(GetDeviceTransform(nativePtr, -1));
    }

    /**
     * Gets the transformation matrix that represents the transformation from PDF
     * space of the given page to screen space.
     *
     * @return the Matrix2D (3x3) that represents the page to canvas transformation.
     */
    public com.soldebex.common.Matrix2D getDeviceTransform(int page_num) {
        return Matrix2D.__Create(GetDeviceTransform(nativePtr, page_num));
    }

    /**
     * Enables or disables zooming.
     *
     * @param enabled if it is true, zooming is enabled; otherwise, it is disabled.
     */
    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
    }

    /**
     * Checks if zooming is enabled.
     *
     * @return if it is true, zooming is enabled; otherwise, it is disabled.
     */
    public boolean getZoomEnabled() {
        return mZoomEnabled;
    }

    @Override
    public void finalize() throws Throwable {
        // destroy runs when the view is collected, for instances that were never released
        // explicitly. It is skipped if super.finalize throws.
        super.finalize();

        destroy();
    }

    /**
     * Purges cached images and schedules a refresh after running out of memory.
     */
    public void purgeMemoryDueToOOM() {
        {
            ImageCache cache = ImageCache.getInstance();
            // The cache is disabled only for the clear and re-enabled right away, so it keeps
            // serving later requests.
            cache.setEnabled(false);
            cache.clear();
            cache.setEnabled(true);
        }

        DirtyRectPool.getInstance().clear();
        // Only a refresh is scheduled here; the redraw happens later when RefreshHandler handles
        // the message.
        if (canvasHandler != null) {
            canvasHandler.scheduleRefresh();
        }
    }

    private void releaseRenderData() {
        // A null token removes every pending message and callback, so none of these handlers run
        // against released render data. canvasHandler is not cleared here; its handleMessage
        // checks the native pointer instead.
        mRenderRequestHandler.removeCallbacksAndMessages(null);
        thumbnailHandler.removeCallbacksAndMessages(null);
        renderHandler.removeCallbacksAndMessages(null);
        singleTapHandler.removeCallbacksAndMessages(null);
        renderingHandler.removeCallbacksAndMessages(null);
        pageChangeHandler.removeCallbacksAndMessages(null);
        customEventHandler.removeCallbacksAndMessages(null);
        tileRefreshHandler.removeCallbacksAndMessages(null);
        doubleTapHandler.removeCallbacksAndMessages(null);
        errorReportHandler.removeCallbacksAndMessages(null);
        downloadEventHandler.removeCallbacksAndMessages(null);
        flingHandler.removeCallbacksAndMessages(null);
        scrollHandler.removeCallbacksAndMessages(null);
        actionHandler.removeCallbacksAndMessages(null);
    }

    public static final class RefreshHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RefreshHandler(PDFViewCtrl instance) {
            ctrlRef = new WeakReference<PDFViewCtrl>(instance);
        }

        public final void scheduleRefresh() {
            PDFViewCtrl instance = ctrlRef.get();
            if (instance != null) {
                // The flag is set on every call, but hasMessages(0) ensures only one refresh
                // message is pending, so bursts of requests collapse into one refresh.
                setRefreshRequested(instance, true);
                if (!hasMessages(0)) {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl instance = ctrlRef.get();
            // A zero native pointer means the native view is gone, so the refresh is skipped.
            // Update failures are ignored.
            if (instance != null && getNativePtr(instance) != 0L) {
                instance.purgeMemory();
                try {
                    instance.update();
                } catch (PDFNetException e) {
                }
            }
        }
    }

    public static class LinkInfo {
        public double mX1 = 0, mX2 = 0, mY1 = 0, mY2 = 0;
        /**
         * The URL is empty rather than null when the link has none.
         */
        public String mUrl = "";

        public String getURL() {
            return this.mUrl;
        }

        public Rect getRect() {
            // Returns null when the Rect cannot be built from the stored coordinates.
            Rect r = null;
            try {
                r = new Rect(mX1, mY1, mX2, mY2);
            } catch (Exception ex) {
            }
            return r;
        }
    }
    public int mPageNumber;
    public int restoredPagePresentationMode;

    public boolean scrolling;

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
            final int viewCenterY = ((viewHeight != tilingRegionHeight) && !continuousCanvasMode ? mScrollY : getScrollY());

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

    // A download event counts when it belongs to this document and its page update is taken.
    public boolean isDownloadRequestValid(long docID, int pageNo, int canvasId) {
        return isDownloaderCorrectDoc(docID) && updateDownloaderPage(docID, pageNo, canvasId);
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
    public int [] mPageNumbers;

    /**
     * Crops a thumbnail bitmap to the page's crop box and rotates it by the page rotation.
     *
     * @param pageNum The page number in document of the thumbnail
     * @param pageRect The page rectangle
     * @param cropRect The crop rectangle
     * @param newBbox Receives the fractional remainders of the crop
     *
     * @return The modified bitmap, or the original one if it could not be rotated
     */
    private Bitmap cropAndRotateBitmap(final Bitmap bmp, int pageNum, Rect pageRect, Rect cropRect, RectF newBbox)
    {
        if (bmp == null) {
            return null;
        }

        // Retrieve the page rotation
        int rot = getPageRotation();

        int startX = 0;
        int startY = 0;
        int pageWidth = bmp.getWidth();
        int pageHeight = bmp.getHeight();
        // The read lock is released only if it was actually taken, so a failing lock call is never
        // paired with an unlock.
        boolean locked = false;

        try {
            docLockRead();
            locked = true;
            // Cropping happens only when GetPageBox is not 1 and both rectangles are given.
            // Otherwise the bitmap keeps its full size and no remainders are reported.
            if (GetPageBox(nativePtr) != 1 && pageRect != null && cropRect != null) {
                if (pageRect.getHeight() > 0 && cropRect.getWidth() > 0) {
                    // Determine how much to crop the page, as fractions of its size
                    double fStartX = (cropRect.getX1()-pageRect.getX1())/pageRect.getWidth();
                    double fEndX   = (pageRect.getX2()-cropRect.getX2())/pageRect.getWidth();
                    double fStartY = (pageRect.getY2()-cropRect.getY2())/pageRect.getHeight();
                    double fEndY   = (cropRect.getY1()-pageRect.getY1())/pageRect.getHeight();

                    // The retrieved page dimensions pertain to the unrotated document,
                    // so we need to determine the displayed width if the document is rotated
                    // 0 degrees (0), 90 degrees (1), 180 degrees (2), or 270 degrees (3)
                    switch(mDoc.getPage(pageNum).getRotation())
                    {
                        case 0:

                            break;

                        case 1:
                            double old_fStartX = fStartX;
                            double old_fEndX = fEndX;
                            double old_fStartY = fStartY;
                            double old_fEndY = fEndY;
                            fStartX = old_fEndY;
                            fEndX   = old_fStartY;
                            fStartY = old_fStartX;
                            fEndY   = old_fEndX;
                            break;
                        case 2:
                            old_fStartX = fStartX;
                            old_fStartY = fStartY;
                            fStartX = fEndX;
                            fEndX = old_fStartX;
                            fStartY = fEndY;
                            fEndY = old_fStartY;
                            break;
                        case 3:
                            old_fStartX = fStartX;
                            old_fEndX = fEndX;
                            old_fStartY = fStartY;
                            old_fEndY = fEndY;
                            fStartX = old_fStartY;
                            fEndX = old_fEndY;
                            fStartY = old_fEndX;
                            fEndY = old_fStartX;
                            break;
                    }

                    // Crop to whole pixels and keep the fractional remainders
                    double left = fStartX * pageWidth;
                    double right = (1 - fEndX) * pageWidth;
                    double top = fStartY * pageHeight;
                    double bottom = (1 - fEndY) * pageHeight;
                    startX = (int) left;
                    int endX = (int) Math.ceil(right);
                    startY = (int) top;
                    int endY = (int) Math.ceil(bottom);
                    // The remainders are stored in the order left, top, right, bottom. They are
                    // what whole-pixel cropping leaves uncovered.
                    newBbox.set((float) (left - startX), (float) (top - startY), (float) (endX - right), (float) (endY - bottom));
                    pageWidth = endX - startX;
                    pageHeight = endY - startY;
                }
            } else {
                newBbox.set(0,0,0,0);
            }

        } catch (Exception ex) {
            // If the crop fails, no fractional remainders are reported.
            newBbox.set(0,0,0,0);
        } finally {
            if (locked) {
                docUnlockRead();
            }
        }

        float thetaDegree = 0;
        // This rotates the remainders by the same quarter turns as the bitmap, so each value stays
        // on the side it describes.
        switch (rot) {
            case 0:
                break;
            case 1: {//90
                thetaDegree = 90;
                float temp = newBbox.left; //remember original rectangle
                newBbox.left = newBbox.bottom;
                newBbox.bottom = newBbox.right;
                newBbox.right = newBbox.top;
                newBbox.top = temp;

            }
            break;
            case 2: {//180
                thetaDegree = 180;
                float temp = newBbox.left; //remember original rectangle
                newBbox.left = newBbox.right;
                newBbox.right = temp;
                temp = newBbox.top;
                newBbox.top = newBbox.bottom;
                newBbox.bottom = temp;
            }
            break;
            case 3: {//270
                thetaDegree = 270;
                float temp = newBbox.left; //remember original rectangle
                newBbox.left = newBbox.top;
                newBbox.top = newBbox.right;
                newBbox.right = newBbox.bottom;
                newBbox.bottom = temp;

            }
            break;
        }

        try {

            Matrix mx = new Matrix();
            mx.postRotate(thetaDegree);

            // The bitmap is cropped and rotated in a single copy with filtering.
            return Bitmap.createBitmap(bmp, startX, startY, pageWidth, pageHeight, mx, true);

        } catch (java.lang.Exception e)  {
            // fall back to the unrotated bitmap
        } catch (java.lang.OutOfMemoryError e) {
            if (debugLog) {
                logWrapperMessage(4, "Rotate thumbnail for page " + pageNum + " ran out of memory", getCallerLineNumber(true));
            } else {
                Log.e("PDFNet", "Rotate thumbnail for page " + pageNum + " ran out of memory");
            }
            canvasHandler.scheduleRefresh();
        }

        return bmp;
    }

   /**
     * Updates the scroll range and the current scroll offset for the page presentation mode.
     */
    private void updateScrollOffsets() {
    	boolean isVertical = isVerticalPresentation(pagePresentationMode);

    	PagePresentationMode presentationMode = getPagePresentationMode();

    	int numPages = getPageCount();
    	
    	if (continuousCanvasMode) {
            // Offsets are not recomputed while a pinch zoom is in progress.
            if(isPinchZoomActive()) return;
    		// Calculate the scrolling offsets for the current page and the end of the
    		// document based on the current presentation mode
    		int canvasID = 0;

            int nextCanvasId = numPages + 1;
    		// Spread ids in FACING are even (2, 4, ...), and nextCanvasId is the id one step past
    		// the last spread. Example: 4 pages give 6, and 5 pages give 8.
    		if (presentationMode == PagePresentationMode.FACING
    				|| presentationMode == PagePresentationMode.FACING_VERT) {
                if (!isEven(nextCanvasId)){
                    nextCanvasId = numPages + 2;
                }else{
                    nextCanvasId = numPages + 3;
                }
    		} else if (presentationMode == PagePresentationMode.FACING_COVER
    				|| presentationMode == PagePresentationMode.FACING_COVER_VERT) {
                if (isEven(nextCanvasId)){
                    nextCanvasId = numPages + 2;
                }else{
                    nextCanvasId = numPages + 3;
                }
                // In RTL the scroll target is the offset of the id before the first canvas.
                canvasID = -1;
    		}
            if (isVertical) {
                verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                lastScrollY = getScrollOffsetForCanvasId(nextCanvasId);
    		} else {
                horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                horizontalScrollTarget = (rightToLeft) ? getScrollOffsetForCanvasId(canvasID) : getScrollOffsetForCanvasId(nextCanvasId);
    		}
        } else {

                if (isVertical) {
                    // When the page is zoomed away from the view size, the offsets are reset. The
                    // continuous ranges below are left unchanged.
                    if (viewHeight != tilingRegionHeight) {
                        // Content size differs from the view size: reset the offsets
                        lastScrollY = 0;
                        verticalCanvasOffset = 0;
                        return;
                    }
                } else if (viewWidth != contentWidth) {
                    // Content size differs from the view size: reset the offsets
                    horizontalScrollTarget = 0;
                    horizontalCanvasOffset = 0;
                    return;
                }

                // Calculate the scrolling offsets for the next pageIndex based
                // on the current presentation mode
                if (presentationMode == PagePresentationMode.SINGLE) {
                    // The total length is each page at view size plus a margin between pages.
                    // Example: width 1000, 5 pages and margin 10 give 5 * 1000 + 4 * 10 = 5040.
                    horizontalScrollTarget = (int) (viewWidth * numPages + ScrollState.getMinZoom(pageLayout) * (numPages - 1));
                    horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                } else if (presentationMode == PagePresentationMode.FACING) {
                    // Pages are paired into ceil(n / 2) spreads. Example: 5 pages give 3 spreads,
                    // so 3000 + 2 * 10 = 3020.
                    horizontalScrollTarget = (int) (viewWidth * (int) Math.ceil(numPages / 2.0) + ScrollState.getMinZoom(pageLayout) * ((int) (Math.ceil(numPages / 2.0) - 1)));
                    horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                } else if (presentationMode == PagePresentationMode.FACING_COVER) {
                    // The cover page stands alone, so there are ceil((n + 1) / 2) spreads.
                    // Example: 4 pages give 3 spreads.
                    horizontalScrollTarget = (int) (viewWidth * (int) Math.ceil((double) (numPages + 1) / 2.0) + ScrollState.getMinZoom(pageLayout) * ((int) (Math.ceil((double) (numPages + 1) / 2.0) - 1)));
                    horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                } else if (presentationMode == PagePresentationMode.SINGLE_VERT) {
                    lastScrollY = (int) (viewHeight * numPages + ScrollState.getMinZoom(pageLayout) * (numPages - 1));
                    verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                } else if (presentationMode == PagePresentationMode.FACING_VERT) {
                    lastScrollY = (int) (viewHeight * (int) Math.ceil(numPages / 2.0) + ScrollState.getMinZoom(pageLayout) * ((int) (Math.ceil(numPages / 2.0) - 1)));
                    verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                } else if (presentationMode == PagePresentationMode.FACING_COVER_VERT) {
                    lastScrollY = (int) (viewHeight * (int) Math.ceil((double) (numPages + 1) / 2.0) + ScrollState.getMinZoom(pageLayout) * ((int) (Math.ceil((double) (numPages + 1) / 2.0) - 1)));
                    verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                }

                if (isVertical) {
                    continuousVerticalRange = lastScrollY;
                    mScrollY = verticalCanvasOffset;
                } else {
                    continuousHorizontalRange = horizontalScrollTarget;
                    mCanvasHeight = horizontalCanvasOffset;
                }
        }
    }

    private int getLeadingPageIndex(double[] tileBBoxes) {
        // With fewer than five entries, page 0 is returned.
        if (tileBBoxes == null || tileBBoxes.length < 5) {
            return 0;
        }
        int leftPage = (int) tileBBoxes[4];
        // When a second entry group exists, it is chosen when its value at index 8 is ahead in the
        // reading direction.
        if (tileBBoxes.length > 5) {
            if ((!rightToLeft && tileBBoxes[3] < tileBBoxes[8])
                    || (rightToLeft && tileBBoxes[3] > tileBBoxes[8])) {
                leftPage = (int) tileBBoxes[9];
            }
        }
        return leftPage;
    }

    public static int getTrailingPageIndex(double[] tileBBoxes) {
        if (tileBBoxes == null || tileBBoxes.length < 5) {
            return 0;
        }
        int rightPage = (int) tileBBoxes[3];
        // When a second entry group exists and index 2 is less than index 7, the second page at
        // index 8 is returned.
        if (tileBBoxes.length > 5 && tileBBoxes[2] < tileBBoxes[7]) {
            rightPage = (int) tileBBoxes[8];
        }
        return rightPage;
    }

    /**
     * This works only in non-continuous modes. When the page fits the view exactly, it turns pages
     * directly and returns false at the first or last page.
     */
    public boolean turnPageInNonContinuousMode(int updatedPageNumber, boolean isForwardPaging) {
    	if (!isContinuousPagePresentationMode (pagePresentationMode)) {
            if (isVerticalPresentation(pagePresentationMode)) {
                if (viewHeight == tilingRegionHeight) {
                    if (isForwardPaging) {
                        if (updatedPageNumber < getPageCount()) {
                            gotoNextPage();
                            return true;
                        }
                    } else {
                        if (updatedPageNumber > 1) {
                            gotoPreviousPage();
                            return true;
                        }
                    }
                    return false;
                }
                // When zoomed, the page turns only once the scroll reaches the content edge,
                // within about one pixel. Reaching the edge returns true even on the last page.
                if (updatedPageNumber > 0) {
                    if (continuousCanvasMode) {
                        verticalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                    }
                    int pageScrollOffset = getScrollY() - verticalCanvasOffset;

                    if (isForwardPaging) {
                        if (pageScrollOffset + getHeight() >= tilingRegionHeight - 1.0F) {
                            if (updatedPageNumber < getPageCount()) {
                                ScrollState.applyScroll(pageLayout.prepareScroll(), ScrollState.pageForOffset(pageLayout, getCurCanvasId()), 0);

                            }
                            return true;
                        }
                    } else {
                        if (pageScrollOffset <= 1) {
                            if (updatedPageNumber > 1) {
                                pageLayout.prepareScroll();
                                ScrollState.applyScroll(pageLayout.prepareScroll(), ScrollState.resolvePage(pageLayout, getCurCanvasId()), 0);
                            }

                            return true;
                        }
                    }
                }
            } else {
                if (viewWidth == contentWidth) {
                    if (isForwardPaging) {
                        if (updatedPageNumber < getPageCount()) {
                            gotoNextPage();
                            return true;
                        }
                    } else {
                        if (updatedPageNumber > 1) {
                            gotoPreviousPage();
                            return true;
                        }
                    }
                    return false;
                }
                if (updatedPageNumber > 0) {
                    if (continuousCanvasMode) {
                        horizontalCanvasOffset = getScrollOffsetForCanvasId(getCurCanvasId());
                    }
                    int pageScrollOffset = getScrollX() - horizontalCanvasOffset;

                    if (isForwardPaging) {
                        if (pageScrollOffset + getWidth() >= contentWidth - 1.0F) {
                            if (updatedPageNumber < getPageCount()) {
                                // In RTL, forward paging uses the opposite page lookup.
                                if (!rightToLeft) {
                                    ScrollState.applyScroll(pageLayout.prepareScroll(), ScrollState.pageForOffset(pageLayout, getCurCanvasId()), 0);
                                } else {
                                    ScrollState.applyScroll(pageLayout.prepareScroll(), ScrollState.resolvePage(pageLayout, getCurCanvasId()), 0);
                                }

                            }
                            return true;
                        }
                    } else {
                        if (pageScrollOffset <= 1) {
                            if (updatedPageNumber > 1) {
                                pageLayout.prepareScroll();
                                if (!rightToLeft) {
                                    ScrollState.applyScroll(pageLayout.prepareScroll(), ScrollState.resolvePage(pageLayout, getCurCanvasId()), 0);
                                } else {
                                    ScrollState.applyScroll(pageLayout.prepareScroll(), ScrollState.pageForOffset(pageLayout, getCurCanvasId()), 0);
                                }
                            }

                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public int getScrollOffsetForCanvasId(int canvasId) {
        PagePresentationMode currentPresentationMode = getPagePresentationMode();

        boolean isVerticalPresentation = isVerticalPresentation(currentPresentationMode);
        boolean isRtl = (!isVerticalPresentation && rightToLeft);

        int pages = getPageCount();

        if (continuousCanvasMode) {
            int maxCanvasID = pages;
            if ((currentPresentationMode == PagePresentationMode.FACING_COVER
                    || currentPresentationMode == PagePresentationMode.FACING_COVER_VERT) && isEven(pages)
                    || (currentPresentationMode == PagePresentationMode.FACING
                    || currentPresentationMode == PagePresentationMode.FACING_VERT) && !isEven(pages)) {
                maxCanvasID = pages + 1;
            }
            int increment = (currentPresentationMode == PagePresentationMode.SINGLE || currentPresentationMode == PagePresentationMode.SINGLE_VERT) ? 1 : 2;

            // Offsets are built once and reused until canvasOffsetsCached is cleared. During a
            // pinch zoom the existing cache is read unchanged, and it is null if it has never been
            // built.
            if (!isPinchZoomActive() && !canvasOffsetsCached) {
                // implement margin between pages
                int margin = (int) ScrollState.getMinZoom(pageLayout);

                // the sizes of the canvas:
                long[] canvasSizes = getAllCanvasPixelSizes();

                if (canvasSizes == null || canvasSizes.length == 0) {
                    return 0;
                }

                // the total offset
                int cumOffset = 0;

                // cache the offsets:
                mPageNumbers = new int[pages + 2];

                // populate the offsets:
                mPageNumbers[0] = 0;
                int i = (currentPresentationMode == PagePresentationMode.FACING
                        || currentPresentationMode == PagePresentationMode.FACING_VERT) ? 2 : 1;

                // index into the canvas sizes: from the front, or from the back in rtl
                int pageId = isRtl ? canvasSizes.length - 2 : 1;

                // the increment for pageId: if we're in rtl, we'll progressively decrement
                int dIncrement = isRtl ? -3 : 3;

                while (i <= maxCanvasID) {
                    cumOffset += (int) canvasSizes[pageId] + margin;
                    mPageNumbers[i] = cumOffset;
                    i += increment;
                    pageId += dIncrement;
                }

                canvasOffsetsCached = true;
            }

            if (mPageNumbers == null || mPageNumbers.length == 0) {
                return 0;
            }

            if (isRtl) {
                if (currentPresentationMode == PagePresentationMode.FACING_COVER) {
                    maxCanvasID -= 1;
                }
                // In RTL the cached offsets are read from the far end. Canvas id c maps to index
                // maxCanvasID - c, so the first canvas gets the largest offset. The index is
                // clamped to the array, so ids out of range return the first or last offset.
                return mPageNumbers[Math.min(mPageNumbers.length - 1, Math.max(0, maxCanvasID - canvasId))];
            } else {
                // mPageNumbers[i] holds the end of the canvas at id i, so a canvas starts where
                // the previous id ends. Example, SINGLE with canvas sizes 800 and 900 and margin
                // 10: [1]=810 and [2]=1720, so canvas 1 starts at 0 and canvas 2 at 810.
                return mPageNumbers[Math.min(mPageNumbers.length - 1, Math.max(0, canvasId - increment))];
            }
        } else {
            if (isRtl) {
                // accounting for opposite scrolling:
                int incr = 1;
                if (getPagePresentationMode() == PagePresentationMode.FACING) {
                    if (!isEven(pages))
                        pages++;
                    incr = 2;
                } else if (getPagePresentationMode() == PagePresentationMode.FACING_COVER) {
                    if (isEven(pages)) {
                        pages++;
                    }
                }

                // This mirrors the canvas id so that RTL scrolling runs the other way. FACING
                // rounds the page count up to even, and FACING_COVER rounds it up to odd. Example,
                // FACING with 5 pages: the count becomes 6, so canvas 2 maps to 6 - 2 + 2 = 6,
                // which is the last spread.
                canvasId = pages - canvasId + incr;
            }

            if (currentPresentationMode == PagePresentationMode.SINGLE
                    || currentPresentationMode ==PagePresentationMode.SINGLE_VERT)
            {
                // Example: width 1000, margin 10 and canvas 3 give 2 * 1000 + 2 * 10 = 2020.
                return (int)((isVerticalPresentation ? viewHeight : viewWidth) * (canvasId - 1) + (canvasId - 1) * ScrollState.getMinZoom(pageLayout));
            }
            else if (currentPresentationMode == PagePresentationMode.FACING
                    || currentPresentationMode == PagePresentationMode.FACING_VERT)
            {
                return (int)((isVerticalPresentation ? viewHeight : viewWidth) * (canvasId/2 - 1) + (canvasId/2 - 1) * ScrollState.getMinZoom(pageLayout));
            }
            else if (currentPresentationMode == PagePresentationMode.FACING_COVER
                    || currentPresentationMode == PagePresentationMode.FACING_COVER_VERT)
            {
                // Cover mode puts page 1 alone, so canvases 1, 3 and 5 become slots 0, 1 and 2.
                return (int)((isVerticalPresentation ? viewHeight : viewWidth) * ((canvasId + 1)/2 - 1) + ((canvasId + 1)/2 - 1) * ScrollState.getMinZoom(pageLayout));
            }
            return 0;
        }
    }
    
    private int getHorizontalPageIndex() {
        // When zoomed in non-continuous mode this reads mCanvasHeight, which updateScrollOffsets
        // fills with the horizontal canvas offset.
        return getCanvasIdAtOffset((viewWidth != contentWidth && !continuousCanvasMode) ? mCanvasHeight + viewWidth / 2 : getScrollX() + viewWidth / 2);
    }
    
    /**
     * The page index is taken at the middle of the view. A zoomed page in non-continuous mode uses
     * the stored offset instead of the live scroll.
     */
    private int getVerticalPageIndex() {
        return getCanvasIdAtOffset((viewHeight != tilingRegionHeight && !continuousCanvasMode) ? mScrollY + viewHeight / 2 : getScrollY() + viewHeight / 2);
	}
    public static int defaultMaxPagesInMemory;
    public boolean mProgressiveRendering;
    public final LowMemoryHandler mLowMemoryHandler;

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
            if (ctrl.mProgressiveRendering && ctrl.getColorPostProcessMode() == 0) {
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

    public ExternalAnnotManager mExternalAnnotManager;
    public int PageIndicatorLayout = 3;
    public boolean mHasThumbsInit;
    public Matrix mPageMatrix;
    public Matrix mCanvasMatrix;
    public PageViewHelper mPageViewHelper;

    public final class PasswordDialog extends AlertDialog {

        public int attemptCount = 0;
        public PDFDoc document = null;
        public EditText passwordField;

        public PasswordDialog(Context context) {
            super(context);

            setTitle("Password");

            passwordField = new EditText(context);
            passwordField.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            passwordField.setSingleLine();
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
            passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // Soft-keyboard actions arrive with a null event, so the key code is read only
                    // when an event exists. Returning true consumes the action.
                    if (actionId == EditorInfo.IME_NULL
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        checkPassword(PasswordDialog.this);
                        return true;
                    }

                    return false;
                }
            });

            setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Replacing the button's View listener removes AlertDialog's automatic
                    // dismiss, so checkPassword alone decides whether the dialog closes.
                    getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkPassword(PasswordDialog.this);
                        }
                    });
                    getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            });

            // The spacing values are raw pixels, not density-independent units.
            setView(passwordField, 8, 8, 8, 8);

            // Click handling is set up once the dialog is shown.
            setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialog, int which) {

                }
            });

            setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialog, int which) {

                }
            });

        }

        public final void setDocument(PDFDoc document) {
            this.document = document;

            // A new document restarts the attempt count at zero.
            attemptCount = 0;

        }

        @Override
        public final void show() {
            // The field is cleared on each show so an earlier entry is never resubmitted.
            passwordField.setText("");
            super.show();
        }

        public static void checkPassword(PasswordDialog dialog) {

            // The attempt is counted before the password is checked, so the third failure since
            // setDocument closes the dialog.
            dialog.attemptCount += 1;

            String password = dialog.passwordField.getText().toString();

            try {
                PDFDoc document = dialog.document;
                if (document != null) {
                    // On success the dialog is dismissed before the document is set on the view.
                    if (document.initStdSecurityHandler(password)) {
                        dialog.dismiss();

                        PDFViewCtrl.openDoc(dialog.getOuter(), dialog.document, false);
                        return;
                    }
                    // The field is cleared so each retry starts from an empty entry.
                    dialog.passwordField.setText("");
                    // Only the third failure closes the dialog with a message. Earlier failures
                    // leave it open for another try.
                    if (dialog.attemptCount == 3) {
                        dialog.dismiss();
                        Toast t = Toast.makeText(dialog.getContext(), "Opening document failed - incorrect password.", Toast.LENGTH_SHORT);
                        t.setGravity(Gravity.CENTER, 0, 0);
                        t.show();
                        return;
                    }
                } else {
                    // With no document there is nothing to unlock, so the dialog just closes.
                    dialog.dismiss();
                }
            } catch (Exception e) {
                dialog.dismiss();
                Toast t = Toast.makeText(dialog.getContext(), "Opening document failed - unknown reason.", Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
        }

        private PDFViewCtrl getOuter() {
            return PDFViewCtrl.this;
        }

    }

    private native long[] PDFViewCtrlCreate(RenderCallback renderCallback);

    /**
     * State reported to a {@link UniversalDocumentConversionListener}.
     * On FAILED the page number is zero.
     */

    public static enum ConversionState {

        FINISHED(0),
        PROGRESS(1),
        FAILED(2);

        public final int value;

        private ConversionState(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    public enum TextSearchResult {
        NOT_FOUND(0),
        FOUND(1),
        CANCELED(-1),
        INVALID_INPUT(2);

        public final int value;

        TextSearchResult(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    public static boolean isEven(int x) {
        // This works for negative values too, because the low bit of a two's-complement int is the
        // parity. For example, -3 & 1 == 1, so -3 is not even.
        return ((x & 1) == 0);
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final static class PageChangeHandler extends Handler {
        /** reference to the {@link PDFViewCtrl} broadcasting the {@link PageChangeListener} */
        public final WeakReference<PDFViewCtrl> viewRef;

        public PageChangeHandler(PDFViewCtrl ctrl) {
            viewRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = viewRef.get();
            if (ctrl == null) return;

            if (PDFViewCtrl.getPageChangeListeners(ctrl) == null) return;

            PDFViewCtrl.setPageChangeIndex(ctrl, ctrl.getCurrentPage());

            // if page has changed, notify listeners
            if (PDFViewCtrl.getLastNotifiedPage(ctrl) != PDFViewCtrl.getPageChangeIndex(ctrl) || PDFViewCtrl.getPageChangeState(ctrl) == PageChangeState.BEGIN
                    || PDFViewCtrl.getPageChangeState(ctrl) == PageChangeState.END) {

                // A page change with no gesture in progress is promoted to END, so listeners get a
                // single END for it rather than nothing.
                if (PDFViewCtrl.getLastNotifiedPage(ctrl) != PDFViewCtrl.getPageChangeIndex(ctrl) && PDFViewCtrl.getPageChangeState(ctrl) == PageChangeState.SILENT) {
                    PDFViewCtrl.setPageChangeState(ctrl, PageChangeState.END);
                }

                // lastNotified is advanced before any callback, so the ONGOING "old" argument is
                // the previously reported page. For example, going from page 3 to 4 reports (3,
                // 4).
                int old = PDFViewCtrl.getLastNotifiedPage(ctrl);
                PDFViewCtrl.setLastNotifiedPage(ctrl, PDFViewCtrl.getPageChangeIndex(ctrl));

                PageChangeState state = PDFViewCtrl.getPageChangeState(ctrl);
                if (state == PageChangeState.BEGIN) {
                    for (PageChangeListener l : PDFViewCtrl.getPageChangeListeners(ctrl)) {
                        // BEGIN reports the starting page as both old and new, then moves the
                        // machine to ONGOING for later moves.
                        l.onPageChange(old, old, PageChangeState.BEGIN);
                    }

                    PDFViewCtrl.setPageChangeState(ctrl, PageChangeState.ONGOING);

                } else if (state == PageChangeState.ONGOING) {
                    for (PageChangeListener l : PDFViewCtrl.getPageChangeListeners(ctrl)) {
                        l.onPageChange(old, PDFViewCtrl.getPageChangeIndex(ctrl), PageChangeState.ONGOING);
                    }

                } else if (state == PageChangeState.END) {
                    // SILENT is set before the listeners run, so a listener reading the state sees
                    // the cycle as closed. END reports the final page as both arguments.
                    PDFViewCtrl.setPageChangeState(ctrl, PageChangeState.SILENT);

                    for (PageChangeListener l : PDFViewCtrl.getPageChangeListeners(ctrl)) {
                        l.onPageChange(PDFViewCtrl.getPageChangeIndex(ctrl), PDFViewCtrl.getPageChangeIndex(ctrl), PageChangeState.END);
                    }
                }
            }
        }
    }

    public static final class DownloadEventHandler extends Handler {
        public final WeakReference<PDFViewCtrl> viewRef;

        public DownloadEventHandler(PDFViewCtrl ctrl) {
            viewRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = viewRef.get();
            if (ctrl == null) return;

            if (msg.obj instanceof Vector<?>) {
                @SuppressWarnings("unchecked")
                Vector<Object> v = (Vector<Object>) msg.obj;
                int callback_id_index = 0;
                int callback_handle_index = 1;
                int callback_int1_index = 2;
                int callback_int2_index = 3;
                int callback_str1_index = 4;
                int callback_pageLayoutMode_index = 5;

                // download notifications
                DownloadState state = DownloadState.valueOf((Integer) v.elementAt(callback_id_index));

                Long handle = (Long) v.elementAt(callback_handle_index);
                Integer page_num = (Integer) v.elementAt(callback_int1_index);
                Integer all_pages = (Integer) v.elementAt(callback_int2_index);
                String str1 = (String) v.elementAt(callback_str1_index);

                // Ignore events that belong to an earlier conversion
                if (((Integer) v.elementAt(callback_pageLayoutMode_index)).intValue() != PDFViewCtrl.getPageIndicatorLayout(ctrl)) {
                    Log.i("UNIVERSAL", "Got Event for conversion but sequence number doesn't match");
                    return;
                }

                // Check download state
                if (state != DownloadState.FAILED) {
                    boolean doContinue = PDFViewCtrl.handleLongPress(ctrl, handle);
                    if (!doContinue) {
                        return;
                    }
                }


                if (state == DownloadState.PAGE) {
                    PDFViewCtrl.getCanvasHelper(ctrl).onPageReceived(handle, page_num, all_pages, str1);
                    if (!ScrollState.isContinuous(PDFViewCtrl.getPageLayout(ctrl)) && !PDFViewCtrl.isDragHandled(ctrl)) {
                        PDFViewCtrl.getCanvasHelper(ctrl).update();
                    }
                    if (PDFViewCtrl.getCanvasHelper(ctrl).conversion == null) {
                        // The count is capped at the rendered count. For example, 4 and 4 becomes
                        // 5 and is then clamped back to 4, so it never exceeds it.
                        PDFViewCtrl.incrementRenderCount(ctrl);
                        if (PDFViewCtrl.getRenderCount(ctrl) > PDFViewCtrl.getRenderedCount(ctrl)) {
                            PDFViewCtrl.setRenderCount(ctrl, PDFViewCtrl.getRenderedCount(ctrl));
                        }

                    }
                } else if (state == DownloadState.THUMB) {
                    PDFViewCtrl.updateDownloadThumb(ctrl, handle, page_num, all_pages);

                } else if (state == DownloadState.OUTLINE) {
                    PDFViewCtrl.updateDownloadOutline(ctrl, handle);
                } else if (state == DownloadState.FINISHED) {
                    ConversionTracker.onDownloadFinished(PDFViewCtrl.getCanvasHelper(ctrl), handle);

                    if (!ScrollState.isContinuous(PDFViewCtrl.getPageLayout(ctrl)) && !PDFViewCtrl.isDragHandled(ctrl)) {
                        ConversionTracker.update(PDFViewCtrl.getCanvasHelper(ctrl));
                    }
                } else if (state == DownloadState.FAILED) {
                    // A failure is reported to conversion listeners only while a conversion is
                    // active. The conversion is cancelled before they are told.
                    if (PDFViewCtrl.getCanvasHelper(ctrl).conversion != null) {
                        PDFViewCtrl.getCanvasHelper(ctrl).cancelConversion();
                        if (PDFViewCtrl.getDetector(ctrl) != null) {
                            for (UniversalDocumentConversionListener l : PDFViewCtrl.getDetector(ctrl)) {
                                l.onConversionEvent(ConversionState.FAILED, 0);
                            }
                        }
                    }
                } else if (state == DownloadState.OPENED) {
                    // The downloader is notified before the document is opened. An open failure is
                    // only printed and does not stop the handler.
                    PDFViewCtrl.notifyDownloaderOpened(ctrl, handle);
                    try {
                        PDFViewCtrl.openDocumentFromHandle(ctrl, handle);
                    } catch (PDFNetException e) {
                        e.printStackTrace();
                    }
                }


                // Only FINISHED and FAILED clear the running flag. Every other state leaves the
                // download marked as running.
                if (state == DownloadState.FINISHED || state == DownloadState.FAILED) {
                    // The download is done or failed
                    PDFViewCtrl.setDownloadRunning(ctrl, false);
                }

                // Listeners and the tool manager hear about download events only while no
                // conversion is active. OPENED is never forwarded, while NAMED_DESTS is forwarded
                // though nothing above handles it.
                if (PDFViewCtrl.getCanvasHelper(ctrl).conversion == null) {
                    if (state == DownloadState.PAGE || state == DownloadState.FINISHED || state == DownloadState.NAMED_DESTS || state == DownloadState.THUMB || state == DownloadState.OUTLINE
                            || state == DownloadState.FAILED) {

                        if (PDFViewCtrl.getDownloadListeners(ctrl) != null) {
                            for (DocumentDownloadListener l : PDFViewCtrl.getDownloadListeners(ctrl)) {
                                l.onDownloadEvent(state, page_num, PDFViewCtrl.getRenderCount(ctrl),
                                        PDFViewCtrl.getRenderedCount(ctrl), str1);
                            }
                        }


                        if (PDFViewCtrl.getToolManager2(ctrl) != null) {
                            PDFViewCtrl.getToolManager2(ctrl).onDocumentDownloadEvent(state, page_num, PDFViewCtrl.getRenderCount(ctrl),
                                    PDFViewCtrl.getRenderedCount(ctrl), str1);
                        }
                    }

                    // The hasMessages check coalesces purges, so a burst of events within 200 ms
                    // queues one purge rather than one per event.
                    if (!PDFViewCtrl.getPurgeHandler(ctrl).hasMessages(0)) {
                        PDFViewCtrl.getPurgeHandler(ctrl).sendEmptyMessageDelayed(0, 200L);
                    }
                }
            }

        }
    }

    public static native boolean WereWordsPrepared(long viewctrl, int page_num);

    public static native void PrepareWords(long viewctrl, int page_num);

    public static native boolean WereAnnotsForMousePrepared(long viewctrl, int page_num);

    public static native void PrepareAnnotsForMouse(long viewctrl, int page_num, double x, double y);

    public static native void Update(long viewctrl, boolean doc_changed);

    public static native void Update(long viewctrl, long doc, int pending_renders);

    public static native void UpdateField(long viewctrl, long field);

    public static native void Update(long viewctrl, long dobj);

    public static native void UpdateOCGContext(long viewctrl);

    public static native void UpdatePageLayout(long viewctrl);

    public static native void RefreshAndUpdate(long viewctrl, long doc);

    public static native void RequestRender(long viewctrl);

    public static native void RevertAllChanges(long viewctrl);

    public static native void OnSize(long viewctrl, int width, int height, int xoffset, boolean forceRender);

    public static native boolean SetZoom(long viewctrl, double zoom, boolean limit_zoom);

    public static native boolean SetZoom(long viewctrl, int x, int y, double zoom, boolean limit_zoom);

    public static native boolean SmartZoom(long viewctrl, int x, int y);

    public static native void OnScroll(long viewctrl, int x, int y, boolean cancel);

    public static native void RotateClockwise(long viewctrl);

    public static native void RotateCounterClockwise(long viewctrl);

    public static native String Undo(long viewctrl);

    public static native String Redo(long viewctrl);

    public static native boolean SetCurrentPage(long viewctrl, int page_num);

    public static native boolean ShowRect(long viewctrl, int page_num, long rect);

    public static native void TakeSnapshot(long viewctrl, String file_path);

    public static native void PurgeMemory(long viewctrl);

    public static native void SetDoc(long viewctrl, long doc);

    public static native void SetImageSmoothing(long viewctrl, boolean enabled);

    public static native void SetAntiAliasing(long viewctrl, boolean enabled);

    public static native void SetColorPostProcessMode(long viewctrl, int mode);

    public static native void SetColorPostProcessColors(long viewctrl, int color_white, int color_black);

    public static native void SetColorPostProcessMapFile(long viewctrl, long map_file_path);

    public static native void SetOverprint(long viewctrl, int overprint);

    public static native void SetPathHinting(long viewctrl, boolean enabled);

    public static native void SetThinLineAdjustment(long viewctrl, boolean grid_fit, boolean stroke_adjust);

    public static native void SetPageBorderVisibility(long viewctrl, boolean visibility);

    public static native void SetGamma(long viewctrl, double exp);

    public static native void SetUrlExtraction(long viewctrl, boolean enabled);

    /**
     * Java bytes are signed, so channel values from 128 to 255 are passed as negatives. For
     * example, 255 is sent as (byte) -1.
     */
    public static native void SetBackgroundColor(long viewctrl, byte r, byte g, byte b, byte a);

    public static native void SetPageTransparencyGrid(long viewctrl, boolean enabled);

    /**
     * The same signed-byte rule applies here, so callers cast 0..255 values with (byte).
     */
    public static native void SetDefaultPageColor(long viewctrl, byte r, byte g, byte b);

    /**
     * @param viewer_cache_size Viewer cache size
     * @param enable            Flag to use the caching system when rendering pages.
     */
    public static native void SetViewerCache(long viewctrl, int viewer_cache_size, boolean enable);

    public static native void SetCaching(long viewctrl, boolean caching);

    public static native void SetDrawAnnotations(long viewctrl, boolean docAnnots);

    public static native void SetRequiredFieldBorderColor(long viewctrl, long required_color);

    public static native void SetSignatureHighlightColor(long viewctrl, long highlight_color);

    public static native void SetFieldHighlightColor(long viewctrl, long field_color);

    /**
     * Enable or disable field highlighting.
     *
     * @param highlightFields <CODE>true</CODE> to enable field highlighting and
     *                        <CODE>false</CODE> to disable it.
     */
    public static native void SetHighlightFields(long viewctrl, boolean highlightFields);

    public static native void SetPageViewMode(long viewctrl, int mode);

    public static native void SetPageRefViewMode(long viewctrl, int mode);

    public static native void SetPagePresentationMode(long viewctrl, int page_pres);

    public static native void SetPageSpacing(long viewctrl, int spaing_h, int spaing_y, int spaing_w, int spaing_s);

    public static native void SetPageBox(long viewctrl, int page_box);

    public static native void SetHorizontalAlign(long viewctrl, int pos);

    public static native void SetVerticalAlign(long viewctrl, int pos);

    /**
     * @param enable enable and disable right-to-left support
     */
    public static native void SetRightToLeftLanguage(long viewctrl, boolean enable);

    public static native void SetOCGContext(long viewctrl, long ctx);

    public static native long SetJavaScriptEventCallback(long viewctrl, JavaScriptEventProc proc, Object data);

    public static native void SetupThumbnails(long viewctrl, boolean show_thumb_frame, boolean show_thumb_bg, boolean reset, int min_thumbnail_size, long mode_bg, double fuzz);

    public static native void SetDevicePixelDensity(long viewctrl, double dpi_ux, double dpi_vy);

    public static native long ShowAnnotOnPage(long viewctrl, long annot, int page_num);

    public static native void ShowAnnotation(long viewctrl, long annot);

    public static native void SetMemInfo(long viewctrl, double contextual_free_memory, double dedicated_free_memory);

    public static native void SetSnappingMode(long viewctrl, int snapping_mode);

    public static native double[] SnapToNearestInDoc(long viewctrl, double mpdf_x, double mpdf_y);

    public static native void SetTextSelectionMode(long viewctrl, int selection_mode);

    public static native void OpenURL(long viewctrl, String url, String bookmark, String post_data, long download_information);

    public static native void OpenUniversalDocumentNoDoc(long viewctrl, long doc_conversion);

    public static native void SelectAll(long viewctrl);

    public static native String SelectionGetAsUnicode(long viewctrl);

    public static native String SelectionGetAsHtml(long viewctrl);

    public static native int SelectionGetPageNum(long viewctrl);

    public static native double[] SelectionGetQuads(long viewctrl);

    public static native boolean Select(long viewctrl, double x1, double y1, double x2, double y2);

    public static native boolean Select(long viewctrl, double x1, double y1, int buffer, double x2, double y2, int flags);

    public static native boolean SelectByRect(long viewctrl, double x1, double y1, double x2, double y2);

    public static native boolean SelectByStructWithSnapping(long viewctrl, double x1, double y1, double x2, double y2, boolean rectangular_selection_mode, boolean rectangular_cell_selection_mode);

    public static native boolean SelectByStructWithSmartSnapping(long viewctrl, double x1, double y1, double x2, double y2);

    public static native boolean SelectByHighlights(long viewctrl, long obj_wrapped);

    public static native boolean SelectBySelection(long viewctrl, long obj_wrapped);
    public static int sInstanceCount;
    public boolean mSendAnnotations;
    public boolean mExternalAnnotationManagement;
    public boolean mUpdatePending;
    public final Lock mDocLock = new ReentrantLock();
    public Set<Long> mRefSet = new HashSet<>();
    public boolean mInitialized;
    public boolean mOnSizeChangedEnabled;
    public boolean mUseStaticBmapForRendering;
    public int mMaxRasterSideSize;
    public OverScroller mScroller;
    public OverScroller mPageScroller;
    public OverScroller mZoomScroller;
    public boolean mSmoothPinchZoomEnabled;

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

        public static native int getPageNumFromSelection(long selection);
        public static native double[] getQuadsFromSelection(long selection);
        public static native String getUnicodeFromSelection(long selection);
        public static native String getHtmlFromSelection(long selection);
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
            lastPageCount = pageId = -1;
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
                lastPageCount = pageId = pageCount;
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

        // Download events of a converted document, handed to the queue above.
        public final void onPageReceived(long handle, int page, int pageCount, String message) {
            enqueue(handle, page, pageCount, message);
        }

        public static void onDownloadFinished(ConversionTracker tracker, long handle) {
            setFinalHandle(tracker, handle);
            if (tracker.queue.isEmpty()) {
                tracker.applyPendingFinish();
            }
        }

        public static void update(ConversionTracker tracker) {
            tracker.processQueue();
        }

        public final void cancelConversion() {
            reset();
        }

        // The last page present, on which the progress indicator sits (-1 before any update).
        public int lastPageCount = -1;
        public int pageId = -1;
        public boolean drawn;
        public final RectF drawnRect = new RectF();

        public final void refresh() {
            processQueue();
        }

        public final void update() {
            processQueue();
        }

        // A gesture hides the page indicator; queued updates are applied when it ends.
        public final void start() {
            setPageIndicatorVisible(this, false);
        }

        public final void finish() {
            processQueue();
        }

        public final void cancel() {
            processQueue();
        }

        public final void showProgress() {
            showProgressIndicator();
        }

        public final void hideProgress() {
            removeProgressIndicator();
        }

        public static void setProgressVisible(ConversionTracker tracker, boolean visible) {
            setPageIndicatorVisible(tracker, visible);
        }

        public static void setProgressPosition(ConversionTracker tracker, float x1, float y1, float x2, float y2) {
            positionPageIndicator(tracker, x1, y1, x2, y2);
        }

        public static void setDrawn(ConversionTracker tracker, boolean drawn) {
            tracker.drawn = drawn;
        }

        public static void setRect(ConversionTracker tracker, float x1, float y1, float x2, float y2) {
            tracker.drawnRect.set(x1, y1, x2, y2);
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
        public float zoomStart;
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
        public float mFlingThreshold;
        public float mFlingThresholdDummy;
        public boolean pinchActive;
        public boolean dragging;
        public boolean flinging;
        public boolean initialized;

        public static boolean isAnimating(ScrollState state) {
            return state.animating;
        }

        public static boolean isScrolling(ScrollState state) {
            return state.isScrolling;
        }

        public static boolean isFlingActive(ScrollState state) {
            return state.flinging;
        }

        public static boolean setFlingActive(ScrollState state, boolean value) {
            state.flinging = value;
            return value;
        }

        public static boolean setDragging(ScrollState state, boolean value) {
            state.dragging = value;
            return value;
        }

        public static int setMaxY(ScrollState state, int value) {
            state.maxY = value;
            return value;
        }

        public static int setPinchSpan(ScrollState state, int value) {
            state.pinchSpan = value;
            return value;
        }

        public static int getContentWidth(ScrollState state) {
            return state.contentWidth;
        }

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

        public static float getZoomStart(ScrollState state) {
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

        // Further accessors of the scroll state, and the layout helpers.
        public boolean mReachedEnd;
        public static int getCurrentPage3(ScrollState s) { return s.currentCanvas; }
        public static boolean isPendingFling(ScrollState s) { return s.mIsActive; }
        public static boolean canScrollBy(ScrollState s, int ref, int target) { return s.canScrollNext(ref, target); }
        public static int resolvePage(ScrollState s, int page) { return s.getRightPage(page); }
        public static boolean isInBounds(ScrollState s, int ref, int target) { return s.canScrollPrev(ref, target); }
        public static int pageForOffset(ScrollState s, int page) { return s.getLeftPage(page); }
        public static boolean isZoomPending(ScrollState s) { return s.zooming; }
        public static boolean isRecentlyScrolled(ScrollState s) { return s.isScrolling; }
        public static boolean isStopRequested(ScrollState s) { return s.mIsFinished; }
        public static float getMaxZoom(ScrollState s) { return s.mFlingThreshold; }
        public static float getMinZoom(ScrollState s) { return s.ctrl.mPageSpacingLeft + s.ctrl.mPageSpacingRight; }
        public static void clearAnimating(ScrollState s, boolean v) { s.animating = false; }
        public static void setZoomLevel(ScrollState s, int page) { s.mTargetPage = page; }
        public static int getZoomLevel(ScrollState s) { return s.mTargetPage; }
        public static boolean isPageSliding(ScrollState s) { return s.mIsPageChanged; }
        public static int getPreviousPage(ScrollState s) { return s.mStartPage; }
        public static boolean isScrollLocked(ScrollState s) { return s.mHasScrolled; }
        public static int getPendingPage(ScrollState s) { return s.mTargetCanvasId; }
        public static void setPendingPage(ScrollState s, int page) { s.mTargetCanvasId = page; }
        public static void clearPendingScroll(ScrollState s) { s.mIsActive = false; }
        public static int getVisiblePage(ScrollState s) { return s.mTargetPage; }
        public static int getLastVisiblePage(ScrollState s) { return s.lastCanvasId; }
        public static boolean hasPendingRestore(ScrollState s) { return s.mIsLastPage; }
        public static void setPendingRestore(ScrollState s, boolean v) { s.mIsLastPage = v; }
        public static int getSavedScrollX(ScrollState s) { return s.flingStartX; }
        public static int getSavedScrollY(ScrollState s) { return s.flingStartY; }
        public static int getSavedPageOffset(ScrollState s) { return Math.abs(s.contentWidth); }
        public static boolean isContinuous(ScrollState s) { return s.animating; }
        public static int getPageHeight(ScrollState s) { return s.lastCanvasId; }
        public static int getNextPagePosition(ScrollState s, int canvasId) { return s.getRightPage(canvasId); }
        public static int getPreviousPagePosition(ScrollState s, int canvasId) { return s.getLeftPage(canvasId); }
        public static void smoothScrollTo(ScrollState s, int page, int duration) { s.scrollToPage(page, duration); }
        public static int clampValue(ScrollState s, int page) { return Math.max(1, Math.min(page, s.ctrl.getPageCount())); }
        public static int clampPageRange(ScrollState s, int page) { return Math.max(1, Math.min(page, s.lastPage)); }
        public static void applyScroll(ScrollState s, int page, int duration) { s.scrollToPage(page, duration); }
        public static int getPageHeight(PDFViewCtrl c) { return PDFViewCtrl.getPageHeight(c); }
        public void setReachedEnd(boolean v) { mReachedEnd = v; }
        public void reset() { mReachedEnd = false; }

        // Scroll offset of a canvas's left (or top) edge in the horizontal (or vertical) layout.
        public int pageLeft(int page) { return isVerticalLayout(ctrl, getPagePresentationMode2(ctrl)) ? 0 : ctrl.getScrollOffsetForCanvasId(page); }
        public int pageTop(int page) { return isVerticalLayout(ctrl, getPagePresentationMode2(ctrl)) ? ctrl.getScrollOffsetForCanvasId(page) : 0; }
        public boolean isHorizontalEdge(int x, int y) { return x <= ctrl.horizontalCanvasOffset || x + ctrl.getWidth() >= ctrl.horizontalCanvasOffset + ctrl.getViewCanvasWidth(); }
        public boolean isVerticalEdge(int x, int y) { return y <= ctrl.verticalCanvasOffset || y + ctrl.getHeight() >= ctrl.verticalCanvasOffset + ctrl.getViewCanvasHeight(); }
        public void moveTo(int x, int y) { scrollToSuper(ctrl, x, y); }
        public int toScrollX(int value) { return value - ctrl.horizontalCanvasOffset; }
        public int toScrollY(int value) { return value - ctrl.verticalCanvasOffset; }
		public int firstPage;
		public int lastPage;
		public boolean mIsLastPage;
		public boolean mIsActive = false;
		public boolean flingActive = false;

		/**
		 * threshold is given in dp and turned into pixels here; the fling threshold is a fixed
		 * 30dp.
		 */
		public ScrollState (int startCanvasId, int threshold) {
			mVelocityThreshold = dpToPx(PDFViewCtrl.this, threshold);
			mStartCanvasId = startCanvasId;
			mFlingThreshold = dpToPx(PDFViewCtrl.this, 30f);
			mIsEdgePage = false;
			mIsLeadingEdge = false;
			mIsTrailingEdge = false;
			initialized = false;
		}

		public final ScrollState prepareScroll() {
			currentCanvas = ctrl.getCurrentPage();
			mStartPage = currentCanvas;
			mEndPage = currentCanvas;
			mTargetPage = -1;
			firstPage = ctrl.getPageCount();
			// While a page animation runs, the anchor, base page and fling start from the earlier
			// touch are kept, so a new touch does not reset them.
			if (!animating) {
				mHasScrolled = false;
				anchorPage = ctrl.getCurCanvasId();
				basePage = ctrl.getCurrentPage();
			}
			lastPage = firstPage;
			final PagePresentationMode presentationMode = ctrl.getPagePresentationMode();
			if (presentationMode == PagePresentationMode.FACING || presentationMode == PagePresentationMode.FACING_VERT) {
				lastPage = firstPage;
				// lastPage starts at the page count. It is raised by one when hasEvenPageCount is
				// false in the facing modes, and when it is true in the cover modes.
				if (!hasEvenPageCount(ctrl, firstPage)) {
					lastPage ++;
				}
			}
			else if (presentationMode == PagePresentationMode.FACING_COVER || presentationMode == PagePresentationMode.FACING_COVER_VERT) {
				lastPage = firstPage;
				if (hasEvenPageCount(ctrl, firstPage)) {
					lastPage ++;
				}
			}
			mIsFinished = false;
			mIsActive = true;
			flingActive = false;
			mIsLastPage = false;
			initialized = false;
			releaseEdgeEffects(ctrl);
			mIsLeadingEdge = false;
			mIsTrailingEdge = false;
			if (isVerticalLayout(ctrl, presentationMode)) {
				if (getMaxPage(ctrl) == getLastPage(ctrl)) {
					mIsEdgePage = false;
					if (getMinPage(ctrl) != getFirstVisiblePage(ctrl)) {
						mIsTrailingEdge = true;
					}
				} else {
					mIsEdgePage = true;
				}
			} else {
				if (getMinPage(ctrl) == getFirstVisiblePage(ctrl)) {
					mIsEdgePage = false;
					if (getMaxPage(ctrl) != getLastPage(ctrl)) {
						mIsLeadingEdge = true;
					}
				} else {
					mIsEdgePage = true;
				}
			}
			if (isScrolling) {
				mIsPageChanged = true;
				if (isVerticalLayout(ctrl, presentationMode)) {
					mTargetCanvasId = getScrollXInternal(ctrl);
				} else {
					mTargetCanvasId = getScrollYInternal(ctrl);
				}
			} else {
				mTargetCanvasId = ctrl.getCurCanvasId();
			}
			if (!animating) {
				if (isVerticalLayout(ctrl, presentationMode)) {
					flingStartX = ctrl.getScrollX();
					flingStartY = (!mIsEdgePage && !isRotationEnabled(ctrl)) ? ctrl.getScrollY() : 0;
				} else {
					flingStartX = (mIsEdgePage || isRotationEnabled(ctrl)) ? ctrl.getScrollX() : 0;
					flingStartY = ctrl.getScrollY();
				}
				
				// Listeners hear the start offsets only when a fresh gesture begins, not while an
				// animation continues.
				if (getPageSlidingListeners(ctrl) != null) {
					for(PageSlidingListener s: (ArrayList<PageSlidingListener>) getPageSlidingListeners(ctrl)) {
						s.onScrollOffsetChanged(flingStartX, flingStartY);
					}
				}
			}
			// contentWidth sums the clamped drag deltas of this gesture, so it must start at zero.
			contentWidth = 0;
			return this;
		}

		/**
		 * flingVelocityX and flingVelocityY keep the touch-down point for the whole gesture;
		 * zoomStart and mLastY are overwritten on every move.
		 */
		public final void onTouchDown(MotionEvent e) {
			flingVelocityX = e.getX();
			flingVelocityY = e.getY();
			zoomStart = e.getX();
			mLastY = e.getY();
			prepareScroll();

		}

		public final boolean onTouchMove(MotionEvent e) {
			// firstPage holds the page count, so an empty document takes no drag. Without a prior
			// prepareScroll, mIsActive is false and nothing happens.
			if (!mIsActive || firstPage == 0) return false;
			boolean handleScroll = false;
			float currentX = e.getX();
			float currentY = e.getY();
			int scrollX = ctrl.getScrollX();
			int scrollY = ctrl.getScrollY();
			// xDiff and yDiff are the step since the previous move event; xDirection and
			// yDirection are the total since touch down and decide the gesture direction.
			float xDiff = zoomStart - currentX;
			float yDiff = mLastY - currentY;
			float xDirection = currentX - flingVelocityX;
			float yDirection = currentY - flingVelocityY;
			zoomStart = e.getX();
			mLastY = e.getY();
			int deltaY = scrollY;
			int deltaX = scrollX;
			int scrollYMax, scrollYMin, scrollXMax, scrollXMin;
			if (isRotationEnabled(ctrl)) {
				PDFViewCtrl.callScrollUpdate(ctrl);
				if (isVerticalLayout(ctrl, getPagePresentationMode2(ctrl))) {
					setVerticalBaseOffset(ctrl, ctrl.getScrollOffsetForCanvasId(ctrl.getCurCanvasId()));
					setVerticalScrollOffset(ctrl, PDFViewCtrl.getScrollX2(ctrl));
				} else {
					setHorizontalBaseOffset(ctrl, ctrl.getScrollOffsetForCanvasId(ctrl.getCurCanvasId()));
					setHorizontalScrollOffset(ctrl, PDFViewCtrl.getCanvasWidth2(ctrl));
				}
			}
			scrollXMin = (mIsEdgePage && !isRotationEnabled(ctrl)) ? deltaX : deltaX - getCanvasHeight2(ctrl);
			scrollXMax = (mIsEdgePage || isRotationEnabled(ctrl)) ? (getCanvasHeight2(ctrl) + Math.abs(contentWidth)) : ctrl.getScrollX();
			scrollYMin = (mIsEdgePage && !isRotationEnabled(ctrl)) ? deltaY : deltaY - getScrollY2(ctrl);
			scrollYMax = (mIsEdgePage || isRotationEnabled(ctrl)) ? (getScrollY2(ctrl) + Math.abs(contentWidth)) : ctrl.getScrollY();
			if (!animating) {
				if (!isVerticalLayout(ctrl, getPagePresentationMode2(ctrl)) && Math.abs(xDirection) > Math.abs(yDirection)) {
					// The total move must be at least 3 pixels toward the edge before paging
					// starts. Once animating is set it stays set until the next prepareScroll.
					if (xDirection >= 3.0f) {
						if (scrollXMin <= 1) {
							// initialized ensures scrollToSuper jumps to scrollXMax at most once
							// per prepareScroll.
							if (scrollX != scrollXMax && !isRotationEnabled(ctrl) && !initialized) {
								initialized = true;
								PDFViewCtrl.scrollToSuper(ctrl, scrollXMax, 0);
							}
							animating = true;
						}
					}
					else if (xDirection <= -3.0f) {
						if (scrollXMin + getMinPage(ctrl) >= ctrl.getViewCanvasWidth() - 1) {
							if (scrollX != scrollXMax && !isRotationEnabled(ctrl) && !initialized) {
								initialized = true;
								PDFViewCtrl.scrollToSuper(ctrl, scrollXMax, 0);
							}
							animating = true;
						}
					}
				}
				else if (isVerticalLayout(ctrl, getPagePresentationMode2(ctrl)) && Math.abs(yDirection) > Math.abs(xDirection)) {
					if (yDirection >= 3.0f) {
						if (scrollYMin <= 1) {
							if (scrollY != scrollYMax && !isRotationEnabled(ctrl) && !initialized) {
								initialized = true;
								PDFViewCtrl.scrollToSuper(ctrl, 0, scrollYMax);
							}
							animating = true;
						}
					}
					else if (yDirection <= -3.0f) {
						if (scrollYMin + getMaxPage(ctrl) >= ctrl.getViewCanvasHeight() - 1) {
							if (scrollY != scrollYMax && !isRotationEnabled(ctrl) && !initialized) {
								initialized = true;
								PDFViewCtrl.scrollToSuper(ctrl, 0, scrollYMax);
							}
							animating = true;
						}
					}
				}
				else if (animating) {
					return true;
				}
			}
			if (animating) {
				cachePageSizes(mTargetCanvasId);
				if (canScrollPrev(currentCanvas, mTargetCanvasId)) {
					cachePageSizes(getLeftPage(mTargetCanvasId));
				}
				if (canScrollNext(currentCanvas, mTargetCanvasId)) {
					cachePageSizes(getRightPage(mTargetCanvasId));
				}
				if (isVerticalLayout(ctrl, getPagePresentationMode2(ctrl))) {
					if ((yDiff < 0.0f)) {
						int delta = 0;
						pinchActive = false;
						if (scrollYMax > 0) {
							// when previous scroll is out of bounds, pulling back
							delta = (int)yDiff;
							// Pulling back is capped at scrollYMax. For example, scrollYMax 40 and
							// yDiff -60 give delta -40, so contentWidth never goes past its
							// starting point.
							delta = Math.max(-scrollYMax, delta);
							contentWidth += delta;
						} else if (
								(currentCanvas == 1 || currentCanvas == 2) && getToolManager2(ctrl) != null) {
							// trigger overscroll
							getToolManager2(ctrl).onPullEdgeEffects(-1, Math.abs(yDiff)/getMaxPage(ctrl));
						}
						scrollY = ctrl.getScrollY();
						// A zero duration makes the scroller reach the new position on its first
						// computeScrollOffset, so the page follows the finger without delay.
						getVerticalScroller(ctrl).startScroll(0, scrollY, 0, delta, 0);
						handleScroll = true;
					}
					else {
						if ((yDiff > 0.0f)) {
							pinchActive = true;
							int delta;
							int max;
							int pageLimit;
							if (isRotationEnabled(ctrl)) {
								pageLimit = getPageWidth(ctrl) - getMaxPage(ctrl) - (int)getScrollState(ctrl).mEdgeThreshold;
								max = ctrl.getScrollY();
							} else {
								pageLimit = (mIsEdgePage ? getPageHeight(ctrl) : getPageWidth(ctrl)) - scrollYMax;
								max = getMaxPage(ctrl);
							}
							delta = pageLimit - max;
							if (delta > 0) {
								// The step is capped at the room left. For example, 25 pixels of
								// room with yDiff 40 give delta 25; when no room is left, the edge
								// effect is pulled instead.
								delta = Math.min(delta, (int)yDiff);
								contentWidth += delta;
							} else if (currentCanvas == firstPage && getToolManager2(ctrl) != null) {
								delta = 0;
								getToolManager2(ctrl).onPullEdgeEffects(1, Math.abs(yDiff)/getMaxPage(ctrl));
								getTextCache(ctrl).setReachedEnd(true);
							} else {
								delta = 0;
							}
							scrollY = ctrl.getScrollY();
							getVerticalScroller(ctrl).startScroll(0, scrollY, 0, delta, 0);
							handleScroll = true;
						}
					}
					// mHasScrolled is set once the view is more than getMaxPage away from the
					// anchor canvas's offset, and is never cleared here.
					if (!mHasScrolled && Math.abs(ctrl.getScrollOffsetForCanvasId(anchorPage) - ctrl.getScrollY()) > getMaxPage(ctrl)) {
						mHasScrolled = true;
					}
				}
				else {
					if ((xDiff < 0.0f)) {
						int delta = 0;
						scrolling = false;
						if (scrollXMax > 0) {
							// when previous scroll is out of bounds, pulling back
							delta = (int)xDiff;
							delta = Math.max(-scrollXMax, delta);
							contentWidth += delta;
						} else if (((!isPaused(ctrl) && (currentCanvas == 1 || currentCanvas == 2))
								|| (isPaused(ctrl) && currentCanvas == firstPage)) && getToolManager2(ctrl) != null) {
							// trigger overscroll
							getToolManager2(ctrl).onPullEdgeEffects(-1, Math.abs(xDiff)/getMinPage(ctrl));
							if (isPaused(ctrl)) {
								getTextCache(ctrl).setReachedEnd(true);
							}
						}
						scrollX = ctrl.getScrollX();
						getHorizontalScroller(ctrl).startScroll(scrollX, 0, delta, 0, 0);
						handleScroll = true;
					} else if (xDiff > 0.0f) {
						scrolling = true;
						int delta;
						int max;
						int pageLimit;
						if (isRotationEnabled(ctrl)) {

							pageLimit = getCurrentPage2(ctrl) - getMinPage(ctrl) - (int)getScrollState(ctrl).mEdgeThreshold;
							max = ctrl.getScrollX();
						} else {
							pageLimit = (mIsEdgePage ? getPrevPage(ctrl) : getCurrentPage2(ctrl)) - scrollXMax;
							max = getMinPage(ctrl);
						}
						delta = pageLimit - max;
						if (delta > 0) {
							delta = Math.min(delta, (int)xDiff);
							contentWidth += delta;
						}
						else if ((isPaused(ctrl) && (currentCanvas == 1 || currentCanvas == 2))
								|| (!isPaused(ctrl) && currentCanvas == firstPage)) {
							delta = 0;
							if ( getToolManager2(ctrl) != null) {
								getToolManager2(ctrl).onPullEdgeEffects(1, Math.abs(xDiff)/getMinPage(ctrl));
								if (!isPaused(ctrl)) {
									getTextCache(ctrl).setReachedEnd(true);
								}
							}
						} else {
							delta = 0;
						}
						scrollX = ctrl.getScrollX();
						getHorizontalScroller(ctrl).startScroll(scrollX, 0, delta, 0, 0);
						handleScroll = true;
					}
					if (!mHasScrolled && Math.abs(ctrl.getScrollOffsetForCanvasId(anchorPage) - ctrl.getScrollX()) > getMinPage(ctrl)) {
						mHasScrolled = true;
					}
				}
				// The BEGIN state and message 0 are sent once per drag; removing pending messages
				// first keeps at most one message 0 queued.
				if (!dragging) {
					setPageChangeState(ctrl, PDFViewCtrl.PageChangeState.BEGIN);
					getCanvasLeft(ctrl).removeMessages(0);
					getCanvasLeft(ctrl).sendEmptyMessage(0);
					dragging = true;
				}
				// mEndPage is kept within 1 to firstPage, which holds the page count.
				if (mEndPage <= 0) {
					mEndPage = 1;
				}
				if (mEndPage > firstPage) {
					mEndPage = firstPage;
				}
			}
			if (handleScroll) ctrl.invalidate();
			return handleScroll;
		}

		public final boolean onTouchUp(float velocityX, float velocityY) {
			// mIsFinished makes the release logic run once per gesture; prepareScroll clears it
			// again.
			if (!mIsActive || mIsFinished) return false;
			releaseEdgeEffects(ctrl);
			if (isVerticalLayout(ctrl, getPagePresentationMode2(ctrl))) {
				// A fling faster than mVelocityThreshold moves exactly one page in the fling
				// direction and ends the gesture. In a horizontal layout isPaused reverses which
				// direction means next and which means previous.
				if (Math.abs(velocityY) > mVelocityThreshold) {
					if (velocityY < 0.0f) {
						pinchActive = true;
						if (canScrollNextCurrent()) {
							mTargetPage = getRightPageCurrent();
							scrollToPage(mTargetPage, -1);
							mIsFinished = true;
							return true;
						}
					}
					else {
						pinchActive = false;
						if (canScrollPrevCurrent()) {
							mTargetPage = getLeftPageCurrent();
							scrollToPage(mTargetPage, -1);
							mIsFinished = true;
							return true;
						}
					}
				}
			} else {
				if (Math.abs(velocityX) > mVelocityThreshold) {
					if (velocityX < 0.0f) {
						scrolling = true;
						if (!isPaused(ctrl)) {
							if (canScrollNextCurrent()) {
								mTargetPage = getRightPageCurrent();
								scrollToPage(mTargetPage, -1);
								mIsFinished = true;
								return true;
							}
						}
						else {
							if (canScrollPrevCurrent()) {
								mTargetPage = getLeftPageCurrent();
								scrollToPage(mTargetPage, -1);
								mIsFinished = true;
								return true;
							}
						}
					} else {
						scrolling = false;
						if (!isPaused(ctrl)) {
							if (canScrollPrevCurrent()) {
								mTargetPage = getLeftPageCurrent();
								scrollToPage(mTargetPage, -1);
								mIsFinished = true;
								return true;
							}
						}
						else {
							if (canScrollNextCurrent()) {
								mTargetPage = getRightPageCurrent();
								scrollToPage(mTargetPage, -1);
								mIsFinished = true;
								return true;
							}
						}
					}
				}
			}
			// Reached only when no fling qualified. The drag distance decides instead: more than
			// half the view size moves one page, anything less snaps back to mTargetCanvasId. For
			// example, with width 1080 a finalScrollX of -600 passes 540 and changes page, while
			// -500 does not.
			mIsLastPage = true;
			final int canvasWidth = ctrl.getWidth();
			final int canvasHeight = ctrl.getHeight();
			int scrollX = ctrl.getScrollX();
			int scrollY = ctrl.getScrollY();
			int finalScrollX, finalScrollY;
			boolean isVerticalLayout = isVerticalLayout(ctrl, getPagePresentationMode2(ctrl));
			if (isVerticalLayout) {
				// A scroller still running reports its own position, which is used instead of the
				// view's scroll so the settle decision uses where the drag has got to.
				if (getVerticalScroller(ctrl).computeScrollOffset()) {
					scrollY = getVerticalScroller(ctrl).getCurrY();
				} else {
					scrollY = ctrl.getScrollY();
				}
			} else {
				if (getHorizontalScroller(ctrl).computeScrollOffset()) {
					scrollX = getHorizontalScroller(ctrl).getCurrX();
				} else {
					scrollX = ctrl.getScrollX();
				}
			}
			int targetPage = mTargetCanvasId;
			if (isVerticalLayout) {
				finalScrollY = scrollY - ctrl.getScrollOffsetForCanvasId(targetPage);
				finalScrollX = 0;
			} else {
				finalScrollX = scrollX - ctrl.getScrollOffsetForCanvasId(targetPage);
				finalScrollY = 0;
			}
			PagePresentationMode presentationMode = ctrl.getPagePresentationMode();
			// In FACING and FACING_VERT pages move in pairs, so the lowest index that can still
			// step back is 2 rather than 1.
			final int skipIndex = ((presentationMode == PagePresentationMode.FACING || presentationMode == PagePresentationMode.FACING_VERT) ? 2 : 1);
			// When isPaused is true in a horizontal layout, the roles of canAdvance and canRewind
			// are swapped; the checks are against lastPage and firstPage instead of skipIndex
			// alone.
			boolean canAdvance = isVerticalLayout ?
					((mTargetCanvasId > skipIndex)) :
						(!isPaused(ctrl) ? (mTargetCanvasId > skipIndex) : (mTargetCanvasId < lastPage));
			boolean canRewind = isVerticalLayout ?
					(mTargetCanvasId < firstPage) :
						(!isPaused(ctrl) ? (mTargetCanvasId < firstPage) : (mTargetCanvasId > skipIndex));
				if (isVerticalLayout) {
					if (finalScrollY < 0) {
						if (canAdvance && Math.abs(finalScrollY) > canvasHeight / 2) {
							targetPage = getLeftPage(targetPage);
						}
					}
					else if (finalScrollY > 0){
						if (canRewind) {
							// With rotation enabled, the distance is measured from the scroll
							// position saved in prepareScroll, not from the canvas offset.
							if (isRotationEnabled(ctrl)) {
								finalScrollY = ctrl.getScrollY() - getScrollState(ctrl).flingStartY;
							}
							if (finalScrollY > (canvasHeight / 2)) {
								targetPage = getRightPage(targetPage);
							}
						}
					}
				}
				else {
					if (finalScrollX < 0) {
						if (canAdvance && Math.abs(finalScrollX) > canvasWidth / 2) {
							if (isPaused(ctrl)) {
								targetPage = getRightPage(targetPage);
							} else {
								targetPage = getLeftPage(targetPage);
							}
						}
					}
					else if (finalScrollX > 0) {
						if (canRewind) {
							if (isRotationEnabled(ctrl)) {
								finalScrollX = ctrl.getScrollX() - getScrollState(ctrl).flingStartX;
							}
							if (finalScrollX > canvasWidth / 2) {
								if (!isPaused(ctrl)) {
									targetPage = getRightPage(targetPage);
								} else {
									targetPage = getLeftPage(targetPage);
								}
							}
						}
					}
			}
			scrollToPage(targetPage, -1);
			mIsFinished = true;
			return true;
		}

		// Returns the smallest first value of the canvas rects (five values per rect) found for
		// the given offset, or the offset itself if none is smaller.
		private int findMinOffset(int baseOffset) {
			int minOffset = baseOffset;
			try {
				// find the min offset
				double pageCanvasRects[] = PDFViewCtrl.getCanvasRects(ctrl, baseOffset);
				if (pageCanvasRects != null) {
					int canvasRectLength = 5;
					int numRects = pageCanvasRects.length/canvasRectLength;
					for (int i = 0; i < numRects; i++) {
						int pageX = (int)pageCanvasRects[canvasRectLength*i];
						if (pageX < minOffset) {
							minOffset = pageX;
						}
					}
				}
			} catch (Exception ignored)
			{
			}
			return minOffset;
		}

        /**
         * -1 means no target has been set yet.
         */
        public int mTargetPage = -1;

        //Finds the max page number of the passed in page
        private int getMaxPageNumber(int canvasIndex) {
            int maxPage = canvasIndex;
            try {
                double[] pageSize = PDFViewCtrl.getPageDimensions(ctrl, maxPage);
                if (pageSize != null) {
                    // The dimensions array is flat, with 5 doubles per entry and the page number
                    // first; a trailing partial group is ignored. On null or any exception the
                    // result is canvasIndex itself, and it is never smaller than canvasIndex.
                    int count = pageSize.length / 5;
                    for (int i = 0; i < count; i++) {
                        int page = (int) pageSize[i * 5];
                        if (page > maxPage) {
                            maxPage = page;
                        }
                    }
                }
            } catch (Exception e) {
            }
            return maxPage;
        }

        // Caches the page dimensions of a canvas when all of its pages belong to that canvas
        private void cachePageSizes(int canvasIndex) {
            // Only runs for canvases in 1..lastPage that are not cached yet, so repeated calls for
            // the same canvas cost one lookup.
            if (ctrl.mDoc != null &&
                canvasIndex > 0 && canvasIndex <= lastPage &&
                    PDFViewCtrl.getCanvasTop(ctrl).get(canvasIndex) == null) {

                try {
                    double[] pageSize = PDFViewCtrl.getPageDimensions(ctrl, canvasIndex);
                    if (pageSize != null) {
                        int count = pageSize.length / 5;
                        boolean setPage = true;
                        for (int i = 0; i < count; i++) {
                            int page = (int) pageSize[i * 5];
                            PagePresentationMode mode = ctrl.getPagePresentationMode();
                            // Single modes cache only if every entry is this page, and facing
                            // modes only if every entry is this page or the one before. Any other
                            // mode leaves setPage true and always caches. In facing mode, canvas 5
                            // with pages 4 and 5 is cached, but a page 6 entry blocks it.
                            if (mode == PagePresentationMode.SINGLE || mode == PagePresentationMode.SINGLE_VERT) {
                                setPage &= page == canvasIndex;
                            } else if (mode == PagePresentationMode.FACING || mode == PagePresentationMode.FACING_VERT
                                    || mode == PagePresentationMode.FACING_COVER || mode == PagePresentationMode.FACING_COVER_VERT) {
                                setPage &= page <= canvasIndex && page >= (canvasIndex - 1);
                            }
                        }
                        if (setPage) {
                            PDFViewCtrl.getCanvasTop(ctrl).put(canvasIndex, pageSize);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        private void scrollToPage(int page, int millisecs) {    //does not raise page changing state point
            animating = true;
            int currentPage = ctrl.getCurCanvasId();
            // With rotation on, the current canvas scroll offsets are saved before leaving it,
            // keyed by that canvas, so they can be restored when it is shown again.
            if (PDFViewCtrl.isRotationEnabled(ctrl) && currentPage != page) {
                PDFViewCtrl.getPageNumberCache(ctrl).put(currentPage, PDFViewCtrl.getScrollOffsetX(ctrl));
                PDFViewCtrl.getPageStateCache(ctrl).put(currentPage, PDFViewCtrl.getScrollOffsetY(ctrl));
            }
            // Clamps the target into [1, lastPage]; page 0 becomes 1, and page 50 with lastPage 40
            // becomes 40.
            mTargetPage = Math.max(1, Math.min(page, lastPage));
            // The start page is clamped into [1, firstPage] rather than [1, lastPage].
            mStartPage = Math.max(1, Math.min(page, firstPage));
            if (mTargetPage == anchorPage) {
                mStartPage = basePage;
            }
            int startX = ctrl.getScrollX();
            int startY = ctrl.getScrollY();

            if (PDFViewCtrl.isVerticalScrollMode(ctrl, PDFViewCtrl.getPagePresentationMode2(ctrl))) {
                // computeScrollOffset also advances the scroller, so a running fling or scroll is
                // picked up at its current position and the new scroll starts from there rather
                // than jumping.
                if (PDFViewCtrl.getVerticalScroller(ctrl).computeScrollOffset()) {
                    // if we are still animating (due to fling or old scroll) get the current position.
                    startY = PDFViewCtrl.getVerticalScroller(ctrl).getCurrY();
                } else {
                    startY = ctrl.getScrollY();
                }
                minY = ctrl.getScrollOffsetForCanvasId(mTargetPage);
            } else {
                if (PDFViewCtrl.getHorizontalScroller(ctrl).computeScrollOffset()) {
                    // if we are still animating (due to fling or old scroll) get the current position.
                    startX = PDFViewCtrl.getHorizontalScroller(ctrl).getCurrX();
                } else {
                    startX = ctrl.getScrollX();
                }
                minX = ctrl.getScrollOffsetForCanvasId(mTargetPage);
            }

            // Remember the canvas the scroll started from
            if(!isScrolling){
            	this.lastCanvasId= currentPage;
            }

            if (PDFViewCtrl.isRotationEnabled(ctrl)) {
                int pageDelta;
                // Facing modes step two pages per canvas and the other modes step one.
                if (mTargetCanvasId == mTargetPage) {
                    PagePresentationMode mode = ctrl.getPagePresentationMode();
                    if (mode == PagePresentationMode.FACING ||
                            mode == PagePresentationMode.FACING_COVER ||
                            mode == PagePresentationMode.FACING_VERT ||
                            mode == PagePresentationMode.FACING_COVER_VERT) {
                        pageDelta = 2;
                    } else {
                        pageDelta = 1;
                    }
                    if (PDFViewCtrl.isVerticalScrollMode(ctrl, mode)) {
                        int nextPage = mTargetCanvasId + pageDelta;
                        int nextPageOffset = ctrl.getScrollOffsetForCanvasId(nextPage);
                        // Moves the end point to the next canvas when the start lies farther from
                        // the target canvas offset than from the next canvas offset shifted by
                        // getMaxPage. The end then stops getMaxPage plus the edge threshold before
                        // that next offset.
                        if (Math.abs(startY - ctrl.getScrollOffsetForCanvasId(mTargetCanvasId)) >
                                Math.abs((PDFViewCtrl.getMaxPage(ctrl) + startY) - nextPageOffset)) {
                            minY = nextPageOffset - PDFViewCtrl.getMaxPage(ctrl) - (int) PDFViewCtrl.getScrollState(ctrl).mEdgeThreshold;
                        }
                    } else {
                        // In horizontal mode isPaused flips which side counts as the next canvas.
                        int nextPage = mTargetCanvasId + (PDFViewCtrl.isPaused(ctrl) ? -pageDelta : pageDelta);
                        int nextPageOffset = ctrl.getScrollOffsetForCanvasId(nextPage);
                        if (Math.abs(startX - ctrl.getScrollOffsetForCanvasId(mTargetCanvasId)) >
                                Math.abs((PDFViewCtrl.getMinPage(ctrl) + startX) - nextPageOffset)) {
                            minX = nextPageOffset - PDFViewCtrl.getMinPage(ctrl) - (int) PDFViewCtrl.getScrollState(ctrl).mEdgeThreshold;
                        }
                    }
                } else {
                    if (PDFViewCtrl.isVerticalScrollMode(ctrl, PDFViewCtrl.getPagePresentationMode2(ctrl))) {
                        if (mTargetCanvasId > mTargetPage) {
                            minY = ctrl.getScrollOffsetForCanvasId(mTargetCanvasId) - PDFViewCtrl.getMaxPage(ctrl) - (int) PDFViewCtrl.getScrollState(ctrl).mEdgeThreshold;
                        }
                    } else {
                        // Backs off from the target canvas offset only when the target page lies
                        // behind mTargetCanvasId in the current direction, with isPaused reversing
                        // that direction.
                        if ((mTargetCanvasId > mTargetPage && !PDFViewCtrl.isPaused(ctrl)) || (mTargetCanvasId < mTargetPage) && PDFViewCtrl.isPaused(ctrl)) {
                            minX = ctrl.getScrollOffsetForCanvasId(mTargetCanvasId) - PDFViewCtrl.getMinPage(ctrl) - (int) PDFViewCtrl.getScrollState(ctrl).mEdgeThreshold;
                        }
                    }
                }
            }

            if (PDFViewCtrl.isVerticalScrollMode(ctrl, PDFViewCtrl.getPagePresentationMode2(ctrl))) {
                int valueLessThan = minY - startY;
                if (millisecs < 0) {
                    // A negative millisecs means the duration is derived: distance divided by view
                    // height, times mStartCanvasId, capped at 1000 ms. With distance 2000, height
                    // 1000 and mStartCanvasId 300 that is 600 ms; a 5000 px distance gives 1500,
                    // clamped to 1000. With zero height a nonzero distance gives Infinity, which
                    // casts to Integer.MAX_VALUE and is clamped to 1000.
                    int multiplier = (int)((float) Math.abs(valueLessThan) / ctrl.getHeight() * mStartCanvasId);
                    millisecs = Math.min(1000, multiplier); // capped at one second
                }
                PDFViewCtrl.getVerticalScroller(ctrl).startScroll(0, startY, 0, valueLessThan, millisecs);
            } else {
                int valueLessThan = minX - startX;
                if (millisecs < 0) {
                    // Same derivation against the view width. Example: distance 540, width 1080
                    // and mStartCanvasId 400 give 200 ms.
                    int multiplier = (int)((float) Math.abs(valueLessThan) / ctrl.getWidth() * mStartCanvasId);
                    millisecs = Math.min(1000, multiplier); // capped at one second
                }
                PDFViewCtrl.getHorizontalScroller(ctrl).startScroll(startX, 0, valueLessThan, 0, millisecs);
            }
            // Set after startScroll so a follow-up call before resetState keeps the first origin
            // canvas.
            isScrolling = true;
            // Cache information for adjacent pages to speed up things
            cachePageSizes(mTargetPage);
            if (canScrollPrev(mTargetPage, mTargetPage)) {
                cachePageSizes(getLeftPage(mTargetPage));
            }
            if (canScrollNext(mTargetPage, mTargetPage)) {
                cachePageSizes(getRightPage(mTargetPage));
            }
            // When the target canvas id differs from the target page, its neighbours are
            // prefetched as well.
            if (mTargetCanvasId != mTargetPage) {
                cachePageSizes(mTargetPage);
                if (canScrollPrev(mTargetCanvasId, mTargetCanvasId)) {
                    cachePageSizes(getLeftPage(mTargetCanvasId));
                }
                if (canScrollNext(mTargetCanvasId, mTargetCanvasId)) {
                    cachePageSizes(getRightPage(mTargetCanvasId));
                }
            }

            ctrl.invalidate();
        }

        private boolean canScrollPrev(int refCanvasId, int refTargetCanvasId) {
            // With firstPage 1 or less there is nowhere to go. The continuous modes fall through
            // and always return false.
            if (firstPage <= 1) {
                return false;
            }
            PagePresentationMode mode = ctrl.getPagePresentationMode();
            if (mode == PagePresentationMode.SINGLE || mode == PagePresentationMode.SINGLE_VERT) {
                return refCanvasId > 1;
            } else if (mode == PagePresentationMode.FACING || mode == PagePresentationMode.FACING_VERT) {
                return (firstPage > 2 && refTargetCanvasId > 2);
            } else if (mode == PagePresentationMode.FACING_COVER || mode == PagePresentationMode.FACING_COVER_VERT) {
                return refTargetCanvasId >= 2;
            }

            // single cont / facing cont / facing cover cont
            return false;
        }

        private boolean canScrollPrevCurrent() {
            return canScrollPrev(currentCanvas, mTargetCanvasId);
        }

        private boolean canScrollNext(int refCanvasId, int refTargetCanvasId) {
            if (firstPage <= 1) {
                return false;
            }
            PagePresentationMode mode = ctrl.getPagePresentationMode();
            if (mode == PagePresentationMode.SINGLE || mode == PagePresentationMode.SINGLE_VERT) {
                // firstPage serves as the upper bound here.
                return refCanvasId < firstPage;
            } else if (mode == PagePresentationMode.FACING || mode == PagePresentationMode.FACING_VERT) {
                return (firstPage > 2 && refTargetCanvasId < firstPage);
            } else if (mode == PagePresentationMode.FACING_COVER || mode == PagePresentationMode.FACING_COVER_VERT) {
                return refTargetCanvasId < firstPage;
            }

            // single cont / facing cont / facing cover cont
            return false;
        }

        private boolean canScrollNextCurrent() {
            return canScrollNext(currentCanvas, mTargetCanvasId);
        }

        private int getLeftPage(int refTargetCanvasId) {
            int leftPage;
            PagePresentationMode mode = ctrl.getPagePresentationMode();
            if (mode == PagePresentationMode.SINGLE || mode == PagePresentationMode.SINGLE_VERT) {
                // Steps back one page but never below 1.
                leftPage = refTargetCanvasId > 1 ? --refTargetCanvasId : refTargetCanvasId;
            }
            else if (mode == PagePresentationMode.FACING || mode == PagePresentationMode.FACING_VERT) {
                // Facing steps back two only above page 3, so 5 goes to 3 and 3 stays 3. Cover
                // mode steps back above page 2, so 4 goes to 2.
                leftPage = (refTargetCanvasId > 3 ? (refTargetCanvasId - 2) : refTargetCanvasId);
            } else if (mode == PagePresentationMode.FACING_COVER || mode == PagePresentationMode.FACING_COVER_VERT) {
                leftPage = (refTargetCanvasId > 2 ? (refTargetCanvasId - 2) : refTargetCanvasId);
            } else {
                // single cont / facing cont / facing cover cont
                leftPage = refTargetCanvasId;
            }
            // A negative result falls back to the reference canvas.
            return leftPage >= 0 ? leftPage : refTargetCanvasId;
        }
        private int getLeftPageCurrent() {
            return getLeftPage(mTargetCanvasId);
        }

        private int getRightPage(int refTargetCanvasId) {
            int rightPage;
            PagePresentationMode mode = ctrl.getPagePresentationMode();
            final int pageCount = ctrl.getPageCount();
            if (mode == PagePresentationMode.SINGLE || mode == PagePresentationMode.SINGLE_VERT) {
                rightPage = refTargetCanvasId < pageCount ? ++refTargetCanvasId : refTargetCanvasId;
            }
            else if (mode == PagePresentationMode.FACING || mode == PagePresentationMode.FACING_VERT) {
                if (refTargetCanvasId >= pageCount) {
                    rightPage = refTargetCanvasId;
                } else {
                    rightPage = refTargetCanvasId + 2;
                    // Past the end the result is pageCount or pageCount + 1, decided by
                    // checkPageCount. With pageCount 7, canvas 6 gives 8, which becomes 7 or 8.
                    rightPage = rightPage <= pageCount
                            ? rightPage
                            : (PDFViewCtrl.checkPageCount(ctrl, firstPage) ? pageCount : pageCount + 1);
                }
            } else if (mode == PagePresentationMode.FACING_COVER || mode == PagePresentationMode.FACING_COVER_VERT) {
                if (refTargetCanvasId >= pageCount) {
                    rightPage = refTargetCanvasId;
                } else {
                    rightPage = refTargetCanvasId + 2;
                    rightPage = rightPage <= pageCount
                            ? rightPage
                            : (PDFViewCtrl.checkPageCount(ctrl, firstPage) ? pageCount + 1 : pageCount);
                }
            } else {
                // single cont / facing cont / facing cover cont
                rightPage = refTargetCanvasId;
            }
            return rightPage;
        }
        private int getRightPageCurrent() {
            return getRightPage(mTargetCanvasId);
        }

        public static void resetState(ScrollState mScrollState)
        {
            // Abort any previous scrolling actions
            OverScroller scroller = PDFViewCtrl.getFlingScroller(mScrollState.ctrl);
            // The fling is aborted first so it cannot keep moving the view after the state below
            // is cleared.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }

            mScrollState.animating = false;
            mScrollState.isScrolling = false;
            mScrollState.mIsEdgePage = false;
            mScrollState.mIsLeadingEdge = false;
            mScrollState.mIsTrailingEdge = false;
            mScrollState.initialized = false;
            mScrollState.mIsLastPage = false;
            mScrollState.mIsActive = false;
            mScrollState.flingStartX = 0;
            mScrollState.flingStartY = 0;

            if (PDFViewCtrl.getPageSlidingListeners(mScrollState.ctrl) != null) {
                for (PageSlidingListener listener : (ArrayList<PageSlidingListener>) PDFViewCtrl.getPageSlidingListeners(mScrollState.ctrl)) {
                    // Listeners get the offsets only after they are zeroed, so they always receive
                    // (0, 0) here.
                    listener.onScrollOffsetChanged(mScrollState.flingStartX, mScrollState.flingStartY);
                }
            }
            mScrollState.contentWidth = 0;

            PDFViewCtrl.setPageChangeState(mScrollState.ctrl, PageChangeState.END);
            // Removing pending message 0 before sending it leaves exactly one queued.
            PDFViewCtrl.getCanvasLeft(mScrollState.ctrl).removeMessages(0);
            PDFViewCtrl.getCanvasLeft(mScrollState.ctrl).sendEmptyMessage(0);
            mScrollState.dragging = false;
            // Cached canvas sizes are dropped, so cachePageSizes refetches them after a reset.
            PDFViewCtrl.getCanvasTop(mScrollState.ctrl).clear();
            PDFViewCtrl.getTextCache(mScrollState.ctrl).reset();
            mScrollState.ctrl.invalidate();
        }
    }
	public static boolean sDebug;
	public boolean mIsInitialized;
	public PointF mScrollOrigin = new PointF(0.0f, 0.0f);
	public final Lock mDataLock = new ReentrantLock();
	public int mHorizontalOffset = 0;
	public int mVerticalOffset = 0;
	public int mPrefetchBefore = 3;
	public int mPrefetchAfter = 3;
	public int mRotation = 0;
	public boolean mIsScrolling;
	public boolean mIsRendering;
	public boolean mIsAnimating;
	public int mMinFlingVelocity;
	public int mMaxFlingVelocity;
	public Paint mPageBorderPaint;
	public Paint mPageShadowPaint;
	public ViewHelper mViewHelper;
	public ViewSupport mViewSupport;
	public OverScroller mVerticalScroller;
	public OverScroller mHorizontalScroller;
    public static int sDebugLevel;
    public boolean mIsFlinging;
    public boolean mIsRtl;
    public int mLastCanvasId;
    public SparseArray<android.graphics.Rect> mPageRects = new SparseArray<>();
    public boolean usePageLocks;

    // Reports text search progress to the registered listeners
    public static final class ScrollHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding the view alive. Once it is
         * collected, messages are ignored.
         */
        public final WeakReference<PDFViewCtrl> ownerRef;

        public ScrollHandler(PDFViewCtrl rlv) {
            super();
            ownerRef = new WeakReference<>(rlv);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl rv = ownerRef.get();
            if (rv != null) {
                if (PDFViewCtrl.getTextSearchListener(rv) != null) {
                    // The progress fraction is scaled to a percentage, and negative values are not
                    // reported.
                    int progress = (int) (getFindTextProgress(rv) * 100.0F);
                    if (progress >= 0) {
                        PDFViewCtrl.getTextSearchListener(rv).onTextSearchProgress(progress);
                    }
                }
                if (PDFViewCtrl.getTextSearchListeners(rv) != null) {
                    // Progress is read again for each listener, so listeners may see different
                    // values if the search advances meanwhile.
                    for (TextSearchListener l : (ArrayList<TextSearchListener>) getTextSearchListeners(rv)) {
                        int progress = (int) (getFindTextProgress(rv) * 100.0F);
                        if (progress >= 0) {
                            l.onTextSearchProgress(progress);
                        }
                    }
                }
            }
        }
    }

    public class RenderCallback {
        public static final int TILE_TYPE_FINAL_RENDER = 0;
        public static final int TILE_TYPE_PROGRESSIVE_RENDER = 1;
        public static final int TILE_TYPE_OFFSCREEN_RENDER = 2;
        public static final int TILE_TYPE_LOW_RES_PREVIEW = 3;

        public static final int ANNOT_OPERATION_NORMAL_ANNOT_BITMAP = 1;
        public static final int ANNOT_OPERATION_MULT_BLEND_ANNOT_BITMAP = 2;
        public static final int ANNOT_OPERATION_NORMAL_ANNOT_VECTOR = 3;
        public static final int ANNOT_OPERATION_MULT_BLEND_ANNOT_VECTOR = 4;
        public static final int ANNOT_OPERATION_REMOVE_ANNOT_BITMAP = 129;
        public static final int ANNOT_OPERATION_RESIZE_ANNOT_BITMAP = 128;
        public static final int ANNOT_OPERATION_CLEAR_ALL_ANNOT_BITMAPS = 130;
        public static final int ANNOT_OPERATION_ANNOT_RENDERS_COMPLETE = 131;
        public static final int ANNOT_OPERATION_REINDEX_ANNOT_BITMAP = 132;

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
                    android.graphics.Rect dirtyPage = getRectsByPage(PDFViewCtrl.this).get(pageNum);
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

		/**
		 * Called from the native renderer. The doc lock is taken before the mode check, so the
		 * early return for a stale sequence must unlock it by hand; every later return is covered
		 * by the finally block.
		 */
		private void removeTileProc(int canvasId, long tileId, int pageNum, int sequence, int mode) {
			PDFViewCtrl.getDocLock(PDFViewCtrl.this).lock();
			// mode 0 starts a new sequence; mode 1 ignores requests that belong to an outdated one
			if (mode == 0) {
				// Mode 0 records this sequence as the current one, so later mode 1 calls are
				// checked against it.
				PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).mSequenceValid = true;
				PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).mSequence = sequence;
			} else if (mode == 1 && !PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).isCurrentSequence(sequence)) {
				PDFViewCtrl.getDocLock(PDFViewCtrl.this).unlock();
				return;
			}
			try {
				// A positive pageNum with a non-positive tileId removes a thumbnail instead of
				// tiles.
				if (pageNum <= 0 || tileId > 0L) {
					if (PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).shouldSkip(mode)) {
						return;
					}
					// Negative canvas and tile ids together clear the whole tile cache.
					if (canvasId < 0 && tileId < 0L) {
						if (PDFViewCtrl.debugEnabled) {
							Log.i("TILES", String.format("Removing all tiles - sequence %d, doc %s",
									sequence, PDFViewCtrl.this.mDoc.getFileName()));
						}
						PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).removeAllTiles(mode);
						if (mode == 1) {
							// The cleared sequence is only recorded for mode 1 removals.
							PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).mClearedSequence = sequence;
						}
					} else if (canvasId < 0 && tileId >= 0L && pageNum > 0) {
						if (mode == 1) {
							PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).removeTile(pageNum, tileId, sequence, mode);
						}
					} else if (canvasId > 0 && tileId < 0L) {
						// Each page takes five doubles, with the page number first. For example, a
						// length of 10 gives pages at index 0 and 5.
						double[] rects = PDFViewCtrl.getPageRectsForPage(PDFViewCtrl.this, canvasId);
						int length = rects.length;
						// every fifth value is a page number
						for (int index = 0; index < length; index += 5) {
							if (PDFViewCtrl.debugEnabled) {
								Log.i("TILES", String.format("Removing page %d - sequence %d, doc %s",
										(int) rects[index], sequence, PDFViewCtrl.this.mDoc.getFileName()));
							}
							PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).removePageTiles((int) rects[index], mode);
						}
					} else if (canvasId >= 0 && tileId >= 0L) {
						PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).removeTile(pageNum, tileId, sequence, mode);
						if (PDFViewCtrl.debugEnabled) {
							Log.i("TILES", String.format("Removing page %d - id %d, sequence %d, tile count %d, doc %s",
									pageNum, tileId, sequence,
									PDFViewCtrl.getCacheHelper(PDFViewCtrl.this).getTileCount(),
									PDFViewCtrl.this.mDoc.getFileName()));
						}
					}
				} else {
					PDFViewCtrl.getThumbCache(PDFViewCtrl.this).remove(pageNum);
					if (PDFViewCtrl.debugEnabled) {
						Log.i("TILES", String.format("Removing thumb - id %d, thumb count %d, doc %s",
								pageNum, PDFViewCtrl.getThumbCache(PDFViewCtrl.this).getCount(),
								PDFViewCtrl.this.mDoc.getFileName()));
					}
				}
			} catch (Exception e) {
				// Failures are logged and swallowed so the native caller never sees an exception.
				Log.e("TILES", "Error in remove tile proc!!!! " + e.toString());
			} finally {
				PDFViewCtrl.getDocLock(PDFViewCtrl.this).unlock();
			}
		}

		private long GetAvailableTileBytes() {
			return PDFViewCtrl.getAvailableHeapSize(PDFViewCtrl.this);
		}

		private void RenderBegin(PDFViewCtrl ctrl, boolean notifyListener) {
			// Pending update messages are removed before reposting, so only one delayed update is
			// queued and the delay restarts on each begin.
			PDFViewCtrl.getUpdateHandler(PDFViewCtrl.this).removeMessages(0);
			PDFViewCtrl.getUpdateHandler(PDFViewCtrl.this).sendEmptyMessageDelayed(0, PDFViewCtrl.getRenderDelayMs(PDFViewCtrl.this));
			if (notifyListener && PDFViewCtrl.getRenderingListener(PDFViewCtrl.this) != null) {
				// The rendering handler gets what 0 when rendering begins and what 1 when it ends.
				PDFViewCtrl.getRenderingHandler(PDFViewCtrl.this).sendEmptyMessage(0);
			}
		}

		private void RenderEnd(boolean notifyListener) {
			// Cancels the delayed update scheduled by RenderBegin.
			PDFViewCtrl.getUpdateHandler(PDFViewCtrl.this).removeMessages(0);
			if (notifyListener && PDFViewCtrl.getRenderingListener(PDFViewCtrl.this) != null) {
				PDFViewCtrl.getRenderingHandler(PDFViewCtrl.this).sendEmptyMessage(1);
			}
		}

		private void FindTextProcCallback(boolean found, long selectionHandle) {
			// Runs on the native callback thread. The result is handed to the gesture handler as a
			// Vector of [found, selection].
			Thread.yield();
			Message message = new Message();
			message.setTarget(PDFViewCtrl.getGestureHandler(PDFViewCtrl.this));
			Selection selection = new Selection(selectionHandle, PDFViewCtrl.this);
			Vector vector = new Vector<>();
			vector.add(found);
			vector.add(selection);
			message.obj = vector;
			message.sendToTarget();
		}

		private void PartDownloadedProcCallback(int type, long docHandle, int pageNum, int pageCount, String text, PDFViewCtrl ctrl) {
			Thread.yield();
			Message message = new Message();
			message.setTarget(PDFViewCtrl.getDownloadHandler(PDFViewCtrl.this));
			Vector vector = new Vector<>();
			vector.add(type);
			vector.add(docHandle);
			vector.add(pageNum);
			vector.add(pageCount);
			vector.add(text);
			// The Vector layout is [type, docHandle, pageNum, pageCount, text, requestId]. The
			// request id is read when the callback fires, not when the message is handled.
			vector.add(PDFViewCtrl.getDownloadRequestId(PDFViewCtrl.this));
			message.obj = vector;
			message.sendToTarget();
		}

		private void ErrorReportProcCallback(String error) {
			Thread.yield();
			Message message = new Message();
			message.setTarget(PDFViewCtrl.getErrorReportHandler(PDFViewCtrl.this));
			Vector vector = new Vector<>();
			vector.add(error);
			message.obj = vector;
			message.sendToTarget();
		}

		private void ThumbAsyncHandlerProc(int pageNum, boolean success, int[] pixels, int width, int height) {
			Thread.yield();
			Message message = new Message();
			message.setTarget(PDFViewCtrl.getThumbHandler(PDFViewCtrl.this));
			// A failed thumbnail sends nothing, so the handler only ever sees [pageNum, pixels,
			// width, height].
			if (success) {
				Vector vector = new Vector<>();
				vector.add(pageNum);
				vector.add(pixels);
				vector.add(width);
				vector.add(height);
				message.obj = vector;
				message.sendToTarget();
			}
		}

		private void DoActionCompletedCallback(PDFViewCtrl ctrl, long actionHandle) {
			Thread.yield();
			Action action = new Action(actionHandle, null);
			Message message = new Message();
			message.setTarget(PDFViewCtrl.getActionHandler(PDFViewCtrl.this));
			Vector vector = new Vector<>();
			// ActionHandler expects the Action at index 0 of the Vector.
			vector.add(action);
			message.obj = vector;
			message.sendToTarget();
		}

		private void CreateTileProc(PDFViewCtrl ctrl, int[] buffer, int left, int top, int width, int height,
				int pageNum, long tileId, boolean finalRender, boolean annotationBuffer, int sequence,
				boolean isThumb, int thumbSize, int bufferWidth, int bufferHeight, int cellNum, int cellLeft,
				int cellTop) {}

		private void OnRequestRenderInWorkerThreadCallback() {}
    }
	public boolean mIsSlidingPage;
	public final Lock mDrawLock = new ReentrantLock();
	public final Lock mOnePageLock = new ReentrantLock();
	public int mPageBufferBefore = 3;
	public int mPageBufferAfter = 3;
	public CanvasHelper mCanvasHelper;
	public OverScroller mFlingScroller;
	public TransitionHelper mTransitionHelper;

	public static class HTTPRequestOptions {
		public ObjSet mObjSet;
		public Obj mDict;

		public HTTPRequestOptions() {
			// If creation fails, the error is only printed and mDict stays null. Every setter
			// below then throws NullPointerException.
			try {
				mObjSet = new ObjSet();
				mDict = mObjSet.createDict();
			} catch (PDFNetException e) {
				System.err.println("Error Occurred when creating HTTPRequestOptions.");
			}
		}

		public void addHeader(String name, String value) throws PDFNetException {
			mDict.putText(name, value);
		}

		public void restrictDownloadUsage(boolean restrict) throws PDFNetException {
			mDict.putBool("MINIMAL_DOWNLOAD", restrict);
		}

		public void skipByteRangeTest(boolean skip) throws PDFNetException {
			mDict.putBool("SKIP_BYTE_RANGE_TEST", skip);
		}

		public void useRemoteFileSize(long size) throws PDFNetException {
			mDict.putNumber("FORCE_REMOTE_SIZE", size);
		}
	}

    public static class PrivateDownloader {
        /**
         * Reads exactly length bytes or throws EOFException if the stream ends early.
         */
        private static byte[] readExactly(InputStream in, int length) throws IOException {
            byte[] buffer = new byte[8192];
            // Initial capacity is capped at the buffer size, so a large declared length does not
            // preallocate the whole array.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, buffer.length));
            int remaining = length;
            while (remaining > 0) {
                int read = in.read(buffer, 0, Math.min(buffer.length, remaining));
                if (read < 0) {
                    throw new EOFException();
                }
                out.write(buffer, 0, read);
                remaining -= read;
            }
            return out.toByteArray();
        }

        /**
         * Fills the response Obj from the request Obj's "url", "method", optional "headers" and
         * optional "body" entries. A zero handle for either one means nothing is done.
         */
        public static void partDownloadRequested(long impl, long resp_impl) {
            if (impl == 0L || resp_impl == 0L) {
                return;
            }

            String error_message = "";
            Boolean read_response = false;

            HttpURLConnection urlConnection = null;

            // request and response are represented as Obj structures
            Obj request = Obj.__Create(impl, null);
            Obj response = Obj.__Create(resp_impl, null);

            try {
                Obj url = request.findObj("url");
                // Without a url the response is left untouched.
                if (url == null)
                    return;

                String urlSpec = url.getAsPDFText();
                String method = request.findObj("method").getAsPDFText();

                URL urlObj = new URL(urlSpec);
                urlConnection = (HttpURLConnection) urlObj.openConnection();

                if (method.equalsIgnoreCase("head")) {
                    urlConnection.setRequestMethod("HEAD");
                } else if (method.equalsIgnoreCase("get")) {
                    urlConnection.setRequestMethod("GET");
                    // Only GET and POST bodies are read; HEAD returns status and headers only.
                    read_response = true;
                } else if (method.equalsIgnoreCase("post")) {
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);
                    read_response = true;
                } else {
                    response.putString("message", "Unsupported HTTP Method called");
                    // This message is kept as is, because the finally block only writes status 400
                    // when error_message is non-empty.
                    return;
                }

                Obj headers = request.findObj("headers");
                if (headers != null) {
                    DictIterator iterator = headers.getDictIterator();
                    while (iterator.hasNext()) {
                        urlConnection.setRequestProperty(iterator.key().getName(), iterator.value().getAsPDFText());
                        iterator.next();
                    }
                }

                Obj body = request.findObj("body");
                if (body != null) {
                    byte[] body_bytes = body.getBuffer();
                    // Must be set before getOutputStream; the body is then streamed with a fixed
                    // Content-Length instead of being buffered.
                    urlConnection.setFixedLengthStreamingMode(body_bytes.length);
                    try (OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream())) {
                        out.write(body_bytes);
                        out.flush();
                    }
                }

                int status_code = urlConnection.getResponseCode();
                response.putNumber("status", status_code);

                byte[] response_body_bytes = null;

                Obj headers_obj = response.putDict("headers");
                Map<String, List<String>> headers_map = urlConnection.getHeaderFields();
                for (Map.Entry<String, List<String>> entry : headers_map.entrySet()) {
                    String key = entry.getKey();
                    // getHeaderField returns only the last value for a repeated header, so each
                    // key maps to a single string.
                    String value = urlConnection.getHeaderField(key);
                    headers_obj.putString(key, value);
                }

                // Bodies with other status codes, including 304 and error codes, are not stored.
                if (read_response && (status_code == HttpURLConnection.HTTP_OK || status_code == HttpURLConnection.HTTP_PARTIAL)) {
                    // getContentLength is -1 when the length is unknown or does not fit in an int,
                    // which falls through to reading until end of stream.
                    int content_length = urlConnection.getContentLength();
                    if (content_length > 0) {
                        // when content-length is known, read exactly that many bytes
                        try (InputStream in = urlConnection.getInputStream()) {
                            response_body_bytes = readExactly(in, content_length);
                        }
                    } else {
                        // content-length is not known, so read the stream until its end
                        try (InputStream in = urlConnection.getInputStream()) {
                            response_body_bytes = readStreamToBytes(in);
                        }
                    }

                    if (response_body_bytes != null) {
                        response.putString("response_body", response_body_bytes);
                        response.putNumber("response_length", response_body_bytes.length);
                    }
                }
            } catch (IOException ex) {
                // in case error happens, we call error stream to get error message
                if (urlConnection != null) {
                    // On HTTP error statuses the server's message comes from the error stream, not
                    // the input stream.
                    error_message = readStream(urlConnection.getErrorStream());
                    Log.e("PDFNet", error_message);
                }
            } catch (Exception ex) {
                error_message = ex.getMessage();
                // An exception with no message leaves error_message null, so the status is not
                // overwritten with 400.
                if (error_message != null) {
                    Log.e("PDFNet", error_message);
                }
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }

                try {
                    if (error_message != null && error_message.length() > 0) {
                        // A known error replaces any status already stored, including one read
                        // from the server.
                        response.putNumber("status", 400);
                        response.putString("message", error_message);
                    }
                } catch (Exception ex) {
                    String message = ex.getMessage();
                    if (message != null) {
                        Log.e("PDFNet", ex.getMessage() + "\n" + message);
                    }
                }
            }
        }
    }

    // Accessors and helpers under further names; each hands on to the field or method that holds
    // the value.
    public boolean mSingleTapHandled;
    public boolean mDragHandled;
    public boolean mHasPageChanged;
    public boolean mHasZoom;
    public boolean docChanged;
    public boolean quickScaling;
    public boolean scaleHandledByTool;
    public int mPivotPage;
    public float mLastX0, mLastX1, mLastY0, mLastY1;
    public int mLongAnimDuration;
    public int mMaxAnimDuration;
    public long mJavaScriptEventHandle;
    public static int callerStackDepth;
    public int mPageSpacingLeft, mPageSpacingTop, mPageSpacingRight;
    public PageViewMode mZoomLimitRefViewMode;
    public double mMinRefZoomForMaxZoomLimit, mMinRefZoom, mMaxRefZoom, mMinZoomForRef, mMaxZoomForRef;
    public final Set<Integer> mPendingDeletes = new HashSet<>();

    public static RenderingListener getRenderFinishedListener(PDFViewCtrl ctrl) { return ctrl.mRenderingListener; }
    public static void setFlinging(PDFViewCtrl ctrl, boolean v) { ctrl.flinging = v; }
    public static void setFlingActive(PDFViewCtrl ctrl, boolean v) { ctrl.mHasFling = v; }
    public static boolean isSingleTapHandled(PDFViewCtrl ctrl) { return ctrl.mSingleTapHandled; }
    public static void setSingleTapHandled(PDFViewCtrl ctrl, boolean v) { ctrl.mSingleTapHandled = v; }
    public static void setPinching(PDFViewCtrl ctrl, boolean v) { ctrl.mHasScaled = v; }
    public static void setZooming(PDFViewCtrl ctrl, boolean v) { ctrl.mIsZooming = v; }
    public static void setScaleGestures(PDFViewCtrl ctrl, boolean v) { ctrl.mHasOverlay = v; }
    public static void setScaleActive(PDFViewCtrl ctrl, boolean v) { setScaling(ctrl, v); }
    public static Object getRenderLock(PDFViewCtrl ctrl) { return ctrl.customEvent; }
    public static void runPeriodicTask(PDFViewCtrl ctrl) { renderProgressively(ctrl); }
    public static int getPeriodicTaskDelay(PDFViewCtrl ctrl) { return ctrl.mPageSlideCount; }
    public static void setPurgeRequested(PDFViewCtrl ctrl, boolean v) { setDestroyed(ctrl, v); }
    public static void setRefreshRequested(PDFViewCtrl ctrl, boolean v) { setDestroyed(ctrl, v); }
    public static MotionEvent getLongPressEvent(PDFViewCtrl ctrl) { return ctrl.lastMotionEvent; }
    public static void setLongPressOccurred(PDFViewCtrl ctrl, boolean v) { ctrl.mHasLongPress = v; }
    public static boolean isPaused(PDFViewCtrl ctrl) { return ctrl.rightToLeft; }
    public static boolean isRotationEnabled(PDFViewCtrl ctrl) { return ctrl.mSmoothPinchZoomEnabled; }
    public static int getMinPage(PDFViewCtrl ctrl) { return ctrl.viewWidth; }
    public static int getMaxPage(PDFViewCtrl ctrl) { return ctrl.viewHeight; }
    public static int getFirstVisiblePage(PDFViewCtrl ctrl) { return ctrl.getViewCanvasWidth(); }
    public static int getLastPage(PDFViewCtrl ctrl) { return ctrl.getViewCanvasHeight(); }
    public static int getScrollXInternal(PDFViewCtrl ctrl) { return ctrl.getVerticalPageIndex(); }
    public static int getScrollYInternal(PDFViewCtrl ctrl) { return ctrl.getHorizontalPageIndex(); }
    public static void callScrollUpdate(PDFViewCtrl ctrl) { updateScrollOffsets(ctrl); }
    public static void setVerticalBaseOffset(PDFViewCtrl ctrl, int v) { ctrl.verticalCanvasOffset = v; }
    public static void setHorizontalBaseOffset(PDFViewCtrl ctrl, int v) { ctrl.horizontalCanvasOffset = v; }
    public static void setVerticalScrollOffset(PDFViewCtrl ctrl, int v) { ctrl.mScrollOffsetY = v; }
    public static void setHorizontalScrollOffset(PDFViewCtrl ctrl, int v) { ctrl.mScrollOffsetX = v; }
    public static int getScrollX2(PDFViewCtrl ctrl) { return ctrl.getScrollY() - ctrl.verticalCanvasOffset; }
    public static int getCanvasWidth2(PDFViewCtrl ctrl) { return ctrl.getScrollX() - ctrl.horizontalCanvasOffset; }
    public static int getCanvasHeight2(PDFViewCtrl ctrl) { return ctrl.horizontalCanvasOffset; }
    public static int getScrollY2(PDFViewCtrl ctrl) { return ctrl.verticalCanvasOffset; }
    public static int getPageWidth(PDFViewCtrl ctrl) { return ctrl.getViewCanvasHeight(); }
    public static int getPageHeight(PDFViewCtrl ctrl) { return ctrl.mScrollRangeY; }
    public static int getCurrentPage2(PDFViewCtrl ctrl) { return ctrl.getViewCanvasWidth(); }
    public static int getPrevPage(PDFViewCtrl ctrl) { return ctrl.mScrollRangeX; }
    public static void scrollToSuper(PDFViewCtrl ctrl, int x, int y) { superScrollTo(ctrl, x, y); }
    public void callSuperScrollTo(int x, int y) { super.scrollTo(x, y); }
    public static OverScroller getVerticalScroller(PDFViewCtrl ctrl) { return ctrl.edgeScroller; }
    public static OverScroller getHorizontalScroller(PDFViewCtrl ctrl) { return ctrl.zoomScroller; }
    public static ScrollState getTextCache(PDFViewCtrl ctrl) { return ctrl.pageLayout; }
    public static PageChangeHandler getCanvasLeft(PDFViewCtrl ctrl) { return ctrl.pageChangeHandler; }
    public static SparseArray<double[]> getCanvasTop(PDFViewCtrl ctrl) { return ctrl.canvasPageRects; }
    public static double[] getCanvasRects(PDFViewCtrl ctrl, int canvasId) { return getPageRectsOnCanvas(ctrl, canvasId); }
    public static double[] getPageDimensions(PDFViewCtrl ctrl, int canvasId) { return getPageRectsOnCanvas(ctrl, canvasId); }
    public static double[] getPageRectsForPage(PDFViewCtrl ctrl, int canvasId) { return getPageRectsOnCanvas(ctrl, canvasId); }
    public static SparseIntArray getPageNumberCache(PDFViewCtrl ctrl) { return ctrl.horizontalOffsets; }
    public static boolean hasEvenPageCount(PDFViewCtrl ctrl, int n) { return isEven(ctrl, n); }
    public static boolean checkPageCount(PDFViewCtrl ctrl, int n) { return isEven(ctrl, n); }
    public static int getPageChangeIndex(PDFViewCtrl ctrl) { return ctrl.mNewPage; }
    public static void setPageChangeIndex(PDFViewCtrl ctrl, int page) { setNewPage(ctrl, page); }
    public static int getLastNotifiedPage(PDFViewCtrl ctrl) { return ctrl.mOldPage; }
    public static void setLastNotifiedPage(PDFViewCtrl ctrl, int page) { setOldPage(ctrl, page); }
    public static boolean handleLongPress(PDFViewCtrl ctrl, Long handle) { return isDownloaderCorrectDoc(ctrl, handle); }
    public static boolean isDragHandled(PDFViewCtrl ctrl) { return ctrl.mDragHandled; }
    public static void incrementRenderCount(PDFViewCtrl ctrl) { ctrl.mRenderCount++; }
    public static int getRenderedCount(PDFViewCtrl ctrl) { return ctrl.cachedPageCount; }
    public static void setRenderCount(PDFViewCtrl ctrl, int count) { ctrl.mRenderCount = count; }
    public static void updateDownloadThumb(PDFViewCtrl ctrl, Long h, Integer page, Integer all) { downloaderUpdateThumb(ctrl, h, page, all); }
    public static void updateDownloadOutline(PDFViewCtrl ctrl, Long h) { downloaderUpdateOutline(ctrl, h); }
    public static void notifyDownloaderOpened(PDFViewCtrl ctrl, Long h) { downloaderOpened(ctrl, h); }
    public static void openDocumentFromHandle(PDFViewCtrl ctrl, Long h) throws PDFNetException { openDownloadedDoc(ctrl, h); }
    public static void setDownloadRunning(PDFViewCtrl ctrl, boolean v) { ctrl.mIsLoading = v; }
    public static ScrollHandler getPageRenderer(PDFViewCtrl ctrl) { return ctrl.scrollHandler; }
    public static void decrementPendingRenders(PDFViewCtrl ctrl) { ctrl.mPendingRenders--; }
    public static boolean isSearchEnabled(PDFViewCtrl ctrl) { return ctrl.mHasSearch; }
    public static void setSearchEnabled(PDFViewCtrl ctrl, boolean v) { ctrl.mHasSearch = v; }
    public static boolean isTextSearchEnabled(PDFViewCtrl ctrl) { return ctrl.mHasTextSearch; }
    public static void setTextSearchEnabled(PDFViewCtrl ctrl, boolean v) { ctrl.mHasTextSearch = v; }
    public static void applyQueuedUpdate(PDFViewCtrl ctrl, long ref, int arg1, int arg2) { DownloaderUpdatePage(ctrl.nativePtr, ref, arg1, arg2); }
    public static void handleConversionProgress(PDFViewCtrl ctrl) { updateScrollAndZoom(ctrl); }
    public static ConversionEventHandler getConversionHandler(PDFViewCtrl ctrl) { return ctrl.mConversionEventHandler; }
    public static void finishConversionUpdate(PDFViewCtrl ctrl, long handle) { downloaderFinishedDownload(ctrl, handle); }
    public static PageRenderer getRenderer(PDFViewCtrl ctrl) { return ctrl.tileCache; }
    public static boolean isOutOfMemory(PDFViewCtrl ctrl) { return ctrl.mPurgingMemory; }
    public static boolean isRenderSkipped(PDFViewCtrl ctrl) { return ScrollState.isAnimating(ctrl.pageLayout); }
    public static int getSkipMinPage(PDFViewCtrl ctrl) { return Math.min(ctrl.pageLayout.mStartPage, ctrl.pageLayout.mEndPage) + 1; }
    public static int getSkipMaxPage(PDFViewCtrl ctrl) { return Math.max(ctrl.pageLayout.mStartPage, ctrl.pageLayout.mEndPage) - 1; }
    public static PDFViewCtrl getUpdateHandler2(PDFViewCtrl ctrl) { return ctrl; }
    public static PageCache getPageCache(PDFViewCtrl ctrl) { return ctrl.cacheHelper; }
    public static PageCache getThumbCache(PDFViewCtrl ctrl) { return ctrl.cacheHelper; }
    public static Lock getRenderLock2(PDFViewCtrl ctrl) { return ctrl.mRenderLock; }
    public static void setRenderPending(PDFViewCtrl ctrl, boolean v) { ctrl.mHasPendingRender = v; }
    public static SparseArray<android.graphics.Rect> getRectsByPage(PDFViewCtrl ctrl) { return ctrl.dirtyRects; }
    public static DocumentDownloader getDownloader(PDFViewCtrl ctrl) { return ctrl.canvasHelper; }
    public static Set<Integer> getPendingDeletes(PDFViewCtrl ctrl) { return ctrl.mPendingDeletes; }
    public static int getRenderDelayMs(PDFViewCtrl ctrl) { return ctrl.mPageSlideCount; }
    public static TextSearchHandler getGestureHandler(PDFViewCtrl ctrl) { return ctrl.mTextSearchHandler; }
    public static DownloadEventHandler getDownloadHandler(PDFViewCtrl ctrl) { return ctrl.downloadEventHandler; }
    public static int getDownloadRequestId(PDFViewCtrl ctrl) { return ctrl.PageIndicatorLayout; }
    public static int getCallerInfo(boolean check) { return getCallerLineNumber(check); }
    public static int getLogContext(boolean check) { return getCallerLineNumber(check); }
    public static void logMessage(int level, String msg, int line) { logWrapperMessage(level, msg, line); }
    public boolean isReady() { return mDoc != null; }
    public boolean isPageSlidingHandled() { return ScrollState.isAnimating(pageLayout); }
    public int getCanvasForPage(int page) { return getCanvasIdForPage(page); }
    public int getPageScrollExtent(int canvasId) { return getScrollOffsetForCanvasId(canvasId + 1) - getScrollOffsetForCanvasId(canvasId); }
    public void setDocInternal(PDFDoc doc, boolean assign) throws PDFNetException { setDocHelper(doc, assign); }
    public double computeMinRefZoom() throws PDFNetException { return mMinZoom * getZoomForViewMode(mZoomLimitRefViewMode); }
    public double computeMaxRefZoom() throws PDFNetException { return mMaxZoom * getZoomForViewMode(mZoomLimitRefViewMode); }
    public double computeZoomFromRefZoom(double refZoom) { return refZoom * GetRefZoom(nativePtr, getCurrentPage()); }
    public void updateLayout() { UpdatePageLayout(nativePtr); }
    public int computeHScrollPos() { return (int) GetHScrollPos(nativePtr); }
    public int computeVScrollPos() { return (int) GetVScrollPos(nativePtr); }
    public double computeZoom() { return GetZoom(nativePtr); }
    public double convertZoom(double zoom) { return zoom; }
    // Width and height of a canvas from the page rectangles on it (five values per page).
    public int getCanvasWidth(int canvasId) { double[] r = getPageRectsOnCanvas(this, canvasId); double min = Double.MAX_VALUE, max = 0; for (int i = 0; r != null && i + 4 < r.length; i += 5) { min = Math.min(min, r[i + 1]); max = Math.max(max, r[i + 3]); } return max > min ? (int) (max - min) : 0; }
    public int getCanvasHeight(int canvasId) { double[] r = getPageRectsOnCanvas(this, canvasId); double min = Double.MAX_VALUE, max = 0; for (int i = 0; r != null && i + 4 < r.length; i += 5) { min = Math.min(min, r[i + 2]); max = Math.max(max, r[i + 4]); } return max > min ? (int) (max - min) : 0; }
}
