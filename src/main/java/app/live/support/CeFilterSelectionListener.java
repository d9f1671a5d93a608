/*
 * Reacts to a successful model response for a chosen filter category by building a publication
 * filter query, logging a filter-change analytics event and starting a new subscription request
 * through the fragment's manager. Both onSuccess and dispatch route into dispatchResponse, which
 * picks its body by the remainder of the selector modulo a divisor built from DispatchKey. It
 * shares state with the fragment: it clears pendingRequest, overwrites the manager's
 * subscriptionKey with the selected item's name and replaces the manager's keyRequest with the new
 * cancellable. When the response or its grid is missing, or no manager exists, it stops loading
 * and shows a short toast instead.
 */
package app.live.support;

import support.ShiftDecoder;
import support.StepDecoder;
import android.content.Context;
import android.widget.Toast;

import com.cyterex.barclayslive.app.live.fragment.ce.CeFilterItem;
import com.cyterex.barclayslive.app.live.fragment.ce.CeSubscriptionFragment;
import com.cyterex.barclayslive.app.live.manager.ce.CeSubscriptionsManager;
import com.cyterex.barclayslive.app.live.manager.ce.model.ModelData;
import com.cyterex.barclayslive.app.live.util.UsageAnalytic;
import com.cyterex.barclayslive.app.live.util.UsageAnalyticContext;
import com.cyterex.barclayslive.sdk.SuccessListener;
import com.cyterex.barclayslive.sdk.ce.watch.CePublicationParser;
import com.cyterex.barclayslive.sdk.net.base.Cancellable;
import com.cyterex.barclayslive.sdk.search.FilterItem;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import support.OffsetDecoder;

import support.BaseKey;
public class CeFilterSelectionListener implements SuccessListener {
    /**
     * Screen whose loading state, pending request and subscriptions manager are read and updated
     * on each response.
     */
    public final CeSubscriptionFragment fragment;
    /**
     * Selected category; its name becomes the new subscription key, the analytics label suffix and
     * the category handed to both request listeners.
     */
    public final CeFilterItem filterItem;

    // Parses a date with the given format, falling back to the current date
    public static Object dispatchDateParse(int i, Object... os) {
        // The divisor is a fixed constant XORed with DispatchKey; only a remainder of 2 runs the
        // parse, and every other remainder returns null. In that case os[0] must be a DATE entry
        // and os[1] the text to parse.
        switch (i % (0x83c49a4c ^ DispatchKey.get())) {
            case 2:
                {
                    DateFormatTable.DATE format = (DateFormatTable.DATE) os[0];
                    String text = (String) os[1];
                    // Starting from the current time means case 2 never returns null: a failed
                    // parse leaves this value in place.
                    Date date = new Date();
                    try {
                        // A new SimpleDateFormat is built per call, so no formatter instance is
                        // shared between callers; Locale.US keeps month and day names independent
                        // of the device locale.
                        date = new SimpleDateFormat(format.pattern(), Locale.US).parse(text);
                    } catch (Exception e) {
                        // On any parse exception the unparsable text is logged at verbose level
                        // under a tag from the parser's dispatch, with a suffix assembled below
                        // appended, and the current date is still returned.
                        String tag = (String) CePublicationParser.dispatch(1);
                        StringBuilder messageBuilder = new StringBuilder().append(text);
                        short firstKey = (short) (RandomGenerator.nextInt2() ^ 0x3c05);
                        short secondKey = (short) (RandomGenerator.nextInt2() ^ 0x54bd);
                        int[] iArr = new int["".length()];
                        CharCursor charCursor = new CharCursor("");
                        int cursorNext = 0;
                        // Each character is mapped through the CodeTransform chosen for it, keyed
                        // by two shorts plus its position in the output.
                        while (charCursor.hasNext()) {
                            int type = charCursor.nextChar();
                            CodeTransform material = CodeTransform.forIndex(type);
                            iArr[cursorNext] = material.mapChar(firstKey + cursorNext + material.keyOffset(type) + secondKey);
                            cursorNext++;
                        }
                        BLog.logVerbose(tag, messageBuilder.append(new String(iArr, 0, cursorNext)).toString());
                    }
                    return date;
                }
            default:
                return null;
        }
    }

    /**
     * Neither argument is checked; dispatchResponse dereferences fragment on every matching call,
     * so both must be set before a response arrives.
     */
    public CeFilterSelectionListener(CeSubscriptionFragment fragment, CeFilterItem filterItem) {
        this.fragment = fragment;
        this.filterItem = filterItem;
    }

    /**
     * Runs the response body only when the selector's remainder is 5879; os[0] must be a ModelData
     * or null, and any other remainder does nothing and returns null.
     */
    private Object dispatchResponse(int i, Object... os) {
        switch (i % (0x83c49a4c ^ DispatchKey.get())) {
            case 5879:
                {
                    ModelData modelData = (ModelData) os[0];
                    // Cleared before the null check so the fragment stops treating the finished
                    // request as outstanding even when the response is empty.
                    fragment.pendingRequest = null;

                    // A null response or a null pubGrid skips all query building and goes to the
                    // toast branch at the end.
                    if (modelData != null && modelData.pubGrid != null) {
                        ModelData.PubGrid pubGrid = modelData.pubGrid;

                        // Build filter text from the selected category
                        StringBuilder filterBuilder = new StringBuilder(fragment.getString(R.string.CONFIG_URL_FILTER_MODEL_PUBLICATIONS));
                        // columnIds must be non-null here. Empty columnIds builds the query from
                        // the widths, orders, sizes and flags lists, each behind its own prefix;
                        // otherwise only columnIds is used, e.g. columnIds [a, b] gives the base
                        // text, a prefix, then a, the separator and b.
                        boolean noPublications = pubGrid.columnIds.isEmpty();

                        // The separator is assembled once and reused between entries of every list
                        // in both branches.
                        short separatorKey = (short) (BaseKey.get() ^ 0x4c19);
                        short separatorStep = (short) (BaseKey.get() ^ 0x6761);
                        int[] separatorChars = new int["".length()];
                        CharCursor separatorCursor = new CharCursor("");
                        int separatorLength = 0;
                        while (separatorCursor.hasNext()) {
                            int type = separatorCursor.nextChar();
                            CodeTransform material = CodeTransform.forIndex(type);
                            separatorChars[separatorLength] = material.mapChar(material.keyOffset(type) - (separatorKey + separatorLength) - separatorStep);
                            separatorLength++;
                        }
                        String separator = new String(separatorChars, 0, separatorLength);

                        int index = 0;
                        if (noPublications) {
                            // Each optional section is appended only when its list is non-null and
                            // non-empty, so a missing list adds neither prefix nor entries.
                            if (pubGrid.widths != null && !pubGrid.widths.isEmpty()) {
                                filterBuilder.append(PairDecoder.decode("", (short) (ShiftKey.get() ^ 0xffff81b3),
                                        (short) (ShiftKey.get() ^ 0xffffa7be)));
                                StringBuilder keysBuilder = new StringBuilder();
                                // The separator goes before every entry but the first, e.g. widths
                                // [10, 20, 30] yields 10, separator, 20, separator, 30.
                                for (int j = 0; j < pubGrid.widths.size(); j++) {
                                    if (j > 0) {
                                        keysBuilder.append(separator);
                                    }
                                    keysBuilder.append(pubGrid.widths.get(j));
                                }
                                filterBuilder.append(keysBuilder);
                            }
                            if (pubGrid.orders != null && !pubGrid.orders.isEmpty()) {
                                filterBuilder.append(ShiftDecoder.decode("", (short) (BaseKey.get() ^ 0x2403)));
                                StringBuilder keysBuilder = new StringBuilder();
                                for (int j = 0; j < pubGrid.orders.size(); j++) {
                                    if (j > 0) {
                                        keysBuilder.append(separator);
                                    }
                                    keysBuilder.append(pubGrid.orders.get(j));
                                }
                                filterBuilder.append(keysBuilder);
                            }
                            if (pubGrid.sizes != null && !pubGrid.sizes.isEmpty()) {
                                filterBuilder.append(MaskDecoder.decode("", (short) (BaseKey.get() ^ 0x43a7)));
                                StringBuilder keysBuilder = new StringBuilder();
                                for (int j = 0; j < pubGrid.sizes.size(); j++) {
                                    if (j > 0) {
                                        keysBuilder.append(separator);
                                    }
                                    keysBuilder.append(pubGrid.sizes.get(j));
                                }
                                filterBuilder.append(keysBuilder);
                            }
                            if (pubGrid.flags != null && !pubGrid.flags.isEmpty()) {
                                short prefixKey = (short) (StepKey.get() ^ 0xffffff23);
                                short prefixStep = (short) (StepKey.get() ^ 0xffff859b);
                                int[] prefixChars = new int["".length()];
                                CharCursor prefixCursor = new CharCursor("");
                                int prefixLength = 0;
                                while (prefixCursor.hasNext()) {
                                    int type = prefixCursor.nextChar();
                                    CodeTransform material = CodeTransform.forIndex(type);
                                    int keyOffset = material.keyOffset(type);
                                    short[] table = KeyTable.values;
                                    prefixChars[prefixLength] = material.mapChar((table[prefixLength % table.length] ^ prefixKey + prefixKey + prefixLength * prefixStep) + keyOffset);
                                    prefixLength++;
                                }
                                filterBuilder.append(new String(prefixChars, 0, prefixLength));
                                StringBuilder keysBuilder = new StringBuilder();
                                // This loop advances the shared index from 0, leaving it equal to
                                // flags.size() afterwards; nothing later in this branch reads it.
                                for (; index < pubGrid.flags.size(); index++) {
                                    if (index > 0) {
                                        keysBuilder.append(separator);
                                    }
                                    keysBuilder.append(pubGrid.flags.get(index));
                                }
                                filterBuilder.append(keysBuilder);
                            }
                        } else {
                            // Non-empty columnIds: one prefix, then the joined column ids, with
                            // the width, order, size and flag lists ignored.
                            short prefixKey = (short) (ToggleKey.get() ^ 0xffff9b8d);
                            short prefixStep = (short) (ToggleKey.get() ^ 0xffffcb64);
                            int[] prefixChars = new int["".length()];
                            CharCursor prefixCursor = new CharCursor("");
                            int prefixLength = 0;
                            while (prefixCursor.hasNext()) {
                                int type = prefixCursor.nextChar();
                                CodeTransform material = CodeTransform.forIndex(type);
                                int keyOffset = material.keyOffset(type);
                                short[] table = KeyTable.values;
                                prefixChars[prefixLength] = material.mapChar(keyOffset - (table[prefixLength % table.length] ^ prefixLength * prefixStep + prefixKey));
                                prefixLength++;
                            }
                            filterBuilder.append(new String(prefixChars, 0, prefixLength));
                            StringBuilder keysBuilder = new StringBuilder();
                            for (; index < pubGrid.columnIds.size(); index++) {
                                if (index > 0) {
                                    keysBuilder.append(separator);
                                }
                                keysBuilder.append(pubGrid.columnIds.get(index));
                            }
                            filterBuilder.append(keysBuilder);
                        }

                        // This is the query sent to requestByKey below.
                        String filterText = filterBuilder.toString();

                        String previousFilter;
                        // A label for the outgoing category is derived only when a manager exists
                        // and its current key passes isValidKey; otherwise the label is empty.
                        if (fragment.subscriptionsManager != null && fragment.subscriptionsManager.isValidKey(fragment.subscriptionsManager.subscriptionKey)) {
                            CeSubscriptionsManager manager = fragment.subscriptionsManager;
                            String currentKey = fragment.subscriptionsManager.subscriptionKey;
                            int keyIndex = -1;
                            // hashCode only narrows the candidates; each case confirms with equals
                            // because different strings can share a hash, and a failed match
                            // leaves keyIndex at -1.
                            switch (currentKey.hashCode()) {
                                case -1087336102:
                                    if (currentKey.equals(SplitDecoder.decode("", (short) (RotationKey.get() ^ 0x4ce0),
                                            (short) (RotationKey.get() ^ 0x1b75)))) {
                                        keyIndex = 0;
                                    }
                                    break;
                                case -628357240:
                                    {
                                        short nameKey = (short) (ShiftKey.get() ^ 0xffffefc6);
                                        short nameStep = (short) (ShiftKey.get() ^ 0xffffa45f);
                                        int[] nameChars = new int["".length()];
                                        CharCursor nameCursor = new CharCursor("");
                                        int nameLength = 0;
                                        while (nameCursor.hasNext()) {
                                            int type = nameCursor.nextChar();
                                            CodeTransform material = CodeTransform.forIndex(type);
                                            nameChars[nameLength] = material.mapChar(material.keyOffset(type) - (nameKey + nameLength) + nameStep);
                                            nameLength++;
                                        }
                                        if (currentKey.equals(new String(nameChars, 0, nameLength))) {
                                            keyIndex = 1;
                                        }
                                        break;
                                    }
                                case 74099628:
                                    {
                                        short nameKey = (short) (ToggleKey.get() ^ 0xffffb8f0);
                                        int[] nameChars = new int["".length()];
                                        CharCursor nameCursor = new CharCursor("");
                                        int nameLength = 0;
                                        while (nameCursor.hasNext()) {
                                            int type = nameCursor.nextChar();
                                            CodeTransform material = CodeTransform.forIndex(type);
                                            nameChars[nameLength] = material.mapChar((nameKey ^ nameLength) + material.keyOffset(type));
                                            nameLength++;
                                        }
                                        if (currentKey.equals(new String(nameChars, 0, nameLength))) {
                                            keyIndex = 2;
                                        }
                                        break;
                                    }
                                case 653669955:
                                    if (currentKey.equals(StepDecoder.decode("",
                                            (short) (ToggleKey.get() ^ 0xffffcf56)))) {
                                        keyIndex = 3;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Maps keyIndex 0 to 3 to a label for the previous category; -1 falls
                            // to the empty default.
                            switch (keyIndex) {
                                case 0:
                                    {
                                        short labelKey = (short) (DispatchKey.get() ^ 0xffff87ac);
                                        short labelStep = (short) (DispatchKey.get() ^ 0xffff856e);
                                        int[] labelChars = new int["".length()];
                                        CharCursor labelCursor = new CharCursor("");
                                        int labelLength = 0;
                                        while (labelCursor.hasNext()) {
                                            int type = labelCursor.nextChar();
                                            CodeTransform material = CodeTransform.forIndex(type);
                                            labelChars[labelLength] = material.mapChar(labelKey + labelLength + material.keyOffset(type) - labelStep);
                                            labelLength++;
                                        }
                                        previousFilter = new String(labelChars, 0, labelLength);
                                        break;
                                    }
                                case 1:
                                    previousFilter = OffsetDecoder.decode("",
                                            (short) (ToggleKey.get() ^ 0xffff92de));
                                    break;
                                case 2:
                                    previousFilter = RotationDecoder.decode("", (short) (RotationKey.get() ^ 0x72f2));
                                    break;
                                case 3:
                                    {
                                        short labelKey = (short) (ShiftKey.get() ^ 0xffffbd08);
                                        int[] labelChars = new int["".length()];
                                        CharCursor labelCursor = new CharCursor("");
                                        int labelLength = 0;
                                        while (labelCursor.hasNext()) {
                                            int type = labelCursor.nextChar();
                                            CodeTransform material = CodeTransform.forIndex(type);
                                            int keyOffset = material.keyOffset(type);
                                            short[] table = KeyTable.values;
                                            labelChars[labelLength] = material.mapChar(keyOffset - (table[labelLength % table.length] ^ labelKey + labelLength));
                                            labelLength++;
                                        }
                                        previousFilter = new String(labelChars, 0, labelLength);
                                        break;
                                    }
                                default:
                                    previousFilter = "";
                                    break;
                            }
                        } else {
                            previousFilter = "";
                        }

                        // The key is overwritten only after previousFilter is computed, so the
                        // label above still describes the old category; swapping these steps would
                        // label the change with the new key.
                        if (fragment.subscriptionsManager != null) {
                            fragment.subscriptionsManager.subscriptionKey = ((FilterItem) filterItem).name;
                        }
                        // The event text is the previous label, a joiner, then the new name in
                        // upper case with every match of the pattern replaced by the joiner.
                        UsageAnalytic usageAnalytic = PublicationComparator2.usageAnalytic;
                        Context context = fragment.getContext();
                        short joinKey = (short) (ShiftKey.get() ^ 0xffffbddc);
                        int[] joinChars = new int["".length()];
                        CharCursor joinCursor = new CharCursor("");
                        int joinLength = 0;
                        while (joinCursor.hasNext()) {
                            int type = joinCursor.nextChar();
                            CodeTransform material = CodeTransform.forIndex(type);
                            joinChars[joinLength] = material.mapChar(material.keyOffset(type) - (joinKey + joinKey + joinLength));
                            joinLength++;
                        }
                        String joiner = new String(joinChars, 0, joinLength);
                        usageAnalytic.track(
                                context,
                                UsageAnalyticContext.Event.FILTER_CHANGE,
                                UsageAnalyticContext.Type.INTERACTION,
                                previousFilter + joiner + ((FilterItem) filterItem).name.toUpperCase()
                                        .replaceAll(PatternDecoder.decode("", (short) (RotationKey.get() ^ 0x7638)), joiner),
                                null, null, null
                        );

                        // Loading starts before the request; this method stops it only in the
                        // no-manager branch, not on the request path.
                        fragment.startLoading();
                        String category = ((FilterItem) filterItem).name;
                        if (fragment.subscriptionsManager != null) {
                            // Any outstanding key request is cancelled and cleared first, so only
                            // the newest category's request remains tracked; both conditions must
                            // hold.
                            if (fragment.subscriptionsManager.hasPendingRequests() && fragment.subscriptionsManager.keyRequest != null) {
                                fragment.subscriptionsManager.keyRequest.cancel();
                                fragment.subscriptionsManager.keyRequest = null;
                            }
                            // Both listeners receive the fragment and the category name so the
                            // result or failure can be tied to this selection.
                            CeSubscriptionSuccessListener2 listener = new CeSubscriptionSuccessListener2(fragment, category);
                            SubscriptionErrorListener3 errorListener = new SubscriptionErrorListener3(fragment, category);
                            Cancellable cancellable = fragment.subscriptionsManager.requestByKey(filterText, listener, errorListener);
                            // Storing the cancellable lets the next selection cancel this request.
                            fragment.subscriptionsManager.keyRequest = cancellable;
                        } else {
                            // Without a manager no request can be made, so loading is undone and
                            // the user gets a short toast.
                            fragment.stopLoading();
                            Toast.makeText(fragment.getContext(),
                                    MessageDecoder.decode("", (short) (ToggleKey.get() ^ 0xffffda57)),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Empty-response branch: stops loading and shows a short toast built by
                        // the loop below.
                        fragment.stopLoading();
                        Context context = fragment.getContext();
                        short messageKey = (short) (BaseKey.get() ^ 0x47ec);
                        short messageStep = (short) (BaseKey.get() ^ 0x703c);
                        int[] messageChars = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int type = messageCursor.nextChar();
                            CodeTransform material = CodeTransform.forIndex(type);
                            messageChars[messageLength] = material.mapChar(messageKey + messageLength + material.keyOffset(type) + messageStep);
                            messageLength++;
                        }
                        Toast.makeText(context, new String(messageChars, 0, messageLength), Toast.LENGTH_SHORT).show();
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int i, Object... os) {
        // Forwards the selector unchanged, so external callers reach the same cases as onSuccess.
        return dispatchResponse(i, os);
    }

    @Override
    public void onSuccess(Object response, JSONObject networkResponse) {
        // Passes the parsed response as os[0] and the JSON as os[1]; only os[0] is read, cast to
        // ModelData.
        dispatchResponse(198231, response, networkResponse);
    }
}
