package com.soldebex.pdf;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.pool.DirtyRectPool;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * PDFViewCtrl is a view which can display PDF documents loaded by a {@link PDFDoc}.
 * <p>
 * The default view mode is <b>FIT_PAGE</b>, that is, the entire page is visible and fits in the screen.
 */
public class PDFViewCtrl extends ViewGroup {

    public boolean mHasPendingRender;
    public ExternalAnnotManager externalAnnotManager;

    public int mViewWidth;

    public int mViewHeight;

    /**
     * Both locks are reentrant, so a thread that already holds one can lock it again. It must call
     * unlock once for each lock call.
     */
    public final Lock docLock = new ReentrantLock();
    public final Lock pageLock = new ReentrantLock();

    public final PurgeHandler canvasHandler;

    public boolean isNativeScrollEnabled;
    public boolean bitmapMode;
    public boolean annotsVisible;
    public boolean isDestroyed;
    public boolean mHasSearch;
    public boolean mHasTextSearch;

    public PageRenderer tileCache;
    public PageCache cacheHelper;
    public OverScroller scroller;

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

    public static final class RenderingHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderingHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getRenderingListener(ctrl) != null) {
                // what == 0 reports that rendering started. Every other value reports that it
                // finished.
                if (message.what == 0) {
                    PDFViewCtrl.getRenderingListener(ctrl).onRenderingStarted();
                    return;
                }
                PDFViewCtrl.getRenderingListener(ctrl).onRenderingFinished();
            }
        }
    }

    public static final class PurgeHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PurgeHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        /**
         * Every call marks a purge as pending, but message 0 is queued only if none is waiting, so
         * a burst of calls collapses into a single purge pass.
         */
        public final void schedulePurge() {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                PDFViewCtrl.setPurgePending(ctrl, true);
                if (!hasMessages(0)) {
                    sendEmptyMessage(0);
                }
            }
        }

        /**
         * Runs only while the native handle is nonzero, so a purge posted before the native peer
         * exists is dropped. If update() throws, the exception is discarded and the memory purge
         * still stands.
         */
        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getNativePtr(ctrl) != 0L) {
                ctrl.purgeMemory();
                try {
                    ctrl.update();
                } catch (PDFNetException ignored) {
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

    public static final class RenderRequestHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderRequestHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                ctrl.requestRendering();
            }
        }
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

    public enum GestureType {
        SCALE,
        VERTICAL_SCROLL,
        HORIZONTAL_SCROLL,
        UNKNOWN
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

    public static int getViewWidth(PDFViewCtrl ctrl) {
        return ctrl.mViewWidth;
    }

    public static int getViewHeight(PDFViewCtrl ctrl) {
        return ctrl.mViewHeight;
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

    public static DocumentDownloader getCanvasHelper(PDFViewCtrl ctrl) {
        return ctrl.canvasHelper;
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
        mRenderRequestHandler = new RenderFinishedHandler(this);
        canvasHandler = new PurgeHandler(this);
        documentLoadHandler = new DocumentLoadHandler(this);
        pageChangeHandler = new PageChangeHandler(this);
        renderingHandler = new RenderingHandler(this);
        longPressHandler = new LongPressHandler(this);
        renderHandler = new RenderRequestHandler(this);
        singleTapHandler = new SingleTapHandler(this);
        customEventHandler = new CustomEventHandler(this);
        textSearchHandler = new TextSearchHandler(this);
        downloadEventHandler = new DownloadEventHandler(this);
        errorReportHandler = new ErrorReportHandler(this);
        thumbHandler = new ThumbHandler(this);
        actionHandler = new ActionHandler(this);
        scrollHandler = new ScrollHandler(this);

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
        scrollState = new ScrollState(mLongAnimDuration, mMaxAnimDuration);

        zoomAnimDuration = context.getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        // Takes the platform's short animation time as its duration.
        canvasHelper = new DocumentDownloader(zoomAnimDuration);

        customEvent = null;
        mRenderCount = 0;
        cachedPageCount = 0;

        rightToLeft = false;
        canvasUpdater = new CanvasUpdater(this);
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
}
