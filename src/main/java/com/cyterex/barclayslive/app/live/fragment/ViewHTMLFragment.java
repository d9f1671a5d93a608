/*
 * Shows an HTML publication in a BarclaysWebView and handles highlights, clippings, searching,
 * toolbar state and load errors for it. Every public override forwards a fixed integer key, plus
 * its arguments, to the private dispatch4, which reduces the key modulo a seed-derived divisor and
 * switches on the remainder; remainders it does not handle go to the superclass dispatcher, and
 * the static dispatchStatic works the same way for calls that carry the fragment as an argument.
 * Strings such as regex patterns, URL prefixes and log messages are rebuilt at run time by decoder
 * helpers or per-character CodeTransform loops. The branch that inflates the layout sets webView,
 * fragmentView and deviceBridge, so it must run before any branch that uses them.
 */
package com.cyterex.barclayslive.app.live.fragment;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.manager.FileStorageManager;
import com.cyterex.barclayslive.app.live.manager.OfflineManager;
import com.cyterex.barclayslive.app.live.ui.generic.BarclaysWebView;
import com.cyterex.barclayslive.app.live.ui.search.SearchTool;
import com.cyterex.barclayslive.app.live.util.EnvUtil;
import com.cyterex.barclayslive.app.live.util.NativeDeviceBridge;
import com.cyterex.barclayslive.sdk.ErrorListener;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.barclayslive.sdk.workbook.Clipping;
import com.cyterex.live.R;

import app.live.support.AnnotationCallback;
import app.live.support.BiasSeed;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import support.DeltaDecoder;
import app.live.support.DispatchSeed;
import app.live.support.EventsErrorListener3;
import app.live.support.FingerprintHideRunnable;
import app.live.support.HighlightsSuccessListener;
import app.live.support.HtmlClippingCallback;
import app.live.support.HtmlFragmentErrorListener;
import app.live.support.HtmlFragmentInitializer;
import app.live.support.HtmlViewCallback;
import app.live.support.LiteralDecoder;
import app.live.support.MaskSeed;
import support.MixDecoder;
import app.live.support.NavigationServiceInitializer;
import support.OffsetDecoder;
import app.live.support.OffsetSeed;
import app.live.support.PadSeed;
import app.live.support.PairDecoder;
import support.RangeDecoder;
import app.live.support.SaltSeed;
import support.ShiftDecoder;
import app.live.support.ShiftSeed;
import app.live.support.ShortLookup;
import support.StepDecoder;
import app.live.support.StepSeed;
import support.SumDecoder;
import support.TableDecoder;
import support.XorDecoder;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public class ViewHTMLFragment extends ViewPublicationFragment implements BarclaysWebView.OnWebViewListener {

    /**
     * Built once during class initialization, before any instance exists, so the two listener
     * fields below always receive the tag; every log call in this class uses it.
     */
    public static String logTag = EventsErrorListener3.decodeString("", (short) (DispatchSeed.seed() ^ 0xffffaf31),
            (short) (DispatchSeed.seed() ^ 0xffff917d));
    public static final String tagPrefix = NavigationServiceInitializer.decodeString("", (short) (DispatchSeed.seed() ^ 0xffffe428), (short) (DispatchSeed.seed() ^ 0xffffb320));
    /**
     * Created and attached when the view is built, attached again on resume and detached on pause;
     * until the view exists it is null, and the resume and pause branches would throw.
     */
    public NativeDeviceBridge deviceBridge;
    /**
     * Assigned only in the view-building branch; most branches call methods on it without a null
     * check, so they rely on the view having been created first.
     */
    public BarclaysWebView webView;
    public View fragmentView;
    /**
     * Looked up by the branch that shows the updating indicator and hidden by the branch that
     * clears it; both branches test it for null, since the layout may not contain that view.
     */
    public View updatingIcon2;
    public SearchTool searchTool;

    /**
     * Both listeners get the fragment twice (as owner and as target) plus the shared log tag, so
     * their results come back to this instance.
     */
    public SuccessListener<List<Highlight>> highlightsSuccessListener = new HighlightsSuccessListener(this, logTag, this);
    public ErrorListener errorListener2 = new HtmlFragmentErrorListener(this, logTag, this);

    /**
     * Callback contract for a web-view response failure: a key-based dispatch entry and a
     * post-request error notification.
     */
    public interface OnWebViewResponseError {
        Object dispatchOverload(int a, Object... args);

        public void onPostRequestEror();

    }

    // Key 1 returns the log tag; key 223 annotates or highlights a highlight's section in the given fragment.
    public static Object dispatchStatic(int a, Object... args) {
        // Java's % keeps the sign of the dividend, so a negative key gives a negative remainder
        // and lands in default; with a positive divisor d, a key of d + 223 reaches the same
        // branch as 223, and a divisor of zero would throw ArithmeticException.
        switch (a % (DispatchSeed.seed() ^ 0x83c49a4c)) {
            case 1: {
                return logTag;
            }
            case 223: {
                {
                    // The caller must pass the fragment first and the Highlight second; a
                    // different type or a shorter array throws ClassCastException or
                    // ArrayIndexOutOfBoundsException.
                    ViewHTMLFragment vh = (ViewHTMLFragment) args[0];
                    Highlight hl = (Highlight) args[1];

                    // The section text goes through a chain of regex replacements; the order
                    // matters because each pattern is applied to the output of the previous one.
                    String section = hl.getSection().replaceAll(ShiftDecoder.decode("", (short) (SaltSeed.seed() ^ 0x6e0)),
                            XorDecoder.decode("", (short) (DispatchSeed.seed() ^ 0xffffebc4)));

                    // The pattern is built per character: the transformed value drops by (salt ^
                    // n), so with a salt of 5 the first three characters drop by 5, 4 and 7.
                    short salt = (short) (SaltSeed.seed() ^ 0x4271);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform t = CodeTransform.of(c);
                        codes[n] = t.fromValue(t.toValue(c) - (salt ^ n));
                        n++;
                    }
                    String pattern = new String(codes, 0, n);

                    // The replacement adds pad + n1 - bias to each value, so the shift grows by
                    // one per character: with pad 10 and bias 4 it is 6, 7, 8 and so on.
                    short pad = (short) (PadSeed.seed() ^ 0xffffe316);
                    short bias = (short) (PadSeed.seed() ^ 0xffffc194);
                    int[] codes1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int n1 = 0;
                    while (cursor1.hasNext()) {
                        int c = cursor1.next();
                        CodeTransform t = CodeTransform.of(c);
                        codes1[n1] = t.fromValue(pad + n1 + t.toValue(c) - bias);
                        n1++;
                    }
                    section = section.replaceAll(pattern, new String(codes1, 0, n1));

                    // This pattern comes from a decoder; its replacement subtracts 3 * offset + n2
                    // from each value, so the shift also grows by one per character.
                    String pattern2 = DeltaDecoder.decode("", (short) (PadSeed.seed() ^ 0xffff9535));
                    short offset = (short) (OffsetSeed.seed() ^ 0x12a2);
                    int[] codes2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int n2 = 0;
                    while (cursor2.hasNext()) {
                        int c = cursor2.next();
                        CodeTransform t = CodeTransform.of(c);
                        codes2[n2] = t.fromValue(t.toValue(c) - (offset + offset + offset + n2));
                        n2++;
                    }
                    section = section.replaceAll(pattern2, new String(codes2, 0, n2));

                    // The pattern here adds 3 * offset2 + n3, the mirror of the subtraction above,
                    // and the replacement below adds lead + n4 + trail.
                    short offset2 = (short) (OffsetSeed.seed() ^ 0x143a);
                    int[] codes3 = new int["".length()];
                    CharCursor cursor3 = new CharCursor("");
                    int n3 = 0;
                    while (cursor3.hasNext()) {
                        int c = cursor3.next();
                        CodeTransform t = CodeTransform.of(c);
                        codes3[n3] = t.fromValue(offset2 + offset2 + offset2 + n3 + t.toValue(c));
                        n3++;
                    }
                    String pattern3 = new String(codes3, 0, n3);

                    short lead = (short) (OffsetSeed.seed() ^ 0x2e7e);
                    short trail = (short) (OffsetSeed.seed() ^ 0x34ef);
                    int[] codes4 = new int["".length()];
                    CharCursor cursor4 = new CharCursor("");
                    int n4 = 0;
                    while (cursor4.hasNext()) {
                        int c = cursor4.next();
                        CodeTransform t = CodeTransform.of(c);
                        codes4[n4] = t.fromValue(lead + n4 + t.toValue(c) + trail);
                        n4++;
                    }
                    // The last replacement is the empty string, so any match of the decoded range
                    // pattern is removed from the section instead of rewritten.
                    section = section.replaceAll(pattern3, new String(codes4, 0, n4))
                            .replaceAll(RangeDecoder.decode("", (short) (StepSeed.seed() ^ 0xffff854d), (short) (StepSeed.seed() ^ 0xffff8f74)), "");
                    // A stored position of 0 is raised to 1 before it reaches the web view;
                    // negative values are passed on unchanged.
                    int position3 = hl.position;
                    if (position3 == 0) position3 = 1;
                    // A non-empty source marks an annotation and an empty one a plain highlight; a
                    // null source would throw here.
                    if (!hl.source.equals("")) {
                        vh.webView.annotateText(section, position3);
                    } else {
                        vh.webView.highlightText(section, position3);
                    }
                    return null;
                }
            }
            default:
                return null;
        }
    }

    @Override
    public Clipping.Type defaultClippingType() {
        // The clipping type comes back from dispatch4 as Object and is cast, so the branch the key
        // lands on has to return a Clipping.Type.
        return (Clipping.Type) dispatch4(6022);
    }

    @Override
    public Object dispatch(int a, Object... args) {
        // Routing the inherited dispatch entry into dispatch4 lets superclass callers reach this
        // class's branches first, and dispatch4 falls back to super.dispatch itself.
        return dispatch4(a, args);
    }

    // Dispatches by key modulo the runtime seed; keys not handled here go to the superclass.
    private Object dispatch4(int a, Object... args) {
        int code = a % (DispatchSeed.seed() ^ 0x83c49a4c);
        switch (code) {
            // Builds a description string: the simple class name, then decoded separators
            // interleaved with publicationKey, workbookId, pubId, publishedDate and
            // publicationName, in that order.
            case 5739: {
                StringBuffer buffer = new StringBuffer();
                buffer.append(getClass().getSimpleName());

                short mask = (short) (ShiftSeed.seed() ^ 0x5559);
                short step = (short) (ShiftSeed.seed() ^ 0x3c3);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform t = CodeTransform.of(c);
                    // Multiplication binds tighter than ^, so the shift is (n * step) ^ mask: with
                    // step 3 and mask 1, index 2 gives 6 ^ 1 = 7.
                    codes[n] = t.fromValue(t.toValue(c) - (n * step ^ mask));
                    n++;
                }
                buffer.append(new String(codes, 0, n)).append(publicationKey);

                short key = (short) (MaskSeed.seed() ^ 0xffffef4e);
                int[] codes1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int n1 = 0;
                while (cursor1.hasNext()) {
                    int c = cursor1.next();
                    CodeTransform t = CodeTransform.of(c);
                    int value = t.toValue(c);
                    short[] table = ShortLookup.table;
                    // Addition binds tighter than ^, so this is table[i] ^ (key + key + n1); the
                    // index wraps with %, so with a 4-entry table the sixth character (n1 = 5)
                    // reads entry 1.
                    codes1[n1] = t.fromValue((table[n1 % table.length] ^ key + key + n1) + value);
                    n1++;
                }
                buffer.append(new String(codes1, 0, n1)).append(workbookId).append(LiteralDecoder.decode("", (short) (ShiftSeed.seed() ^ 0x6b36)));

                short pad = (short) (PadSeed.seed() ^ 0xfffffb29);
                short stride = (short) (PadSeed.seed() ^ 0xffff9a61);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int n2 = 0;
                while (cursor2.hasNext()) {
                    int c = cursor2.next();
                    CodeTransform t = CodeTransform.of(c);
                    int value = t.toValue(c);
                    short[] table = ShortLookup.table;
                    // Same shape as above, but the XOR operand is pad + pad + n2 * stride, so the
                    // shift grows by stride per character before the table entry is mixed in.
                    codes2[n2] = t.fromValue((table[n2 % table.length] ^ pad + pad + n2 * stride) + value);
                    n2++;
                }
                buffer.append(pubId).append(new String(codes2, 0, n2));
                buffer.append(publishedDate).append(MixDecoder.decode("", (short) (DispatchSeed.seed() ^ 0xffffd300), (short) (DispatchSeed.seed() ^ 0xffffa349)));
                buffer.append(publicationName).append(TableDecoder.decode("", (short) (PadSeed.seed() ^ 0xffffd735)));
                return buffer.toString();
            }
            case 103: {
                {
                    // The superclass teardown runs first and the page load is then stopped;
                    // webView must still be set, or this throws.
                    super.onDestroyView();
                    webView.stopLoading();
                    return null;
                }
            }
            case 212: {
                {
                    // The base URL and MIME type are used only for the offline-message fallbacks
                    // below.
                    String BASE_URL = LiteralDecoder.decode("", (short) (OffsetSeed.seed() ^ 0xd3e));
                    String MIME_TYPE = PairDecoder.decode("", (short) (SaltSeed.seed() ^ 0x6519), (short) (SaltSeed.seed() ^ 0x3224));
                    // With no workbookId nothing is loaded and the search bar is left as it is.
                    if (workbookId != null) {
                        // FileStorageManager looks up a local HTML file for this workbook; null
                        // means none is stored.
                        File f = (File) FileStorageManager.dispatchFileOps(126255, activity, workbookId, PublicationType.HTML);
                        short base = (short) (StepSeed.seed() ^ 0xffffbdf7);
                        short step = (short) (StepSeed.seed() ^ 0xfffff07a);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CodeTransform t = CodeTransform.of(c);
                            int value = t.toValue(c);
                            short[] table = ShortLookup.table;
                            // Here the table entry is XORed with n * step + base and the result is
                            // subtracted from the character's value, the reverse direction of the
                            // loops above.
                            codes[n] = t.fromValue(value - (table[n % table.length] ^ n * step + base));
                            n++;
                        }
                        final String LOCAL_URL_PREFIX = new String(codes, 0, n);
                        // Three sources in priority order: a local file, a cached relative path
                        // when the device is offline, or the environment's publication URL when it
                        // is online.
                        if (f != null) {
                            webView.setUrl(LOCAL_URL_PREFIX + f.getAbsolutePath());
                        } else if (OfflineManager.isOffline()) {
                            try {

                                String relativePath = FileStorageManager.resolvePath(activity, workbookId);
                                // The cached path is loaded only if FingerprintHideRunnable.isSet
                                // accepts it; the cache is cleared without touching disk files
                                // before loading.
                                if (FingerprintHideRunnable.isSet(relativePath)) {
                                    webView.clearCache(false);
                                    webView.setUrl(LOCAL_URL_PREFIX + relativePath);
                                } else {
                                    // On failure the offline notice is shown both inside the web
                                    // view and as a long toast, and the toolbar is rebuilt and the
                                    // spinner hidden so the screen is not left loading.
                                    webView.loadData(getString(R.string.offline_not_present), MIME_TYPE, BASE_URL);
                                    showToast(R.string.offline_not_present, Toast.LENGTH_LONG);
                                    setupToolbar();
                                    hideSpinner();
                                }
                            } catch (IOException e) {
                                webView.loadData(getString(R.string.offline_not_present), MIME_TYPE, BASE_URL);
                                showToast(R.string.offline_not_present, Toast.LENGTH_LONG);
                                setupToolbar();
                                hideSpinner();
                            }
                        } else {
                            // The online path resets the cache mode to LOAD_DEFAULT and shows the
                            // spinner; the error branch below is one place that hides it again.
                            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                            showSpinner();
                            Environment env = (Environment) EnvUtil.handleEnvironment(396729, activity);
                            webView.setUrl(env.getPublicationUrl(workbookId));
                        }
                        // Runs after whichever of the three load paths was taken.
                        hideSearchBar();
                    }
                    return null;
                }
            }
            case 2619: {
                // The error code arrives boxed as args[0]; a null there throws when it is unboxed.
                int errorCode = (Integer) args[0];
                short key = (short) (MaskSeed.seed() ^ 0xfffffbdc);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform t = CodeTransform.of(c);
                    codes[n] = t.fromValue(t.toValue(c) - (key + key + key + n));
                    n++;
                }
                String msg = new String(codes, 0, n);
                BLog.logFormatted(logTag, msg);
                hideSpinner();
                // Logging and hiding the spinner happen first; if the fragment is no longer
                // attached, the branch stops before touching the navigation activity or the
                // activity.
                if (!isAdded()) {
                    return null;
                }
                // HTTP 403 navigates back; any other code posts HtmlFragmentInitializer to the UI
                // thread.
                if (errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    if (isAdded()) {
                        getNavigationActivity().onBackPressed();
                    }
                } else {
                    activity.runOnUiThread(new HtmlFragmentInitializer(this));
                }
                return null;
            }
            case 11: {
                return Clipping.Type.DEFAULT;
            }
            case 216: {
                {
                    // The superclass clears the search, then the web view's selected text is
                    // handed to HtmlClippingCallback.
                    super.clearSearch();
                    webView.getSelectedText(new HtmlClippingCallback(this));
                    return null;
                }
            }
            case 214: {
                {
                    webView.endSelectionMode();
                    return null;
                }
            }
            case 100: {
                {
                    // The caller must pass the inflater, container and saved state in this order;
                    // the public onCreateView does so.
                    LayoutInflater inflater = (LayoutInflater) args[0];
                    ViewGroup container = (ViewGroup) args[1];
                    Bundle savedInstanceState = (Bundle) args[2];
                    super.onCreateView(inflater, container, savedInstanceState);
                    // attachToRoot is false because the fragment framework adds the returned view
                    // to the container itself.
                    fragmentView = inflater.inflate(R.layout.fragment_viewhtml, container, false);
                    webView = (BarclaysWebView) fragmentView.findViewById(R.id.htmlWebView);
                    webView.setHTMLFragment(this);
                    // The null checks skip both adjustments when there is no publication or render
                    // type; PHONE or TABLET turns on the phone adjustment, COMPOSER the composer
                    // one, and any other type neither.
                    if (publication != null && publication.renderType != null) {
                        if (publication.renderType.equals(Publication.RenderType.PHONE) || publication.renderType.equals(Publication.RenderType.TABLET)) {
                            webView.setPhoneAdjNeeded(true);
                        }
                        if (publication.renderType.equals(Publication.RenderType.COMPOSER)) {
                            webView.setComposerAdjNeeded(true);
                        }
                    }
                    // The action-mode callback, content container and overlay are taken from the
                    // inflated layout, so they exist only after this branch.
                    webView.setActionModeCallback(actionModeCallback);
                    contentContainer = (ViewGroup) fragmentView.findViewById(R.id.createClipLayoutContainer);
                    overlayView = fragmentView.findViewById(R.id.transparentBlackBackground);
                    // The bridge needs the web view, so it is created after findViewById;
                    // initViews2 then runs through dispatch4 with the new view in place.
                    deviceBridge = new NativeDeviceBridge(getNavigationActivity(), this, webView);
                    deviceBridge.attach();
                    initViews2();
                    return fragmentView;
                }
            }
            case 217: {
                {
                    // The superclass clears the folder state, then the selected text is handed to
                    // HtmlViewCallback.
                    super.clearFolderState();
                    webView.getSelectedText(new HtmlViewCallback(this));
                    return null;
                }
            }
            case 207: {
                {
                    return PublicationType.HTML;
                }
            }
            case 198: {
                {
                    // A null Boolean throws on unboxing; when going back is no longer possible the
                    // folder popup is dismissed.
                    boolean canGoBack = (Boolean) args[0];
                    super.setCanGoBack(canGoBack);
                    if (!canGoBack) {
                        dismissFolderPopup();
                    }
                    return null;
                }
            }
            case 218: {
                super.reloadContent();
                return null;
            }
            case 213: {
                {
                    // This search path cleans the section text much like the static highlight
                    // code, but ends in findString instead of annotating or highlighting.
                    Highlight hl = (Highlight) args[0];

                    // Two chained replacements, each with a decoded pattern and replacement, run
                    // before the character-built ones below.
                    String section_text = hl.getSection().replaceAll(TableDecoder.decode("", (short) (ShiftSeed.seed() ^ 0x39d4)), SumDecoder.decode("", (short) (SaltSeed.seed() ^ 0x176b))).replaceAll(EventsErrorListener3.decodeString("", (short) (SaltSeed.seed() ^ 0x5ff), (short) (SaltSeed.seed() ^ 0x3fc)), NavigationServiceInitializer.decodeString("", (short) (OffsetSeed.seed() ^ 0x7593), (short) (OffsetSeed.seed() ^ 0x7b18)));
                    String pattern = ShiftDecoder.decode("", (short) (OffsetSeed.seed() ^ 0x5805));
                    short key = (short) (DispatchSeed.seed() ^ 0xffffb77d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CodeTransform t = CodeTransform.of(c);
                        // The replacement adds key + key + n to each value, so with key 2 the
                        // shifts are 4, 5, 6 and so on.
                        codes[n] = t.fromValue(key + key + n + t.toValue(c));
                        n++;
                    }
                    section_text = section_text.replaceAll(pattern, new String(codes, 0, n));
                    section_text = section_text.replaceAll(OffsetDecoder.decode("", (short) (OffsetSeed.seed() ^ 0x1460)), StepDecoder.decode("", (short) (BiasSeed.seed() ^ 0xffffc1d5), (short) (BiasSeed.seed() ^ 0xffffa627)));
                    short key1 = (short) (ShiftSeed.seed() ^ 0x5d2);
                    int[] codes1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int n1 = 0;
                    while (cursor1.hasNext()) {
                        int c = cursor1.next();
                        CodeTransform t = CodeTransform.of(c);
                        // The built pattern subtracts key1 + key1 + n1, and its matches are then
                        // removed by replacing them with the empty string.
                        codes1[n1] = t.fromValue(t.toValue(c) - (key1 + key1 + n1));
                        n1++;
                    }
                    section_text = section_text.replaceAll(new String(codes1, 0, n1), "");

                    // As in the static branch, position 0 becomes 1 before the search.
                    int position = hl.position;
                    if (position == 0) position = 1;

                    webView.findString(section_text, position);
                    return null;
                }
            }
            case 210: {
                short mask = (short) (MaskSeed.seed() ^ 0xffffc073);
                short step = (short) (MaskSeed.seed() ^ 0xffff92e3);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform t = CodeTransform.of(c);
                    codes[n] = t.fromValue(t.toValue(c) - (n * step ^ mask));
                    n++;
                }
                BLog.logFormatted(logTag, new String(codes, 0, n));
                // The indicator is hidden only if a previous lookup found it; otherwise only the
                // first message is logged.
                if (updatingIcon2 != null) {
                    short key = (short) (ShiftSeed.seed() ^ 0x7bb1);
                    int[] codes1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int n1 = 0;
                    while (cursor1.hasNext()) {
                        int c = cursor1.next();
                        CodeTransform t = CodeTransform.of(c);
                        int value = t.toValue(c);
                        short[] table = ShortLookup.table;
                        codes1[n1] = t.fromValue((table[n1 % table.length] ^ key + key + n1) + value);
                        n1++;
                    }
                    BLog.logVerbose(logTag, new String(codes1, 0, n1));
                    updatingIcon2.setVisibility(View.GONE);
                }
                return null;
            }
            case 117: {
                {
                    // Attaching on resume and detaching on pause keeps the bridge connected only
                    // while the fragment is in the foreground.
                    super.onResume();
                    deviceBridge.attach();
                    return null;
                }
            }
            case 112: {
                {
                    super.onPause();
                    deviceBridge.detach();
                    return null;
                }
            }
            case 17: {
                {
                    // Utils turns publicationKey into a Spanned and its plain text is returned;
                    // the cast fails if Utils returns another type.
                    return ((Spanned) Utils.dispatch(444819, publicationKey)).toString();
                }
            }
            case 208: {
                {
                    // Returns the field as it is, which may be null.
                    return (searchTool);
                }
            }
            case 221: {
                short key = (short) (ShiftSeed.seed() ^ 0x5568);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CodeTransform t = CodeTransform.of(c);
                    codes[n] = t.fromValue(key + key + key + n + t.toValue(c));
                    n++;
                }
                final String msg = new String(codes, 0, n);
                BLog.logFormatted(logTag, msg);
                short lead = (short) (ShiftSeed.seed() ^ 0x1908);
                short trail = (short) (ShiftSeed.seed() ^ 0x2376);
                int[] codes1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int n1 = 0;
                while (cursor1.hasNext()) {
                    int c = cursor1.next();
                    CodeTransform t = CodeTransform.of(c);
                    codes1[n1] = t.fromValue(lead + n1 + t.toValue(c) + trail);
                    n1++;
                }
                BLog.logVerbose(logTag, new String(codes1, 0, n1));
                // The view is looked up again on each call and kept in updatingIcon2 so the hiding
                // branch can reach it; fragmentView must already be inflated.
                updatingIcon2 = fragmentView.findViewById(R.id.updatingIcon);
                if (updatingIcon2 != null) {
                    short lead2 = (short) (DispatchSeed.seed() ^ 0xfffff52a);
                    short trail2 = (short) (DispatchSeed.seed() ^ 0xffffda1a);
                    int[] codes2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int n2 = 0;
                    while (cursor2.hasNext()) {
                        int c = cursor2.next();
                        CodeTransform t = CodeTransform.of(c);
                        codes2[n2] = t.fromValue(t.toValue(c) - (lead2 + n2) - trail2);
                        n2++;
                    }
                    BLog.logVerbose(logTag, new String(codes2, 0, n2));
                    updatingIcon2.setVisibility(View.VISIBLE);
                }
                return null;
            }
            case 215: {
                {
                    super.restoreState();
                    // The superclass restores its state, then the selected text is handed to
                    // AnnotationCallback.
                    webView.getSelectedText(new AnnotationCallback(this));
                    return null;
                }
            }
            default:
                // The superclass receives the reduced code, not the original key, so its own
                // switch must use remainders too.
                return super.dispatch(code, args);
        }
    }

    @Override
    public void showHighlight(Highlight hl) {
        // The Highlight travels as args[0], the position the receiving branch casts.
        dispatch4(354862, hl);
    }

    @Override
    public void reloadContent() {
        dispatch4(493120);
    }

    @Override
    public void bindViews() {
        dispatch4(216610);
    }

    @Override
    public void clearFolderState() {
        dispatch4(114426);
    }

    @Override
    public String getTitle() {
        return (String) dispatch4(456853);
    }

    @Override
    public void setupToolbar() {
        dispatch4(174529);
    }

    @Override
    public void setProgressValue(int newProgress) {
        // The int is boxed into the args array, so the receiving branch has to unbox it.
        dispatch4(213004, newProgress);
    }

    @Override
    public void setCanGoBack(boolean status) {
        // The boolean is boxed into args[0], which the receiving branch unboxes as a Boolean.
        dispatch4(78341, status);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {

        // The argument order here has to match the casts in the branch the key reaches.
        return (View) dispatch4(30155, inflater, container, saved);
    }

    @Override
    public void onDestroyView() {
        dispatch4(186444);
    }

    @Override
    public void onPause() {
        dispatch4(276618);
    }

    @Override
    public void onResume() {
        dispatch4(595206);
    }

    @Override
    public void initViews2() {
        dispatch4(204586);
    }

    @Override
    public void restoreState() {
        dispatch4(475084);
    }

    @Override
    public LinearLayout getSearchBar() {
        return (LinearLayout) dispatch4(60318);
    }

    @Override
    public void hideSearchBar() {
        dispatch4(523178);
    }

    @Override
    public PublicationType getPublicationType() {
        return (PublicationType) dispatch4(180537);
    }

    @Override
    public String toString() {
        // The string is whatever the reached branch builds; a null return gives a null toString.
        return (String) dispatch4(282245);
    }

    @Override
    public void clearSearch() {
        dispatch4(54315);
    }

}
