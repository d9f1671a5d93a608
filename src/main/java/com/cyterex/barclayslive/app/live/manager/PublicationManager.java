/*
 * Opens publications of different kinds through one selector-driven dispatch method. The selector,
 * reduced modulo a seed-derived divisor, picks a case that casts its inputs from a positional
 * Object array. Many cases only fill in default flags or build a Publication, then call dispatch
 * again with a longer argument list. The central open path chooses a type, URL and descriptor,
 * records an analytics event, and then shows a fragment, asks NavigationActivity for a permission,
 * or shows a dialog or toast. Two public wrappers reach the PDF check and fragment creation, and a
 * static set of ids stops the same publication from being loaded twice at once.
 */
package com.cyterex.barclayslive.app.live.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.widget.Toast;

import com.cyterex.barclayslive.app.common.framework.base.CurrentActivityHolder;
import com.cyterex.barclayslive.app.common.framework.utils.Utils;
import com.cyterex.barclayslive.app.live.MultimediaService;
import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.fragment.ViewHTMLFragment;
import com.cyterex.barclayslive.app.live.fragment.ViewPDFFragment;
import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.fragment.WebViewFragment;
import com.cyterex.barclayslive.app.live.offline.OfflinePublication;
import com.cyterex.barclayslive.app.live.offline.OfflineUtils;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.publication.PublicationEngine;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;
import com.cyterex.live.R;

import app.live.support.PublicationComparator2;
import support.BaseSeed;
import support.BlendDecoder;
import app.live.support.ToastCallback;
import app.live.support.PublicationDownloadCallback;
import app.live.support.CodePointReader;
import support.CounterSeed;
import app.live.support.DismissDialogClickListener;
import support.FoldDecoder;
import app.live.support.GlyphCodec;
import support.IndexSeed;
import app.live.support.KeySeed;
import app.live.support.KeyTable;
import app.live.support.PublicationLoadListener;
import app.live.support.MaskDecoder;
import support.MixDecoder;
import app.live.support.VideoMessageHandler;
import support.NonceSeed;
import support.OffsetDecoder;
import app.live.support.OverlayPermissionCallback;
import app.live.support.PublicationIntentCallback;
import support.PadDecoder;
import support.PivotSeed;
import app.live.support.PublicationFavouriteListener;
import app.live.support.RotationDecoder;
import app.live.support.SaltSeed;
import app.live.support.GroupedDigitFilter;
import support.ShiftDecoder;
import support.SkipDecoder;
import support.StepDecoder;
import support.TextUtil;
import support.TwistDecoder;
import support.VectorSeed;
import support.WrapDecoder;
import support.XorDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Class to manage all different kinds of publication managing related operations
 */
public class PublicationManager {
    public static final String EMPTY_STRING = "";
    /**
     * Tag for every BLog call in this class. It is not final because the static block assigns it
     * only after its decoding loop has finished. Case 1 returns it.
     */
    public static String APPLICATION_TAG;
    /**
     * Ids whose load by id has been started. Case 20 adds an id before it starts the engine
     * request and skips the request when the id is already there. Code in this class only adds
     * ids. Case 2 returns the set itself, so callers work on this same instance.
     */
    public static final Set<Long> openingPublicationIds;

    static {
        APPLICATION_TAG = "";
        // Decodes the log tag
        short tagKey = (short) (KeySeed.value() ^ 0xffffd479);
        // The buffer is sized from the source's char length. tagLength indexes it and also counts
        // how many values were written, which the String constructor below relies on.
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each code point becomes an index in its codec's alphabet. The index is lowered by
            // the key XOR the position and mapped back, so the same glyph decodes differently at
            // different positions. For example, key 6 at position 1 subtracts 7, and at position 2
            // subtracts 4.
            tagCodes[tagLength] = codec.fromIndex(codec.toIndex(codePoint) - (tagKey ^ tagLength));
            tagLength++;
        }
        // Only the first tagLength entries are copied, so unused buffer slots never reach the tag.
        APPLICATION_TAG = new String(tagCodes, 0, tagLength);
        // The set starts empty when the class loads and lives as long as the class does.
        openingPublicationIds = new HashSet<>();
    }

    /**
     * Runs the publication operation chosen by the selector with the given arguments.
     */
    public static Object dispatch(int selector, Object... args) {
        // Any throwable raised by a case goes through sneakyThrow unchanged. Checked exceptions
        // therefore reach the caller with their original type, even though dispatch declares none.
        try {
            // Cases that produce nothing leave this null, and dispatch returns null for them.
            Object result = null;
            // The remainder picks the case. Selectors that differ by a multiple of the divisor run
            // the same case. Java's % keeps the sign of the dividend, so a negative selector gives
            // a remainder of zero or below and reaches default.
            switch (selector % (0x83c49a4c ^ BaseSeed.value())) {
                case 1:
                    // Returns the decoded log tag.
                    result = APPLICATION_TAG;
                    break;
                case 2:
                    // Returns the shared set itself, not a copy.
                    result = PublicationManager.openingPublicationIds;
                    break;
                // Unpacks eight arguments and passes them on unchanged under selector 498928.
                // Their shape (context, publication, label, five booleans) matches what case 15
                // reads. Nothing is returned.
                case 3:
                    {
                        Context context = (Context) args[0];
                        Publication publication = (Publication) args[1];
                        String publicationLabel = (String) args[2];
                        boolean useRawDescriptor = (Boolean) args[3];
                        boolean useShareLink = (Boolean) args[4];
                        boolean skipDocumentTypeCheck = (Boolean) args[5];
                        boolean isFullProductStory = (Boolean) args[6];
                        boolean showSequentialLoading = (Boolean) args[7];
                        dispatch(498928, context, publication, publicationLabel, useRawDescriptor, useShareLink,
                                skipDocumentTypeCheck, isFullProductStory, showSequentialLoading);
                        break;
                    }
                case 4:
                    {
                        // Builds the intent for the multimedia service
                        Context context = (Context) args[0];
                        Publication publication = (Publication) args[1];
                        PublicationType thePublicationType = (PublicationType) args[2];
                        String contentUrl = (String) args[3];
                        // The intent is stored as the result before its extras are added. Because
                        // the same object is returned, the extras added afterwards still reach the
                        // caller.
                        Intent servIntent = new Intent(context, MultimediaService.class);
                        result = servIntent;
                        // Base and offset come from the same seed. The loop lowers each index by
                        // base plus position and then raises it by offset. For example, with base
                        // 3, offset 1 and position 2, index 10 becomes 10 - 5 + 1 = 6.
                        short urlKeyBase = (short) (SaltSeed.value() ^ 0xffffefef);
                        short urlKeyOffset = (short) (SaltSeed.value() ^ 0xffffea14);
                        int[] urlKeyCodes = new int["".length()];
                        CodePointReader urlKeyReader = new CodePointReader("");
                        int urlKeyLength = 0;
                        while (urlKeyReader.hasNext()) {
                            int codePoint = urlKeyReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            urlKeyCodes[urlKeyLength] = codec.fromIndex(codec.toIndex(codePoint) - (urlKeyBase + urlKeyLength)
                                    + urlKeyOffset);
                            urlKeyLength++;
                        }
                        // The content URL is stored under the rebuilt key.
                        servIntent.putExtra(new String(urlKeyCodes, 0, urlKeyLength), contentUrl);
                        // Only the ordinal of the type is stored. That number follows the
                        // declaration order of the PublicationType constants, so reordering them
                        // changes what this extra means.
                        servIntent.putExtra(ShiftDecoder.decode("", (short) (NonceSeed.value() ^ 0x5d1b),
                                (short) (NonceSeed.value() ^ 0x54cd)), thePublicationType.ordinal());
                        // This key also draws on KeyTable.KEYS, so it needs both the seed and the
                        // table.
                        short publicationKeyBase = (short) (PivotSeed.value() ^ 0xffffa96a);
                        int[] publicationKeyCodes = new int["".length()];
                        CodePointReader publicationKeyReader = new CodePointReader("");
                        int publicationKeyLength = 0;
                        while (publicationKeyReader.hasNext()) {
                            int codePoint = publicationKeyReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            int index = codec.toIndex(codePoint);
                            short[] keys = KeyTable.KEYS;
                            // In Java, + binds tighter than ^, so the expression reads keys[i % n]
                            // ^ (base + i). The table entry rotates with position, and position n
                            // reuses entry 0.
                            publicationKeyCodes[publicationKeyLength] = codec.fromIndex(index
                                    - (keys[publicationKeyLength % keys.length] ^ publicationKeyBase + publicationKeyLength));
                            publicationKeyLength++;
                        }
                        // The whole Publication is placed in the intent. This overload compiles
                        // only because Publication is Serializable or Parcelable; case 19 also
                        // stores it as Serializable.
                        servIntent.putExtra(new String(publicationKeyCodes, 0, publicationKeyLength), publication);
                        // The Messenger wraps a VideoMessageHandler bound to this context. Whoever
                        // receives the intent can use it to send messages back to that handler.
                        Messenger messenger = new Messenger(new VideoMessageHandler(context));
                        servIntent.putExtra(XorDecoder.decode("", (short) (CounterSeed.value() ^ 0xffffca24)), messenger);
                        break;
                    }
                case 7:
                    {
                        // Keeps the value when it is the expected one, otherwise returns the fallback
                        String value = (String) args[0];
                        result = value;
                        // Both values come from the same seed. Each rebuilt glyph is its index
                        // plus base plus position minus offset.
                        short expectedBase = (short) (PivotSeed.value() ^ 0xfffffd8d);
                        short expectedOffset = (short) (PivotSeed.value() ^ 0xffffc324);
                        int[] expectedCodes = new int["".length()];
                        CodePointReader expectedReader = new CodePointReader("");
                        int expectedLength = 0;
                        while (expectedReader.hasNext()) {
                            int codePoint = expectedReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            expectedCodes[expectedLength] = codec.fromIndex(expectedBase + expectedLength
                                    + codec.toIndex(codePoint) - expectedOffset);
                            expectedLength++;
                        }
                        // equals is called on the rebuilt string, so a null value fails the
                        // comparison and gets the fallback instead of throwing.
                        if (new String(expectedCodes, 0, expectedLength).equals(value)) {
                            break;
                        }
                        // The fallback key is counted twice: each index drops by 2*key + position.
                        // For example, key 4 at position 1 subtracts 9.
                        short fallbackKey = (short) (PivotSeed.value() ^ 0xffffcde6);
                        int[] fallbackCodes = new int["".length()];
                        CodePointReader fallbackReader = new CodePointReader("");
                        int fallbackLength = 0;
                        while (fallbackReader.hasNext()) {
                            int codePoint = fallbackReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            fallbackCodes[fallbackLength] = codec.fromIndex(codec.toIndex(codePoint)
                                    - (fallbackKey + fallbackKey + fallbackLength));
                            fallbackLength++;
                        }
                        // A value that matched keeps its own text, because result was set to it
                        // before the comparison.
                        result = new String(fallbackCodes, 0, fallbackLength);
                        break;
                    }
                case 8:
                    {
                        // Tells whether the stored file of the publication should be opened as PDF
                        Publication publication = (Publication) args[0];
                        String localPath = (String) args[1];
                        boolean isFullProductStory = (Boolean) args[2];
                        // A Context of another class throws ClassCastException here, and
                        // sneakyThrow passes it to the caller. A null passes both casts and leaves
                        // activity null.
                        NavigationActivity activity = (NavigationActivity) (Context) args[3];
                        OfflinePublication offlinePublication;
                        String format;
                        // With a null activity, the lookup is skipped and the format stays null.
                        // The same happens when the activity has no record for the key.
                        if (activity != null
                                && (offlinePublication = activity.getOfflinePublication((String) Utils.dispatch(102194,
                                publication))) != null) {
                            format = offlinePublication.format;
                        } else {
                            format = null;
                        }
                        // A missing format becomes an empty string, so the equalsIgnoreCase call
                        // below never receives null.
                        if (format == null) {
                            format = "";
                        }
                        String filePath;
                        if (!isFullProductStory) {
                            // The comparison string is rebuilt by subtracting three times the key
                            // plus the position from each index.
                            short formatKey = (short) (CounterSeed.value() ^ 0xffffb00c);
                            int[] formatCodes = new int["".length()];
                            CodePointReader formatReader = new CodePointReader("");
                            int formatLength = 0;
                            while (formatReader.hasNext()) {
                                int codePoint = formatReader.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                formatCodes[formatLength] = codec.fromIndex(codec.toIndex(codePoint)
                                        - (formatKey + formatKey + formatKey + formatLength));
                                formatLength++;
                            }
                            if (!format.equalsIgnoreCase(new String(formatCodes, 0, formatLength))) {
                                filePath = FileStorageManager.getPublicationPath(activity, localPath);
                            } else {
                                filePath = FileStorageManager.getPublicationPath(activity, localPath);
                            }
                        } else {
                            filePath = FileStorageManager.getPublicationPath(activity, localPath);
                        }
                        // && short-circuits, so endsWith runs only after TextUtil.hasText accepts
                        // the path. After that, the answer depends only on whether the path ends
                        // with the rebuilt suffix.
                        result = TextUtil.hasText(filePath)
                                && filePath.endsWith(RotationDecoder.decode("", (short) (SaltSeed.value() ^ 0xffffedfd)));
                        break;
                    }
                case 9:
                    {
                        // Converts an offline record into a full Publication and opens it with an
                        // empty label and every flag false. Fields the record lacks are filled
                        // with empty strings, 0, false or null. The record's type fills two type
                        // slots of the constructor.
                        Context context = (Context) args[0];
                        OfflinePublication publication = (OfflinePublication) args[1];
                        dispatch(498928, context,
                                new Publication(publication.publicationId, publication.title, publication.thumbnailUrl,
                                publication.coverUrl, "", "", publication.localPath, "", publication.type, 0, "", "", "",
                                false, publication.contentUrl, "", publication.type, null), "", false, false, false, false,
                                false);
                        break;
                    }
                case 10:
                    {
                        // The context must be a NavigationActivity, because the offline record is
                        // looked up on it.
                        NavigationActivity context = (NavigationActivity) args[0];
                        String publicationLabel = (String) args[1];
                        OfflinePublication offlinePublication = context.getOfflinePublication(publicationLabel);
                        // When no offline record exists for the label, the label is logged and a
                        // long toast is shown instead of opening anything.
                        if (offlinePublication == null) {
                            BLog.logInfo(APPLICATION_TAG,
                                    OffsetDecoder.decode("", (short) (KeySeed.value() ^ 0xffff84f1),
                                    (short) (KeySeed.value() ^ 0xffffff8d)), publicationLabel);
                            Toast.makeText(context, R.string.publication_not_available_offline_error, Toast.LENGTH_LONG).show();
                            break;
                        }
                        // Uses the same selector that case 21 uses to open an offline record.
                        dispatch(342636, context, offlinePublication);
                        break;
                    }
                case 11:
                    {
                        // Builds a Publication from ten separate fields, with UNKNOWN in two type
                        // slots, and passes it with the label to selector 366684. That call's
                        // shape (context, publication, label) matches case 13.
                        Context context = (Context) args[0];
                        long publicationEntityID = (Long) args[1];
                        String publicationTitle = (String) args[2];
                        String coverUri = (String) args[3];
                        String thumbnailUri = (String) args[4];
                        String contentUrl = (String) args[5];
                        String localPath = (String) args[6];
                        String summary = (String) args[7];
                        PublicationType publicationType = (PublicationType) args[8];
                        String publicationLabel = (String) args[9];
                        dispatch(366684, context,
                                new Publication(publicationEntityID, publicationTitle, thumbnailUri, coverUri, "",
                                contentUrl, localPath, "", publicationType, 0, summary, "", "", false, "", "",
                                PublicationType.UNKNOWN, PublicationType.UNKNOWN), publicationLabel);
                        break;
                    }
                case 12:
                    {
                        // Builds the same Publication as case 11, but opens it under selector
                        // 498928 with only isFullProductStory taken from the input.
                        Context context = (Context) args[0];
                        long publicationEntityID = (Long) args[1];
                        String publicationTitle = (String) args[2];
                        String coverUri = (String) args[3];
                        String thumbnailUri = (String) args[4];
                        String contentUrl = (String) args[5];
                        String localPath = (String) args[6];
                        String summary = (String) args[7];
                        PublicationType publicationType = (PublicationType) args[8];
                        String publicationLabel = (String) args[9];
                        boolean isFullProductStory = (Boolean) args[10];
                        ((Boolean) args[11]).booleanValue();
                        dispatch(498928, context,
                                new Publication(publicationEntityID, publicationTitle, thumbnailUri, coverUri, "",
                                contentUrl, localPath, "", publicationType, 0, summary, "", "", false, "", "",
                                PublicationType.UNKNOWN, PublicationType.UNKNOWN), publicationLabel, false, false, false,
                                isFullProductStory, false);
                        break;
                    }
                case 13:
                    {
                        // Opens with the label and all five flags false.
                        dispatch(498928, (Context) args[0], (Publication) args[1], (String) args[2], false, false, false,
                                false, false);
                        break;
                    }
                case 14:
                    {
                        // Keeps the raw-descriptor, share-link and skip-check flags false, and
                        // passes the last two flags through.
                        Context context = (Context) args[0];
                        Publication publication = (Publication) args[1];
                        String publicationLabel = (String) args[2];
                        boolean isFullProductStory = (Boolean) args[3];
                        boolean showSequentialLoading = (Boolean) args[4];
                        dispatch(498928, context, publication, publicationLabel, false, false, false, isFullProductStory,
                                showSequentialLoading);
                        break;
                    }
                case 15:
                    {
                        // Opens the publication according to its type
                        Context context = (Context) args[0];
                        // One-element array that carries the publication's toString into the
                        // verbose log call.
                        Object[] logArgs = new Object[1];
                        Publication publication = (Publication) args[1];
                        String label = (String) args[2];
                        boolean useRawDescriptor = (Boolean) args[3];
                        boolean useShareLink = (Boolean) args[4];
                        boolean skipDocumentTypeCheck = (Boolean) args[5];
                        boolean isFullProductStory = (Boolean) args[6];
                        boolean showSequentialLoading = (Boolean) args[7];
                        String tag = APPLICATION_TAG;
                        logArgs[0] = publication.toString();
                        BLog.logVerbose(tag,
                                MaskDecoder.decode("", (short) (PivotSeed.value() ^ 0xffffd9ed),
                                (short) (PivotSeed.value() ^ 0xffffe91f)), logArgs);
                        PublicationType type;
                        // When useShareLink is set, the share link and its own type replace the
                        // regular URL and type.
                        if (useShareLink) {
                            type = publication.shareLinkType;
                        } else {
                            type = publication.type;
                        }
                        String contentUrl;
                        if (useShareLink) {
                            contentUrl = publication.shareLink;
                        } else {
                            contentUrl = publication.url;
                        }
                        // When offline, the offline URL wins over the regular one but never over a
                        // share link. Its type comes with it, so URL and type always stay paired.
                        if (OfflineManager.isOffline() && TextUtil.hasText(publication.offlineContentUrl) && !useShareLink) {
                            contentUrl = publication.offlineContentUrl;
                            type = publication.offlinePublicationType;
                        }
                        String descriptor;
                        // Selects the raw descriptor or the one from getDescriptor, which is later
                        // stored in the fragment bundle.
                        if (useRawDescriptor) {
                            descriptor = publication.rawDescriptor;
                        } else {
                            descriptor = publication.getDescriptor();
                        }
                        // Starts empty, so a null label still gives the fragment a non-null
                        // string.
                        String publicationLabel = "";
                        try {
                            // The document-type gate runs only when it is not skipped, the
                            // document type is present and non-empty, and the publication was not
                            // loaded from offline storage.
                            if (!skipDocumentTypeCheck && publication.documentType != null
                                    && !publication.documentType.equals("") && !publication.loadedFromOffline) {
                                String documentType = publication.documentType;
                                String supportedDocumentType = PadDecoder.decode("", (short) (BaseSeed.value() ^ 0xffffa1e1),
                                        (short) (BaseSeed.value() ^ 0xffff8b8b));
                                // Inside this branch the document type is non-empty, so the first
                                // part of the OR is false. The toast therefore shows exactly when
                                // the type differs from the accepted one while online; offline,
                                // such a publication is let through.
                                if (!documentType.equals(supportedDocumentType)
                                        && (publication.documentType.equals("") || !OfflineManager.isOffline())) {
                                    Toast.makeText(context, R.string.publication_unknown_type, Toast.LENGTH_LONG).show();
                                    // This break leaves the outer switch from inside the try and
                                    // skips every opening step.
                                    break;
                                }
                            }
                            if (label != null) {
                                publicationLabel = label;
                            }
                            // HTML and PDF share one path: an OPEN/CONTENT analytics event with
                            // the current screen label, then a fragment built by
                            // createPublicationFragment.
                            if (type == PublicationType.HTML || type == PublicationType.PDF) {
                                UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
                                UsageAnalyticContext.Event event = UsageAnalyticContext.Event.OPEN;
                                UsageAnalyticContext.Type eventType = UsageAnalyticContext.Type.CONTENT;
                                String eventName = StepDecoder.decode("", (short) (KeySeed.value() ^ 0xffffb872),
                                        (short) (KeySeed.value() ^ 0xffffe132));
                                usageAnalytic.trackEvent(context, event, eventType, eventName,
                                        (String) Utils.dispatch(102194, publication), GroupedDigitFilter.currentScreenLabel(context),
                                        null);
                                // The given type is passed on, so case 19 starts from a PDF
                                // fragment for PDF and an HTML fragment otherwise.
                                ViewPublicationFragment fragment = createPublicationFragment(publication, publicationLabel,
                                        type, contentUrl, descriptor, isFullProductStory, showSequentialLoading, context);
                                ((NavigationActivity) context).hideAndAddTopFragment(fragment);
                                break;
                            }
                            // PAGE passes the constant type, which lets case 19 switch to a PDF
                            // fragment when offline and the format matches.
                            if (type == PublicationType.PAGE) {
                                UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
                                UsageAnalyticContext.Event event = UsageAnalyticContext.Event.OPEN;
                                UsageAnalyticContext.Type eventType = UsageAnalyticContext.Type.CONTENT;
                                short eventKey = (short) (CounterSeed.value() ^ 0xffffefb5);
                                int[] eventCodes = new int["".length()];
                                CodePointReader eventReader = new CodePointReader("");
                                int eventLength = 0;
                                while (eventReader.hasNext()) {
                                    int codePoint = eventReader.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    int index = codec.toIndex(codePoint);
                                    short[] keys = KeyTable.KEYS;
                                    // This reads (keys[i % n] ^ (2*key + i)) + index, because +
                                    // binds tighter than ^. The table entry and the key term both
                                    // change with position.
                                    eventCodes[eventLength] = codec.fromIndex((keys[eventLength % keys.length]
                                            ^ eventKey + eventKey + eventLength) + index);
                                    eventLength++;
                                }
                                String eventName = new String(eventCodes, 0, eventLength);
                                usageAnalytic.trackEvent(context, event, eventType, eventName,
                                        (String) Utils.dispatch(102194, publication), GroupedDigitFilter.currentScreenLabel(context),
                                        null);
                                ViewPublicationFragment fragment = createPublicationFragment(publication, publicationLabel,
                                        PublicationType.PAGE, contentUrl, descriptor, isFullProductStory,
                                        showSequentialLoading, context);
                                ((NavigationActivity) context).hideAndAddTopFragment(fragment);
                                break;
                            }
                            // Media is not shown in a fragment. After the event is recorded, the
                            // overlay-permission check is handed two callbacks: one holding the
                            // publication, type and URL, and one holding only the context.
                            if (type == PublicationType.VIDEO || type == PublicationType.AUDIO) {
                                UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
                                UsageAnalyticContext.Event event = UsageAnalyticContext.Event.OPEN;
                                UsageAnalyticContext.Type eventType = UsageAnalyticContext.Type.CONTENT;
                                short eventKey = (short) (PivotSeed.value() ^ 0xffff83ae);
                                int[] eventCodes = new int["".length()];
                                CodePointReader eventReader = new CodePointReader("");
                                int eventLength = 0;
                                while (eventReader.hasNext()) {
                                    int codePoint = eventReader.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    eventCodes[eventLength] = codec.fromIndex(codec.toIndex(codePoint)
                                            - (eventKey + eventLength));
                                    eventLength++;
                                }
                                String eventName = new String(eventCodes, 0, eventLength);
                                usageAnalytic.trackEvent(context, event, eventType, eventName,
                                        (String) Utils.dispatch(102194, publication), GroupedDigitFilter.currentScreenLabel(context),
                                        null);
                                // The activity comes from CurrentActivityHolder rather than from
                                // the context argument. If it is not a NavigationActivity, only an
                                // info message is logged and nothing opens.
                                Activity activity = (Activity) CurrentActivityHolder.dispatch(204378);
                                if (activity instanceof NavigationActivity) {
                                    ((NavigationActivity) activity)
                                            .checkOverlayPermissionGranted(new PublicationIntentCallback(context,
                                            publication, type, contentUrl), new OverlayPermissionCallback(context));
                                    break;
                                }
                                short messageBase = (short) (NonceSeed.value() ^ 0x1507);
                                short messageStep = (short) (NonceSeed.value() ^ 0x711b);
                                int[] messageCodes = new int["".length()];
                                CodePointReader messageReader = new CodePointReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    int index = codec.toIndex(codePoint);
                                    short[] keys = KeyTable.KEYS;
                                    // The term is keys[i % n] ^ (2*base + i*step), added to the
                                    // index. For example, base 2 and step 3 at position 1 give
                                    // keys[1] ^ 7.
                                    messageCodes[messageLength] = codec.fromIndex((keys[messageLength % keys.length]
                                            ^ messageBase + messageBase + messageLength * messageStep) + index);
                                    messageLength++;
                                }
                                String message = new String(messageCodes, 0, messageLength);
                                BLog.logInfo(tag, message);
                                break;
                            }
                            // Calendar content goes through the calendar-permission check. It
                            // passes a download callback with the URL and both activities, plus a
                            // toast callback. Without a NavigationActivity nothing happens and no
                            // message is shown.
                            if (type == PublicationType.CALENDAR) {
                                Activity activity = (Activity) CurrentActivityHolder.dispatch(204378);
                                if (activity instanceof NavigationActivity) {
                                    NavigationActivity navigationActivity = (NavigationActivity) activity;
                                    navigationActivity.checkCalendarPermissionGranted(new PublicationDownloadCallback(
                                            activity, contentUrl, navigationActivity, context),
                                            new ToastCallback(activity));
                                }
                                break;
                            }
                            // Every other non-null type gets an error dialog whose title is the
                            // same for all types; only its message differs by type.
                            if (type != null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle(context.getString(R.string.publication_unsupported_type_error_title));
                                switch (type) {
                                    case UNKNOWN:
                                        {
                                            // An id of -1 is treated as missing, and the unique
                                            // key is shown instead. For example, id 42 shows 42,
                                            // while id -1 shows uniqueKey.
                                            builder.setMessage(context.getString(R.string.publication_unknown_type_error_message,
                                                    -1L == publication.id ? publication.uniqueKey
                                                    : Long.valueOf(publication.id)));
                                            break;
                                        }
                                    case EXCEL:
                                        {
                                            // EXCEL gets a fixed message with no id or type name.
                                            builder.setMessage(R.string.publication_unsupported_type_excel_error_message);
                                            break;
                                        }
                                    default:
                                        {
                                            // Other types show their display name together with
                                            // the id, or the unique key when the id is -1.
                                            builder.setMessage(context.getString(R.string.publication_unsupported_type_error_message,
                                                    type.displayName,
                                                    -1L == publication.id ? publication.uniqueKey
                                                    : Long.valueOf(publication.id)));
                                            break;
                                        }
                                }
                                // The single confirm button closes the dialog through
                                // DismissDialogClickListener.
                                builder.setPositiveButton(context.getString(R.string.ERROR_MESSAGE_CONFIRM),
                                        new DismissDialogClickListener());
                                builder.create().show();
                                break;
                            }
                            // Reached only when the type is null, because every branch for a
                            // non-null type above ends with break.
                            Toast.makeText(context, R.string.error_publication_unknown_type, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // Any exception during opening, including a failed cast of the
                            // context, is logged at debug level with its cause and then swallowed.
                            BLog.logDebugWithCause(APPLICATION_TAG,
                                    BlendDecoder.decode("", (short) (NonceSeed.value() ^ 0x4806)), e);
                        }
                        break;
                    }
                case 16:
                    {
                        // Only useRawDescriptor is true, so the raw descriptor is used and
                        // everything else keeps its defaults.
                        dispatch(498928, (Context) args[0], (Publication) args[1], (String) args[2], true, false, false,
                                false, false);
                        break;
                    }
                case 17:
                    {
                        // Opens through the share link with the document-type check skipped; the
                        // last two flags stay false.
                        dispatch(498928, (Context) args[0], (Publication) args[1], (String) args[2], false, true, true,
                                false, false);
                        break;
                    }
                case 18:
                    {
                        // Like case 17, the share link is used and the type check skipped, but the
                        // last two flags are passed through.
                        Context context = (Context) args[0];
                        Publication publication = (Publication) args[1];
                        String publicationLabel = (String) args[2];
                        boolean isFullProductStory = (Boolean) args[3];
                        boolean showSequentialLoading = (Boolean) args[4];
                        dispatch(498928, context, publication, publicationLabel, false, true, true, isFullProductStory,
                                showSequentialLoading);
                        break;
                    }
                case 19:
                    {
                        // Creates the fragment that shows the publication
                        Publication publication = (Publication) args[0];
                        String publicationLabel = (String) args[1];
                        PublicationType publicationType = (PublicationType) args[2];
                        String contentUrl = (String) args[3];
                        String descriptor = (String) args[4];
                        boolean isFullProductStory = (Boolean) args[5];
                        boolean showSequentialLoading = (Boolean) args[6];
                        Context context = (Context) args[7];
                        // One bundle collects every argument and is attached to whichever fragment
                        // is chosen last.
                        Bundle bundle = new Bundle();
                        ViewPublicationFragment fragment;
                        // The starting choice is PDF only for the PDF type; every other type, PAGE
                        // included, starts as HTML.
                        if (publicationType == PublicationType.PDF) {
                            fragment = new ViewPDFFragment();
                            result = fragment;
                        } else {
                            fragment = new ViewHTMLFragment();
                            result = fragment;
                        }
                        // When offline, a PAGE whose format matches a rebuilt string switches to a
                        // PDF fragment and sets a boolean flag in the bundle.
                        if (OfflineManager.isOffline()) {
                            String format = publication.getFormat();
                            short formatKey = (short) (SaltSeed.value() ^ 0xffffb0c8);
                            int[] formatCodes = new int["".length()];
                            CodePointReader formatReader = new CodePointReader("");
                            int formatLength = 0;
                            while (formatReader.hasNext()) {
                                int codePoint = formatReader.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                // The index is raised by the key XOR the position. For example,
                                // key 5 at position 1 adds 4.
                                formatCodes[formatLength] = codec.fromIndex((formatKey ^ formatLength)
                                        + codec.toIndex(codePoint));
                                formatLength++;
                            }
                            if (format.equalsIgnoreCase(new String(formatCodes, 0, formatLength))
                                    && publicationType == PublicationType.PAGE) {
                                fragment = new ViewPDFFragment();
                                result = fragment;
                                short flagBase = (short) (VectorSeed.value() ^ 0x4377);
                                short flagOffset = (short) (VectorSeed.value() ^ 0x2b53);
                                int[] flagCodes = new int["".length()];
                                CodePointReader flagReader = new CodePointReader("");
                                int flagLength = 0;
                                while (flagReader.hasNext()) {
                                    int codePoint = flagReader.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    flagCodes[flagLength] = codec.fromIndex(codec.toIndex(codePoint)
                                            - (flagBase + flagLength) + flagOffset);
                                    flagLength++;
                                }
                                // The flag stays in the bundle even if a later step replaces the
                                // fragment instance, because the same bundle is used throughout.
                                bundle.putBoolean(new String(flagCodes, 0, flagLength), true);
                            }
                        }
                        // The stored path is the content URL with the publication's storage key
                        // appended in encoded form. It feeds both the PDF check and the bundle.
                        String localPath = OfflineUtils.appendEncodedPath(contentUrl, publication.getStorageKey());
                        // This check can only move the choice toward PDF; it never switches back
                        // to HTML. An IOException from it escapes through sneakyThrow.
                        if (shouldOpenAsPdf(publication, localPath, isFullProductStory, context)) {
                            fragment = new ViewPDFFragment();
                            result = fragment;
                        }
                        short pathKeyBase = (short) (KeySeed.value() ^ 0xffffb5d0);
                        short pathKeyStep = (short) (KeySeed.value() ^ 0xffff89cd);
                        int[] pathKeyCodes = new int["".length()];
                        CodePointReader pathKeyReader = new CodePointReader("");
                        int pathKeyLength = 0;
                        while (pathKeyReader.hasNext()) {
                            int codePoint = pathKeyReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            // * binds tighter than ^, so the term is (i*step) ^ base. For example,
                            // base 5 and step 3 at position 2 give 6 ^ 5 = 3.
                            pathKeyCodes[pathKeyLength] = codec.fromIndex((pathKeyLength * pathKeyStep ^ pathKeyBase)
                                    + codec.toIndex(codePoint));
                            pathKeyLength++;
                        }
                        bundle.putString(new String(pathKeyCodes, 0, pathKeyLength), localPath);
                        // The descriptor chosen in case 15 is stored under a key that FoldDecoder
                        // builds.
                        bundle.putString(FoldDecoder.decode("", (short) (IndexSeed.value() ^ 0x286a)), descriptor);
                        short labelKey = (short) (IndexSeed.value() ^ 0x274);
                        int[] labelKeyCodes = new int["".length()];
                        CodePointReader labelKeyReader = new CodePointReader("");
                        int labelKeyLength = 0;
                        while (labelKeyReader.hasNext()) {
                            int codePoint = labelKeyReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            // Each index is raised by twice the key plus the position.
                            labelKeyCodes[labelKeyLength] = codec.fromIndex(labelKey + labelKey + labelKeyLength
                                    + codec.toIndex(codePoint));
                            labelKeyLength++;
                        }
                        bundle.putString(new String(labelKeyCodes, 0, labelKeyLength), publicationLabel);
                        // The publication is stored as Serializable, so the fragment receives a
                        // serialized form of it.
                        bundle.putSerializable(MixDecoder.decode("", (short) (VectorSeed.value() ^ 0x3698)), publication);
                        short storyKeyBase = (short) (IndexSeed.value() ^ 4);
                        short storyKeyOffset = (short) (IndexSeed.value() ^ 0x4f68);
                        int[] storyKeyCodes = new int["".length()];
                        CodePointReader storyKeyReader = new CodePointReader("");
                        int storyKeyLength = 0;
                        while (storyKeyReader.hasNext()) {
                            int codePoint = storyKeyReader.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            storyKeyCodes[storyKeyLength] = codec.fromIndex(storyKeyBase + storyKeyLength
                                    + codec.toIndex(codePoint) - storyKeyOffset);
                            storyKeyLength++;
                        }
                        // Both display flags are stored, so the fragment can read them after it is
                        // created.
                        bundle.putBoolean(new String(storyKeyCodes, 0, storyKeyLength), isFullProductStory);
                        bundle.putBoolean(SkipDecoder.decode("", (short) (SaltSeed.value() ^ 0xfffffcaa)),
                                showSequentialLoading);
                        // The arguments are set once, after every key is in place, on the fragment
                        // instance that was chosen last.
                        fragment.setArguments(bundle);
                        break;
                    }
                case 20:
                    {
                        // Loads a publication by id unless it is already being opened
                        Context context = (Context) args[0];
                        long publicationId = (Long) args[1];
                        Set<Long> openingIds = PublicationManager.openingPublicationIds;
                        // The long id is autoboxed to Long, which matches the set's element type.
                        if (openingIds.contains(publicationId)) {
                            String tag = APPLICATION_TAG;
                            Object[] logArgs = {publicationId};
                            // A repeated request is only logged at verbose level, and nothing else
                            // happens.
                            BLog.logVerbose(tag, WrapDecoder.decode("", (short) (NonceSeed.value() ^ 0x65ef)), logArgs);
                            break;
                        }
                        // The id is added before the request starts, so a second call made while
                        // the first is still running is dropped.
                        openingIds.add(publicationId);
                        PublicationEngine pubEngine = new PublicationEngine(context);
                        PublicationFavouriteListener callback = new PublicationFavouriteListener(context, publicationId);
                        // The id is sent as a decimal string. The same listener fills both
                        // callback slots and also serves as the cancel listener.
                        pubEngine.getPublicationById("" + publicationId, callback, callback).setCancelListener(callback);
                        break;
                    }
                case 21:
                    {
                        // Opens a publication link; returns whether the link was handled
                        Context context = (Context) args[0];
                        String publicationURL = (String) args[1];
                        String publicationCategory = (String) args[2];
                        // The engine is created first because both the online request and the
                        // offline listener below need it.
                        PublicationEngine pubEngine = new PublicationEngine(context);
                        int isPublicationLink;
                        // The URL counts as a publication link if it contains any of three rebuilt
                        // markers, checked in turn. isPublicationLink ends as 1 on the first match
                        // and 0 when none match.
                        if (!publicationURL.contains(RotationDecoder.decode("", (short) (VectorSeed.value() ^ 0x3d32)))) {
                            short firstBase = (short) (IndexSeed.value() ^ 0x6654);
                            short firstOffset = (short) (IndexSeed.value() ^ 0x254a);
                            int[] firstCodes = new int["".length()];
                            CodePointReader firstReader = new CodePointReader("");
                            int firstLength = 0;
                            while (firstReader.hasNext()) {
                                int codePoint = firstReader.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                firstCodes[firstLength] = codec.fromIndex(firstBase + firstLength
                                        + codec.toIndex(codePoint) + firstOffset);
                                firstLength++;
                            }
                            // The second marker is each index plus base plus position plus offset.
                            if (!publicationURL.contains(new String(firstCodes, 0, firstLength))) {
                                short secondBase = (short) (SaltSeed.value() ^ 0xffff8a95);
                                short secondOffset = (short) (SaltSeed.value() ^ 0xffffcb39);
                                int[] secondCodes = new int["".length()];
                                CodePointReader secondReader = new CodePointReader("");
                                int secondLength = 0;
                                while (secondReader.hasNext()) {
                                    int codePoint = secondReader.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    secondCodes[secondLength] = codec.fromIndex(codec.toIndex(codePoint)
                                            - (secondBase + secondLength) - secondOffset);
                                    secondLength++;
                                }
                                if (!publicationURL.contains(new String(secondCodes, 0, secondLength))) {
                                    isPublicationLink = 0;
                                } else {
                                    isPublicationLink = 1;
                                }
                            } else {
                                isPublicationLink = 1;
                            }
                        } else {
                            isPublicationLink = 1;
                        }
                        boolean handled = false;
                        if (isPublicationLink != 0) {
                            // A link with this marker does not load a publication. Instead it
                            // opens a fixed, rebuilt web URL in an EXTERNAL_LINK WebViewFragment.
                            if (publicationURL.contains(PadDecoder.decode("", (short) (PivotSeed.value() ^ 0xffffca82),
                                    (short) (PivotSeed.value() ^ 0xfffffeae)))) {
                                try {
                                    WebViewFragment.FragmentType fragmentType = WebViewFragment.FragmentType.EXTERNAL_LINK;
                                    String webUrl = TwistDecoder.decode("", (short) (PivotSeed.value() ^ 0xffffc2db));
                                    // createFragment is itself selector-driven, so its result is
                                    // cast to WebViewFragment.
                                    WebViewFragment fragment = (WebViewFragment) WebViewFragment.createFragment(348650,
                                            context, fragmentType, webUrl);
                                    ((NavigationActivity) context).addFragmentToTop(fragment);
                                    // handled becomes true only after the fragment has been added.
                                    // A throw before that point leaves it false.
                                    handled = true;
                                } catch (Exception e) {
                                    // The link is then reported as not handled
                                }
                            } else {
                                PublicationLoadListener callback = new PublicationLoadListener(pubEngine, publicationURL, context,
                                        publicationCategory);
                                if (OfflineManager.isOffline()) {
                                    // When offline, the link is mapped to a local file through a
                                    // PublicationEngine call and a FileStorageManager call.
                                    File file = (File) FileStorageManager.dispatch(294579, context,
                                            (String) PublicationEngine.dispatchStatic(162319, publicationURL));
                                    // If there is no file, a short toast is shown and the link
                                    // still counts as handled.
                                    if (file == null || !file.exists()) {
                                        Toast.makeText(context, R.string.publication_manager_link_in_offline,
                                                Toast.LENGTH_SHORT).show();
                                        handled = true;
                                    } else {
                                        // The publication key is derived from the file's name. A
                                        // blank key skips opening, but the link is still reported
                                        // as handled.
                                        String publicationKey = (String) FileStorageManager.dispatch(144286, file.getName());
                                        if (!StringUtils.isBlank(publicationKey)) {
                                            Activity activity = (Activity) CurrentActivityHolder.dispatch(204378);
                                            if (activity instanceof NavigationActivity) {
                                                OfflinePublication offlinePublication = ((NavigationActivity) activity)
                                                        .getOfflinePublication(publicationKey);
                                                if (offlinePublication != null) {
                                                    // The record's local path is replaced with the link
                                                    // URL before the record is opened.
                                                    offlinePublication.localPath = publicationURL;
                                                    String absolutePath = file.getAbsolutePath();
                                                    String searchedPath = file.getAbsolutePath();
                                                    short separatorKey = (short) (SaltSeed.value() ^ 0xffff9b54);
                                                    int[] separatorCodes = new int["\r".length()];
                                                    CodePointReader separatorReader = new CodePointReader("\r");
                                                    int separatorLength = 0;
                                                    while (separatorReader.hasNext()) {
                                                        int codePoint = separatorReader.next();
                                                        GlyphCodec codec = GlyphCodec.of(codePoint);
                                                        separatorCodes[separatorLength] = codec.fromIndex(
                                                                codec.toIndex(codePoint) - (separatorKey + separatorLength));
                                                        separatorLength++;
                                                    }
                                                    // The type comes from the part of the path starting
                                                    // at the last rebuilt separator. If the separator is
                                                    // missing, lastIndexOf returns -1 and substring
                                                    // throws, which leaves dispatch through sneakyThrow.
                                                    offlinePublication.type = (PublicationType) PublicationType.dispatch(
                                                            162304, absolutePath.substring(searchedPath.lastIndexOf(
                                                            new String(separatorCodes, 0, separatorLength))));
                                                    // A suffix that maps to UNKNOWN falls back to VIDEO.
                                                    if (offlinePublication.type == PublicationType.UNKNOWN) {
                                                        offlinePublication.type = PublicationType.VIDEO;
                                                    }
                                                    // Uses the same selector as case 10 to open the
                                                    // offline record.
                                                    dispatch(342636, context, offlinePublication);
                                                }
                                            }
                                        }
                                        handled = true;
                                    }
                                } else {
                                    // When online, the publication is requested by URL. handled is
                                    // set right away, before the request completes.
                                    pubEngine.getPublicationByUrl(publicationURL, callback, callback).setCancelListener(callback);
                                    handled = true;
                                }
                            }
                        }
                        // The result is false only when no marker matched or the web fragment
                        // could not be shown.
                        result = handled;
                        break;
                    }
                default:
                    // Remainders with no case, including 0, negatives, 5 and 6, return null and
                    // run nothing.
                    return null;
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow throws on its own. Its RuntimeException return type only lets this line
            // be written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wrapper that passes its arguments to dispatch in the order case 8 reads them and unboxes the
     * Boolean result. A null result would throw NullPointerException during unboxing.
     */
    public static boolean shouldOpenAsPdf(Publication publication, String localPath, boolean isFullProductStory,
            Context context) throws IOException {
        return (Boolean) dispatch(318591, publication, localPath, isFullProductStory, context);
    }

    /**
     * Wrapper that passes the eight values in the order case 19 reads them and casts the returned
     * object to ViewPublicationFragment.
     */
    public static ViewPublicationFragment createPublicationFragment(Publication publication, String publicationLabel,
            PublicationType publicationType, String contentUrl, String descriptor, boolean isFullProductStory,
            boolean showSequentialLoading, Context context) throws IOException {
        return (ViewPublicationFragment) dispatch(492921, publication, publicationLabel, publicationType, contentUrl,
                descriptor, isFullProductStory, showSequentialLoading, context);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so any Throwable, checked or not, is
        // thrown as it is.
        throw (T) thrown;
    }

    /**
     * Forwards to dispatch. The varargs array is passed on as the same array, not wrapped again.
     */
    public static Object dispatchStatic(int selector, Object... args) { return dispatch(selector, args); }

    /**
     * A second alias that forwards to dispatch in the same way.
     */
    public static Object staticDispatch(int selector, Object... args) { return dispatch(selector, args); }
}
