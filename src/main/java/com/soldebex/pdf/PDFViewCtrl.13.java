package com.soldebex.pdf;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.OverScroller;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;

public class PDFViewCtrl extends ViewGroup {

    public static boolean debugLog = false;

    public enum PagePresentationMode {
        SINGLE(1), SINGLE_CONT(2), FACING(3), FACING_CONT(4),
        FACING_COVER(5), FACING_COVER_CONT(6), SINGLE_VERT(7), FACING_VERT(8), FACING_COVER_VERT(9);

        public static SparseArray<PagePresentationMode> modesByValue = new SparseArray<PagePresentationMode>(9); 

        static { 
            // The lookup table is filled once from the fixed values, which are stable integers
            // rather than ordinals.
            for (PagePresentationMode mode: values()) 
                modesByValue.put(mode.getValue(), mode); 
        } 

        public final int value;

        PagePresentationMode(int value) { this.value = value; } 
        public final int getValue() { return this.value; } 
        /**
         * Returns null for any value outside 1 to 9.
         */
        public static PagePresentationMode valueOf(int n) { return modesByValue.get(n); } 
    }

    public long nativePtr;

    public int viewWidth = 0;
    public int viewHeight = 0;
    public int contentWidth = 0;
    public int tilingRegionHeight = 0;
	public int horizontalScrollTarget = 0;
    public int continuousHorizontalRange = 0;
	public int horizontalCanvasOffset = 0;
	public int mCanvasHeight = 0;
	public int lastScrollY = 0;
	public int continuousVerticalRange = 0;
	public int verticalCanvasOffset = 0;
    public int mScrollY = 0;
    public int [] mPageNumbers;

    public boolean canvasOffsetsCached;
    public boolean continuousCanvasMode = false;
    public boolean rightToLeft;

    public final PurgeHandler canvasHandler;
    public final ActionHandler actionHandler;

    public PDFDoc mDoc;
    public ScrollState pageLayout;
    public DocumentDownloader canvasHelper;

    public OverScroller scroller;
    public boolean cacheEnabled;

    public PagePresentationMode pagePresentationMode;
    public boolean isNativeScrollEnabled;

    public boolean annotsVisible;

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
                return (int)((isVerticalPresentation ? viewHeight : viewWidth) * (canvasId - 1) + (canvasId - 1) * (float)ScrollState.getMinZoom(pageLayout));
            }
            else if (currentPresentationMode == PagePresentationMode.FACING
                    || currentPresentationMode == PagePresentationMode.FACING_VERT)
            {
                return (int)((isVerticalPresentation ? viewHeight : viewWidth) * (canvasId/2 - 1) + (canvasId/2 - 1) * (float)ScrollState.getMinZoom(pageLayout));
            }
            else if (currentPresentationMode == PagePresentationMode.FACING_COVER
                    || currentPresentationMode == PagePresentationMode.FACING_COVER_VERT)
            {
                // Cover mode puts page 1 alone, so canvases 1, 3 and 5 become slots 0, 1 and 2.
                return (int)((isVerticalPresentation ? viewHeight : viewWidth) * ((canvasId + 1)/2 - 1) + ((canvasId + 1)/2 - 1) * (float)ScrollState.getMinZoom(pageLayout));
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

    public static final class ThumbHandler extends Handler {
        /**
         * The control is held weakly so that queued messages do not keep a discarded view alive.
         * Each handler drops its message once the view has been collected.
         */
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ThumbHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) {
                return;
            }
            if (getThumbAsyncListeners(ctrl) == null) {
                return;
            }

            if (msg.obj instanceof Vector<?>) {
                Vector<?> items = (Vector<?>) msg.obj;

                // The message must carry the page number, pixels, width and height in this order.
                // Any other types fail the casts.
                int pageNum = (Integer) items.elementAt(0);
                int[] data = (int[]) items.elementAt(1);
                int width = (Integer) items.elementAt(2);
                int height = (Integer) items.elementAt(3);

                for (ThumbAsyncListener listener : (ArrayList<ThumbAsyncListener>) getThumbAsyncListeners(ctrl)) {
                    listener.onThumbReceived(pageNum, data, width, height);
                }
            }
        }
    }

    public static final class ActionHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) {
                return;
            }
            if (getActionCompletedListener(ctrl) == null) {
                return;
            }

            if (msg.obj instanceof Vector<?>) {
                Vector<?> items = (Vector<?>) msg.obj;
                // The first element must be the completed Action.
                Action a = (Action) items.elementAt(0);
                
                getActionCompletedListener(ctrl).onActionCompleted(a);
            }
        }
    }

    public static final class ErrorReportHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) {
                return;
            }

            if (getErrorReportListener(ctrl) == null) {
                return;
            }

            if (msg.obj instanceof Vector<?>) {
                Vector<?> items = (Vector<?>) msg.obj;
                // The first element must be the report text.
                String text = (String) items.elementAt(0);

                getErrorReportListener(ctrl).onErrorReportEvent(text);
            }
        }
    }

    public static final class PeriodicRefreshHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PeriodicRefreshHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) {
                return;
            }

            renderProgressively(ctrl);

            // schedule the next refresh
            sendEmptyMessageDelayed(0, getUpdateDelayMs(ctrl));
        }
    }

    public static final class CustomEventHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public CustomEventHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) {
                return;
            }

            // Events are dropped when no tool manager is set.
            if (getToolManager2(ctrl) == null) {
                return;
            }

            getToolManager2(ctrl).onCustomEvent(getRenderLock(ctrl));

        }
    }


}
