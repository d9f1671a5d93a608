/*
 * Turns a JSON response into a BookMarkPicks holding a list of Publication objects, each of which
 * may carry Document entries with localized titles. Both public entry points, parse and dispatch,
 * go through one private switch, dispatchInternal, whose cases do one step each: wrap a
 * publication list, build one publication list from an array, build one document, or resolve a
 * modified date. The steps call each other through that same switch, and each JSON key is
 * assembled at runtime before it is looked up. The only shared state is the static text fields,
 * which are filled once when the class loads.
 */
package app.live.support;

import com.cyterex.barclayslive.app.common.framework.utils.validators.PhoneNumberValidator;
import com.cyterex.barclayslive.app.live.manager.ce.FavPickManager;
import com.cyterex.barclayslive.app.live.model.favpicks.BookMarkPicks;
import com.cyterex.barclayslive.sdk.Parser;
import com.cyterex.barclayslive.sdk.ce.watch.CeSubscriptionData;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.sdk.watch.Publication;
import com.cyterex.barclayslive.sdk.watch.PublicationType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for Bookmark Picks api.
 */
public class BookMarkPicksParser implements Parser {
    public static int retryCount;
    public static PhoneNumberValidator phoneNumberValidator;
    public static int pendingCount;
    /**
     * Filled once by the static initializer below; nothing else in this class writes it.
     */
    public static String prefixText;
    public static String suffixText;
    public static String labelText;

    static {
        // Each text is given an empty value first, so each one is non-null before its loop
        // replaces it.
        labelText = "";
        prefixText = "";
        suffixText = "";
        // The texts below are decoded from obfuscated literals.
        short prefixKey = (short) (MersenneTwister.nextInt() ^ 0xffffbbbf);
        // The array has one slot per character of the literal; prefixLength counts the slots
        // actually filled, and only those are used when the String is built.
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int next = prefixCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(next);
            // Each character's offset from CodeTransform is reduced by twice the key plus its
            // position, so the same character at two positions maps to different values before
            // mapChar turns it into a code point.
            prefixCodes[prefixLength] = transform.mapChar(transform.keyOffset(next) - (prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        // String(int[], int, int) reads the ints as Unicode code points, so an invalid value here
        // would throw IllegalArgumentException during class loading.
        prefixText = new String(prefixCodes, 0, prefixLength);
        // The key and the shift come from two separate getSeedInt calls, each XORed with its own
        // constant and cut to 16 bits.
        short suffixKey = (short) (SeedGenerator.getSeedInt() ^ 0x779c);
        short suffixShift = (short) (SeedGenerator.getSeedInt() ^ 0x3549);
        int[] suffixCodes = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int next = suffixCursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(next);
            // Unlike the prefix loop, the key and the position are added here and the shift is
            // subtracted before mapping.
            suffixCodes[suffixLength] = transform.mapChar(suffixKey + suffixLength + transform.keyOffset(next) - suffixShift);
            suffixLength++;
        }
        suffixText = new String(suffixCodes, 0, suffixLength);
        // The label is built by a helper that takes the literal and one short key, not by an
        // inline loop.
        labelText = SearchResultsListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xfffffac4));
    }

    // Routes a selector to the matching parsing step; every JSON key is decoded from an obfuscated literal.
    private Object dispatchInternal(int selector, Object... args) {
        // Java's remainder takes the sign of the dividend, and every selector passed inside this
        // class is positive, so the remainder is never negative; a case runs only when it equals
        // that case's label exactly, and a divisor of zero would throw ArithmeticException.
        switch (selector % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1: {
                // The argument is cast without a check, so a non-JSONObject here throws
                // ClassCastException rather than reaching default.
                JSONObject object = (JSONObject) args[0];
                // A null response still yields a BookMarkPicks, backed by a fresh mutable empty
                // list, so callers never get null from this branch.
                if (object != null) {
                    short listKey = (short) (RandomLong.nextInt() ^ 0xffff946b);
                    int[] listCodes = new int["".length()];
                    CharCursor listCursor = new CharCursor("");
                    int listLength = 0;
                    while (listCursor.hasNext()) {
                        int next = listCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(next);
                        listCodes[listLength] = transform.mapChar((listKey ^ listLength) + transform.keyOffset(next));
                        listLength++;
                    }
                    // optJSONArray returns null when the key is missing or not an array, so
                    // parsePublications can receive null; whatever it returns, null included, goes
                    // straight into the BookMarkPicks.
                    List<Publication> publications = parsePublications(object.optJSONArray(new String(listCodes, 0, listLength)));
                    return new BookMarkPicks(publications);
                }
                return new BookMarkPicks(new ArrayList<Publication>());
            }
            case 5: {
                JSONObject object = (JSONObject) args[0];
                try {
                    // The document is filled field by field with opt getters, which never throw
                    // for missing keys: absent strings become "", ints 0 and booleans false.
                    CeSubscriptionData.Data.CePublication.Document document = new CeSubscriptionData.Data.CePublication.Document();
                    String idKey = ClippingsLoader.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffc656));
                    document.documentId = object.optString(idKey);
                    String nameKey = FavPickErrorListener5.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffdbe3));
                    document.documentName = object.optString(nameKey);
                    String versionKey = SubscriptionNavigationListener.decodeLabel("", (short) (SeedGenerator.getSeedInt() ^ 0x3317));
                    document.documentVersion = object.optInt(versionKey);

                    short urlKey = (short) (KeyOffsetProvider.getSeedInt() ^ 0xffffdb35);
                    short urlShift = (short) (KeyOffsetProvider.getSeedInt() ^ 0xffffd734);
                    int[] urlCodes = new int["".length()];
                    CharCursor urlCursor = new CharCursor("");
                    int urlLength = 0;
                    while (urlCursor.hasNext()) {
                        int next = urlCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(next);
                        urlCodes[urlLength] = transform.mapChar(urlKey + urlLength + transform.keyOffset(next) + urlShift);
                        urlLength++;
                    }
                    // The key text is built inline, adding key, position, offset and shift, then
                    // used once for the lookup.
                    document.documentUrl = object.optString(new String(urlCodes, 0, urlLength));

                    short thumbnailKey = (short) (HashMixer.seed() ^ 0x4e83);
                    short thumbnailShift = (short) (HashMixer.seed() ^ 0x7fa1);
                    int[] thumbnailCodes = new int["".length()];
                    CharCursor thumbnailCursor = new CharCursor("");
                    int thumbnailLength = 0;
                    while (thumbnailCursor.hasNext()) {
                        int next = thumbnailCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(next);
                        // Position and key are subtracted together, then the shift separately,
                        // giving offset minus key minus position minus shift.
                        thumbnailCodes[thumbnailLength] = transform.mapChar(transform.keyOffset(next) - (thumbnailKey + thumbnailLength) - thumbnailShift);
                        thumbnailLength++;
                    }
                    document.thumbnailUrl = object.optString(new String(thumbnailCodes, 0, thumbnailLength));

                    String mimeTypeKey = HelpSectionsLoadListener.decryptString("", (short) (MersenneTwister.nextInt() ^ 0xffffc245), (short) (MersenneTwister.nextInt() ^ 0xffffb376));
                    document.mimeType = object.optString(mimeTypeKey);

                    short visibleKey = (short) (RandomSeeds.nextSeed() ^ 0xffffdee9);
                    int[] visibleCodes = new int["".length()];
                    CharCursor visibleCursor = new CharCursor("");
                    int visibleLength = 0;
                    while (visibleCursor.hasNext()) {
                        int next = visibleCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(next);
                        int offset = transform.keyOffset(next);
                        short[] keys = KeyTable.keys;
                        // Because + binds tighter than ^, this XORs the table entry with twice the
                        // key plus the position; the position modulo the table length keeps the
                        // index inside KeyTable.keys.
                        visibleCodes[visibleLength] = transform.mapChar((keys[visibleLength % keys.length] ^ visibleKey + visibleKey + visibleLength) + offset);
                        visibleLength++;
                    }
                    document.isDocumentVisible = object.optBoolean(new String(visibleCodes, 0, visibleLength));

                    short freeKey = (short) (RandomLong.nextInt() ^ 0xffffe718);
                    int[] freeCodes = new int["".length()];
                    CharCursor freeCursor = new CharCursor("");
                    int freeLength = 0;
                    while (freeCursor.hasNext()) {
                        int next = freeCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(next);
                        freeCodes[freeLength] = transform.mapChar(transform.keyOffset(next) - (freeKey + freeLength));
                        freeLength++;
                    }
                    document.isDocumentFree = object.optBoolean(new String(freeCodes, 0, freeLength));

                    String pageCountKey = DeleteClippingsListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffd2cf), (short) (RandomSeeds.nextSeed() ^ 0xffffa2f5));
                    document.documentPageCount = object.optInt(pageCountKey);

                    short languageKey = (short) (HashMixer.seed() ^ 0x1137);
                    short languageStep = (short) (HashMixer.seed() ^ 0x3840);
                    int[] languageCodes = new int["".length()];
                    CharCursor languageCursor = new CharCursor("");
                    int languageLength = 0;
                    while (languageCursor.hasNext()) {
                        int next = languageCursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(next);
                        int offset = transform.keyOffset(next);
                        short[] keys = KeyTable.keys;
                        // Again + binds tighter than ^, so the table entry is XORed with position
                        // times step plus key, and that result is subtracted from the offset.
                        languageCodes[languageLength] = transform.mapChar(offset - (keys[languageLength % keys.length] ^ languageLength * languageStep + languageKey));
                        languageLength++;
                    }
                    document.languageCode = object.optString(new String(languageCodes, 0, languageLength));

                    String publishedOnKey = VolleyDeliveryTask.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xfffff619));
                    document.publishedOn = object.optString(publishedOnKey);
                    String activeKey = AnalystResultListener.decodeText("", (short) (SeedStore.getCachedInt() ^ 0xffffe04f));
                    document.isDocumentActive = object.optBoolean(activeKey);
                    String titlesKey = EventsErrorListener3.decodeString("", (short) (SeedStore.getCachedInt() ^ 0xffff9b10), (short) (SeedStore.getCachedInt() ^ 0xffff9286));

                    // Titles are only set when the array exists and has at least one element;
                    // otherwise document.titles keeps whatever value Document starts with.
                    JSONArray titleArray = object.optJSONArray(titlesKey);
                    if (titleArray != null && titleArray.length() > 0) {
                        List<CeSubscriptionData.Data.CePublication.Document.Title> titles = new ArrayList<>();
                        for (int i = 0; i < titleArray.length(); i++) {
                            // getJSONObject throws JSONException for a non-object element; the
                            // outer catch then drops the whole document, not just that title.
                            JSONObject titleObject = titleArray.getJSONObject(i);
                            CeSubscriptionData.Data.CePublication.Document.Title title = new CeSubscriptionData.Data.CePublication.Document.Title();

                            short valueKey = (short) (SeedStore.getCachedInt() ^ 0xffffc5b7);
                            short valueStep = (short) (SeedStore.getCachedInt() ^ 0xffff9e0d);
                            int[] valueCodes = new int["".length()];
                            CharCursor valueCursor = new CharCursor("");
                            int valueLength = 0;
                            while (valueCursor.hasNext()) {
                                int next = valueCursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(next);
                                // Explicit parentheses make this position times step XORed with
                                // the key, with the offset added afterward.
                                valueCodes[valueLength] = transform.mapChar((valueLength * valueStep ^ valueKey) + transform.keyOffset(next));
                                valueLength++;
                            }
                            title.titleValue = titleObject.optString(new String(valueCodes, 0, valueLength));

                            short codeKey = (short) (HashMixer.seed() ^ 0x250f);
                            int[] codeCodes = new int["".length()];
                            CharCursor codeCursor = new CharCursor("");
                            int codeLength = 0;
                            while (codeCursor.hasNext()) {
                                int next = codeCursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(next);
                                int offset = transform.keyOffset(next);
                                short[] keys = KeyTable.keys;
                                // The table entry is XORed with key plus position, and the result
                                // is subtracted from the offset.
                                codeCodes[codeLength] = transform.mapChar(offset - (keys[codeLength % keys.length] ^ codeKey + codeLength));
                                codeLength++;
                            }
                            title.titleCode = titleObject.optString(new String(codeCodes, 0, codeLength));

                            short localeKey = (short) (SeedGenerator.getSeedInt() ^ 0x36b9);
                            int[] localeCodes = new int["".length()];
                            CharCursor localeCursor = new CharCursor("");
                            int localeLength = 0;
                            while (localeCursor.hasNext()) {
                                int next = localeCursor.nextChar();
                                CodeTransform transform = CodeTransform.forIndex(next);
                                // Twice the key plus the position plus the offset, with no table
                                // lookup.
                                localeCodes[localeLength] = transform.mapChar(localeKey + localeKey + localeLength + transform.keyOffset(next));
                                localeLength++;
                            }
                            title.titleLocale = titleObject.optString(new String(localeCodes, 0, localeLength));
                            titles.add(title);
                        }
                        // The list is assigned only after every title parsed, so a failure midway
                        // never leaves a partial list on the document.
                        document.titles = titles;
                    }
                    return document;
                } catch (Exception e) {
                    // Any failure while building the document is logged with its cause and turned
                    // into null; callers must treat null as a document that could not be parsed.
                    BLog.logDebugWithCause((String) FavPickManager.dispatch(504938), SearchResultsListener.decodeString("", (short) (KeyOffsetProvider.getSeedInt() ^ 0xffff8247)), e);
                    return null;
                }
            }
            case 6: {
                // The array is cast unchecked; null is allowed and handled just below.
                JSONArray array = (JSONArray) args[0];
                try {
                    if (array == null) {
                        // Collections.emptyList is immutable, so a caller that adds to the result
                        // of a null input would get UnsupportedOperationException.
                        return Collections.emptyList();
                    }
                    List<Publication> publications = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // A non-object item throws JSONException into the outer catch, so one bad
                        // item makes the whole list null.
                        JSONObject item = array.getJSONObject(i);
                        // optLong yields 0 when the key is missing or not numeric.
                        long epoch = item.optLong(TextCodec.decode("", (short) (RandomLong.nextInt() ^ 0xffffb732), (short) (RandomLong.nextInt() ^ 0xffff9f3c)));

                        short cssIdKey = (short) (RandomGenerator.nextInt2() ^ 0x123);
                        int[] cssIdCodes = new int["".length()];
                        CharCursor cssIdCursor = new CharCursor("");
                        int cssIdLength = 0;
                        while (cssIdCursor.hasNext()) {
                            int next = cssIdCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(next);
                            cssIdCodes[cssIdLength] = transform.mapChar(transform.keyOffset(next) - (cssIdKey + cssIdKey + cssIdLength));
                            cssIdLength++;
                        }
                        String cssId = item.optString(new String(cssIdCodes, 0, cssIdLength));

                        String title = item.optString(FavPickErrorListener5.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x4d5f)));
                        String navKey = item.optString(SubscriptionNavigationListener.decodeLabel("", (short) (RandomLong.nextInt() ^ 0xffffb57d)));

                        short cueKey = (short) (SeedStore.getCachedInt() ^ 0xffffc0e8);
                        short cueShift = (short) (SeedStore.getCachedInt() ^ 0xffffa4c2);
                        int[] cueCodes = new int["".length()];
                        CharCursor cueCursor = new CharCursor("");
                        int cueLength = 0;
                        while (cueCursor.hasNext()) {
                            int next = cueCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(next);
                            cueCodes[cueLength] = transform.mapChar(cueKey + cueLength + transform.keyOffset(next) + cueShift);
                            cueLength++;
                        }
                        String cue = item.optString(new String(cueCodes, 0, cueLength));

                        short publishDateKey = (short) (SeedStore.getCachedInt() ^ 0xffff8570);
                        short publishDateShift = (short) (SeedStore.getCachedInt() ^ 0xffff9b55);
                        int[] publishDateCodes = new int["".length()];
                        CharCursor publishDateCursor = new CharCursor("");
                        int publishDateLength = 0;
                        while (publishDateCursor.hasNext()) {
                            int next = publishDateCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(next);
                            publishDateCodes[publishDateLength] = transform.mapChar(transform.keyOffset(next) - (publishDateKey + publishDateLength) - publishDateShift);
                            publishDateLength++;
                        }
                        String publishDate = item.optString(new String(publishDateCodes, 0, publishDateLength));

                        String identifier = item.optString(HelpSectionsLoadListener.decryptString("", (short) (RandomGenerator.nextInt2() ^ 0x1d12), (short) (RandomGenerator.nextInt2() ^ 0x7f4)));

                        short dateKey = (short) (RandomSeeds.nextSeed() ^ 0xffffee35);
                        int[] dateCodes = new int["".length()];
                        CharCursor dateCursor = new CharCursor("");
                        int dateLength = 0;
                        while (dateCursor.hasNext()) {
                            int next = dateCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(next);
                            int offset = transform.keyOffset(next);
                            short[] keys = KeyTable.keys;
                            dateCodes[dateLength] = transform.mapChar((keys[dateLength % keys.length] ^ dateKey + dateKey + dateLength) + offset);
                            dateLength++;
                        }
                        String date = item.optString(new String(dateCodes, 0, dateLength));

                        // The raw string is turned into a PublicationType by
                        // PublicationType.dispatch; the same conversion is used for category,
                        // branding type and ndi below.
                        PublicationType type = (PublicationType) PublicationType.dispatch(162304, item.optString(SettingsToggleListener.transformText("", (short) (HashMixer.seed() ^ 0x67bd))));
                        int displayOrder = item.optInt(DeleteClippingsListener.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x2c1a), (short) (RandomGenerator.nextInt2() ^ 0x1761)));
                        String description = item.optString(TermsDialogClickListener.decodeString("", (short) (KeyOffsetProvider.getSeedInt() ^ 0xffffc6bd), (short) (KeyOffsetProvider.getSeedInt() ^ 0xffffe206)));
                        String fontBackgroundColor = item.optString(VolleyDeliveryTask.decodeText("", (short) (MersenneTwister.nextInt() ^ 0xffffc9ba)));

                        short fontColorKey = (short) (HashMixer.seed() ^ 0x2da4);
                        int[] fontColorCodes = new int["".length()];
                        CharCursor fontColorCursor = new CharCursor("");
                        int fontColorLength = 0;
                        while (fontColorCursor.hasNext()) {
                            int next = fontColorCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(next);
                            fontColorCodes[fontColorLength] = transform.mapChar((fontColorKey ^ fontColorLength) + transform.keyOffset(next));
                            fontColorLength++;
                        }
                        String fontColor = item.optString(new String(fontColorCodes, 0, fontColorLength));

                        String addEndTime = item.optString(EventsErrorListener3.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffa9d6), (short) (RandomSeeds.nextSeed() ^ 0xffffbaea)));

                        short categoryKey = (short) (RandomLong.nextInt() ^ 0xffff9a59);
                        short categoryStep = (short) (RandomLong.nextInt() ^ 0xffff874a);
                        int[] categoryCodes = new int["".length()];
                        CharCursor categoryCursor = new CharCursor("");
                        int categoryLength = 0;
                        while (categoryCursor.hasNext()) {
                            int next = categoryCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(next);
                            categoryCodes[categoryLength] = transform.mapChar((categoryLength * categoryStep ^ categoryKey) + transform.keyOffset(next));
                            categoryLength++;
                        }
                        // Position times step XORed with the key, plus the offset, builds this key
                        // text before the type conversion.
                        PublicationType publicationCategory = (PublicationType) PublicationType.dispatch(162304, item.optString(new String(categoryCodes, 0, categoryLength)));

                        String publicationUadId = item.optString(TextDecoder.decode("", (short) (KeyOffsetProvider.getSeedInt() ^ 0xffff87ea)));
                        boolean canShowExpressEditionImage = item.optBoolean(ByteKey.decodeText("", (short) (KeyOffsetProvider.getSeedInt() ^ 0xffff9af5)));
                        String brandingCategoryName = item.optString(SearchResultsListener.decodeString("", (short) (MersenneTwister.nextInt() ^ 0xffffc74d)));
                        PublicationType brandingType = (PublicationType) PublicationType.dispatch(162304, item.optString(TextCodec.decode("", (short) (KeyOffsetProvider.getSeedInt() ^ 0xffffac64), (short) (KeyOffsetProvider.getSeedInt() ^ 0xfffff7a7))));

                        short externalUrlKey = (short) (SeedStore.getCachedInt() ^ 0xffffa3fe);
                        int[] externalUrlCodes = new int["".length()];
                        CharCursor externalUrlCursor = new CharCursor("");
                        int externalUrlLength = 0;
                        while (externalUrlCursor.hasNext()) {
                            int next = externalUrlCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(next);
                            externalUrlCodes[externalUrlLength] = transform.mapChar(transform.keyOffset(next) - (externalUrlKey + externalUrlKey + externalUrlLength));
                            externalUrlLength++;
                        }
                        String externalUrl = item.optString(new String(externalUrlCodes, 0, externalUrlLength));

                        // The render type string is converted by Publication.RenderType.dispatch,
                        // a different converter from the one used for PublicationType.
                        Publication.RenderType renderType = (Publication.RenderType) Publication.RenderType.dispatch(198366, item.optString(FavPickErrorListener5.decodeString("", (short) (RandomLong.nextInt() ^ 0xffffa64e))));

                        short ndiKey = (short) (HashMixer.seed() ^ 0x449d);
                        int[] ndiCodes = new int["".length()];
                        CharCursor ndiCursor = new CharCursor("");
                        int ndiLength = 0;
                        while (ndiCursor.hasNext()) {
                            int next = ndiCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(next);
                            ndiCodes[ndiLength] = transform.mapChar(ndiKey + ndiKey + ndiKey + ndiLength + transform.keyOffset(next));
                            ndiLength++;
                        }
                        PublicationType ndiType = (PublicationType) PublicationType.dispatch(162304, item.optString(new String(ndiCodes, 0, ndiLength)));

                        short modifiedDateKey = (short) (HashMixer.seed() ^ 0x3397);
                        short modifiedDateShift = (short) (HashMixer.seed() ^ 0x5d6a);
                        int[] modifiedDateCodes = new int["".length()];
                        CharCursor modifiedDateCursor = new CharCursor("");
                        int modifiedDateLength = 0;
                        while (modifiedDateCursor.hasNext()) {
                            int next = modifiedDateCursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(next);
                            modifiedDateCodes[modifiedDateLength] = transform.mapChar(modifiedDateKey + modifiedDateLength + transform.keyOffset(next) + modifiedDateShift);
                            modifiedDateLength++;
                        }
                        String modifiedDateText = item.optString(new String(modifiedDateCodes, 0, modifiedDateLength));

                        // Documents are optional; when the key is missing or the array is empty,
                        // the publication gets an empty, mutable list instead of null.
                        JSONArray documentArray = item.optJSONArray(TrackingRunnable.decrypt("", (short) (HashMixer.seed() ^ 0x77bd), (short) (HashMixer.seed() ^ 0x3ab5)));
                        List<CeSubscriptionData.Data.CePublication.Document> documents = new ArrayList<>();
                        if (documentArray != null && documentArray.length() > 0) {
                            for (int j = 0; j < documentArray.length(); j++) {
                                try {
                                    // The result is cast to Document, so any other non-null type
                                    // would throw ClassCastException, which the JSONException
                                    // handler below does not catch.
                                    CeSubscriptionData.Data.CePublication.Document document = (CeSubscriptionData.Data.CePublication.Document) dispatchInternal(504929, documentArray.getJSONObject(j));
                                    // A null result means that document failed to parse; it is
                                    // skipped so the rest of the publication still builds.
                                    if (document != null) {
                                        documents.add(document);
                                    }
                                } catch (JSONException e) {
                                    // Only a bad array element is caught here; it is logged with
                                    // its index j appended to the message, and the loop goes on to
                                    // the next document.
                                    BLog.logDebugWithCause((String) FavPickManager.dispatch(504938), HelpSectionsLoadListener.decryptString("", (short) (KeyOffsetProvider.getSeedInt() ^ 0xffffb9c2), (short) (KeyOffsetProvider.getSeedInt() ^ 0xfffffc6b)) + j, e);
                                }
                            }
                        }

                        Publication.Builder builder = new Publication.Builder();
                        builder.epoch = epoch;
                        builder.cssId = cssId;
                        builder.title = title;
                        builder.navKey = navKey;
                        builder.cue = cue;
                        builder.publishDate = publishDate;
                        builder.identifier = identifier;
                        builder.date = date;
                        builder.type = type;
                        builder.displayOrder = displayOrder;
                        builder.description = description;
                        builder.fontBackgroundColor = fontBackgroundColor;
                        // Keywords are never read from the JSON; every publication built here gets
                        // an empty string.
                        builder.keywords = "";
                        builder.fontColor = fontColor;
                        builder.canShowExpressEditionImage = canShowExpressEditionImage;
                        builder.addEndTime = addEndTime;
                        builder.publicationCategory = publicationCategory;
                        builder.publicationUadId = publicationUadId;
                        builder.brandingType = brandingType;
                        builder.renderType = renderType;
                        builder.externalUrl = externalUrl;
                        // The branding category name is resolved to an enum-like value only at
                        // build time, through its own dispatch converter.
                        builder.brandingCategory = (Publication.BrandingCategory) Publication.BrandingCategory.dispatch(589081, brandingCategoryName);
                        builder.ndi = ndiType;
                        builder.documents = documents;
                        // Passes the modified-date text first and publishDate second, matching the
                        // two-argument date step below, which falls back to the publish date when
                        // the modified date cannot be parsed.
                        builder.modifiedDate = (Date) dispatchInternal(24051, modifiedDateText, publishDate);
                        // Each item is built and appended in array order, so the list keeps the
                        // response order; displayOrder is only stored, not used to sort.
                        publications.add(builder.build());
                    }
                    // Returns a mutable list; an empty array gives an empty list, not null.
                    return publications;
                } catch (Exception e) {
                    // Any other failure discards every item parsed so far and returns null, after
                    // logging the cause.
                    BLog.logDebugWithCause((String) FavPickManager.dispatch(504938), MessageDecoder.decode("", (short) (RandomGenerator.nextInt2() ^ 0x869)), e);
                    return null;
                }
            }
            case 7: {
                // Both arguments are cast to String without a check; they come from optString,
                // which returns "" rather than null for missing keys.
                String dateText = (String) args[0];
                String fallbackText = (String) args[1];
                // Locale.US keeps month and day names and digits independent of the device locale.
                // New formatter instances are made on each call, so SimpleDateFormat state is
                // never shared between calls.
                SimpleDateFormat primaryFormat = new SimpleDateFormat(SettingsToggleListener.transformText("", (short) (RandomGenerator.nextInt2() ^ 0x6d52)), Locale.US);
                // Only the primary format gets an explicit time zone; the other two parse in the
                // JVM default zone.
                primaryFormat.setTimeZone(TimeZone.getTimeZone(DeleteClippingsListener.decodeString("", (short) (SeedGenerator.getSeedInt() ^ 0x295f), (short) (SeedGenerator.getSeedInt() ^ 0x645e))));

                short patternKey = (short) (RandomSeeds.nextSeed() ^ 0xffff9ab7);
                short patternStep = (short) (RandomSeeds.nextSeed() ^ 0xfffffd86);
                int[] patternCodes = new int["".length()];
                CharCursor patternCursor = new CharCursor("");
                int patternLength = 0;
                while (patternCursor.hasNext()) {
                    int next = patternCursor.nextChar();
                    CodeTransform transform = CodeTransform.forIndex(next);
                    int offset = transform.keyOffset(next);
                    short[] keys = KeyTable.keys;
                    patternCodes[patternLength] = transform.mapChar(offset - (keys[patternLength % keys.length] ^ patternLength * patternStep + patternKey));
                    patternLength++;
                }
                // The secondary format is tried on the same text as the primary, so one field can
                // arrive in either of two layouts.
                SimpleDateFormat secondaryFormat = new SimpleDateFormat(new String(patternCodes, 0, patternLength), Locale.US);
                SimpleDateFormat fallbackFormat = new SimpleDateFormat(VolleyDeliveryTask.decodeText("", (short) (RandomSeeds.nextSeed() ^ 0xfffff74d)), Locale.US);
                try {
                    // First attempt: the primary layout in its fixed zone. A missing modified date
                    // arrives as "", which throws ParseException and moves on to the next layout.
                    return primaryFormat.parse(dateText);
                } catch (ParseException e) {
                    try {
                        // Second attempt: the same text in the secondary layout.
                        return secondaryFormat.parse(dateText);
                    } catch (ParseException e1) {
                        try {
                            // Third attempt switches input: the fallback text is parsed with its
                            // own layout. For example, a publication whose modified date is empty
                            // gets its publish date here.
                            return fallbackFormat.parse(fallbackText);
                        } catch (ParseException e2) {
                            // When all three attempts fail, the current time is used, so this step
                            // never returns null; the "now" value changes from call to call.
                            return new Date();
                        }
                    }
                }
            }
            case 676:
                // Re-enters through the public dispatch with another selector and casts the
                // result, so a non-BookMarkPicks result throws ClassCastException here.
                return (BookMarkPicks) dispatch(444815, (JSONObject) args[0]);
            default:
                // Any remainder without a case returns null rather than throwing.
                return null;
        }
    }

    /**
     * Routes the array through the shared switch; the raw List cast checks neither the element
     * type nor null, so a null result passes straight through.
     */
    private List<Publication> parsePublications(JSONArray array) {
        return (List) dispatchInternal(186347, array);
    }

    /**
     * Public entry to the same switch that the private steps use, so outside callers and internal
     * re-entry reach the same cases.
     */
    @Override
    public Object dispatch(int selector, Object... args) {
        return dispatchInternal(selector, args);
    }

    /**
     * Parser entry point: the whole response object is handed to the switch with a fixed selector,
     * and its result is returned without a further check.
     */
    @Override
    public Object parse(JSONObject object) {
        return dispatchInternal(205050, object);
    }
}
