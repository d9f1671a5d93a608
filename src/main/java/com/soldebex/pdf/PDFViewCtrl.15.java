package com.soldebex.pdf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.OverScroller;
import android.widget.TextView;
import android.widget.Toast;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.Vector;

public class PDFViewCtrl extends ViewGroup {

    public static final String TAG;
    public static boolean debugEnabled;

    public ExternalAnnotManager mExternalAnnotManager;
    public int PageIndicatorLayout = 3;

    public boolean annotsVisible;
    public boolean mHasDoubleTap;
    public boolean mHasSingleTap;
    public boolean mHasDrag;
    public boolean mHasFling;
    public boolean mHasThumbsInit;

    public Paint bitmapPaint;
    public OverScroller scroller;
    public OverScroller zoomScroller;
    public Matrix mPageMatrix;
    public Matrix mCanvasMatrix;
    public android.graphics.Rect dstRect;
    public android.graphics.Rect clipBounds;
    public RectF docBoundsF;
    public RectF dirtyRectF;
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

                        PDFViewCtrl.setDoc(dialog.getOuter(), dialog.document, false);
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

    public interface UniversalDocumentConversionListener {
        void onConversionEvent(ConversionState state, int page_number);
    }

    public static interface PageChangeListener {
        void onPageChange(int old_page, int cur_page, PageChangeState state);

    }

    public enum PageChangeState {
        BEGIN(-1),
        ONGOING(0),
        END(1),
        /**
         * SILENT shares value 0 with ONGOING, so getValue() cannot tell them apart. Compare the
         * constants themselves instead.
         */
        SILENT(0);

        public final int value;

        PageChangeState(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    public static interface TextSearchListener {

        void onTextSearchStart();

        /**
         * @param result See {@link TextSearchResult} for the list of possible results
         */
        void onTextSearchEnd(TextSearchResult result);

        void onTextSearchProgress(int percent);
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

        /**
         * Capacity 9 matches the nine constants. The map is filled once, when the class is
         * initialised.
         */
        public static SparseArray<PagePresentationMode> modeMap = new SparseArray<PagePresentationMode>(9);
        public final int value;

        static {
            for (PagePresentationMode mode : PagePresentationMode.values()) {
                modeMap.put(mode.value, mode);
            }
        }

        PagePresentationMode(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Returns null for any int without a matching mode. This int overload is separate from the
         * built-in valueOf(String).
         */
        public static PagePresentationMode valueOf(int i) {
            return modeMap.get(i);
        }
    }

    public final static class PeriodicRefreshHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public PeriodicRefreshHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // The weak reference lets the view be collected while messages are still queued. Those
            // late messages are then dropped.
            if (ctrl == null) return;

            PDFViewCtrl.renderProgressively(ctrl);
            // Each message schedules the next, so this refresh loop keeps running until the view
            // is garbage-collected.
            sendEmptyMessageDelayed(0, PDFViewCtrl.getUpdateDelayMs(ctrl));
        }
    }

    public final static class DocumentLoadHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public DocumentLoadHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) return;

            if (PDFViewCtrl.getDocumentLoadListeners(ctrl) != null && PDFViewCtrl.isDocLoadNotified(ctrl)) {
                // The flag is cleared before the listeners run, so each load is announced once.
                // The canvas helper is told on every message, whether or not listeners were
                // notified.
                PDFViewCtrl.setDocLoadNotified(ctrl, false);
                for (DocumentLoadListener l : PDFViewCtrl.getDocumentLoadListeners(ctrl)) {
                    l.onDocumentLoaded();
                }
            }
            PDFViewCtrl.getCanvasHelper(ctrl).onDocumentLoaded();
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

    public enum GestureType {
        SCALE,
        VERTICAL_SCROLL,
        HORIZONTAL_SCROLL,
        UNKNOWN,
    }

    public interface ActionCompletedListener {
        void onActionCompleted(Action action);
    }

    public interface ErrorReportListener {
        void onErrorReportEvent(String message);
    }

    public interface ThumbAsyncListener {
        void onThumbReceived(int pageNumber, int[] data, int data_width, int data_height);
    }

    public static final class ActionHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ActionHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) return;

            // Any other msg.obj is ignored. Element 0 must be an Action or the cast throws.
            if (PDFViewCtrl.getActionCompletedListener(ctrl) != null && msg.obj instanceof Vector<?>) {
                Action action = (Action) ((Vector<?>) msg.obj).elementAt(0);
                PDFViewCtrl.getActionCompletedListener(ctrl).onActionCompleted(action);
            }
        }
    }

    public static final class ErrorReportHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) return;

            // Element 0 of the Vector must be the error text as a String.
            if (PDFViewCtrl.getErrorReportListener(ctrl) != null && msg.obj instanceof Vector<?>) {
                String errorMessage = (String) ((Vector<?>) msg.obj).elementAt(0);
                PDFViewCtrl.getErrorReportListener(ctrl).onErrorReportEvent(errorMessage);
            }
        }
    }

    public static final class ThumbHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public ThumbHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            if (ctrl == null) return;

            if (PDFViewCtrl.getThumbAsyncListeners(ctrl) != null && msg.obj instanceof Vector<?>) {
                @SuppressWarnings("unchecked")
                Vector<Object> v = (Vector<Object>) msg.obj;
                int pageNum = (Integer) v.elementAt(0);
                int[] pixels = (int[]) v.elementAt(1);
                int w = (Integer) v.elementAt(2);
                int h = (Integer) v.elementAt(3);
                for (ThumbAsyncListener l : PDFViewCtrl.getThumbAsyncListeners(ctrl)) {
                    l.onThumbReceived(pageNum, pixels, w, h);
                }
            }
        }
    }

    public interface DocumentDownloadListener {
        void onDownloadEvent(DownloadState state, int page_num, int total_pages, int row_height, String errors);
    }

    public static final class CustomEventHandler extends Handler {
        public final WeakReference<PDFViewCtrl> ctrlRef;

        public CustomEventHandler(PDFViewCtrl ctrl) {
            ctrlRef = new WeakReference<PDFViewCtrl>(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = ctrlRef.get();
            // The render lock is handed to the tool manager with the event. Nothing happens once
            // the view or its tool manager is gone.
            if (ctrl != null && PDFViewCtrl.getToolManager2(ctrl) != null) {
                PDFViewCtrl.getToolManager2(ctrl).onCustomEvent(PDFViewCtrl.getRenderLock(ctrl));
            }
        }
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

    public static enum DownloadState {
        PAGE(0),
        THUMB(1),
        NAMED_DESTS(2),
        OUTLINE(3),
        FINISHED(4),
        FAILED(5),
        OPENED(6),
        ;

        public final int value;
        public static SparseArray<DownloadState> stateMap = new SparseArray<DownloadState>(7);
        static {
            for (DownloadState state: DownloadState.values()) {
                stateMap.put(state.getValue(), state);
            }
        }

        private DownloadState(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Returns null for an unmapped id, which DownloadEventHandler passes on as a null state.
         */
        public static DownloadState valueOf(int i) {
            return stateMap.get(i);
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
                    if (!PageLayout.isContinuous(PDFViewCtrl.getPageLayout(ctrl)) && !PDFViewCtrl.isDragHandled(ctrl)) {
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
                    CanvasUpdater.onDownloadFinished(PDFViewCtrl.getCanvasHelper(ctrl), handle);

                    if (!PageLayout.isContinuous(PDFViewCtrl.getPageLayout(ctrl)) && !PDFViewCtrl.isDragHandled(ctrl)) {
                        CanvasUpdater.update(PDFViewCtrl.getCanvasHelper(ctrl));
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
}
