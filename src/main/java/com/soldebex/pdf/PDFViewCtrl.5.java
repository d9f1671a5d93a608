package com.soldebex.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

public class PDFViewCtrl extends ViewGroup {

    // draws tile ids and bounds for debugging
    public static boolean debugDraw;
    public static boolean debugEnabled;
    public float baseZoom;
    public float mFocusX;
    public ExternalAnnotManager externalAnnotManager;
    // ids of annotation tiles that are not drawn
    public Set<Long> cachedPages = new HashSet<>();
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int contentWidth = 0;
    public boolean continuousCanvasMode = false;
    // cached x start per canvas id
    public SparseIntArray horizontalOffsets = new SparseIntArray();
    // cached y start per canvas id
    public SparseIntArray mPageStateCache = new SparseIntArray();
    public android.graphics.Rect clipBounds = new android.graphics.Rect();
    public android.graphics.Rect mRectCache2 = new android.graphics.Rect();
    public android.graphics.Rect mRectCache3 = new android.graphics.Rect();
    public android.graphics.Rect dirtyTileRect = new android.graphics.Rect();
    public android.graphics.Rect mRectCache5 = new android.graphics.Rect();
    public android.graphics.Rect canvasRect = new android.graphics.Rect();
    public android.graphics.Rect gapRect = new android.graphics.Rect();
    public RectF bitmapPadding = new RectF();
    public final ActionHandler mActionHandler;
    public SparseArray<double[]> canvasPageRects;
    public PagePresentationMode pagePresentationMode;
    public Paint bitmapPaint;
    public Paint mPaint2;
    public Paint backgroundPaint;
    public Paint backgroundPaint2;
    public Paint mBorderPaint;
    public Paint mBorderPaint2;
    public Paint mHighlightPaint;
    public Paint boundsPaint;
    public Paint mGridPaint;
    public PageRenderer tileCache;
    public OverScroller scroller;
    public OverScroller zoomScroller;
    public OverScroller edgeScroller;
    public Matrix bitmapMatrix;
    public android.graphics.Rect mRectCache1;
    public android.graphics.Rect dstRect;
    public RectF thumbnailSrcRect;
    public RectF thumbnailDstRect;
    public ScrollState pageLayout;
    public DocCanvasHelper canvasHelper;
    public boolean rightToLeft;
    public fullCanvasFS canvasUpdater;

    /**
     * Forwards completed actions to the action listener.
     */
    public static final class ActionHandler extends Handler {
        /**
         * The handler holds the view only weakly, so a queued message never keeps it reachable.
         * Once the view is collected, its messages are dropped.
         */
        public final WeakReference<PDFViewCtrl> mCtrl;

        public ActionHandler(PDFViewCtrl ctrl) {
            mCtrl = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = mCtrl.get();
            // Only a Vector payload is used, and its first element must be an Action. Anything
            // else is ignored, and an empty Vector throws.
            if (ctrl != null && PDFViewCtrl.getActionCompletedListener(ctrl) != null && message.obj instanceof Vector) {
                Action action = (Action) ((Vector) message.obj).elementAt(0);
                PDFViewCtrl.getActionCompletedListener(ctrl).onActionCompleted(action);
            }
        }
    }

    /**
     * Forwards error reports to the error report listener.
     */
    public static final class ErrorReportHandler extends Handler {
        public final WeakReference<PDFViewCtrl> mCtrl;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            mCtrl = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = mCtrl.get();
            if (ctrl != null && PDFViewCtrl.getErrorReportListener(ctrl) != null && message.obj instanceof Vector) {
                // The first element of the Vector is cast to String, so any other type throws
                // here.
                String message1 = (String) ((Vector) message.obj).elementAt(0);
                PDFViewCtrl.getErrorReportListener(ctrl).onErrorReportEvent(message1);
            }
        }
    }

    /**
     * Notifies the rendering listener; what == 0 means rendering started.
     */
    public static final class RenderingHandler extends Handler {
        public final WeakReference<PDFViewCtrl> mCtrl;

        public RenderingHandler(PDFViewCtrl ctrl) {
            mCtrl = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = mCtrl.get();
            if (ctrl != null && PDFViewCtrl.getRenderingListener(ctrl) != null) {
                // Any what value other than 0 is treated as rendering finished.
                if (message.what == 0) {
                    PDFViewCtrl.getRenderingListener(ctrl).onRenderingStarted();
                    return;
                }
                PDFViewCtrl.getRenderingListener(ctrl).onRenderingFinished();
            }
        }
    }

    /**
     * Refreshes the view and reschedules itself.
     */
    public static final class PeriodicRefreshHandler extends Handler {
        public final WeakReference<PDFViewCtrl> mCtrl;

        public PeriodicRefreshHandler(PDFViewCtrl ctrl) {
            mCtrl = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = mCtrl.get();
            if (ctrl != null) {
                // The refresh runs before the next one is queued, so the interval counts from the
                // end of this refresh. The chain stops for good once the view is collected.
                PDFViewCtrl.performPeriodicRefresh(ctrl);
                sendEmptyMessageDelayed(0, PDFViewCtrl.getPeriodicRefreshInterval(ctrl));
            }
        }
    }

    /**
     * Notifies the document load listeners once a pending load has finished.
     */
    public static final class DocumentLoadHandler extends Handler {
        public final WeakReference<PDFViewCtrl> mCtrl;

        public DocumentLoadHandler(PDFViewCtrl ctrl) {
            mCtrl = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = mCtrl.get();
            if (ctrl != null) {
                if (PDFViewCtrl.getDocumentLoadListeners(ctrl) != null && PDFViewCtrl.isDocumentLoadPending(ctrl)) {
                    // The pending flag is cleared before the listeners run, so a second message
                    // for the same load does not notify again.
                    PDFViewCtrl.setDocumentLoadPending(ctrl, false);
                    // Listeners are iterated over a copy-on-write snapshot, so a listener may add
                    // or remove listeners during its callback.
                    for (DocumentLoadListener listener : (CopyOnWriteArrayList<DocumentLoadListener>) PDFViewCtrl.getDocumentLoadListeners(ctrl)) {
                        listener.onDocumentLoaded();
                    }
                }
                // The canvas is refreshed on every message, whether or not a load was pending.
                PDFViewCtrl.getCanvasUpdater(ctrl).refresh();
            }
        }
    }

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
                        fullCanvasFS.setDrawn(canvasUpdater, true);
                        fullCanvasFS.setRect(canvasUpdater, pageLeft, pageTop, pageRight, pageBottom);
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
        float distFromPivotToRightScr = (float) (viewWidth - mFocusX);
        // number of pixels from pivot point to bottom edge of screen
        float distFromPivotToBotScr = (float) (viewHeight - mFocusY);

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
}
