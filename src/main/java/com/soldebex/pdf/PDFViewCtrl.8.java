package com.soldebex.pdf;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.VideoView;
import com.soldebex.common.PDFNetException;
import com.soldebex.filters.SecondaryFileFilter;
import com.soldebex.sdf.SecurityHandler;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {

    public enum Orientation {
        VERTICAL,
        HORIZONTAL,
        NONE,
        UNKNOWN
    }

    public PageLayout pageLayout;

    public ExternalAnnotManager externalAnnotManager;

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

    // cached PDFDoc instance of currently loaded document
    public PDFDoc mDoc;

    public static boolean debugLog;
    public static boolean debugDraw;

    public static boolean debugEnabled;

    public PasswordDialog mPageIndicator;

    public long nativePtr;

    public CanvasUpdater canvasUpdater;

    public int mViewWidth;
    public int mViewHeight;
    public int cachedPageCount;

    public boolean mHasPendingPurge;

    public boolean docOpened;

    public int stateValue;

    public boolean stateFlag;

    public int extraValue;

    public ViewHelper viewHelper;

    public CopyOnWriteArrayList<DocumentDownloadListener> documentDownloadListeners;

    // handler on foreground thread for AnnotAction callback
    public static final class ActionHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep the control alive; once it is
         * collected, messages are ignored.
         */
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // Only the first Action in the Vector reaches the listener. Messages whose obj is not
            // a Vector are dropped.
            if (ctrl != null && getActionCompletedListener(ctrl) != null && msg.obj instanceof Vector) {
                Vector<Action> actionVector = (Vector<Action>) msg.obj;
                Action action = actionVector.elementAt(0);
                getActionCompletedListener(ctrl).onActionCompleted(action);
            }
        }
    }

    // renders progressively and posts itself again after the update delay
    public static final class PeriodicRefreshHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PeriodicRefreshHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                renderProgressively(ctrl);
                // Reposts itself on every run, so the cycle continues for as long as the control
                // is reachable.
                sendEmptyMessageDelayed(0, getUpdateDelayMs(ctrl));
            }
        }
    }

    // purges memory and updates the view
    public static final class PurgeHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PurgeHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<>(ctrl);
        }

        /**
         * Marks a purge as pending and keeps at most one message queued. Calls made while one is
         * queued only set the flag.
         */
        public final void scheduleRefresh() {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                setPendingPurge(ctrl, true);
                // only queue one purge message at a time
                if (!hasMessages(0))
                    sendEmptyMessage(0);
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // A purge delay of 0 turns the purge off. A PDFNetException from update is ignored.
            if (ctrl != null && getPurgeDelayMs(ctrl) != 0L) {
                ctrl.purgeMemory();
                try {
                    ctrl.update();
                } catch (PDFNetException e) {

                }
            }
        }
    }

    // this handler is used to notify the client when the document is finished
    // loading
    public static final class DocumentLoadHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public DocumentLoadHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null) {
                if (getDocumentLoadListeners(ctrl) != null && isDocLoadNotified(ctrl)) {
                    // The flag is cleared before the listeners run, so each load notifies them
                    // once. The text cache is refreshed whether or not anyone listens.
                    setDocLoadNotified(ctrl, false);
                    for (DocumentLoadListener listener : getDocumentLoadListeners(ctrl))
                        listener.onDocumentLoaded();
                }
                getTextCache(ctrl).refresh();
            }
        }
    }

    public static final class RenderRequestHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public RenderRequestHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl != null)
                ctrl.requestRendering();
        }
    }

    // guards clearing of the caches when a document is closed
    public final Lock pageLock = new ReentrantLock();

    // guards the snapshot bitmap
    public final Lock snapshotLock = new ReentrantLock();

    public SparseArray<android.graphics.Rect> dirtyRects = new SparseArray<>();

    // conversion listener
    public UniversalDocumentConversionListener conversionListener;
    // filter of the document being converted
    public SecondaryFileFilter mDocumentConversionFilter;

    // size of the snapshot
    public int viewWidth = 0, viewHeight = 0;

    public boolean layoutDirty;

    // cache Bitmap by reusing
    // recreate only when view size changes
    public Bitmap cachedBitmap;

    /**
     * Guards opening and closing of the document. It is re-entrant, so closeDoc can run while the
     * same thread holds it.
     */
    public final Lock docStateLock = new ReentrantLock();

    // number of documents closed so far
    public int docCloseCount = 0;

    // canvas id of the last snapshot
    public int canvasId;

    // whether the view is being drawn into the snapshot bitmap
    public boolean bitmapMode;

    public boolean edgeEffectsEnabled;

    public PagePresentationMode pagePresentationMode;

    public Matrix mInverseMatrix;

    public final PurgeHandler canvasHandler;

    public int mRenderCount;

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
            PageLayout.smoothScrollTo(pageLayout, PageLayout.getPreviousPagePosition(pageLayout, getCurCanvasId()), duration);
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
            PageLayout.smoothScrollTo(pageLayout, PageLayout.getNextPagePosition(pageLayout, getCurCanvasId()), duration);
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
            long httpRequestOptionsHandle = httpOptions == null ? 0L : httpOptions.settings.__GetHandle();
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

}
