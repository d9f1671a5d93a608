package com.soldebex.pdf;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.soldebex.common.Matrix2D;
import com.soldebex.common.PDFNetException;
import com.soldebex.filters.Filter;
import com.soldebex.pdf.cache.DirtyRectPool;
import com.soldebex.sdf.Obj;
import com.soldebex.sdf.SDFDoc;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {

    public ExternalAnnotManager externalAnnotManager;
    public int mCanvasCount;
    /**
     * pageLock guards tile and page cache reads such as getAnnotationPainter.
     */
    public final Lock pageLock = new ReentrantLock();
    public final Lock docLock = new ReentrantLock();

    /**
     * Handles of annotations hidden while the annotation layer is enabled. The set is checked when
     * that layer is drawn.
     */
    public Set<Long> mHiddenAnnots = new HashSet<Long>();

    public int contentWidth = 0;
    public int tilingRegionHeight = 0;

    public boolean mZoomEnabled = true;
    public int layoutAdjustX = 0;
    public int layoutAdjustY = 0;
    public boolean keepCenter = false;

    public boolean continuousCanvasMode = false;

    public boolean mUndoRedoEnabled = false;

    // The floating layer for annotations
    public boolean annotationLayerEnabled = false;

    public final RenderFinishedHandler mRenderRequestHandler;
    public final RefreshHandler canvasHandler;
    public final DownloadEventHandler downloadEventHandler;
    public final ThumbnailHandler thumbnailHandler;
    public final RenderingHandler renderingHandler;
    public final SingleTapHandler singleTapHandler;
    public final RenderRequestHandler renderHandler;
    public final PageChangeHandler pageChangeHandler;
    public final CustomEventHandler customEventHandler;
    public final DoubleTapHandler doubleTapHandler;
    public final ErrorReportHandler errorReportHandler;
    public final FlingHandler flingHandler;
    public final ScrollHandler scrollHandler;
    public final ActionCompletedHandler actionHandler;
    public final TileRefreshHandler tileRefreshHandler;

    public boolean bitmapMode;

    public double mMinZoom;
    public double mMaxZoom;

    public ZoomLimitMode zoomLimitMode;
    public double baseZoom2;

    public double currentZoomLimit;
    public double fitHeightBase;
    public double fitHeightScale;

    public int currentPageColor;
    public int defaultPageColor;
    public Paint bitmapPaint;

    public int clientBackgroundColor;
    public Paint backgroundPaint;

    public PDFDoc mDoc;
    public TileCache tileCache;
    public PageCache pageCache;

    public boolean rightToLeft;

    public long nativePtr;
    public long annotTileHandle;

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

        // The page fill is set to a fixed value whatever the map contains. 0xffffffff is already
        // an int literal, so the subtraction is done in int arithmetic.
        this.currentPageColor = (int) (0xffffffff - 5421);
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

    public static final class ActionCompletedHandler extends Handler {
        /**
         * Handlers hold the view weakly, so queued messages do not keep it alive. A message
         * arriving after collection is dropped.
         */
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionCompletedHandler(PDFViewCtrl instance) {
            ctrlRef = new WeakReference<PDFViewCtrl>(instance);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl instance = ctrlRef.get();
            // msg.obj must be a Vector whose first element is an Action. An empty Vector or a
            // different element type throws here.
            if (instance != null && getActionCompletedListener(instance) != null && msg.obj instanceof Vector) {
                Action action = (Action) ((Vector) msg.obj).elementAt(0);
                getActionCompletedListener(instance).onActionCompleted(action);
            }
        }
    }

    public static final class RenderRequestHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderRequestHandler(PDFViewCtrl instance) {
            ctrlRef = new WeakReference<PDFViewCtrl>(instance);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl instance = ctrlRef.get();
            if (instance != null) {
                instance.requestRendering();
            }
        }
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

    public static final class RenderingHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderingHandler(PDFViewCtrl instance) {
            ctrlRef = new WeakReference<PDFViewCtrl>(instance);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl instance = ctrlRef.get();
            if (instance != null) {
                if (getRenderingListener(instance) != null) {
                    // what 0 signals start; any other value is treated as finished.
                    if (msg.what == 0) {
                        getRenderingListener(instance).onRenderingStarted();
                    } else {
                        getRenderingListener(instance).onRenderingFinished();
                    }
                }
            }
        }
    }

    /**
     * Only RELATIVE changes how executeAction clamps zoom; NONE clamps the same way as ABSOLUTE
     * there.
     */
    public enum ZoomLimitMode {
        ABSOLUTE(1),
        RELATIVE(2),
        NONE(3);

        public final int value;

        ZoomLimitMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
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
            } catch (PDFNetException ex) {
            }
            return r;
        }
    }

}
