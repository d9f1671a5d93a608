/*
 * Builds a CeSubscriptionData tree from a JSON subscription response: a status block, user info,
 * paging info and a list of publications, each with many nested sub-records. Every entry point
 * goes through dispatch, which reduces an integer selector modulo a value derived from
 * MersenneTwister and then either parses the envelope itself or hands off to parseSubscription;
 * parsePublications walks the publication array. All JSON keys are built at run time, either by
 * local loops over a CharCursor with CodeTransform or by static helpers that take seeds from the
 * shared generator classes. Fields are read through the org.json opt methods, so absent or
 * mistyped values fall back to defaults instead of throwing.
 */
package com.cyterex.barclayslive.sdk.ce.watch;

import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData.Data.CePublication;
import com.cyterex.barclayslive.sdk.util.BLog;

import app.live.support.AnalystResultListener;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.ByteKey;
import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.ClippingsLoader;
import app.live.support.CodeTransform;
import app.live.support.DeleteClippingsListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.HashMixer;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.MersenneTwister;
import app.live.support.NavigationServiceInitializer;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import app.live.support.SearchResultsListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.SettingsToggleListener;
import app.live.support.SubscriptionNavigationListener;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.TextCodec;
import app.live.support.TrackingRunnable;
import app.live.support.Utilities;
import app.live.support.VolleyDeliveryTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the Parser contract; parse and invoke both end in dispatch, so the selector
 * arithmetic there decides which parsing path any call takes.
 */
public class CeSubscriptionListParser implements Parser {
    /**
     * Filled once by the static initializer below and then used as the tag for debug logging in
     * parsePublications. It is public, static and not final, so other code can replace it after
     * class loading.
     */
    public static String logTag;

    static {
        logTag = "";
        // The key comes from RandomSeeds.nextSeed() XOR a constant, and the cast to short keeps
        // only the low 16 bits. Because a short is sign-extended when it is added to an int at the
        // loop body, a key whose top bit is set acts as a negative offset.
        short key = (short) (RandomSeeds.nextSeed() ^ 0xffffe45c);
        // The array has one slot for each char of the source string; length counts how many slots
        // the loop has written, and only that prefix becomes the String.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        // Each value the cursor yields is mapped to a number by its own CodeTransform, shifted by
        // the key plus its position, and mapped back. For example, with key 7, position 3 and
        // toValue 40, the slot receives fromValue(50).
        while (cursor.hasNext()) {
            int c = cursor.next();
            CodeTransform transform = CodeTransform.of(c);
            codes[length] = transform.fromValue(key + length + transform.toValue(c));
            length++;
        }
        // String(int[], int, int) treats each entry as a Unicode code point and throws
        // IllegalArgumentException for an invalid one; in a static initializer that surfaces as an
        // ExceptionInInitializerError when the class loads.
        logTag = new String(codes, 0, length);
    }

    /**
     * Central router for this parser. The selector is reduced at the switch; one branch parses the
     * whole response envelope inline, another delegates to parseSubscription, and any other
     * remainder returns null. args[0] is expected to be the JSONObject to parse.
     */
    public Object dispatch(int selector, Object... args) {
        CeSubscriptionData data;
        // The divisor is this constant XOR a value from MersenneTwister.nextInt(), so which case a
        // given selector reaches is decided at run time, not by the selector alone. Java's % keeps
        // the sign of the dividend, so a negative selector gives a zero or negative remainder, and
        // a zero divisor throws ArithmeticException.
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            // Parses the full envelope: status first, then the data section only when the status
            // message matches the success text, then the publication list.
            case 2: {
                // The cast throws ClassCastException if args[0] is not a JSONObject, and an empty
                // args array throws ArrayIndexOutOfBoundsException.
                JSONObject object = (JSONObject) args[0];
                // A null input skips the whole block and falls to the empty result built after it.
                if (object != null) {
                    // The result holders are created up front so the data section can fill
                    // whichever parts are present. The publications list starts empty, so
                    // content.publications is a list rather than null even when the data section
                    // is skipped.
                    data = new CeSubscriptionData();
                    CeSubscriptionData.Data content = new CeSubscriptionData.Data();
                    CeSubscriptionData.Status status = new CeSubscriptionData.Status();
                    CeSubscriptionData.Data.PageInfo pageInfo = new CeSubscriptionData.Data.PageInfo();
                    List<CePublication> publications = new ArrayList<>();
                    CeSubscriptionData.Data.UserInfo userInfo = new CeSubscriptionData.Data.UserInfo();
                    // The same key is used twice: to find the status object inside the response
                    // and to read the message inside that status object.
                    String statusKey = ByteKey.decodeText("", (short) (SeedStore.value() ^ 0xffffa1a6));
                    JSONObject statusObject = object.optJSONObject(statusKey);
                    // Without a status object nothing is parsed, and control falls through to the
                    // empty CeSubscriptionData after this block.
                    if (statusObject != null) {
                        // optString returns the library's default text rather than null when the
                        // field is missing, so the comparison at the success check is never made
                        // against null.
                        status.statusMessage = statusObject.optString(statusKey);
                        // Seed for the key that holds the numeric status code; the low 16 bits of
                        // the XOR are kept.
                        short codeSeed = (short) (SeedStore.value() ^ 0xffff931e);
                        int[] codeChars = new int["".length()];
                        CharCursor codeCursor = new CharCursor("");
                        int codeLength = 0;
                        // Each value from the cursor has (seed XOR position) subtracted in its
                        // CodeTransform space. With seed 12 at position 5, 12 ^ 5 = 9, so toValue
                        // 70 becomes fromValue(61).
                        while (codeCursor.hasNext()) {
                            int c = codeCursor.next();
                            CodeTransform transform = CodeTransform.of(c);
                            codeChars[codeLength] = transform.fromValue(transform.toValue(c) - (codeSeed ^ codeLength));
                            codeLength++;
                        }
                        // optInt returns 0 when the field is missing or cannot be read as a
                        // number, so a missing code and a code of zero look the same here.
                        status.statusCode = statusObject.optInt(new String(codeChars, 0, codeLength));
                        // The status is attached before the success check so callers can read the
                        // code and message even when the data section is skipped.
                        data.status = status;
                        // Two independent draws from MersenneTwister give a seed and an offset for
                        // building the text that the status message is compared against.
                        short successSeed = (short) (MersenneTwister.nextInt() ^ 0xffffb723);
                        short successOffset = (short) (MersenneTwister.nextInt() ^ 0xffff962a);
                        int[] successChars = new int["".length()];
                        CharCursor successCursor = new CharCursor("");
                        int successLength = 0;
                        // Each value becomes seed + position + toValue - offset. With seed 20,
                        // offset 15, position 2 and toValue 60, the slot receives fromValue(67).
                        while (successCursor.hasNext()) {
                            int c = successCursor.next();
                            CodeTransform transform = CodeTransform.of(c);
                            successChars[successLength] = transform.fromValue(successSeed + successLength + transform.toValue(c) - successOffset);
                            successLength++;
                        }
                        // Only a successful status carries a data section.
                        if (new String(successChars, 0, successLength).equalsIgnoreCase(status.statusMessage)) {
                            // A missing data object leaves content with its empty publication list
                            // and with no user or page info attached.
                            JSONObject dataObject = object.optJSONObject(ClippingsLoader.decodeString("", (short) (HashMixer.seed() ^ 0x2900)));
                            if (dataObject != null) {
                                // Seed for the key of the user object inside the data section.
                                short userSeed = (short) (HashMixer.seed() ^ 0x2c5f);
                                int[] userChars = new int["".length()];
                                CharCursor userCursor = new CharCursor("");
                                int userLength = 0;
                                // Each value has (three times the seed plus its position)
                                // subtracted. With seed 4 at position 1 the shift is 13, so
                                // toValue 50 becomes fromValue(37).
                                while (userCursor.hasNext()) {
                                    int c = userCursor.next();
                                    CodeTransform transform = CodeTransform.of(c);
                                    userChars[userLength] = transform.fromValue(transform.toValue(c) - (userSeed + userSeed + userSeed + userLength));
                                    userLength++;
                                }
                                JSONObject userObject = dataObject.optJSONObject(new String(userChars, 0, userLength));
                                // userInfo is attached to content only when the user object
                                // exists; otherwise content.userInfo keeps whatever default the
                                // data class gives it.
                                if (userObject != null) {
                                    List<String> values = new ArrayList<>();
                                    // Seed for the key of the user's value array.
                                    short valuesSeed = (short) (RandomSeeds.nextSeed() ^ 0xffffde28);
                                    int[] valuesChars = new int["".length()];
                                    CharCursor valuesCursor = new CharCursor("");
                                    int valuesLength = 0;
                                    // Each value becomes three times the seed plus its position
                                    // plus toValue. With seed 2 at position 4 the shift is 10, so
                                    // toValue 30 becomes fromValue(40).
                                    while (valuesCursor.hasNext()) {
                                        int c = valuesCursor.next();
                                        CodeTransform transform = CodeTransform.of(c);
                                        valuesChars[valuesLength] = transform.fromValue(valuesSeed + valuesSeed + valuesSeed + valuesLength + transform.toValue(c));
                                        valuesLength++;
                                    }
                                    JSONArray valueArray = userObject.optJSONArray(new String(valuesChars, 0, valuesLength));
                                    // The name is read before the array is checked, so it is set
                                    // even when the value array is absent.
                                    userInfo.name = userObject.optString(AuthHeaderInterceptor.decrypt("", (short) (HashMixer.seed() ^ 0x20ca),
                                            (short) (HashMixer.seed() ^ 0x44c9)));
                                    // The values list is attached only when the array exists.
                                    // optString turns each element into its string form, so
                                    // numbers or booleans in the array arrive as text.
                                    if (valueArray != null) {
                                        for (int j = 0; j < valueArray.length(); j++) {
                                            values.add(valueArray.optString(j));
                                        }
                                        userInfo.values = values;
                                    }
                                    content.userInfo = userInfo;
                                }
                                // Seed and offset for the key of the paging object, both drawn
                                // from MersenneTwister.
                                short pageSeed = (short) (MersenneTwister.nextInt() ^ 0xffffe439);
                                short pageOffset = (short) (MersenneTwister.nextInt() ^ 0xffffaf23);
                                int[] pageChars = new int["".length()];
                                CharCursor pageCursor = new CharCursor("");
                                int pageLength = 0;
                                // Each value becomes toValue - (seed + position) - offset. With
                                // seed 10, offset 3 and position 2, toValue 90 becomes
                                // fromValue(75).
                                while (pageCursor.hasNext()) {
                                    int c = pageCursor.next();
                                    CodeTransform transform = CodeTransform.of(c);
                                    pageChars[pageLength] = transform.fromValue(transform.toValue(c) - (pageSeed + pageLength) - pageOffset);
                                    pageLength++;
                                }
                                JSONObject pageObject = dataObject.optJSONObject(new String(pageChars, 0, pageLength));
                                // pageInfo is attached only when the paging object exists.
                                if (pageObject != null) {
                                    pageInfo.token = pageObject.optString(HelpSectionsLoadListener.decryptString("",
                                            (short) (HashMixer.seed() ^ 0x3f75), (short) (HashMixer.seed() ^ 0x3557)));
                                    pageInfo.pageTitle = pageObject.optString(ClippingCommentSaveListener2.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x4cc6)));
                                    // The -1 fallback lets callers tell a missing page size, page
                                    // number or total page count apart from a real zero.
                                    pageInfo.pageSize = pageObject.optInt(SettingsToggleListener.transformText("", (short) (RandomGenerator.nextInt2() ^ 0x3bb6)), -1);
                                    pageInfo.pageNumber = pageObject.optInt(DeleteClippingsListener.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x77e1),
                                            (short) (RandomGenerator.nextInt2() ^ 0x481d)), -1);
                                    pageInfo.totalPages = pageObject.optInt(TermsDialogClickListener.decodeString("",
                                            (short) (RandomGenerator.nextInt2() ^ 0x19a3), (short) (RandomGenerator.nextInt2() ^ 0x246)), -1);
                                    content.pageInfo = pageInfo;
                                }
                                // Seed for the key of the publication array inside the data
                                // section.
                                short listSeed = (short) (RandomGenerator2.initSeedInt() ^ 0xfffffb9e);
                                int[] listChars = new int["".length()];
                                CharCursor listCursor = new CharCursor("");
                                int listLength = 0;
                                // Each value becomes seed + position + toValue. With seed 5 at
                                // position 0, toValue 100 becomes fromValue(105).
                                while (listCursor.hasNext()) {
                                    int c = listCursor.next();
                                    CodeTransform transform = CodeTransform.of(c);
                                    listChars[listLength] = transform.fromValue(listSeed + listLength + transform.toValue(c));
                                    listLength++;
                                }
                                // parsePublications accepts a null array and returns an empty
                                // list, so a data section without the array still yields a usable
                                // list.
                                publications = parsePublications(dataObject.optJSONArray(new String(listChars, 0, listLength)));
                            }
                        }
                        // These assignments run whether or not the success check passed, so a
                        // non-success response carries its status plus an empty publication list.
                        content.publications = publications;
                        data.data = content;
                        data.status = status;
                        // Leaving here skips the empty fallback below and returns the filled
                        // result.
                        break;
                    }
                }
                // Reached when the input is null or has no status object; the caller gets a fresh
                // CeSubscriptionData with nothing filled in.
                data = new CeSubscriptionData();
                break;
            }
            // Delegates to parseSubscription, which itself re-enters dispatch with its own fixed
            // selector.
            case 676:
                data = parseSubscription((JSONObject) args[0]);
                break;
            // Any other remainder returns null, and callers that cast the result, such as
            // parseSubscription, pass that null on.
            default:
                return null;
        }
        return data;
    }

    /**
     * Parser's generic entry point; it forwards the selector and arguments unchanged to dispatch.
     */
    @Override
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }

    @Override
    public Object parse(JSONObject object) {
        return dispatch(217072, object);
    }

    /**
     * Casts dispatch's result to CeSubscriptionData; a null result passes the cast and is returned
     * as null.
     */
    public CeSubscriptionData parseSubscription(JSONObject object) {
        return (CeSubscriptionData) dispatch(204376, object);
    }

    /**
     * Builds one CePublication for each index of the array, so the returned list is as long as the
     * array. A null array gives an empty list, and a non-object element gives a publication with
     * only its default fields.
     */
    public List<CePublication> parsePublications(JSONArray array) {
        List<CePublication> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                CePublication publication = new CePublication();
                if (object != null) {
                    // Any exception thrown while filling this publication stops the remaining
                    // sections for it. The catch logs the exception, and the partly filled
                    // publication is still added to the list.
                    try {
                        // These keys are built once for each publication because several sections
                        // share them: titleKey also names distributions, freeKey also feeds
                        // document.isFree, and issueKey is read in documents and related
                        // publications too.
                        JSONObject basicObject = object.optJSONObject(AnalystResultListener.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x61b4)));
                        CePublication.BasicInfo basicInfo = new CePublication.BasicInfo();
                        String titleKey = Utilities.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffebd1), (short) (RandomGenerator2.initSeedInt() ^ 0xffffccb0));
                        String freeKey = NavigationServiceInitializer.decodeString("", (short) (RandomLong.nextInt() ^ 0xfffffb15), (short) (RandomLong.nextInt() ^ 0xffff8fea));
                        String issueKey = SubscriptionSuccessListener.decryptLiteral("", (short) (RandomGenerator.nextInt2() ^ 0x9ca));
                        // A missing basic object still leaves an empty BasicInfo attached to the
                        // publication.
                        if (basicObject != null) {
                            basicInfo.code = basicObject.optString(ByteKey.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x6dd6)));
                            basicInfo.createdDate = basicObject.optString(SearchResultsListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0xb1f)));
                            basicInfo.isFree = basicObject.optBoolean(freeKey);
                            basicInfo.lastUpdated = basicObject.optString(TextCodec.decode("", (short) (HashMixer.seed() ^ 0x37a7), (short) (HashMixer.seed() ^ 0x77cc)));
                            // Integer fields in BasicInfo fall back to -10 when missing or
                            // non-numeric, which keeps them distinct from a real zero.
                            basicInfo.versionNumber = basicObject.optInt(ClippingsLoader.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffff890c)), -10);
                            basicInfo.subCategory = basicObject.optString(FavPickErrorListener5.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x7f38)));
                            basicInfo.isPublished = basicObject.optBoolean(SubscriptionNavigationListener.decodeLabel("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffe166)));
                            basicInfo.isArchived = basicObject.optBoolean(AuthHeaderInterceptor.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x4db8), (short) (SeedGenerator.getSeedInt() ^ 0x583b)));
                            basicInfo.typeId = basicObject.optInt(TrackingRunnable.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x3c68), (short) (SeedGenerator.getSeedInt() ^ 0x697e)), -10);
                            basicInfo.isFeatured = basicObject.optBoolean(HelpSectionsLoadListener.decryptString("", (short) (RandomGenerator.nextInt2() ^ 0x2b12), (short) (RandomGenerator.nextInt2() ^ 0x30b0)));
                            basicInfo.category = basicObject.optString(ClippingCommentSaveListener2.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x1c1a)));
                            basicInfo.issueNumber = basicObject.optString(issueKey);
                            basicInfo.publisher = basicObject.optString(SettingsToggleListener.transformText("", (short) (RandomSeeds.nextSeed() ^ 0xffffec6e)));
                            basicInfo.languageId = basicObject.optInt(DeleteClippingsListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x46e), (short) (SeedGenerator.getSeedInt() ^ 0x3268)), -10);
                            basicInfo.pageCount = basicObject.optInt(TermsDialogClickListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x6314), (short) (SeedGenerator.getSeedInt() ^ 0x3dd6)), -10);
                            basicInfo.sequence = basicObject.optInt(VolleyDeliveryTask.decodeText("", (short) (HashMixer.seed() ^ 0x70ac)), -10);
                            basicInfo.description = basicObject.optString(AnalystResultListener.decodeText("", (short) (HashMixer.seed() ^ 0x5bf1)));
                            basicInfo.edition = basicObject.optString(Utilities.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x544d), (short) (SeedGenerator.getSeedInt() ^ 0x75ed)));
                            basicInfo.subtitleText = basicObject.optString(NavigationServiceInitializer.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffff9072), (short) (RandomSeeds.nextSeed() ^ 0xffffd58d)));
                            basicInfo.isActive = basicObject.optBoolean(SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ 0xffffe425)));
                            basicInfo.titleText = basicObject.optString(titleKey);
                            basicInfo.isRestricted = basicObject.optBoolean(ByteKey.decodeText("", (short) (RandomLong.nextInt() ^ 0xfffffb03)));
                        }
                        publication.basicInfo = basicInfo;

                        // typeKey is shared with document titles, multimedia titles, related
                        // publications, summaries, tags and the top-level titles, so changing how
                        // it is built changes all of them.
                        JSONArray distributionArray = object.optJSONArray(SearchResultsListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffb5f9)));
                        List<CePublication.Distribution> distributions = new ArrayList<>();
                        String typeKey = TextCodec.decode("", (short) (RandomSeeds.nextSeed() ^ 0xffff8af0), (short) (RandomSeeds.nextSeed() ^ 0xffffa9a6));
                        if (distributionArray != null) {
                            // One Distribution is added for each index even when the element is
                            // not an object, so list positions match the JSON array.
                            for (int j = 0; j < distributionArray.length(); j++) {
                                CePublication.Distribution distribution = new CePublication.Distribution();
                                JSONObject distributionObject = distributionArray.optJSONObject(j);
                                if (distributionObject != null) {
                                    // distributionId falls back to 0 when missing, unlike the -10
                                    // used in BasicInfo.
                                    distribution.distributionId = distributionObject.optInt(ClippingsLoader.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffc658)));
                                    distribution.distributionType = distributionObject.optString(typeKey);
                                    distribution.distributionName = distributionObject.optString(titleKey);
                                }
                                distributions.add(distribution);
                            }
                        }
                        publication.distributions = distributions;

                        JSONArray documentArray = object.optJSONArray(FavPickErrorListener5.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffbd9d)));
                        List<CePublication.Document> documents = new ArrayList<>();
                        // These keys are built before the document loop so each document reuses
                        // them; the multimedia, title, summary and tag sections below reuse
                        // several of them as well.
                        String mediaTypeKey = SubscriptionNavigationListener.decodeLabel("", (short) (MersenneTwister.nextInt() ^ 0xffffa3f0));
                        String refKey = AuthHeaderInterceptor.decrypt("", (short) (RandomGenerator.nextInt2() ^ 0x298a), (short) (RandomGenerator.nextInt2() ^ 0x22c1));
                        String urlKey = TrackingRunnable.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x1edb), (short) (SeedGenerator.getSeedInt() ^ 0x49e2));
                        String titlesKey = HelpSectionsLoadListener.decryptString("", (short) (RandomGenerator.nextInt2() ^ 0xca0), (short) (RandomGenerator.nextInt2() ^ 0x752b));
                        String textKey = ClippingCommentSaveListener2.decodeString("", (short) (HashMixer.seed() ^ 0x3bd0));
                        String languageKey = SettingsToggleListener.transformText("", (short) (MersenneTwister.nextInt() ^ 0xffffaa54));
                        if (documentArray != null) {
                            // Every index yields a Document; a non-object element leaves its
                            // fields at their defaults.
                            for (int j = 0; j < documentArray.length(); j++) {
                                CePublication.Document document = new CePublication.Document();
                                JSONObject documentObject = documentArray.optJSONObject(j);
                                if (documentObject != null) {
                                    document.isDownloadable = documentObject.optBoolean(DeleteClippingsListener.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x7c11), (short) (RandomGenerator.nextInt2() ^ 0x17ca)));
                                    document.isVisible = documentObject.optBoolean(TermsDialogClickListener.decodeString("", (short) (SeedStore.value() ^ 0xffffed17), (short) (SeedStore.value() ^ 0xffffda28)));
                                    document.fileName = documentObject.optString(VolleyDeliveryTask.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x6e66)));
                                    document.isFree = documentObject.optBoolean(freeKey);
                                    document.documentUrl = documentObject.optString(urlKey);
                                    document.documentVersion = documentObject.optInt(AnalystResultListener.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffff8ec6)));
                                    document.documentPageCount = documentObject.optInt(Utilities.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x432d), (short) (SeedGenerator.getSeedInt() ^ 0x1680)));
                                    document.ref = documentObject.optString(refKey);
                                    document.issueNumber = documentObject.optString(issueKey);
                                    document.author = documentObject.optString(NavigationServiceInitializer.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x4c91), (short) (RandomGenerator.nextInt2() ^ 0x293)));
                                    document.summary = documentObject.optString(SubscriptionSuccessListener.decryptLiteral("", (short) (SeedStore.value() ^ 0xffff9478)));
                                    // Titles are collected into a fresh list per document; an
                                    // absent title array leaves an empty list.
                                    JSONArray titleArray = documentObject.optJSONArray(titlesKey);
                                    ArrayList<CePublication.Document.Title> documentTitles = new ArrayList<>();
                                    if (titleArray != null) {
                                        for (int k = 0; k < titleArray.length(); k++) {
                                            JSONObject titleObject = titleArray.optJSONObject(k);
                                            CePublication.Document.Title title = new CePublication.Document.Title();
                                            title.language = titleObject.optString(languageKey);
                                            title.type = titleObject.optString(typeKey);
                                            title.text = titleObject.optString(textKey);
                                            documentTitles.add(title);
                                        }
                                    }
                                    // mediaType is read after the titles, and the same key later
                                    // feeds multimedia.multimediaId.
                                    document.mediaType = documentObject.optString(mediaTypeKey);
                                    document.titles = documentTitles;
                                }
                                documents.add(document);
                            }
                        }
                        publication.documents = documents;

                        // A DocviewInfo is attached even when the object is missing, so callers
                        // always find one on the publication.
                        JSONObject docviewObject = object.optJSONObject(ByteKey.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffff8ecb)));
                        CePublication.DocviewInfo docviewInfo = new CePublication.DocviewInfo();
                        if (docviewObject != null) {
                            docviewInfo.docviewUrl = docviewObject.optString(SearchResultsListener.decodeString("", (short) (SeedStore.value() ^ 0xffff8fb6)));
                            docviewInfo.path = docviewObject.optString(TextCodec.decode("", (short) (RandomLong.nextInt() ^ 0xffffdf05), (short) (RandomLong.nextInt() ^ 0xffffdd29)));
                        }
                        publication.docviewInfo = docviewInfo;

                        // Every index yields a Multimedia entry, blank when the element is not an
                        // object.
                        JSONArray multimediaArray = object.optJSONArray(ClippingsLoader.decodeString("", (short) (SeedStore.value() ^ 0xffff8420)));
                        List<CePublication.Multimedia> multimediaList = new ArrayList<>();
                        if (multimediaArray != null) {
                            for (int j = 0; j < multimediaArray.length(); j++) {
                                CePublication.Multimedia multimedia = new CePublication.Multimedia();
                                JSONObject multimediaObject = multimediaArray.optJSONObject(j);
                                if (multimediaObject != null) {
                                    // These fields reuse keys built for documents: urlKey feeds
                                    // multimediaType, refKey feeds multimediaUrl and mediaTypeKey
                                    // feeds multimediaId, so a change to any of those keys affects
                                    // both sections.
                                    multimedia.multimediaType = multimediaObject.optString(urlKey);
                                    multimedia.multimediaUrl = multimediaObject.optString(refKey);
                                    multimedia.multimediaName = multimediaObject.optString(FavPickErrorListener5.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffee07)));
                                    multimedia.multimediaId = multimediaObject.optString(mediaTypeKey);
                                    JSONArray titleArray = multimediaObject.optJSONArray(titlesKey);
                                    List<CePublication.Multimedia.Titles> multimediaTitles = new ArrayList<>();
                                    if (titleArray != null) {
                                        for (int k = 0; k < titleArray.length(); k++) {
                                            // getJSONObject throws JSONException when an element
                                            // is not an object; the outer catch then ends parsing
                                            // of this publication, keeping what was already
                                            // filled.
                                            JSONObject titleObject = titleArray.getJSONObject(k);
                                            CePublication.Multimedia.Titles titleEntry = new CePublication.Multimedia.Titles();
                                            if (titleObject != null) {
                                                titleEntry.titleType = titleObject.optString(typeKey);
                                                titleEntry.titleText = titleObject.optString(textKey);
                                                titleEntry.titleLocale = titleObject.optString(languageKey);
                                            }
                                            multimediaTitles.add(titleEntry);
                                        }
                                    }
                                    multimedia.multimediaTitles = multimediaTitles;
                                }
                                multimediaList.add(multimedia);
                            }
                        }
                        publication.multimedia = multimediaList;

                        JSONArray seriesArray = object.optJSONArray(SubscriptionNavigationListener.decodeLabel("", (short) (RandomLong.nextInt() ^ 0xffffd717)));
                        List<CePublication.PubSeriesInfo> seriesList = new ArrayList<>();
                        // Keys shared by the nested id/code/name objects below.
                        String labelKey = AuthHeaderInterceptor.decrypt("", (short) (RandomLong.nextInt() ^ 0xffffc32b), (short) (RandomLong.nextInt() ^ 0xffffe38a));
                        // statusKey is read as a boolean for series entries and as an integer for
                        // publication types below.
                        String statusKey = TrackingRunnable.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x514d), (short) (SeedGenerator.getSeedInt() ^ 0x382b));
                        String productKey = HelpSectionsLoadListener.decryptString("", (short) (SeedGenerator.getSeedInt() ^ 0x47b3), (short) (SeedGenerator.getSeedInt() ^ 0x491f));
                        String productSubGroupKey = ClippingCommentSaveListener2.decodeString("", (short) (RandomLong.nextInt() ^ 0xfffff405));
                        String productGroupKey = SettingsToggleListener.transformText("", (short) (MersenneTwister.nextInt() ^ 0xffff876f));
                        String valueKey = DeleteClippingsListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffff81e0), (short) (MersenneTwister.nextInt() ^ 0xffffa3b7));
                        String nameKey = TermsDialogClickListener.decodeString("", (short) (HashMixer.seed() ^ 0x7617), (short) (HashMixer.seed() ^ 0x6781));
                        String codeKey = VolleyDeliveryTask.decodeText("", (short) (SeedGenerator.getSeedInt() ^ 0x19da));
                        String idKey = AnalystResultListener.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffffd5b5));
                        if (seriesArray != null) {
                            // Unlike the other lists, non-object series elements are skipped, so
                            // the series list can be shorter than the JSON array.
                            for (int j = 0; j < seriesArray.length(); j++) {
                                CePublication.PubSeriesInfo seriesInfo = new CePublication.PubSeriesInfo();
                                JSONObject seriesObject = seriesArray.optJSONObject(j);
                                if (seriesObject == null) {
                                    continue;
                                }
                                seriesInfo.isActive = seriesObject.optBoolean(Utilities.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffd029), (short) (RandomGenerator2.initSeedInt() ^ 0xffff8abd)));
                                // assetClassInfo is attached only when its object exists, and each
                                // of its four parts only when that part's object exists, so any of
                                // them can stay unset.
                                JSONObject assetObject = seriesObject.optJSONObject(NavigationServiceInitializer.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffb64f), (short) (RandomSeeds.nextSeed() ^ 0xffffceb7)));
                                if (assetObject != null) {
                                    CePublication.PubSeriesInfo.AssetClassInfo assetClassInfo = new CePublication.PubSeriesInfo.AssetClassInfo();
                                    JSONObject assetClassObject = assetObject.optJSONObject(SubscriptionSuccessListener.decryptLiteral("", (short) (SeedGenerator.getSeedInt() ^ 0x3a06)));
                                    if (assetClassObject != null) {
                                        CePublication.PubSeriesInfo.AssetClassInfo.AssetClass assetClass = new CePublication.PubSeriesInfo.AssetClassInfo.AssetClass();
                                        // The id, code and name keys are shared by every nested
                                        // id/code/name object in this method.
                                        assetClass.assetClassId = assetClassObject.optInt(idKey);
                                        assetClass.assetClassCode = assetClassObject.optString(codeKey);
                                        assetClass.assetClassName = assetClassObject.optString(nameKey);
                                        assetClassInfo.assetClass = assetClass;
                                    }
                                    JSONObject assetGroupObject = assetObject.optJSONObject(ByteKey.decodeText("", (short) (SeedStore.value() ^ 0xffff9e29)));
                                    if (assetGroupObject != null) {
                                        CePublication.PubSeriesInfo.AssetClassInfo.AssetClassGroup assetClassGroup = new CePublication.PubSeriesInfo.AssetClassInfo.AssetClassGroup();
                                        assetClassGroup.groupId = assetGroupObject.optInt(idKey);
                                        assetClassGroup.groupCode = assetGroupObject.optString(codeKey);
                                        assetClassGroup.groupName = assetGroupObject.optString(nameKey);
                                        assetClassInfo.assetClassGroup = assetClassGroup;
                                    }
                                    JSONObject assetSubGroupObject = assetObject.optJSONObject(SearchResultsListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff9efe)));
                                    if (assetSubGroupObject != null) {
                                        CePublication.PubSeriesInfo.AssetClassInfo.AssetClassSubGroup assetClassSubGroup = new CePublication.PubSeriesInfo.AssetClassInfo.AssetClassSubGroup();
                                        assetClassSubGroup.subGroupId = assetSubGroupObject.optInt(idKey);
                                        assetClassSubGroup.subGroupCode = assetSubGroupObject.optString(codeKey);
                                        assetClassSubGroup.subGroupName = assetSubGroupObject.optString(nameKey);
                                        assetClassInfo.assetClassSubGroup = assetClassSubGroup;
                                    }
                                    JSONObject subAssetObject = assetObject.optJSONObject(TextCodec.decode("", (short) (MersenneTwister.nextInt() ^ 0xfffff462), (short) (MersenneTwister.nextInt() ^ 0xffff902f)));
                                    if (subAssetObject != null) {
                                        CePublication.PubSeriesInfo.AssetClassInfo.SubAssetClass subAssetClass = new CePublication.PubSeriesInfo.AssetClassInfo.SubAssetClass();
                                        subAssetClass.subAssetId = subAssetObject.optInt(idKey);
                                        subAssetClass.subAssetCode = subAssetObject.optString(codeKey);
                                        subAssetClass.subAssetName = subAssetObject.optString(nameKey);
                                        assetClassInfo.subAssetClass = subAssetClass;
                                    }
                                    seriesInfo.assetClassInfo = assetClassInfo;
                                }
                                // The status, label, id, code and name of a series are read from
                                // the series object itself, not from the nested objects.
                                seriesInfo.status = seriesObject.optBoolean(statusKey);
                                seriesInfo.label = seriesObject.optString(labelKey);
                                JSONObject frequencyObject = seriesObject.optJSONObject(ClippingsLoader.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0xd76)));
                                if (frequencyObject != null) {
                                    CePublication.PubSeriesInfo.Frequency frequency = new CePublication.PubSeriesInfo.Frequency();
                                    frequency.value = frequencyObject.optString(valueKey);
                                    frequency.frequencyCode = frequencyObject.optString(codeKey);
                                    frequency.frequencyName = frequencyObject.optString(nameKey);
                                }
                                seriesInfo.id = seriesObject.optInt(idKey);
                                JSONObject languageObject = seriesObject.optJSONObject(languageKey);
                                if (languageObject != null) {
                                    CePublication.PubSeriesInfo.Language language = new CePublication.PubSeriesInfo.Language();
                                    language.value = languageObject.optString(valueKey);
                                    language.languageCode = languageObject.optString(codeKey);
                                    language.languageName = languageObject.optString(nameKey);
                                }
                                seriesInfo.seriesCode = seriesObject.optString(codeKey);
                                // productInfo, and each of its product, group and sub-group parts,
                                // is attached only when the matching object exists.
                                JSONObject productInfoObject = seriesObject.optJSONObject(FavPickErrorListener5.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffdbca)));
                                if (productInfoObject != null) {
                                    CePublication.PubSeriesInfo.ProductInfo productInfo = new CePublication.PubSeriesInfo.ProductInfo();
                                    JSONObject productObject = productInfoObject.optJSONObject(productKey);
                                    if (productObject != null) {
                                        CePublication.PubSeriesInfo.ProductInfo.Product product = new CePublication.PubSeriesInfo.ProductInfo.Product();
                                        product.productId = productObject.optInt(idKey);
                                        product.productCode = productObject.optString(codeKey);
                                        product.productName = productObject.optString(nameKey);
                                        productInfo.product = product;
                                    }
                                    JSONObject productGroupObject = productInfoObject.optJSONObject(productGroupKey);
                                    if (productGroupObject != null) {
                                        CePublication.PubSeriesInfo.ProductInfo.ProductGroup productGroup = new CePublication.PubSeriesInfo.ProductInfo.ProductGroup();
                                        productGroup.productGroupId = productGroupObject.optInt(idKey);
                                        productGroup.productGroupCode = productGroupObject.optString(codeKey);
                                        productGroup.productGroupName = productGroupObject.optString(nameKey);
                                        productInfo.productGroup = productGroup;
                                    }
                                    JSONObject productSubGroupObject = productInfoObject.optJSONObject(productSubGroupKey);
                                    if (productSubGroupObject != null) {
                                        CePublication.PubSeriesInfo.ProductInfo.ProductSubGroup productSubGroup = new CePublication.PubSeriesInfo.ProductInfo.ProductSubGroup();
                                        productSubGroup.productSubGroupId = productSubGroupObject.optInt(idKey);
                                        productSubGroup.productSubGroupCode = productSubGroupObject.optString(codeKey);
                                        productSubGroup.productSubGroupName = productSubGroupObject.optString(nameKey);
                                        productInfo.productSubGroup = productSubGroup;
                                    }
                                    seriesInfo.productInfo = productInfo;
                                }
                                seriesInfo.seriesName = seriesObject.optString(nameKey);
                                seriesList.add(seriesInfo);
                            }
                        }
                        publication.series = seriesList;

                        JSONArray typeArray = object.optJSONArray(SubscriptionNavigationListener.decodeLabel("", (short) (RandomLong.nextInt() ^ 0xffffb440)));
                        List<CePublication.PubTypeInfo> pubTypes = new ArrayList<>();
                        // Every index yields a PubTypeInfo; a non-object element leaves it blank.
                        if (typeArray != null) {
                            for (int j = 0; j < typeArray.length(); j++) {
                                CePublication.PubTypeInfo pubTypeInfo = new CePublication.PubTypeInfo();
                                JSONObject typeObject = typeArray.optJSONObject(j);
                                if (typeObject != null) {
                                    pubTypeInfo.categoryId = typeObject.optInt(AuthHeaderInterceptor.decrypt("", (short) (RandomSeeds.nextSeed() ^ 0xffffcc86), (short) (RandomSeeds.nextSeed() ^ 0xffffd0cc)));
                                    pubTypeInfo.status = typeObject.optInt(statusKey);
                                    JSONObject groupObject = typeObject.optJSONObject(TrackingRunnable.decrypt("", (short) (SeedStore.value() ^ 0xffffd4e7), (short) (SeedStore.value() ^ 0xffff81b8)));
                                    // groupInfo, language and productInfo are attached to each
                                    // type entry even when their objects are missing, unlike the
                                    // series section, which attaches them only when present.
                                    CePublication.PubTypeInfo.GroupInfo groupInfo = new CePublication.PubTypeInfo.GroupInfo();
                                    if (groupObject != null) {
                                        JSONObject departmentObject = groupObject.optJSONObject(HelpSectionsLoadListener.decryptString("", (short) (SeedStore.value() ^ 0xfffff78c), (short) (SeedStore.value() ^ 0xffffe4bc)));
                                        if (departmentObject != null) {
                                            CePublication.PubTypeInfo.GroupInfo.Department department = new CePublication.PubTypeInfo.GroupInfo.Department();
                                            department.departmentId = departmentObject.optInt(idKey);
                                            department.departmentCode = departmentObject.optString(codeKey);
                                            groupInfo.department = department;
                                        }
                                        JSONObject groupDetailObject = groupObject.optJSONObject(ClippingCommentSaveListener2.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x7388)));
                                        if (groupDetailObject != null) {
                                            CePublication.PubTypeInfo.GroupInfo.Group group = new CePublication.PubTypeInfo.GroupInfo.Group();
                                            group.groupId = groupDetailObject.optInt(idKey);
                                            group.groupCode = groupDetailObject.optString(codeKey);
                                            groupInfo.group = group;
                                        }
                                        // groupId is read from the group object itself, separately
                                        // from the nested group's own id.
                                        groupInfo.groupId = groupObject.optInt(SettingsToggleListener.transformText("", (short) (HashMixer.seed() ^ 0x7672)));
                                    }
                                    pubTypeInfo.groupInfo = groupInfo;
                                    pubTypeInfo.sortOrder = typeObject.optInt(DeleteClippingsListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffff947d), (short) (RandomSeeds.nextSeed() ^ 0xffff9ef7)));
                                    pubTypeInfo.displayOrder = typeObject.optInt(TermsDialogClickListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x2c12), (short) (SeedGenerator.getSeedInt() ^ 0x2523)));
                                    pubTypeInfo.priority = typeObject.optInt(VolleyDeliveryTask.decodeText("", (short) (SeedStore.value() ^ 0xffffb087)));
                                    pubTypeInfo.id = typeObject.optInt(idKey);
                                    JSONObject languageObject = typeObject.optJSONObject(languageKey);
                                    CePublication.PubTypeInfo.Language language = new CePublication.PubTypeInfo.Language();
                                    if (languageObject != null) {
                                        language.value = languageObject.optString(valueKey);
                                        language.languageCode = languageObject.optString(codeKey);
                                        language.languageName = languageObject.optString(nameKey);
                                    }
                                    pubTypeInfo.language = language;
                                    pubTypeInfo.code = typeObject.optString(codeKey);
                                    JSONObject productInfoObject = typeObject.optJSONObject(AnalystResultListener.decodeText("", (short) (RandomSeeds.nextSeed() ^ 0xfffff2b1)));
                                    CePublication.PubTypeInfo.ProductInfo productInfo = new CePublication.PubTypeInfo.ProductInfo();
                                    if (productInfoObject != null) {
                                        JSONObject productObject = productInfoObject.optJSONObject(productKey);
                                        if (productObject != null) {
                                            CePublication.PubTypeInfo.ProductInfo.Product product = new CePublication.PubTypeInfo.ProductInfo.Product();
                                            product.productId = productObject.optInt(idKey);
                                            product.productCode = productObject.optString(codeKey);
                                            productInfo.product = product;
                                        }
                                        JSONObject productGroupObject = productInfoObject.optJSONObject(productGroupKey);
                                        if (productGroupObject != null) {
                                            CePublication.PubTypeInfo.ProductInfo.ProductGroup productGroup = new CePublication.PubTypeInfo.ProductInfo.ProductGroup();
                                            productGroup.productGroupId = productGroupObject.optInt(idKey);
                                            productGroup.productGroupCode = productGroupObject.optString(codeKey);
                                            productInfo.productGroup = productGroup;
                                        }
                                        JSONObject productSubGroupObject = productInfoObject.optJSONObject(productSubGroupKey);
                                        if (productSubGroupObject != null) {
                                            CePublication.PubTypeInfo.ProductInfo.ProductSubGroup productSubGroup = new CePublication.PubTypeInfo.ProductInfo.ProductSubGroup();
                                            productSubGroup.productSubGroupId = productSubGroupObject.optInt(idKey);
                                            productSubGroup.productSubGroupCode = productSubGroupObject.optString(codeKey);
                                            productInfo.productSubGroup = productSubGroup;
                                        }
                                        // The sub-product part exists only in the type entries'
                                        // product info; the series section reads three parts.
                                        JSONObject subProductObject = productInfoObject.optJSONObject(Utilities.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x52f7), (short) (SeedGenerator.getSeedInt() ^ 0x2544)));
                                        if (subProductObject != null) {
                                            CePublication.PubTypeInfo.ProductInfo.SubProduct subProduct = new CePublication.PubTypeInfo.ProductInfo.SubProduct();
                                            subProduct.subProductId = subProductObject.optInt(idKey);
                                            subProduct.subProductCode = subProductObject.optString(codeKey);
                                            productInfo.subProduct = subProduct;
                                        }
                                    }
                                    pubTypeInfo.productInfo = productInfo;
                                    pubTypeInfo.version = typeObject.optInt(NavigationServiceInitializer.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffbf34), (short) (RandomLong.nextInt() ^ 0xffffe377)));
                                }
                                pubTypes.add(pubTypeInfo);
                            }
                        }
                        publication.pubTypes = pubTypes;

                        // A PubUrlInfo is attached even without a URL object, so every URL field
                        // is read only when the object is present.
                        JSONObject urlObject = object.optJSONObject(SubscriptionSuccessListener.decryptLiteral("", (short) (SeedGenerator.getSeedInt() ^ 0x2195)));
                        CePublication.PubUrlInfo pubUrlInfo = new CePublication.PubUrlInfo();
                        if (urlObject != null) {
                            pubUrlInfo.webUrl = urlObject.optString(ByteKey.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffff83aa)));
                            pubUrlInfo.pdfUrl = urlObject.optString(SearchResultsListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffb580)));
                            pubUrlInfo.htmlUrl = urlObject.optString(TextCodec.decode("", (short) (HashMixer.seed() ^ 0x3142), (short) (HashMixer.seed() ^ 0x5acf)));
                            pubUrlInfo.mobileUrl = urlObject.optString(ClippingsLoader.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffd748)));
                            pubUrlInfo.imageUrl = urlObject.optString(FavPickErrorListener5.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffd59b)));
                            pubUrlInfo.thumbnailUrl = urlObject.optString(SubscriptionNavigationListener.decodeLabel("", (short) (MersenneTwister.nextInt() ^ 0xffffbed6)));
                            pubUrlInfo.shareUrl = urlObject.optString(AuthHeaderInterceptor.decrypt("", (short) (RandomGenerator.nextInt2() ^ 0x1d15), (short) (RandomGenerator.nextInt2() ^ 0x41c1)));
                            pubUrlInfo.downloadUrl = urlObject.optString(TrackingRunnable.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x7e5f), (short) (SeedGenerator.getSeedInt() ^ 0x47e8)));
                        }
                        publication.pubUrlInfo = pubUrlInfo;

                        JSONArray relatedArray = object.optJSONArray(HelpSectionsLoadListener.decryptString("", (short) (MersenneTwister.nextInt() ^ 0xffffa711), (short) (MersenneTwister.nextInt() ^ 0xffffd93c)));
                        List<CePublication.RelatedPub> relatedPubs = new ArrayList<>();
                        if (relatedArray != null) {
                            for (int j = 0; j < relatedArray.length(); j++) {
                                // getJSONObject throws JSONException for a non-object element,
                                // which the outer catch turns into the end of this publication's
                                // parsing.
                                JSONObject relatedObject = relatedArray.getJSONObject(j);
                                CePublication.RelatedPub relatedPub = new CePublication.RelatedPub();
                                if (relatedObject != null) {
                                    relatedPub.issueNumber = relatedObject.optString(issueKey);
                                    relatedPub.title = relatedObject.optString(ClippingCommentSaveListener2.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffed58)));
                                    relatedPub.type = relatedObject.optString(typeKey);
                                }
                                relatedPubs.add(relatedPub);
                            }
                        }
                        publication.relatedPubs = relatedPubs;

                        // Summaries reuse the title keys: languageKey feeds summaryText, typeKey
                        // feeds summaryType and textKey feeds summaryLocale.
                        JSONArray summaryArray = object.optJSONArray(SettingsToggleListener.transformText("", (short) (MersenneTwister.nextInt() ^ 0xffffc4ab)));
                        List<CePublication.Summaries> summaries = new ArrayList<>();
                        if (summaryArray != null) {
                            for (int j = 0; j < summaryArray.length(); j++) {
                                CePublication.Summaries summary = new CePublication.Summaries();
                                // As with related publications, a non-object element throws here
                                // and ends parsing of this publication.
                                JSONObject summaryObject = summaryArray.getJSONObject(j);
                                if (summaryObject != null) {
                                    summary.summaryText = summaryObject.optString(languageKey);
                                    summary.summaryType = summaryObject.optString(typeKey);
                                    summary.summaryLocale = summaryObject.optString(textKey);
                                }
                                summaries.add(summary);
                            }
                        }
                        publication.summaries = summaries;

                        JSONArray tagArray = object.optJSONArray(DeleteClippingsListener.decodeString("", (short) (SeedStore.value() ^ 0xffffc4fc), (short) (SeedStore.value() ^ 0xffffcc0d)));
                        List<CePublication.Tag> tags = new ArrayList<>();
                        if (tagArray != null) {
                            // Every index yields a Tag; for a non-object element the tag keeps its
                            // defaults.
                            for (int j = 0; j < tagArray.length(); j++) {
                                JSONObject tagObject = tagArray.optJSONObject(j);
                                CePublication.Tag tag = new CePublication.Tag();
                                if (tagObject != null) {
                                    // The tag's value is read first but stored only after its
                                    // detail has been built.
                                    String tagValue = tagObject.optString(valueKey);
                                    JSONObject detailObject = tagObject.optJSONObject(TermsDialogClickListener.decodeString("", (short) (SeedStore.value() ^ 0xffff9840), (short) (SeedStore.value() ^ 0xfffff02b)));
                                    // A Detail is attached to each object tag even when the detail
                                    // object is missing.
                                    CePublication.Tag.Detail detail = new CePublication.Tag.Detail();
                                    if (detailObject != null) {
                                        detail.label = detailObject.optString(VolleyDeliveryTask.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x593a)));
                                        detail.shortLabel = detailObject.optString(AnalystResultListener.decodeText("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff8b79)));
                                        detail.longLabel = detailObject.optString(Utilities.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffe672), (short) (RandomGenerator2.initSeedInt() ^ 0xffffb120)));
                                        JSONObject entityObject = detailObject.optJSONObject(NavigationServiceInitializer.decodeString("", (short) (SeedStore.value() ^ 0xffff81f9), (short) (SeedStore.value() ^ 0xffffc69e)));
                                        // An Entity is attached to the detail whether or not its
                                        // object exists; its names list is set only when it does.
                                        CePublication.Tag.Detail.Entity entity = new CePublication.Tag.Detail.Entity();
                                        if (entityObject != null) {
                                            entity.entityId = entityObject.optInt(idKey);
                                            JSONArray nameArray = entityObject.optJSONArray(SubscriptionSuccessListener.decryptLiteral("", (short) (HashMixer.seed() ^ 0x40b4)));
                                            List<CePublication.Tag.Detail.Entity.Name> names = new ArrayList<>();
                                            if (nameArray != null) {
                                                for (int k = 0; k < nameArray.length(); k++) {
                                                    // getJSONObject throws for a non-object name
                                                    // element, ending this publication's parsing through
                                                    // the outer catch.
                                                    JSONObject nameObject = nameArray.getJSONObject(k);
                                                    CePublication.Tag.Detail.Entity.Name name = new CePublication.Tag.Detail.Entity.Name();
                                                    name.text = nameObject.optString(ByteKey.decodeText("", (short) (HashMixer.seed() ^ 0xa82)));
                                                    name.nameId = nameObject.optInt(idKey);
                                                    name.nameLocale = nameObject.optString(SearchResultsListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xfffff517)));
                                                    names.add(name);
                                                }
                                            }
                                            entity.names = names;
                                        }
                                        detail.entity = entity;
                                        detail.id = detailObject.optInt(idKey);
                                        detail.category = detailObject.optString(TextCodec.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff88c9), (short) (MersenneTwister.nextInt() ^ 0xfffff431)));
                                        detail.source = detailObject.optString(ClippingsLoader.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x6358)));
                                        JSONObject mappingsObject = detailObject.optJSONObject(FavPickErrorListener5.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffebb9)));
                                        // Mappings are attached to the detail even when the
                                        // mappings object is missing; every list inside is set
                                        // only when that object exists.
                                        CePublication.Tag.Detail.Mappings mappings = new CePublication.Tag.Detail.Mappings();
                                        if (mappingsObject != null) {
                                            JSONArray productIdArray = mappingsObject.optJSONArray(SubscriptionNavigationListener.decodeLabel("", (short) (HashMixer.seed() ^ 0x97)));
                                            List<Integer> productIds = new ArrayList<>();
                                            if (productIdArray != null) {
                                                for (int k = 0; k < productIdArray.length(); k++) {
                                                    // Non-numeric entries in the id arrays become -10,
                                                    // so the list length always matches the JSON array.
                                                    productIds.add(Integer.valueOf(productIdArray.optInt(k, -10)));
                                                }
                                            }
                                            mappings.productIds = productIds;
                                            JSONArray regionIdArray = mappingsObject.optJSONArray(AuthHeaderInterceptor.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x6199), (short) (SeedGenerator.getSeedInt() ^ 0x5c6e)));
                                            List<Integer> regionIds = new ArrayList<>();
                                            if (regionIdArray != null) {
                                                for (int k = 0; k < regionIdArray.length(); k++) {
                                                    regionIds.add(Integer.valueOf(regionIdArray.optInt(k, -10)));
                                                }
                                            }
                                            mappings.regionIds = regionIds;
                                            JSONArray assetClassIdArray = mappingsObject.optJSONArray(TrackingRunnable.decrypt("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff88f2), (short) (RandomGenerator2.initSeedInt() ^ 0xffffcd13)));
                                            List<Integer> assetClassIds = new ArrayList<>();
                                            if (assetClassIdArray != null) {
                                                for (int k = 0; k < assetClassIdArray.length(); k++) {
                                                    assetClassIds.add(Integer.valueOf(assetClassIdArray.optInt(k, -10)));
                                                }
                                            }
                                            mappings.assetClassIds = assetClassIds;
                                            mappings.type = mappingsObject.optString(HelpSectionsLoadListener.decryptString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffa750), (short) (RandomGenerator2.initSeedInt() ^ 0xffffa637)));
                                            mappings.status = mappingsObject.optString(ClippingCommentSaveListener2.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffd1ef)));
                                            mappings.mappingId = mappingsObject.optInt(SettingsToggleListener.transformText("", (short) (HashMixer.seed() ^ 0x6e22)));
                                            JSONArray attributeArray = mappingsObject.optJSONArray(DeleteClippingsListener.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffd64e), (short) (RandomLong.nextInt() ^ 0xffffedd0)));
                                            List<Object> attributes = new ArrayList<>();
                                            if (attributeArray != null) {
                                                for (int k = 0; k < attributeArray.length(); k++) {
                                                    // opt returns each element as org.json holds it, so
                                                    // the attributes list can mix strings, numbers,
                                                    // nested objects and the library's null marker.
                                                    attributes.add(attributeArray.opt(k));
                                                }
                                            }
                                            mappings.attributes = attributes;
                                            mappings.source = mappingsObject.optString(TermsDialogClickListener.decodeString("", (short) (SeedStore.value() ^ 0xffffa385), (short) (SeedStore.value() ^ 0xfffff682)));
                                            JSONArray regionArray = mappingsObject.optJSONArray(VolleyDeliveryTask.decodeText("", (short) (RandomSeeds.nextSeed() ^ 0xffffb097)));
                                            List<CePublication.Tag.Detail.Mappings.CoverageRegions> coverageRegions = new ArrayList<>();
                                            // Every index yields a CoverageRegions entry; its
                                            // RegionSet is attached whenever the region element is
                                            // an object.
                                            if (regionArray != null) {
                                                for (int k = 0; k < regionArray.length(); k++) {
                                                    JSONObject regionObject = regionArray.optJSONObject(k);
                                                    CePublication.Tag.Detail.Mappings.CoverageRegions regions = new CePublication.Tag.Detail.Mappings.CoverageRegions();
                                                    if (regionObject != null) {
                                                        regions.coverageRegionId = regionObject.optInt(idKey);
                                                        regions.code = regionObject.optString(codeKey);
                                                        JSONObject regionSetObject = regionObject.optJSONObject(AnalystResultListener.decodeText("", (short) (SeedStore.value() ^ 0xffffe0a7)));
                                                        CePublication.Tag.Detail.Mappings.CoverageRegions.RegionSet regionSet = new CePublication.Tag.Detail.Mappings.CoverageRegions.RegionSet();
                                                        if (regionSetObject != null) {
                                                            regionSet.regionId = regionSetObject.optInt(idKey);
                                                            regionSet.regionCode = regionSetObject.optString(codeKey);
                                                            regionSet.regionName = regionSetObject.optString(nameKey);
                                                        }
                                                        regions.regionSet = regionSet;
                                                    }
                                                    coverageRegions.add(regions);
                                                }
                                            }
                                            mappings.coverageRegions = coverageRegions;
                                            JSONArray coverageArray = mappingsObject.optJSONArray(Utilities.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffb1e8), (short) (RandomLong.nextInt() ^ 0xffffd376)));
                                            List<CePublication.Tag.Detail.Mappings.Coverages> coverages = new ArrayList<>();
                                            // Coverages reuse the shared label, id and name keys.
                                            if (coverageArray != null) {
                                                for (int k = 0; k < coverageArray.length(); k++) {
                                                    JSONObject coverageObject = coverageArray.optJSONObject(k);
                                                    CePublication.Tag.Detail.Mappings.Coverages coverage = new CePublication.Tag.Detail.Mappings.Coverages();
                                                    if (coverageObject != null) {
                                                        coverage.scope = coverageObject.optString(NavigationServiceInitializer.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x52ce), (short) (RandomGenerator.nextInt2() ^ 0x1e07)));
                                                        coverage.label = coverageObject.optString(labelKey);
                                                        coverage.coverageId = coverageObject.optInt(idKey);
                                                        coverage.coverageName = coverageObject.optString(nameKey);
                                                    }
                                                    coverages.add(coverage);
                                                }
                                            }
                                            mappings.coverages = coverages;
                                            JSONArray aliasArray = mappingsObject.optJSONArray(SubscriptionSuccessListener.decryptLiteral("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffeb36)));
                                            List<String> aliases = new ArrayList<>();
                                            // Aliases, keywords and symbols are copied as the
                                            // string form of each element, one entry per index.
                                            if (aliasArray != null) {
                                                for (int k = 0; k < aliasArray.length(); k++) {
                                                    aliases.add(aliasArray.optString(k));
                                                }
                                            }
                                            mappings.aliases = aliases;
                                            JSONArray keywordArray = mappingsObject.optJSONArray(ByteKey.decodeText("", (short) (RandomGenerator.nextInt2() ^ 0x5aff)));
                                            List<String> keywords = new ArrayList<>();
                                            if (keywordArray != null) {
                                                for (int k = 0; k < keywordArray.length(); k++) {
                                                    keywords.add(keywordArray.optString(k));
                                                }
                                            }
                                            mappings.keywords = keywords;
                                            JSONArray symbolArray = mappingsObject.optJSONArray(SearchResultsListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x2bf5)));
                                            List<String> symbols = new ArrayList<>();
                                            if (symbolArray != null) {
                                                for (int k = 0; k < symbolArray.length(); k++) {
                                                    symbols.add(symbolArray.optString(k));
                                                }
                                            }
                                            mappings.symbols = symbols;
                                            mappings.description = mappingsObject.optString(TextCodec.decode("", (short) (RandomLong.nextInt() ^ 0xffffce46), (short) (RandomLong.nextInt() ^ 0xffffaa64)));
                                            JSONArray sectorIdArray = mappingsObject.optJSONArray(ClippingsLoader.decodeString("", (short) (HashMixer.seed() ^ 0x2c71)));
                                            List<Integer> sectorIds = new ArrayList<>();
                                            if (sectorIdArray != null) {
                                                for (int k = 0; k < sectorIdArray.length(); k++) {
                                                    sectorIds.add(Integer.valueOf(sectorIdArray.optInt(k, -10)));
                                                }
                                            }
                                            mappings.sectorIds = sectorIds;
                                            JSONArray refProductArray = mappingsObject.optJSONArray(FavPickErrorListener5.decodeString("", (short) (HashMixer.seed() ^ 0x6be8)));
                                            List<CePublication.Tag.Detail.Mappings.RefProducts> refProducts = new ArrayList<>();
                                            // Each ref product can carry a product sub-group,
                                            // which in turn can carry a product group; each level
                                            // is created even when its object is missing, provided
                                            // the level above exists.
                                            if (refProductArray != null) {
                                                for (int k = 0; k < refProductArray.length(); k++) {
                                                    JSONObject refProductObject = refProductArray.optJSONObject(k);
                                                    CePublication.Tag.Detail.Mappings.RefProducts products = new CePublication.Tag.Detail.Mappings.RefProducts();
                                                    if (refProductObject != null) {
                                                        products.refProductId = refProductObject.optInt(idKey);
                                                        products.refProductCode = refProductObject.optString(codeKey);
                                                        products.refProductName = refProductObject.optString(nameKey);
                                                        JSONObject subGroupObject = refProductObject.optJSONObject(productSubGroupKey);
                                                        CePublication.Tag.Detail.Mappings.RefProducts.ProductSubGroup subGroup = new CePublication.Tag.Detail.Mappings.RefProducts.ProductSubGroup();
                                                        if (subGroupObject != null) {
                                                            subGroup.productSubGroupId = subGroupObject.optInt(idKey);
                                                            subGroup.productSubGroupCode = subGroupObject.optString(codeKey);
                                                            subGroup.productSubGroupName = subGroupObject.optString(nameKey);
                                                            JSONObject groupObject = subGroupObject.optJSONObject(productGroupKey);
                                                            CePublication.Tag.Detail.Mappings.RefProducts.ProductSubGroup.ProductGroup group = new CePublication.Tag.Detail.Mappings.RefProducts.ProductSubGroup.ProductGroup();
                                                            if (groupObject != null) {
                                                                group.productGroupId = groupObject.optInt(idKey);
                                                                group.productGroupCode = groupObject.optString(codeKey);
                                                                group.productGroupName = groupObject.optString(nameKey);
                                                            }
                                                            subGroup.productGroup = group;
                                                        }
                                                        products.productSubGroup = subGroup;
                                                    }
                                                    refProducts.add(products);
                                                }
                                            }
                                            mappings.refProducts = refProducts;
                                            JSONArray refSubProductArray = mappingsObject.optJSONArray(SubscriptionNavigationListener.decodeLabel("", (short) (SeedGenerator.getSeedInt() ^ 0x6857)));
                                            List<CePublication.Tag.Detail.Mappings.RefSubProducts> refSubProducts = new ArrayList<>();
                                            // Ref sub-products nest three levels: product, its
                                            // sub-group, then that sub-group's group, each built
                                            // from the shared product keys.
                                            if (refSubProductArray != null) {
                                                for (int k = 0; k < refSubProductArray.length(); k++) {
                                                    JSONObject refSubProductObject = refSubProductArray.optJSONObject(k);
                                                    CePublication.Tag.Detail.Mappings.RefSubProducts products = new CePublication.Tag.Detail.Mappings.RefSubProducts();
                                                    if (refSubProductObject != null) {
                                                        products.refSubProductId = refSubProductObject.optInt(idKey);
                                                        products.refSubProductCode = refSubProductObject.optString(codeKey);
                                                        products.refSubProductName = refSubProductObject.optString(nameKey);
                                                        JSONObject productObject = refSubProductObject.optJSONObject(productKey);
                                                        CePublication.Tag.Detail.Mappings.RefSubProducts.Product product = new CePublication.Tag.Detail.Mappings.RefSubProducts.Product();
                                                        if (productObject != null) {
                                                            product.productId = productObject.optInt(idKey);
                                                            product.productCode = productObject.optString(codeKey);
                                                            product.productName = productObject.optString(nameKey);
                                                            JSONObject subGroupObject = productObject.optJSONObject(productSubGroupKey);
                                                            CePublication.Tag.Detail.Mappings.RefSubProducts.Product.ProductSubGroup subGroup = new CePublication.Tag.Detail.Mappings.RefSubProducts.Product.ProductSubGroup();
                                                            if (subGroupObject != null) {
                                                                subGroup.productSubGroupId = subGroupObject.optInt(idKey);
                                                                subGroup.productSubGroupCode = subGroupObject.optString(codeKey);
                                                                subGroup.productSubGroupName = subGroupObject.optString(nameKey);
                                                                CePublication.Tag.Detail.Mappings.RefSubProducts.Product.ProductSubGroup.ProductGroup group = new CePublication.Tag.Detail.Mappings.RefSubProducts.Product.ProductSubGroup.ProductGroup();
                                                                JSONObject groupObject = subGroupObject.optJSONObject(productGroupKey);
                                                                if (groupObject != null) {
                                                                    group.productGroupId = groupObject.optInt(idKey);
                                                                    group.productGroupCode = groupObject.optString(codeKey);
                                                                    group.productGroupName = groupObject.optString(nameKey);
                                                                }
                                                                subGroup.productGroup = group;
                                                            }
                                                            product.productSubGroup = subGroup;
                                                        }
                                                        products.product = product;
                                                    }
                                                    refSubProducts.add(products);
                                                }
                                            }
                                            mappings.refSubProducts = refSubProducts;
                                            mappings.category = mappingsObject.optString(AuthHeaderInterceptor.decrypt("", (short) (HashMixer.seed() ^ 0x7777), (short) (HashMixer.seed() ^ 0x26d4)));
                                            JSONArray countryIdArray = mappingsObject.optJSONArray(TrackingRunnable.decrypt("", (short) (RandomGenerator.nextInt2() ^ 0x2b64), (short) (RandomGenerator.nextInt2() ^ 0x4c4f)));
                                            List<Integer> countryIds = new ArrayList<>();
                                            // Country and currency ids use the same -10 fallback
                                            // as the other id arrays.
                                            if (countryIdArray != null) {
                                                for (int k = 0; k < countryIdArray.length(); k++) {
                                                    countryIds.add(Integer.valueOf(countryIdArray.optInt(k, -10)));
                                                }
                                            }
                                            mappings.countryIds = countryIds;
                                            JSONArray currencyIdArray = mappingsObject.optJSONArray(HelpSectionsLoadListener.decryptString("", (short) (SeedGenerator.getSeedInt() ^ 0x18a9), (short) (SeedGenerator.getSeedInt() ^ 0x3a0a)));
                                            List<Integer> currencyIds = new ArrayList<>();
                                            if (currencyIdArray != null) {
                                                for (int k = 0; k < currencyIdArray.length(); k++) {
                                                    currencyIds.add(Integer.valueOf(currencyIdArray.optInt(k, -10)));
                                                }
                                            }
                                            mappings.currencyIds = currencyIds;
                                        }
                                        detail.mappings = mappings;
                                        // The remaining detail fields are read after the nested
                                        // mappings; weight is an integer with a fallback of 0.
                                        detail.code = detailObject.optString(codeKey);
                                        detail.symbol = detailObject.optString(ClippingCommentSaveListener2.decodeString("", (short) (HashMixer.seed() ^ 0x5635)));
                                        detail.ticker = detailObject.optString(SettingsToggleListener.transformText("", (short) (RandomGenerator2.initSeedInt() ^ 0xffff9b9c)));
                                        detail.region = detailObject.optString(DeleteClippingsListener.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x754e), (short) (RandomGenerator.nextInt2() ^ 0x56b8)));
                                        detail.country = detailObject.optString(TermsDialogClickListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x5a90), (short) (SeedGenerator.getSeedInt() ^ 0x23c)));
                                        detail.weight = detailObject.optInt(VolleyDeliveryTask.decodeText("", (short) (RandomSeeds.nextSeed() ^ 0xffff9f72)));
                                        detail.sector = detailObject.optString(AnalystResultListener.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffff9db5)));
                                        detail.name = detailObject.optString(nameKey);
                                        detail.currency = detailObject.optString(Utilities.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x7daf), (short) (SeedGenerator.getSeedInt() ^ 0x314d)));
                                        detail.exchange = detailObject.optString(NavigationServiceInitializer.decodeString("", (short) (SeedStore.value() ^ 0xfffff41e), (short) (SeedStore.value() ^ 0xfffff205)));
                                    }
                                    // The tag's value, detail, visibility and type are stored
                                    // together once the detail is complete.
                                    tag.tagValue = tagValue;
                                    tag.detail = detail;
                                    tag.isVisible = tagObject.optBoolean(SubscriptionSuccessListener.decryptLiteral("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffe7b4)));
                                    tag.type = tagObject.optString(typeKey);
                                }
                                tags.add(tag);
                            }
                        }
                        publication.tags = tags;

                        // The top-level titles reuse titlesKey, the key that names each document's
                        // title array.
                        JSONArray titleArray = object.optJSONArray(titlesKey);
                        List<CePublication.Titles> titles = new ArrayList<>();
                        if (titleArray != null) {
                            for (int j = 0; j < titleArray.length(); j++) {
                                CePublication.Titles titleEntry = new CePublication.Titles();
                                // A non-object title element makes getJSONObject throw, which the
                                // catch below handles by ending this publication's parsing.
                                JSONObject titleObject = titleArray.getJSONObject(j);
                                if (titleObject != null) {
                                    titleEntry.titleLocale = titleObject.optString(languageKey);
                                    titleEntry.titleType = titleObject.optString(typeKey);
                                    titleEntry.titleText = titleObject.optString(textKey);
                                }
                                titles.add(titleEntry);
                            }
                        }
                        publication.titles = titles;
                    } catch (Exception e) {
                        // Only the exception's text is logged, under logTag; the exception is not
                        // rethrown, so the loop goes on to the next element.
                        BLog.logDebug(logTag, e.toString());
                    }
                }
                // The add sits outside both the null check and the try, so every index contributes
                // exactly one publication, blank or partly filled as the case may be.
                list.add(publication);
            }
        }
        // The list is newly created for each call and never null.
        return list;
    }
}
