package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.cache.DirtyRectPool;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A view widget for displaying PDF documents.
 */
public class PDFViewCtrl extends ViewGroup
{
    private static final int RENDERING_STARTED = 0;

    // draw debug to see the boundaries of the different canvases.
    public static boolean debugDraw;
    public static boolean debugLog;
    public static boolean sVerboseDebug;

    public ToolManager toolManager;
    public ExternalAnnotManager externalAnnotManager;
    public Bitmap cachedBitmap;
    /**
     * pageLock is held across the page-drawing part of onDraw. docLock guards drawing of
     * cachedBitmap and may be taken again by the same thread.
     */
    public final Lock pageLock = new ReentrantLock();
    public final Lock docLock = new ReentrantLock();
    /**
     * Keys are page ids. Values come from DirtyRectPool, and those for visible pages go back to it
     * at 271.
     */
    public SparseArray<android.graphics.Rect> dirtyRects = new SparseArray<>();
    public Set<Long> cachedPages = new HashSet<>();
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int contentWidth = 0;
    public int tilingRegionHeight = 0;
    public int horizontalScrollTarget = 0;
    public int horizontalCanvasOffset = 0;
    public int lastScrollY = 0;
    public int verticalCanvasOffset = 0;
    public boolean continuousCanvasMode = false;

    public android.graphics.Rect mRectCache1 = new android.graphics.Rect();
    public android.graphics.Rect mRectCache2 = new android.graphics.Rect();
    public android.graphics.Rect mRectCache3 = new android.graphics.Rect();
    public android.graphics.Rect dirtyTileRect = new android.graphics.Rect();
    public android.graphics.Rect mRectCache5 = new android.graphics.Rect();

    public RectF bitmapPadding = new RectF();
    public RectF canvasRectF = new RectF();
    public RectF bitmapRectF = new RectF();

    public final PageChangeHandler handlerB;
    public final ActionHandler actionHandler;

    public boolean bitmapMode; // false for when in Viewing mode (one tile), true for Annotating mode (the whole canvas in one big bitmap)
    public boolean mUpdated;
    public boolean mHasUpdate;
    public int canvasId;
    public PagePresentationMode pagePresentationMode;
    /**
     * This must have at least one slot, because onDraw stores up to one tile per frame.
     */
    public ImageCacheHolders.CanvasTile[] mPageViews;
    //显示页
    public List<Integer> mVisiblePages;
    public Paint bitmapPaint;
    public int mZoomLimitMode;

    public Paint borderPaint;
    public Paint borderPaint1;
    public Paint borderPaint2;
    public Paint borderPaint3;

    public PDFDoc mDoc;
    public ImageCacheHolders tileCache;

    public OverScroller scroller;
    public OverScroller flingScroller;
    public OverScroller edgeScroller;

    public Matrix bitmapMatrix;
    public Matrix mInverseMatrix;

    public RectF dirtyRectF;
    public RectF docBoundsF;

    public boolean edgeEffectsEnabled;
    public ScrollState pageLayout;
    public DocumentDownloader canvasHelper;
    public ConversionTracker canvasUpdater;

    public static final class ActionHandler extends Handler
    {
        /**
         * The weak reference lets queued messages outlive the view without keeping it alive.
         */
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(PDFViewCtrl ctrl)
        {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getActionCompletedListener(ctrl) != null && msg.obj instanceof Vector) {
                // msg.obj must be a Vector with at least one element, because elementAt(0) throws
                // on an empty one.
                Action action = (Action) ((Vector<?>) msg.obj).elementAt(0);
                PDFViewCtrl.getActionCompletedListener(ctrl).onActionCompleted(action);
            }
        }
    }

    public static final class ErrorReportHandler extends Handler
    {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl)
        {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getErrorReportListener(ctrl) != null && msg.obj instanceof Vector) {
                String errorMessage = (String) ((Vector<?>) msg.obj).elementAt(0);
                PDFViewCtrl.getErrorReportListener(ctrl).onErrorReportEvent(errorMessage);
            }
        }
    }

    public static final class RenderingHandler extends Handler
    {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderingHandler(PDFViewCtrl ctrl)
        {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null && PDFViewCtrl.getRenderingListener(ctrl) != null) {
                // what == RENDERING_STARTED reports a start. Any other value reports a finish.
                if (msg.what == RENDERING_STARTED) {
                    PDFViewCtrl.getRenderingListener(ctrl).onRenderingStarted();
                    return;
                }
                PDFViewCtrl.getRenderingListener(ctrl).onRenderingFinished();
            }
        }
    }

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

    public enum Orientation
    {
        VERTICAL,
        HORIZONTAL,
        NONE,
        UNKNOWN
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
            ImageCacheHolders.CanvasTile curCanvasTile = tileCache.getCanvasTile(curCanvas);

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
}
