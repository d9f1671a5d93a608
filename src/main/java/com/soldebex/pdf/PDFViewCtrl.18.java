package com.soldebex.pdf;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.render.CanvasTile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {
    public static boolean sDebug;
    public static int sDebugLevel;
    public boolean mIsFlinging;
    public boolean mIsRtl;
    public ExternalAnnotManager externalAnnotManager;
    public int mCurrentPage;
    public int mLastCanvasId;
    public final Lock docLock = new ReentrantLock();
    public SparseArray<android.graphics.Rect> mPageRects = new SparseArray<>();
    public int contentWidth = 0;
    public int mCanvasHeight = 0;
    public int tilingRegionHeight = 0;
    public int lastScrollY = 0;
    public int continuousVerticalRange = 0;
    public final ActionHandler actionHandler;
    public boolean bitmapMode;
    public boolean cacheEnabled;
    public int mCanvasCount;
    public boolean usePageLocks;
    public CanvasTile[] mPageViews;
    public List<Integer> mVisiblePages;
    public int clientBackgroundColor;
    public int defaultPageColor;
    public Paint mBorderPaint;
    public Paint mBorderPaint2;
    public Paint boundsPaint;
    public PDFDoc mDoc;
    public PageCache cacheHelper;
    public OverScroller scroller;

    /**
     * Defines the PDF page presentation modes for the PDF viewer.
     *
     * @see #getPagePresentationMode()
     */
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

        private PagePresentationMode(int value) {
            this.value = value;
        }

        /**
         * Returns int value of PagePresentationMode enumeration
         *
         * @return The int value assigned to PagePresentationMode instance.
         */
        public final int getValue()
        {
            return this.value;
        }

        public static SparseArray<PagePresentationMode> modesByValue = new SparseArray<PagePresentationMode>(9);
        static {
            // The static block runs after all constants exist, so values() is complete here.
            for (PagePresentationMode mode : PagePresentationMode.values()) {
                modesByValue.put(mode.getValue(), mode);
            }
        }

        /**
         * Returns null for an int with no matching mode. This overload sits alongside
         * Enum.valueOf(String).
         */
        public static PagePresentationMode valueOf(int value) {
            return modesByValue.get(value);
        }

        /**
         * The integer value of this enumeration's member.
         */
        public final int value;
    }

    /**
     * Defines the PDF zoom mode for the PDF viewer.
     */
    public enum PageViewMode {

        FIT_PAGE(0),

        FIT_WIDTH(1),

        FIT_HEIGHT(2),

        ZOOM(3),

        NOT_DEFINED(-1);


        PageViewMode(int value) {
            this.value = value;
        }

        public final int value;

        public final int getValue() {
            return value;
        }

        public static SparseArray<PageViewMode> modeByValue = new SparseArray<PageViewMode>(5);

        static {
            // NOT_DEFINED is stored under key -1, which SparseArray accepts.
            for (PageViewMode mode : PageViewMode.values()) {
                modeByValue.put(mode.getValue(), mode);
            }
        }

        /**
         * Returns null for unmapped values.
         */
        public static PageViewMode valueOf(int value) {
            return modeByValue.get(value);
        }
    }

    /**
     * Defines how to limit the range of PDF zoom.
     */
    public enum ZoomLimitMode {

        /**
         * Define zoom range by absolute ratios.
         */
        ABSOLUTE(1),
        /**
         * Define zoom range relative to the current zoom ratio.
         */
        RELATIVE(2),
        /**
         * Do not limit.
         */
        NONE(3);

        /// <summary>
        /// Initializes a new fixed ZoomLimitMode value.
        /// </summary>
        /// <param name="value">Integer value assigned to ZoomLimitMode enumeration.</param>
        ///
        private ZoomLimitMode(int value) {
            this.value = value;
        }

        public final int value;

        /**
         * Returns int value of ZoomLimitMode enumeration
         *
         * @return The int value assigned to ZoomLimitMode instance.
         */
        public final int getValue() {
            return value;
        }
    }

    /**
     * Tracks the state of scrolling from one canvas to another.
     */
    public final class ScrollState {

        public int minX;
        public int minY;
        public int lastCanvasId;
        public float mLastY;
        public int currentCanvas;
        public int mTargetCanvasId;
        public int firstPage;
        public int lastPage;
        public int mStartPage;
        public int basePage;
        public int anchorPage;
        public PDFViewCtrl ctrl = PDFViewCtrl.this;

        /**
         * -1 means no target has been set yet.
         */
        public int mTargetPage = -1;

        public boolean animating = false;
        public boolean flingActive = false;
        public boolean isScrolling = false;
        public boolean mIsPageChanged = false;
        public boolean dragging = false;

        /**
         * The edge threshold is 10 dp converted to pixels for this view.
         */
        public float mEdgeThreshold = PDFViewCtrl.dpToPx(PDFViewCtrl.this, 10.0F);
        // multiplier used to derive the scroll duration from the scrolled distance
        public int mStartCanvasId;
        public boolean initialized;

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

    public static final class ActionHandler extends Handler {

        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(PDFViewCtrl pdfViewCtrl) {
            super();
            ctrlRef = new WeakReference<>(pdfViewCtrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && getActionCompletedListener(ctrl) != null) {
                // Only a Vector payload is handled, and only its first action is forwarded. An
                // empty Vector makes elementAt(0) throw.
                if (msg.obj instanceof Vector) {
                    @SuppressWarnings("unchecked")
                    Vector<Action> actions = (Vector<Action>) msg.obj;
                    Action firstAction = actions.elementAt(0);
                    getActionCompletedListener(ctrl).onActionCompleted(firstAction);
                }
            }
        }
    }

    public static final class ThumbHandler extends Handler {

        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ThumbHandler(PDFViewCtrl pdfViewCtrl) {
            super();
            ctrlRef = new WeakReference<>(pdfViewCtrl);
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && getThumbAsyncListeners(ctrl) != null) {
                if (msg.obj instanceof Vector) {
                    // The payload layout is fixed: page number, RGB int array, width, height.
                    // Other payload types are ignored.
                    Vector<Object> data = (Vector<Object>) msg.obj;
                    int pageNum = ((Integer) data.elementAt(0)).intValue();
                    int[] rgb = (int[]) data.elementAt(1);
                    int width = ((Integer) data.elementAt(2)).intValue();
                    int height = ((Integer) data.elementAt(3)).intValue();
                    for (ThumbAsyncListener listener : (ArrayList<ThumbAsyncListener>) getThumbAsyncListeners(ctrl)) {
                        listener.onThumbReceived(pageNum, rgb, width, height);
                    }
                }
            }
        }
    }

    public static final class PurgeHandler extends Handler {

        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PurgeHandler(PDFViewCtrl pdfViewCtrl) {
            ctrlRef = new WeakReference<>(pdfViewCtrl);
        }

        public final void scheduleRefresh() {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                // The flag is set on every call, but at most one message 0 is queued, so a burst
                // of requests leads to a single purge.
                setPurgeRequested(ctrl, true);
                if (!hasMessages(0)) {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // A purge delay of zero turns off the purge and update.
            if (ctrl != null && getPurgeDelayMs(ctrl) != 0L) {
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

        public RenderFinishedHandler(PDFViewCtrl pdfViewCtrl) {
            ctrlRef = new WeakReference<>(pdfViewCtrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                ctrl.requestRendering();
                // Every message requests rendering. Only what == 1 also tells the tool manager
                // that rendering finished.
                if (msg.what == 1 && getToolManager2(ctrl) != null) {
                    getToolManager2(ctrl).onRenderingFinished();
                }
            }
        }
    }

    public enum Orientation {
        VERTICAL,
        HORIZONTAL,
        NONE,
        UNKNOWN,
    }

    public interface UniversalDocumentConversionListener {
        void onConversionEvent(ConversionState state, int value);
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
    }

}
