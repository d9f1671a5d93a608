/*
 * Shows a publication PDF in a viewer control and manages its document, search bar, text
 * selection, highlight annotations, progress dialogs and download of a missing file. The public
 * overrides and callbacks do no work themselves: each passes a fixed id and its arguments to
 * dispatchLocal. That method picks a case from the id, and the case holds the real code; ids it
 * does not match go to the superclass. Static helpers in dispatchStatic find a cached file, start
 * a download when none exists and read a file into the viewer through loadStream. Fields such as
 * pdfDoc, pdfViewCtrl, searchTool, the selection fields and currentTool are shared state between
 * these cases.
 */
package com.cyterex.barclayslive.app.live.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyterex.barclayslive.app.common.framework.base.CommonApplicationController;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.manager.PublicationDownloadTask;
import com.cyterex.barclayslive.app.live.model.generic.FolderType;
import com.cyterex.barclayslive.app.live.pdf.BarclaysPDFViewCtrl;
import com.cyterex.barclayslive.app.live.pdf.SearchTool;
import com.cyterex.barclayslive.app.live.pdf.TextSelect;
import com.cyterex.barclayslive.app.live.pdf.ToolManager;
import com.cyterex.barclayslive.app.live.ui.html.AnnotationPopUp;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.BarclaysLiveRequestError;
import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.util.IOUtils;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.live.R;
import com.soldebex.common.PDFNetException;
import com.soldebex.fdf.FDFDoc;
import com.soldebex.pdf.Element;
import com.soldebex.pdf.ElementBuilder;
import com.soldebex.pdf.ElementWriter;
import com.soldebex.pdf.Image;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFNet;
import com.soldebex.pdf.PDFViewCtrl;

import app.live.support.SeedGenerator;
import app.live.support.DialogCancelListener;
import app.live.support.MersenneTwister;
import app.live.support.ClippingsLoader;
import app.live.support.PdfErrorListener;
import app.live.support.AnalystResultListener;
import app.live.support.SearchResultsListener;
import app.live.support.PdfLoadErrorListener;
import app.live.support.RandomSeeds;
import app.live.support.PageChangeHandler;
import app.live.support.RandomGenerator;
import app.live.support.PublicationDownloader;
import app.live.support.ShortLookup;
import app.live.support.SettingsToggleListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.AnnotationSavedListener;
import app.live.support.CodeTransform;
import app.live.support.PdfFragmentSuccessListener;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.ByteKey;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.NavigationServiceInitializer;
import app.live.support.PdfPopupDismissListener;
import app.live.support.PdfLoadingPopup;
import app.live.support.DismissAndGoBackListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.VolleyDeliveryTask;
import app.live.support.SeedStore;
import app.live.support.PdfDialogClickListener;
import app.live.support.RandomGenerator2;
import app.live.support.FileOperationException;
import app.live.support.PdfDialogClickListener2;
import app.live.support.TextCodec;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Implements a fragment for displaying a PDF in the app.
 */
public class ViewPDFFragment extends ViewPublicationFragment implements PDFViewCtrl.RenderingListener,
        PublicationDownloadTask.OnDownloadPublicationSuccessListener {

    /**
     * Log tag passed to every BLog call here and to both listener fields; the static block assigns
     * it once when the class loads.
     */
    public static String logTag4;
    /**
     * Tag value for this fragment, computed once in the static block.
     */
    public static final String FRAGMENT_TAG;

    /**
     * Download of the publication file; created at most once, in the static routine that runs when
     * no local file exists, and cancelled in the onDestroy case.
     */
    public PublicationDownloadTask downloadTask;
    /**
     * Created lazily by the showProgress case and reused afterwards; the setupToolbar case
     * dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Popup shown while pages render; created in the onCreateView case, dismissed on pause and
     * when rendering finishes.
     */
    public PdfLoadingPopup loadingDialog = null;

    /**
     * Document loaded from the input stream in the loadStream case; the applyHighlights case
     * writes annotation icons into its pages.
     */
    public PDFDoc pdfDoc;
    /**
     * Viewer control found in the inflated layout; set to null in the onDestroy case, so later
     * lifecycle cases check for null before using it.
     */
    public BarclaysPDFViewCtrl pdfViewCtrl;
    /**
     * Key built in the constructor and extended with the workbook id before a download; it is also
     * put into the exception raised when a file cannot be loaded.
     */
    public String cacheKey;
    /**
     * Set true once rendering has finished, so later rendering-started callbacks no longer notify
     * the loading popup.
     */
    public boolean loadingCancelled = false;

    /**
     * Search bar created for each loaded document and added to the toolsTopContainer layout;
     * returned by getSearchBar.
     */
    public SearchTool searchTool;

    /** Holds the selected text */
    public String selectedText;
    /**
     * Page of the last text selection, as reported by onTextSelected; used as the page of a new
     * Highlight.
     */
    public int selectedPage;
    /**
     * Text before the selection, stored by onTextSelected and passed into a new Highlight.
     */
    public String beforeText;
    /**
     * Text after the selection, stored by onTextSelected and passed into a new Highlight.
     */
    public String afterText;
    /**
     * XFDF annotation data; when it is not null and not empty, the loadStream case merges it into
     * the document before display.
     */
    public String xfdfData;
    /**
     * Inflated fragment layout; later cases look up the toolsTopContainer layout through it.
     */
    public View rootView;
    /**
     * Tool that produced the last selection; cases that clear or highlight the selection act only
     * when it is a TextSelect.
     */
    public ToolManager.Tool currentTool;

    /**
     * Annotation popup created by the restoreState case for the current text selection.
     */
    public AnnotationPopUp annotationPopUp2;
    /**
     * Set by the restoreState case; the bindViews case uses it to skip clearing the selection once
     * and then resets it.
     */
    public boolean selectionActive = false;
    /**
     * Gets the highlight list from the highlight requests made in the loadPublication case;
     * created after the static block, so logTag4 already holds its value.
     */
    public final SuccessListener<List<Highlight>> highlightsSuccessListener = new PdfFragmentSuccessListener(ViewPDFFragment.this, logTag4, this);
    /**
     * Error path for the highlight requests, also called directly with an OFFLINE error when the
     * fragment resumes offline without a document.
     */
    public final ErrorListener errorListener3 = new PdfLoadErrorListener(ViewPDFFragment.this, logTag4, this);

    static {
        // Both constants are computed when the class loads, before any instance or listener field
        // is created.
        logTag4 = "";
        logTag4 = NavigationServiceInitializer.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffa727),
                (short) (RandomSeeds.nextSeed() ^ 0xffff9436));
        FRAGMENT_TAG = SubscriptionSuccessListener.decryptLiteral("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffb619));
    }

    public ViewPDFFragment() {
        // Starts cacheKey from a string built with a key taken from
        // RandomGenerator2.initSeedInt(); the download routine later adds the workbook id to it.
        short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffd699);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CodeTransform transform = CodeTransform.of(code);
            codes[n] = transform.fromValue(key + key + n + transform.toValue(code));
            n++;
        }
        cacheKey = new String(codes, 0, n);
    }

    /**
     * Loads the stream into the viewer.
     *
     * @param stream
     *            the input stream to be loaded into the viewer
     * @return whether a document was loaded
     * @throws Exception
     *             if the stream could not be loaded
     */
    private boolean loadStream(final InputStream stream) throws Exception {
        // Result comes from the loadStream case: true once a document has been set on the viewer,
        // false when the stream is null.
        return (Boolean) dispatchLocal(156514, stream);
    }

    /**
     * Called when rendering is finished. Dismisses the loading popup.
     */
    @Override
    public void onRenderingFinished() {
        // The case dismisses the loading popup and sets loadingCancelled.
        dispatchLocal(496837);
    }

    /**
     * Called when rendering is started. Notifies the loading popup unless
     * rendering has already finished.
     */
    @Override
    public void onRenderingStarted() {
        // The case notifies the loading popup only while loadingCancelled is still false.
        dispatchLocal(574981);
    }

    /**
     * Returns the searchTool field, which is null until a document has been loaded.
     */
    @Override
    public LinearLayout getSearchBar() {return (LinearLayout)dispatchLocal(559231);}
    /**
     * Does any executions required when the Fragment is being finished/killed.
     */
    @Override
    public void onDestroy() {
        // The case destroys the viewer and cancels any running download after the superclass has
        // cleaned up.
        dispatchLocal(144365);
    }

    @Override
    public void onLowMemory() {
        // The case asks the viewer to purge its memory after the superclass has handled the event.
        dispatchLocal(514665);
    }

    /**
     * Does any executions required when the Fragment is being paused.
     */
    @Override
    public void onPause() {
        // The case pauses the viewer and dismisses the loading popup if it is showing.
        dispatchLocal(372794);
    }

    /**
     * Does any executions required when the Fragment is resumed.
     */
    @Override
    public void onResume() {
        // The case starts a load when the viewer has no document yet, then resumes the viewer.
        dispatchLocal(294656);
    }

    @Override
    public void setCanGoBack(boolean canGoBack) {
        // Besides updating the superclass, the case dismisses the folder popup when going back is
        // turned off.
        dispatchLocal(493100, canGoBack);
    }


    @Override
    public PublicationType getPublicationType() {
        // The case always returns PublicationType.PDF.
        return (PublicationType) dispatchLocal(264691);
    }

    @Override
    public void clearSearch(){
        // The case passes the selected text on to clip creation and then clears the selection, as
        // well as calling the superclass.
        dispatchLocal(24260);
    }

    @Override
    public Clipping.Type defaultClippingType() {
        // The case always returns Clipping.Type.PDF.
        return (Clipping.Type)dispatchLocal(144275);
    }

    @Override
    public void hideSearchBar(){
        // The case only shows the progress dialog without a cancel listener, so it cannot be
        // cancelled.
        dispatchLocal(354870);
    }

    public void onTextSelected(final ToolManager.Tool tool,String selectedText,
                   int selectedPage,String beforeText,String afterText){
        // Stores the selection details in fields for the highlight and clip cases, and opens the
        // action mode when text is selected.
        dispatchLocal(402740, tool, selectedText, selectedPage, beforeText, afterText);
    }

    @Override
    public void onPublicationDownloaded(File publicationFile) {
        // Reads the downloaded file into the viewer and then dismisses the progress dialog.
        dispatchLocal(12496, publicationFile);
    }

    @Override
    public void bindViews() {
        // The case clears the TextSelect selection unless selectionActive is set; when it is set,
        // the flag is reset instead.
        dispatchLocal(204588);
    }


    @Override
    public void setupToolbar() {
        // The case only dismisses the progress dialog if one exists.
        dispatchLocal(42287);
    }

    @Override
    public void loadPublication() {
        // The case requests highlights for a known publication, or looks for the file and
        // downloads it when there is no publication.
        dispatchLocal(499125);
    }

    @Override
    public void clearFolderState() {
        // The case builds a Highlight from the stored selection fields, sends it to the highlights
        // engine and draws it in the viewer.
        dispatchLocal(240657);
    }

    @Override
    public void showHighlight(Highlight bookmarkToSelect) {
        // The case moves the viewer to the highlight's page and dismisses the annotation popup.
        dispatchLocal(547214, bookmarkToSelect);
    }

    @Override
    public void reloadContent() {
        // The case clears the current TextSelect selection after the superclass has reloaded.
        dispatchLocal(318801);
    }

    @Override
    public void restoreState() {
        // The case reads the current selection, clears it and opens an annotation popup anchored
        // to the viewer.
        dispatchLocal(252677);
    }

    public void applyHighlights(List<Highlight> newHighlights) {
        // The case draws an annotation icon into pdfDoc for each highlight that has a non-empty
        // source.
        dispatchLocal(565035, newHighlights);
    }

    // After the download was cancelled from its progress dialog, the page is left.
    public void onDownloadCancelled() {
        // The fragment may already be detached when the cancel arrives, so the back press only
        // happens while it is added and has an activity.
        if (isAdded() && getNavigationActivity() != null) {
            getNavigationActivity().onBackPressed();
        }
    }

    public void showProgress(DialogInterface.OnCancelListener cancelListener) {
        // A null listener leaves the dialog non-cancelable; a listener makes it cancelable and is
        // called on cancel.
        dispatchLocal(468860, cancelListener);
    }

    @Override
    public String toString(){
        // The case builds the class name followed by the publication key, workbook id, pubId,
        // published date, name and hideActions value.
        return (String)dispatchLocal(348366);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The case switches the search bar between landscape and portrait layouts on small
        // screens.
        dispatchLocal(388116, newConfig);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        // The case returns null when PDFNet cannot be initialized; otherwise it returns the
        // inflated layout with the viewer set up.
        return (View)dispatchLocal(511035, inflater, container, savedInstanceState);
    }

    @Override
    public Object dispatch(int methodId, Object... args) {
        // Same routing as the private dispatcher, open to callers outside this class such as the
        // listeners and popups.
        return dispatchLocal(methodId, args);
    }

    // Routes a method id to its implementation; unknown ids go to the superclass.
    private Object dispatchLocal(final int methodId, final Object... args) {
        // Each call passes a fixed id. The case is the remainder of that id divided by a value
        // computed from MersenneTwister.nextInt(), and any remainder that matches no case goes to
        // the superclass dispatch. Every Throwable is re-thrown unchanged through rethrow.
        try {
            Object ret = null;
            // The default branch passes this reduced caseId to the superclass, not the original
            // methodId.
            int caseId = methodId % (0x83c49a4c ^ MersenneTwister.nextInt());
            switch (caseId) {
                // applyHighlights(List)
                case 1: {
                    // The error message is built once and reused by each catch block below.
                    List mHighlights = (List) args[0];
                    String errorMessage = NavigationServiceInitializer.decodeString("",
                            (short) (RandomLong.nextInt() ^ 0xffffaf9a), (short) (RandomLong.nextInt() ^ 0xffffd9c7));
                    String tag = ViewPDFFragment.logTag4;
                    BLog.dispatchLog(492906, tag,
                            SubscriptionSuccessListener.decryptLiteral("", (short) (HashMixer.seed() ^ 0x72b5)),
                            new Object[0]);
                    // A null or empty list only leads to the final log call, and nothing is
                    // written into the document.
                    if (null != mHighlights && mHighlights.size() > 0) {
                        BLog.dispatchLog(492906, tag,
                                ByteKey.decode("", (short) (RandomGenerator.nextInt2() ^ 0x32f)), new Object[0]);
                        // A failure reading or parsing any highlight ends the loop in the outer
                        // catch blocks, so the highlights after it are not drawn.
                        try {
                            ElementWriter writer = new ElementWriter();
                            Iterator iterator = mHighlights.iterator();
                            // Tracks whether the writer has a page open; each new page opens only
                            // after the previous one has been closed.
                            boolean started = false;
                            while (iterator.hasNext()) {
                                Highlight h = (Highlight) iterator.next();
                                short key = (short) (SeedGenerator.getSeedInt() ^ 0x20e0);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int code = cursor.next();
                                    CodeTransform transform = CodeTransform.of(code);
                                    codes[n] = transform.fromValue(transform.toValue(code) - (key ^ n));
                                    n++;
                                }
                                BLog.dispatchLog(492906, tag, new String(codes, 0, n), new Object[0]);
                                // if is image type
                                if (h.source == null || h.source.equals("")) {
                                    continue;
                                }
                                ElementBuilder builder = new ElementBuilder();
                                if (started) {
                                    writer.end();
                                }
                                started = true;
                                // Highlight positions are zero-based while PDF pages start at one:
                                // position 0 writes into page 1.
                                writer.begin(pdfDoc.getPage(h.position + 1));
                                short key1 = (short) (SeedGenerator.getSeedInt() ^ 0x7ac9);
                                short key2 = (short) (SeedGenerator.getSeedInt() ^ 0x1e7c);
                                int[] codes1 = new int["".length()];
                                CharCursor cursor1 = new CharCursor("");
                                int n1 = 0;
                                while (cursor1.hasNext()) {
                                    int code = cursor1.next();
                                    CodeTransform transform = CodeTransform.of(code);
                                    codes1[n1] = transform.fromValue(key1 + n1 + transform.toValue(code) - key2);
                                    n1++;
                                }
                                BLog.dispatchLog(492906, tag, new String(codes1, 0, n1), new Object[0]);
                                String extra = h.extra;
                                short key3 = (short) (RandomLong.nextInt() ^ 0xffffcb49);
                                int[] codes2 = new int["".length()];
                                CharCursor cursor2 = new CharCursor("");
                                int n2 = 0;
                                while (cursor2.hasNext()) {
                                    int code = cursor2.next();
                                    CodeTransform transform = CodeTransform.of(code);
                                    codes2[n2] = transform.fromValue(transform.toValue(code) - (key3 + key3 + n2));
                                    n2++;
                                }
                                // Separator used to split the highlight's extra text into its x
                                // and y coordinates.
                                String separator = new String(codes2, 0, n2);
                                try {
                                    // values[0] is read as the x coordinate and values[1] as the y
                                    // coordinate.
                                    String[] values = extra.split(separator);
                                    // images
                                    Image image = Image.create(pdfDoc,
                                            BitmapFactory.decodeResource(
                                                    activity.getResources(),
                                                    R.drawable.icon_annotation));
                                    // The icon is drawn at half its natural size, centred on x and
                                    // moved 5 units right and up: with x = 100, y = 200 and a
                                    // 32-unit-wide icon it starts at (100 - 16 + 5, 205) = (89,
                                    // 205) and is 16 units wide.
                                    Element element = builder.createImage(image,
                                            Double.parseDouble(values[0])
                                                    - image.getImageWidth() / 2
                                                    + 5.0, 5.0 + Double
                                                    .parseDouble(values[1]),
                                            image.getImageWidth() / 2,
                                            image.getImageHeight() / 2);
                                    writer.writePlacedElement(element);
                                    BLog.dispatchLog(492906, tag,
                                            FavPickErrorListener5.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff85ce)),
                                            new Object[0]);
                                } catch (InterruptedException e) {
                                    BLog.dispatchLog(222412, tag, errorMessage, e, new Object[0]);
                                }
                            }
                            // Closes the last page opened in the loop; when every highlight was
                            // skipped no page was opened, and none is closed.
                            if (started) {
                                writer.end();
                            }
                            short key = (short) (SeedGenerator.getSeedInt() ^ 0x5f5b);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.next();
                                CodeTransform transform = CodeTransform.of(code);
                                codes[n] = transform.fromValue(key + key + key + n + transform.toValue(code));
                                n++;
                            }
                            BLog.dispatchLog(492906, tag, new String(codes, 0, n), new Object[0]);
                        } catch (PDFNetException ex) {
                            // Errors from the PDF library and any other errors are logged with the
                            // same message and are not passed on to the caller.
                            BLog.dispatchLog(222412, tag, errorMessage, ex, new Object[0]);
                        } catch (Exception ex) {
                            BLog.dispatchLog(222412, tag, errorMessage, ex, new Object[0]);
                        }
                    }
                    BLog.dispatchLog(492906, tag,
                            AuthHeaderInterceptor.decrypt("", (short) (RandomGenerator.nextInt2() ^ 0x6e48),
                                    (short) (RandomGenerator.nextInt2() ^ 0x14a9)),
                            new Object[0]);
                    break;
                }
                // showProgress(cancelListener)
                case 2: {
                    final DialogInterface.OnCancelListener cancelListener = (DialogInterface.OnCancelListener) args[0];
                    // One dialog is reused across calls, so the cancel listener and cancelable
                    // flag are set again on each call.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(activity);
                    }
                    progressDialog.setTitle(getString(R.string.dialog_loading));
                    progressDialog.setMessage(getString(R.string.dialog_please_wait));
                    // Reset to non-cancelable on each call, so a listener from an earlier call
                    // does not leave the dialog cancelable.
                    progressDialog.setCancelable(false);
                    if (null != cancelListener) {
                        progressDialog.setOnCancelListener(cancelListener);
                        progressDialog.setCancelable(true);
                    }
                    progressDialog.show();
                    break;
                }
                // onTextSelected(tool, selectedText, selectedPage, beforeText, afterText)
                case 3: {
                    final ToolManager.Tool tool = (ToolManager.Tool) args[0];
                    String selectedText = (String) args[1];
                    int selectedPage = (Integer) args[2];
                    String beforeText = (String) args[3];
                    String afterText = (String) args[4];
                    BLog.dispatchLog(492906, logTag4,
                            AnalystResultListener.decode("", (short) (SeedGenerator.getSeedInt() ^ 0x76bd)),
                            new Object[0]);
                    // Evaluated as (no pubId and no caPubId) or offline: in either case the
                    // selection is ignored and nothing is stored.
                    if (pubId == -1L && caPubId == null || (Boolean) OfflineManager.dispatchOfflineOps(498918)) {
                        break;
                    }
                    // These fields are read later by the highlight and clip cases, so they must be
                    // set before the action mode can trigger them.
                    currentTool = tool;
                    this.selectedText = selectedText;
                    this.selectedPage = selectedPage;
                    this.beforeText = beforeText;
                    pdfViewCtrl.getSelection(0).getQuads();
                    this.afterText = afterText;
                    // Non-empty text with actions allowed opens the action mode only when none is
                    // active yet; empty or null text, or hidden actions, dismiss the folder popup
                    // instead.
                    if (selectedText != null && !selectedText.equals("") && !hideActions) {
                        if (actionMode == null) {
                            getActivity().startActionMode(actionModeCallback);
                        }
                        break;
                    }
                    dismissFolderPopup();
                    break;
                }
                // defaultClippingType()
                case 11: {
                    ret = Clipping.Type.PDF;
                    break;
                }
                // onCreateView(inflater, container, savedInstanceState)
                case 100: {
                    LayoutInflater inflater = (LayoutInflater) args[0];
                    ViewGroup container = (ViewGroup) args[1];
                    // The superclass view is created first; this case then inflates its own layout
                    // and returns that instead.
                    super.onCreateView(inflater, container, (Bundle) args[2]);
                    try {
                        // PDFNet must be initialized before any viewer or document object is used;
                        // on failure the error is logged and the method returns a null view.
                        PDFNet.initialize(activity, R.raw.pdfnet,
                                ClippingCommentSaveListener2.decodeString("", (short) (RandomLong.nextInt() ^ 0xffff9a48)));
                    } catch (Exception e) {
                        short key = (short) (RandomGenerator.nextInt2() ^ 0x20b7);
                        short step = (short) (RandomGenerator.nextInt2() ^ 0x8db);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CodeTransform transform = CodeTransform.of(code);
                            int value = transform.toValue(code);
                            short[] table = ShortLookup.values;
                            codes[n] = transform.fromValue((table[n % table.length] ^ key + key + n * step) + value);
                            n++;
                        }
                        BLog.dispatchLog(222412, ViewPDFFragment.logTag4, new String(codes, 0, n), e, new Object[0]);
                        ret = null;
                        break;
                    }

                    rootView = inflater.inflate(R.layout.fragment_viewpdf, container,
                            false);
                    pdfViewCtrl = (BarclaysPDFViewCtrl) rootView
                            .findViewById(R.id.pdfviewctrl);
                    contentContainer = (ViewGroup) rootView
                            .findViewById(R.id.createClipLayoutContainer);
                    overlayView = rootView.findViewById(R.id.transparentBlackBackground);

                    // The loading popup is tied to this viewer; the rendering callbacks below show
                    // and dismiss it.
                    loadingDialog = new PdfLoadingPopup(ViewPDFFragment.this, pdfViewCtrl);

                    try {
                        // Sets thumbnails, the tool manager, continuous single-page layout,
                        // fit-to-width, field highlighting and caching; if any call fails the
                        // error is logged and the rest of the setup is skipped.
                        pdfViewCtrl.setupThumbnails(true, true, false, 0, 0L, 0.0);
                        pdfViewCtrl.setToolManager(new ToolManager(ViewPDFFragment.this, pdfViewCtrl));
                        pdfViewCtrl.setHighlightFields(true);
                        pdfViewCtrl.setPagePresentationMode(PDFViewCtrl.PagePresentationMode.SINGLE_CONT);
                        pdfViewCtrl.setPageRefViewMode(PDFViewCtrl.PageViewMode.FIT_WIDTH);
                        pdfViewCtrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_WIDTH);
                        pdfViewCtrl.setCaching(true);
                    } catch (PDFNetException ex) {
                        BLog.dispatchLog(222412, ViewPDFFragment.logTag4,
                                SettingsToggleListener.transformText("", (short) (RandomGenerator2.initSeedInt() ^ 0xfffff1b6)),
                                ex, new Object[0]);
                    }

                    // Registers this fragment, so onRenderingStarted and onRenderingFinished drive
                    // the loading popup.
                    pdfViewCtrl.setRenderingListener(this);

                    ret = rootView;
                    break;
                }
                // onDestroy()
                case 101: {
                    // The viewer is destroyed and set to null, so the lifecycle cases that check
                    // pdfViewCtrl do nothing afterwards.
                    super.onDestroy();
                    if (pdfViewCtrl != null) {
                        pdfViewCtrl.destroy();
                        pdfViewCtrl = null;
                    }
                    // Cancels the download started in the static download routine, if any was
                    // created.
                    if (downloadTask != null) {
                        downloadTask.cancel();
                    }
                    break;
                }
                // onPause()
                case 112: {
                    super.onPause();
                    if (pdfViewCtrl != null) {
                        pdfViewCtrl.pause();
                    }
                    // The loading popup is closed on pause, so it is not left showing over a
                    // paused viewer.
                    if ((loadingDialog != null) && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    break;
                }
                // onResume()
                case 117: {
                    super.onResume();
                    // A viewer with no document means nothing has been loaded yet, so a load
                    // starts here; a viewer that already has a document is only resumed.
                    if ((pdfViewCtrl != null) && (pdfViewCtrl.getDoc() == null)) {
                        // The hideSearchBar case shows a progress dialog that cannot be cancelled
                        // while the load runs.
                        hideSearchBar();
                        // Only load if we aren't in offline mode.
                        if (!(Boolean) OfflineManager.dispatchOfflineOps(498918)) {
                            loadPublication();
                        } else {
                            // Offline with no document, the fragment reports an OFFLINE error
                            // through the same listener used for the highlight requests.
                            errorListener3.onError(new BarclaysLiveRequestError(
                                    BarclaysLiveRequestError.Type.OFFLINE));
                        }
                    }
                    if (pdfViewCtrl != null) {
                        pdfViewCtrl.resume();
                    }
                    break;
                }
                // setCanGoBack(canGoBack)
                case 198: {
                    boolean canGoBack = (Boolean) args[0];
                    super.setCanGoBack(canGoBack);
                    // Going back turned off also closes the folder popup.
                    if (!canGoBack) {
                        dismissFolderPopup();
                    }
                    break;
                }
                // getPublicationType()
                case 207: {
                    ret = PublicationType.PDF;
                    break;
                }
                // getSearchBar()
                case 208: {
                    // Null until the loadStream case has created a search bar.
                    ret = searchTool;
                    break;
                }
                // setupToolbar()
                case 210: {
                    // Closes the progress dialog shown while a document loads or downloads.
                    if (null != progressDialog)
                        progressDialog.dismiss();
                    break;
                }
                // loadPublication()
                case 212: {
                    // Old highlights are cleared before any new request, so results from an
                    // earlier publication are not mixed in.
                    highlights.clear();
                    if (!hasPublication()) {
                        // Without a publication the static routine looks for a local file and
                        // downloads it when none exists.
                        dispatchStatic(216623, this);
                        break;
                    }
                    // A numeric pubId is preferred; caPubId is used only when pubId is -1. With a
                    // publication but neither id, no request is made.
                    if (pubId != -1L && hasPublication()) {
                        short key = (short) (SeedStore.nextSeed() ^ 0xffff9c5a);
                        short offset = (short) (SeedStore.nextSeed() ^ 0xffffca41);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CodeTransform transform = CodeTransform.of(code);
                            codes[n] = transform.fromValue(transform.toValue(code) - (key + n) - offset);
                            n++;
                        }
                        // The request is stored in folderRequest through trackRequest; its results
                        // go to highlightsSuccessListener and its failures to errorListener3.
                        folderRequest = trackRequest(highlightsEngine.getHighlights(new String(codes, 0, n),
                                pubId, highlightsSuccessListener,
                                errorListener3));
                        ((LinearLayout) rootView.findViewById(R.id.toolsTopContainer)).removeView(searchTool);
                        break;
                    }
                    if (caPubId != null && hasPublication()) {
                        folderRequest = trackRequest(highlightsEngine.getCaHighlights(
                                HelpSectionsLoadListener.decryptString("", (short) (RandomGenerator.nextInt2() ^ 0x57b2),
                                        (short) (RandomGenerator.nextInt2() ^ 0x4897)),
                                caPubId, highlightsSuccessListener,
                                errorListener3));
                        ((LinearLayout) rootView.findViewById(R.id.toolsTopContainer)).removeView(searchTool);
                    }
                    break;
                }
                // showHighlight(highlight)
                case 213: {
                    final Highlight highlight = (Highlight) args[0];
                    // The zero-based highlight position becomes the one-based viewer page.
                    pdfViewCtrl.setCurrentPage(highlight.getPosition() + 1);
                    annotationPopUp.dismiss();
                    break;
                }
                // bindViews()
                case 214: {
                    // A set selectionActive flag spares the selection once and is then reset; when
                    // the flag is clear, a TextSelect selection is cleared.
                    boolean active = selectionActive;
                    if (!active) {
                        ToolManager.Tool tool = currentTool;
                        if (tool instanceof TextSelect) {
                            ((TextSelect) tool).clearSelection();
                            break;
                        }
                    }
                    if (active) {
                        selectionActive = false;
                    }
                    break;
                }
                // restoreState()
                case 215: {
                    super.restoreState();
                    // Marks the selection active so the next bindViews case leaves it in place.
                    selectionActive = true;
                    // The page and quads are read before clearSelection, since clearing drops the
                    // selection they come from.
                    int pageNumber = pdfViewCtrl.getSelectionBeginPage();
                    final double[] quad = pdfViewCtrl.getSelection(pageNumber).getQuads();
                    pdfViewCtrl.clearSelection();
                    annotationPopUp2 = new AnnotationPopUp(activity);
                    // The listener receives the quads and page, so the annotation can be placed
                    // where the text was selected.
                    annotationPopUp2.savedListener = new AnnotationSavedListener(
                            this, quad, pageNumber);
                    annotationPopUp2
                            .setOnDismissListener(new PdfPopupDismissListener(this));

                    Rect anchorRect = new Rect();
                    pdfViewCtrl.getDrawingRect(anchorRect);
                    // Phones show the popup beside the viewer; other devices anchor it to the
                    // viewer's drawing rectangle.
                    if (CommonApplicationController.isPhone()) {
                        annotationPopUp2.showBeside(pdfViewCtrl);
                    } else {
                        annotationPopUp2.showAtRect(pdfViewCtrl, anchorRect);
                    }
                    dismissFolderPopup();
                    break;
                }
                // clearSearch()
                case 216: {
                    super.clearSearch();
                    // The selected text stored by onTextSelected becomes the excerpt of the new
                    // text clip.
                    excerptText = selectedText;
                    showCreateClip(Clipping.Type.TEXT);
                    ToolManager.Tool tool = currentTool;
                    if (tool instanceof TextSelect) {
                        ((TextSelect) tool).clearSelection();
                    }
                    dismissFolderPopup();
                    break;
                }
                // clearFolderState()
                case 217: {
                    super.clearFolderState();
                    Highlight highlight;

                    // With a numeric pubId the highlight uses pubId as a string; otherwise it uses
                    // caPubId. Both use the stored selection fields and the current time.
                    if (pubId != -1L) {
                        String id = "" + pubId;
                        Date date = new Date();
                        short offset = (short) (RandomLong.nextInt() ^ 0xffff8971);
                        short step = (short) (RandomLong.nextInt() ^ 0xffffd24f);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CodeTransform transform = CodeTransform.of(code);
                            int value = transform.toValue(code);
                            short[] table = ShortLookup.values;
                            codes[n] = transform.fromValue(value - (table[n % table.length] ^ n * step + offset));
                            n++;
                        }
                        highlight = new Highlight(
                                new String(codes, 0, n),
                                id,
                                selectedText,
                                null,
                                selectedPage,
                                date,
                                beforeText,
                                afterText);
                    }else{
                        Date date = new Date();
                        highlight = new Highlight(
                                VolleyDeliveryTask.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffb75d)),
                                caPubId,
                                selectedText,
                                null,
                                selectedPage,
                                date,
                                beforeText,
                                afterText);
                    }
                    // Kept as selectedHighlight, then sent to the highlights engine with the
                    // superclass count and error listeners.
                    selectedHighlight = highlight;
                    highlightsEngine.addHighlight(highlight, countListener, loadErrorListener);
                    ToolManager.Tool tool = currentTool;
                    // Only a TextSelect tool draws the highlight into the viewer; other tools
                    // leave the viewer unchanged.
                    if (tool instanceof TextSelect) {
                        ((TextSelect) tool).createHighlight();
                    }
                    dismissFolderPopup();
                    break;
                }
                // reloadContent()
                case 218: {
                    super.reloadContent();
                    ToolManager.Tool tool = currentTool;
                    // for now we only want to handle this for TextSelect...
                    // need some refactoring so we can be more unified here.
                    if (tool instanceof TextSelect) {
                        TextSelect ts = ((TextSelect) tool);
                        ts.clearSelection();
                    }
                    dismissFolderPopup();
                    break;
                }
                // hideSearchBar()
                case 221: {
                    // Passing null makes the dialog non-cancelable.
                    showProgress(null);
                    break;
                }
                // loadStream(inputstream)
                case 228: {
                    InputStream inputstream = (InputStream) args[0];
                    String tag = ViewPDFFragment.logTag4;
                    boolean valid = false;
                    BLog.dispatchLog(492906, tag,
                            FavPickErrorListener5.decode("", (short) (RandomGenerator.nextInt2() ^ 0x7682)),
                            new Object[0]);
                    // A null stream leaves the viewer unchanged and returns false; offline, the
                    // user also sees a toast saying the file is not present.
                    if (inputstream != null) {
                        short key = (short) (SeedStore.nextSeed() ^ 0xffffeb79);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CodeTransform transform = CodeTransform.of(code);
                            codes[n] = transform.fromValue(key + key + key + n + transform.toValue(code));
                            n++;
                        }
                        BLog.dispatchLog(492906, tag, new String(codes, 0, n), new Object[0]);
                        // The document is read from the stream before any annotation merge or
                        // display.
                        pdfDoc = new PDFDoc(inputstream);

                        // Stored XFDF annotations are merged into the document before it reaches
                        // the viewer, so they show on first render.
                        if (null != xfdfData && !xfdfData.equals("")) {
                            BLog.dispatchLog(492906, tag,
                                    AuthHeaderInterceptor.decrypt("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff9ed0),
                                            (short) (RandomGenerator2.initSeedInt() ^ 0xffffb35a)),
                                    new Object[0]);
                            FDFDoc fdfDoc = FDFDoc.createFromXFDF(xfdfData);
                            short key1 = (short) (RandomLong.nextInt() ^ 0xffffc67d);
                            short offset1 = (short) (RandomLong.nextInt() ^ 0xffffb7b4);
                            int[] codes1 = new int["".length()];
                            CharCursor cursor1 = new CharCursor("");
                            int n1 = 0;
                            while (cursor1.hasNext()) {
                                int code = cursor1.next();
                                CodeTransform transform = CodeTransform.of(code);
                                codes1[n1] = transform.fromValue(transform.toValue(code) - (key1 + n1) - offset1);
                                n1++;
                            }
                            BLog.dispatchLog(492906, tag, new String(codes1, 0, n1), new Object[0]);
                            pdfDoc.fdfMerge(fdfDoc);
                        }
                        pdfViewCtrl.setDoc(pdfDoc);

                        // A new search bar is created for each document and added to the top
                        // container. The loadPublication case removes the search bar from that
                        // container.
                        searchTool = new SearchTool(activity, pdfViewCtrl);
                        BLog.dispatchLog(492906, tag,
                                HelpSectionsLoadListener.decryptString("", (short) (RandomSeeds.nextSeed() ^ 0xffffdb56),
                                        (short) (RandomSeeds.nextSeed() ^ 0xffff8eba)),
                                new Object[0]);
                        searchTool.setVisibility(View.VISIBLE);
                        ((LinearLayout) rootView.findViewById(R.id.toolsTopContainer)).addView(searchTool);
                        // Phones hide the search bar and let the viewer fill its parent with no
                        // margins.
                        if (CommonApplicationController.isPhone()) {
                            searchTool.setVisibility(View.GONE);
                            FrameLayout.LayoutParams pdfParams = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT);
                            pdfParams.setMargins(0, 0, 0, 0);
                            pdfViewCtrl.setLayoutParams(pdfParams);
                        }

                        short key2 = (short) (MersenneTwister.nextInt() ^ 0xffffeab9);
                        int[] codes2 = new int["".length()];
                        CharCursor cursor2 = new CharCursor("");
                        int n2 = 0;
                        while (cursor2.hasNext()) {
                            int code = cursor2.next();
                            CodeTransform transform = CodeTransform.of(code);
                            int value = transform.toValue(code);
                            short[] table = ShortLookup.values;
                            codes2[n2] = transform.fromValue((table[n2 % table.length] ^ key2 + key2 + n2) + value);
                            n2++;
                        }
                        BLog.dispatchLog(492906, tag, new String(codes2, 0, n2), new Object[0]);
                        // Page changes are reported to PageChangeHandler from here on.
                        pdfViewCtrl.setPageChangeListener(new PageChangeHandler(ViewPDFFragment.this));

                        // With a publication, the highlights list fetched by the loadPublication
                        // case is drawn into the new document. Without one, only the progress
                        // dialog is dismissed, through the setupToolbar case.
                        if (hasPublication()) {
                            short key3 = (short) (RandomSeeds.nextSeed() ^ 0xffffbd4d);
                            int[] codes3 = new int["".length()];
                            CharCursor cursor3 = new CharCursor("");
                            int n3 = 0;
                            while (cursor3.hasNext()) {
                                int code = cursor3.next();
                                CodeTransform transform = CodeTransform.of(code);
                                codes3[n3] = transform.fromValue(transform.toValue(code) - (key3 + n3));
                                n3++;
                            }
                            BLog.dispatchLog(492906, tag, new String(codes3, 0, n3), new Object[0]);
                            applyHighlights(highlights);
                        }
                        if (!hasPublication()) {
                            setupToolbar();
                        }
                        valid = true;
                    } else {
                        short key = (short) (MersenneTwister.nextInt() ^ 0xfffffc50);
                        short step = (short) (MersenneTwister.nextInt() ^ 0xffffb5b3);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CodeTransform transform = CodeTransform.of(code);
                            int value = transform.toValue(code);
                            short[] table = ShortLookup.values;
                            codes[n] = transform.fromValue((table[n % table.length] ^ key + key + n * step) + value);
                            n++;
                        }
                        BLog.dispatchLog(36072, tag, new String(codes, 0, n), new Object[0]);
                        if ((Boolean) OfflineManager.dispatchOfflineOps(498918)) {
                            showToast(R.string.offline_not_present, Toast.LENGTH_LONG);
                        }
                    }
                    // True only when a document was set on the viewer.
                    ret = valid;
                    break;
                }
                // Displays an error that the user does not have subscription
                // to the document specified.
                case 229: {
                    // The dialog's only button runs DismissAndGoBackListener.
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.publication_access_restricted_message_header)
                            .setMessage(R.string.publication_access_restricted_message)
                            .setPositiveButton(android.R.string.yes,
                                    new DismissAndGoBackListener(ViewPDFFragment.this))
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    break;
                }
                // Displays a download error.
                case 230: {
                    // The dialog's only button runs PdfDialogClickListener2.
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.pdf_download_error)
                            .setMessage(R.string.pdf_download_error_summary)
                            .setPositiveButton(android.R.string.yes,
                                    new PdfDialogClickListener2(
                                            ViewPDFFragment.this))
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                    break;
                }
                // onPublicationDownloaded(publicationFile)
                case 474: {
                    File publicationFile = (File) args[0];
                    ((Boolean) dispatchStatic(258704, this, publicationFile)).booleanValue();
                    setupToolbar();
                    break;
                }
                // onConfigurationChanged(newConfig)
                case 3412: {
                    final Configuration newConfig = (Configuration) args[0];
                    super.onConfigurationChanged(newConfig);

                    // phones only
                    if (newConfig.smallestScreenWidthDp <= 600) {
                        // Any orientation other than landscape, including an undefined one, gets
                        // the portrait layout.
                        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            if (searchTool != null) {
                                searchTool.onScreenOrientationLandscape();
                            }
                            break;
                        }
                        if (searchTool != null) {
                            searchTool.onScreenOrientationPortrait();
                        }
                    }
                    break;
                }
                // onLowMemory()
                case 3730: {
                    super.onLowMemory();
                    if (pdfViewCtrl != null) {
                        // Lets the viewer free its caches when the system is low on memory.
                        pdfViewCtrl.purgeMemory();
                    }
                    break;
                }
                // onRenderingFinished()
                case 3935: {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // After rendering has finished once, later rendering-started events no longer
                    // show the popup.
                    loadingCancelled = true;
                    break;
                }
                // onRenderingStarted()
                case 3936: {
                    // Notifies the popup only before the first render finishes and only if it
                    // exists.
                    if (!loadingCancelled) {
                        if (loadingDialog != null) {
                            loadingDialog.dispatch(577057);
                        }
                    }
                    break;
                }
                // toString()
                case 5739: {
                    // The separators between the values are built at run time from seed keys; each
                    // value is appended after its separator.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(getClass().getSimpleName());
                    short key = (short) (RandomLong.nextInt() ^ 0xffff9308);
                    short offset = (short) (RandomLong.nextInt() ^ 0xffffad4d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int code = cursor.next();
                        CodeTransform transform = CodeTransform.of(code);
                        codes[n] = transform.fromValue(transform.toValue(code) - (key + n) + offset);
                        n++;
                    }
                    stringBuffer.append(new String(codes, 0, n));
                    stringBuffer.append(publicationKey);
                    short key1 = (short) (MersenneTwister.nextInt() ^ 0xffff9874);
                    short step1 = (short) (MersenneTwister.nextInt() ^ 0xffff92e1);
                    int[] codes1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int n1 = 0;
                    while (cursor1.hasNext()) {
                        int code = cursor1.next();
                        CodeTransform transform = CodeTransform.of(code);
                        codes1[n1] = transform.fromValue((n1 * step1 ^ key1) + transform.toValue(code));
                        n1++;
                    }
                    stringBuffer.append(new String(codes1, 0, n1));
                    stringBuffer.append(workbookId).append(SubscriptionSuccessListener.decryptLiteral("", (short) (RandomGenerator.nextInt2() ^ 0x4fa8)));
                    stringBuffer.append(pubId);
                    short key2 = (short) (SeedGenerator.getSeedInt() ^ 0x61d);
                    int[] codes2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int n2 = 0;
                    while (cursor2.hasNext()) {
                        int code = cursor2.next();
                        CodeTransform transform = CodeTransform.of(code);
                        codes2[n2] = transform.fromValue(key2 + key2 + n2 + transform.toValue(code));
                        n2++;
                    }
                    stringBuffer.append(new String(codes2, 0, n2));
                    stringBuffer.append(publishedDate).append(SearchResultsListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffff97e9)));
                    stringBuffer.append(publicationName).append(TextCodec.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffec05),
                            (short) (RandomGenerator2.initSeedInt() ^ 0xfffffdb1)));
                    stringBuffer.append(hideActions).append(ClippingsLoader.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x3965)));
                    ret = stringBuffer.toString();
                    break;
                }
                default:
                    // The reduced caseId, not the original methodId, is passed on.
                    return super.dispatch(caseId, args);
            }
            return ret;
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked ones included, leave this method unchanged.
            throw rethrow(thrown);
        }
    }

    // Static routines: log tag, cached file lookup, document loading and file loading.
    public static Object dispatchStatic(int methodId, Object... args) {
        // Reduces the id the same way as dispatchLocal; unmatched ids return null. The routines
        // take the fragment as their first argument, because this method is static.
        try {
            Object ret = null;
            switch (methodId % (0x83c49a4c ^ MersenneTwister.nextInt())) {
                case 223:
                    ret = ViewPDFFragment.logTag4;
                    break;
                // loads the file from cache or null if it could not be found
                case 226: {
                    ViewPDFFragment fragment = (ViewPDFFragment) args[0];
                    // Offline, for a publication loaded from offline storage, the file comes from
                    // a FileStorageManager lookup by workbook id and no other source is tried.
                    if ((Boolean) OfflineManager.dispatchOfflineOps(498918) && fragment.hasPublication() && fragment.publication.loadedFromOffline) {
                        ret = (File) FileStorageManager.dispatchFileOps(12031, fragment.activity, fragment.workbookId);
                        break;
                    }
                    // Otherwise a cached PDF is looked up first. When none is found, the storage
                    // path for the workbook is resolved and wrapped in a File.
                    File fileCache = (File) FileStorageManager.dispatchFileOps(126255, fragment.activity,
                            fragment.workbookId, PublicationType.PDF);
                    if (null == fileCache) {
                        String resolvePath;
                        try {
                            resolvePath = FileStorageManager.resolvePath(fragment.activity, fragment.workbookId);
                        } catch (IOException e) {
                            short key = (short) (RandomLong.nextInt() ^ 0xffffa068);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.next();
                                CodeTransform transform = CodeTransform.of(code);
                                codes[n] = transform.fromValue(transform.toValue(code) - (key ^ n));
                                n++;
                            }
                            BLog.dispatchLog(36072, ViewPDFFragment.logTag4, new String(codes, 0, n),
                                    new Object[]{fragment.workbookId});
                            // A failed path lookup is logged with the workbook id and leaves the
                            // result null.
                            resolvePath = null;
                        }
                        if (null != resolvePath) {
                            fileCache = new File(resolvePath);
                        }
                    }
                    // The File may not exist on disk; the download routine checks exists() before
                    // loading it.
                    ret = fileCache;
                    break;
                }
                // loads the PDF from local storage or online if it's not present
                case 227: {
                    ViewPDFFragment fragment = (ViewPDFFragment) args[0];
                    // Uses the cached-file lookup; an existing file is read straight into the
                    // viewer and no download starts.
                    File file = (File) dispatchStatic(102413, fragment);
                    if (file != null && file.exists()) {
                        ((Boolean) dispatchStatic(258704, fragment, file)).booleanValue();
                        break;
                    }
                    BLog.dispatchLog(492906, ViewPDFFragment.logTag4,
                            TextCodec.decode("", (short) (SeedStore.nextSeed() ^ 0xffff8af5),
                                    (short) (SeedStore.nextSeed() ^ 0xffffc8f7)),
                            new Object[0]);
                    StringBuilder builder = new StringBuilder().append(fragment.cacheKey);
                    short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffddd3);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int code = cursor.next();
                        CodeTransform transform = CodeTransform.of(code);
                        codes[n] = transform.fromValue(transform.toValue(code) - (key + key + n));
                        n++;
                    }
                    // cacheKey is rebuilt from its current value plus a built separator and the
                    // workbook id.
                    fragment.cacheKey = builder.append(new String(codes, 0, n)).append(fragment.workbookId).toString();
                    // Only one download is created per fragment; when a task already exists this
                    // call does nothing more.
                    if (fragment.downloadTask == null) {
                        fragment.downloadTask = new PublicationDownloadTask(
                                fragment.activity,
                                fragment.workbookId,
                                (String) FileStorageManager.dispatchFileOps(541006, fragment.workbookId),
                                FolderType.PUBLICATIONS);
                        // The progress dialog is cancelable here, and cancelling it goes to
                        // DialogCancelListener.
                        fragment.showProgress(new DialogCancelListener(fragment));
                        PublicationDownloadTask task = fragment.downloadTask;
                        PdfErrorListener errorListener = new PdfErrorListener(fragment);
                        // A finished download comes back to this fragment's
                        // onPublicationDownloaded; failures go to PdfErrorListener.
                        task.successListener = fragment;
                        task.errorListener = errorListener;
                        (task.downloadFuture = new PublicationDownloader(task, task.context, task.folderType,
                                task.publicationId, task.publicationName))
                                .executeOnExecutor(PublicationDownloadTask.downloadExecutor, new String[0]);
                    }
                    break;
                }
                // loads the given file into the viewer, returns whether it was loaded
                case 231: {
                    ViewPDFFragment fragment = (ViewPDFFragment) args[0];
                    File file = (File) args[1];
                    boolean valid = false;
                    // A null file is only logged and returns false.
                    if (file != null) {
                        FileInputStream stream = null;
                        try {
                            short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffff54);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.next();
                                CodeTransform transform = CodeTransform.of(code);
                                codes[n] = transform.fromValue(key + n + transform.toValue(code));
                                n++;
                            }
                            // Logs the file path, size and modification time before opening it.
                            BLog.dispatchLog(492906, ViewPDFFragment.logTag4, new String(codes, 0, n),
                                    new Object[]{file.getAbsolutePath(), file.length(), file.lastModified()});
                            stream = new FileInputStream(file);
                            // The result is true only when loadStream set a document on the
                            // viewer.
                            valid = fragment.loadStream(stream);
                        } catch (Exception e) {
                            short key = (short) (HashMixer.seed() ^ 0x6c8d);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int n = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.next();
                                CodeTransform transform = CodeTransform.of(code);
                                codes[n] = transform.fromValue((key ^ n) + transform.toValue(code));
                                n++;
                            }
                            // The failure is wrapped with the workbook id, cacheKey, XFDF data and
                            // file, so the log keeps the loading context.
                            FileOperationException error = new FileOperationException(new String(codes, 0, n),
                                    fragment.workbookId, fragment.cacheKey, fragment.xfdfData, file, e);
                            short key1 = (short) (SeedGenerator.getSeedInt() ^ 0x2a9e);
                            short offset1 = (short) (SeedGenerator.getSeedInt() ^ 0x3945);
                            int[] codes1 = new int["".length()];
                            CharCursor cursor1 = new CharCursor("");
                            int n1 = 0;
                            while (cursor1.hasNext()) {
                                int code = cursor1.next();
                                CodeTransform transform = CodeTransform.of(code);
                                codes1[n1] = transform.fromValue(transform.toValue(code) - (key1 + n1) + offset1);
                                n1++;
                            }
                            BLog.dispatchLog(222412, ViewPDFFragment.logTag4, new String(codes1, 0, n1), error,
                                    new Object[]{file});
                            // The rendering-issue dialog is not shown while the activity is
                            // finishing. When shown, it cannot be cancelled and its button runs
                            // PdfDialogClickListener.
                            if (!fragment.activity.isFinishing()) {
                                new AlertDialog.Builder(fragment.activity)
                                        .setTitle(R.string.pdf_rendering_issue)
                                        .setMessage(R.string.pdf_rendering_issue_summary)
                                        .setPositiveButton(android.R.string.yes, new PdfDialogClickListener(fragment))
                                        .setIcon(android.R.drawable.ic_dialog_alert).show()
                                        .setCancelable(false);
                            }
                        } finally {
                            // Closes the stream in all cases; stream is still null if opening the
                            // file failed.
                            IOUtils.dispatchIoOps(342630, stream);
                        }
                    } else {
                        short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffbe5b);
                        short step = (short) (RandomGenerator2.initSeedInt() ^ 0xffff806c);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.next();
                            CodeTransform transform = CodeTransform.of(code);
                            int value = transform.toValue(code);
                            short[] table = ShortLookup.values;
                            codes[n] = transform.fromValue(value - (table[n % table.length] ^ n * step + key));
                            n++;
                        }
                        BLog.dispatchLog(492906, ViewPDFFragment.logTag4, new String(codes, 0, n), new Object[0]);
                    }
                    // False after any failure or a null file.
                    ret = valid;
                    break;
                }
                default:
                    return null;
            }
            return ret;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to the type variable T is erased, so the original Throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow(...) so the compiler
     * accepts the method's end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
