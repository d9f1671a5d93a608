/*
 * Represents a PUBLICATION link and reads several of its query parameters, mapping one of them to
 * a PublicationType and another to a series/title pair. Accessors go through dispatch23, which
 * reduces the op code by a DispatchKey-derived modulus, handles selectors 4 to 9 and 13, and
 * forwards the rest to ParsedUri. The type lookup first checks an override parameter; otherwise it
 * re-dispatches the raw type value under a second op code and casts the result. Seven public path
 * constants are computed once in the static block.
 */
package com.cyterex.barclayslive.app.live.parser;

import android.net.Uri;

import com.cyterex.barclayslive.sdk.watch.PublicationType;

import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import app.live.support.DispatchKey;
import app.live.support.KeyDecoder;
import app.live.support.KeyTable;
import app.live.support.LiteralDecoder;
import app.live.support.MaskSource;
import support.MixSource;
import app.live.support.NameDecoder;
import support.NonceSource;
import app.live.support.PairKeyDecoder;
import support.ParamDecoder;
import support.SaltSource;
import app.live.support.SeedSource;
import app.live.support.ShiftSource;
import app.live.support.CeMultimediaDialogListener2;
import app.live.support.StringDecoder;
import app.live.support.TextDecoder;
import support.TokenDecoder;
import support.TokenSource;
import support.ValueDecoder;
import support.WordDecoder;

public final class PublicationUri extends ParsedUri {
    /**
     * Each of the seven constants is assigned only in the static block, from its own decoder or
     * character loop.
     */
    public static final String LANGUAGE_PATH;
    public static final String PATH_PREFIX;
    public static final String PATH_SUFFIX;
    public static final String SERIES_PATH;
    public static final String TITLE_PATH;
    public static final String TYPE_PATH;
    public static final String YEAR_PATH;

    public PublicationUri(Uri uri) {
        super(UriType.PUBLICATION, uri);
    }

    private Object dispatch23(int op, Object... args) {
        // Java's % keeps op's sign, so only a non-negative op can reach these cases. Each
        // parameter name below is decoded again on every call rather than kept.
        int selector = op % (0x83c49a4c ^ DispatchKey.value());
        switch (selector) {
            case 4: {
                // Case 4 builds a parameter name. Each code is (table[i % len] ^ (2·shift +
                // i·step)) + keyOffset, because + binds before ^. The index wraps through
                // KeyTable.values, so index len reuses entry 0.
                short shift = (short) (MaskSource.value() ^ 0xffff92e6);
                short step = (short) (MaskSource.value() ^ 0xffffecb9);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    int keyOffset = transform.keyOffset(ch);
                    short[] table = KeyTable.values;
                    codes[index] = transform.mapChar((table[index % table.length] ^ shift + shift + index * step) + keyOffset);
                    index++;
                }
                return getQueryParameter(new String(codes, 0, index));
            }
            case 5:
                // Cases 5 and 7 pass two 16-bit keys, from SeedSource or SaltSource, to a decoder
                // and return the raw value of the parameter so named.
                return getQueryParameter(ParamDecoder.decode("", (short) (SeedSource.value() ^ 0x46e9), (short) (SeedSource.value() ^ 0x7307)));
            case 6: {
                // Case 6 resolves the type. A non-null parameter equal, ignoring case, to the
                // decoded token short-circuits to PublicationType.OVERRIDE; a null or different
                // value moves on to a second parameter.
                String queryParameter = getQueryParameter(LiteralDecoder.decode("", (short) (DispatchKey.value() ^ 0xffffa966)));
                if (queryParameter == null || !queryParameter.equalsIgnoreCase(TokenDecoder.decode("", (short) (NonceSource.value() ^ 0x7f14)))) {
                    short shift = (short) (ShiftSource.value() ^ 0x1b34);
                    short offset = (short) (ShiftSource.value() ^ 0x16ce);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        // Each code is keyOffset - (shift + index) + offset; for shift 4, offset 9
                        // and index 2, the key offset is raised by 3.
                        codes[index] = transform.mapChar(transform.keyOffset(ch) - (shift + index) + offset);
                        index++;
                    }
                    // The second parameter's value, possibly null, is passed as args[0] under op
                    // 258486. The result is cast to PublicationType, so a result of any other type
                    // would throw ClassCastException.
                    return (PublicationType) dispatch23(258486, getQueryParameter(new String(codes, 0, index)));
                }
                return PublicationType.OVERRIDE;
            }
            case 7:
                return getQueryParameter(PairKeyDecoder.decode("", (short) (SaltSource.value() ^ 0xffff9dbb), (short) (SaltSource.value() ^ 0xffffd6f8)));
            case 8: {
                // Case 8 decodes a name as keyOffset - (table[i % len] ^ (shift + i)); the
                // addition binds before the XOR.
                short shift = (short) (MaskSource.value() ^ 0xffff8b2e);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CodeTransform transform = CodeTransform.forIndex(ch);
                    int keyOffset = transform.keyOffset(ch);
                    short[] table = KeyTable.values;
                    codes[index] = transform.mapChar(keyOffset - (table[index % table.length] ^ shift + index));
                    index++;
                }
                // The raw parameter value goes to CeMultimediaDialogListener2.parseSeriesTitle
                // with op 498915, and the result is cast to SeriesTitlePair.
                return (SeriesTitlePair) CeMultimediaDialogListener2.parseSeriesTitle(498915, getQueryParameter(new String(codes, 0, index)));
            }
            case 9:
                // Case 9 reports whether getPublicationType() is non-null. That call enters
                // dispatch23 again and reruns the whole type lookup, including the override check.
                return Boolean.valueOf(getPublicationType() != null);
            case 13: {
                // Case 13 maps a raw string to a PublicationType. A null input returns null rather
                // than OTHER, and that is the only null this mapping produces.
                String value = (String) args[0];
                if (value == null) {
                    return null;
                }
                // toLowerCase() without a Locale uses the default locale, so the case folding
                // follows that locale's rules.
                String lower = value.toLowerCase();
                int match = -1;
                // The hashCode switch only narrows the candidates. Each branch confirms with
                // equals against a decoded word, because different strings can share a hash, and
                // match stays -1 when nothing confirms.
                switch (lower.hashCode()) {
                    case 103649:
                        if (lower.equals(WordDecoder.decode("", (short) (ShiftSource.value() ^ 0x77a2)))) {
                            match = 0;
                        }
                        break;
                    case 104089: {
                        short shift = (short) (ShiftSource.value() ^ 0x53b);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int keyOffset = transform.keyOffset(ch);
                            short[] table = KeyTable.values;
                            // Same scheme as case 4 with a step of 1: (table[i % len] ^ (2·shift +
                            // i)) + keyOffset.
                            codes[index] = transform.mapChar((table[index % table.length] ^ shift + shift + index) + keyOffset);
                            index++;
                        }
                        if (lower.equals(new String(codes, 0, index))) {
                            match = 1;
                        }
                        break;
                    }
                    case 110834: {
                        short shift = (short) (TokenSource.value() ^ 0xffffc756);
                        short step = (short) (TokenSource.value() ^ 0xffffccff);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            // The key subtracted here is (index·step) ^ shift; the multiplication
                            // happens before the XOR.
                            codes[index] = transform.mapChar(transform.keyOffset(ch) - (index * step ^ shift));
                            index++;
                        }
                        if (lower.equals(new String(codes, 0, index))) {
                            match = 2;
                        }
                        break;
                    }
                    case 3213227: {
                        short shift = (short) (ShiftSource.value() ^ 0x660c);
                        short offset = (short) (ShiftSource.value() ^ 0x7ae5);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            // Both shift + index and offset are subtracted: with shift 2, offset 5
                            // and index 1, the key offset drops by 8.
                            codes[index] = transform.mapChar(transform.keyOffset(ch) - (shift + index) - offset);
                            index++;
                        }
                        if (lower.equals(new String(codes, 0, index))) {
                            match = 3;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Matches 0 and 3 both give PRIMARY; any non-null string that confirmed no branch
                // becomes OTHER.
                switch (match) {
                    case 0:
                    case 3:
                        return PublicationType.PRIMARY;
                    case 1:
                        return PublicationType.SECONDARY;
                    case 2:
                        return PublicationType.TERTIARY;
                    default:
                        return PublicationType.OTHER;
                }
            }
            default:
                // Selectors not handled here, including 10 to 12, go to ParsedUri, whose private
                // dispatch2 handles 1 to 3 and returns null otherwise.
                return super.dispatch(selector, args);
        }
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return dispatch23(op, args);
    }

    public PublicationType getPublicationType() {
        return (PublicationType) dispatch23(168314, new Object[0]);
    }

    public SeriesTitlePair getSeriesTitlePair() {
        return (SeriesTitlePair) dispatch23(396734, new Object[0]);
    }

    public String getYear() {
        return (String) dispatch23(36071, new Object[0]);
    }

    /**
     * The result is unboxed, so a null from ParsedUri's default branch would throw
     * NullPointerException here.
     */
    public boolean isAvailable() {
        return ((Boolean) dispatch23(252471, new Object[0])).booleanValue();
    }

    public String getLanguage() {
        return (String) dispatch23(4, new Object[0]);
    }

    public String getTitle() {
        return (String) dispatch23(246458, new Object[0]);
    }

    /**
     * Holder for a series and a title, either of which may be null. Its own dispatch returns the
     * title, the series, or a flag for whether a series is present.
     */
    public static final class SeriesTitlePair {
        public final String series;
        public final String title;

        public SeriesTitlePair(String series, String title) {
            this.series = series;
            this.title = title;
        }

        private Object dispatch2(int op, Object... args) {
            // Uses the same modulus as the outer class. Selector 3 only compares series with null,
            // so a pair with a title but no series reports false.
            switch (op % (0x83c49a4c ^ DispatchKey.value())) {
                case 1:
                    return this.title;
                case 2:
                    return this.series;
                case 3:
                    return this.series != null;
                default:
                    return null;
            }
        }

        public Object dispatch(int op, Object... args) {
            return dispatch2(op, args);
        }

        public String getSeries() {
            return (String) dispatch2(12024, new Object[0]);
        }

        public boolean hasSeries() {
            return ((Boolean) dispatch2(174322, new Object[0])).booleanValue();
        }

        public String getTitle() {
            return (String) dispatch2(48089, new Object[0]);
        }
    }

    static {
        // PATH_PREFIX: shift mixes SeedSource, a constant and MixSource by XOR into 16 bits. The
        // three carry loops add shift, then index, then keyOffset to a sum that starts at shift,
        // so each code is 2·shift + index + keyOffset. For shift 3, index 1 and keyOffset 40, this
        // gives 47.
        int seed = SeedSource.value();
        int key = ~1757847704 & seed | ~seed & 0x68c6a098;
        int mix = MixSource.value();
        short shift = (short) (~key & mix | ~mix & key);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int keyOffset = transform.keyOffset(ch);
            int sum = shift;
            int carry = shift;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            int indexCarry = index;
            while (indexCarry != 0) {
                int next = sum ^ indexCarry;
                indexCarry = (sum & indexCarry) << 1;
                sum = next;
            }
            while (keyOffset != 0) {
                int next = sum ^ keyOffset;
                keyOffset = (sum & keyOffset) << 1;
                sum = next;
            }
            codes[index] = transform.mapChar(sum);
            index++;
        }
        PATH_PREFIX = new String(codes, 0, index);
        int suffixKey = (0x5f8b2a2a | 0x5f8b48da) & (~1602955818 | ~1602963674);
        int suffixSeed = SeedSource.value();
        // PATH_SUFFIX comes from StringDecoder, keyed by SeedSource XOR a constant.
        PATH_SUFFIX = StringDecoder.decode("", (short) (~suffixKey & suffixSeed | ~suffixSeed & suffixKey));
        int tokenSeed = TokenSource.value();
        int dispatchSeed = DispatchKey.value();
        int yearKey = ~-2084250869 & dispatchSeed | ~dispatchSeed & 0x83c4db0b;
        // YEAR_PATH takes two short keys. Each XORs ShiftSource with a mix of TokenSource or
        // DispatchKey and a constant; the & inside binds before the outer ^.
        short yearShift = (short) (ShiftSource.value() ^ (tokenSeed | 0x2933a38d) & (~tokenSeed | ~691250061));
        int shiftSeed = ShiftSource.value();
        YEAR_PATH = TextDecoder.decode("", yearShift, (short) ((shiftSeed | yearKey) & (~shiftSeed | ~yearKey)));
        // LANGUAGE_PATH, SERIES_PATH and TITLE_PATH each come from a one-key decoder. The keys are
        // DispatchKey, SaltSource, and ShiftSource with MixSource respectively, each mixed with
        // constants.
        int languageBase = 0x5b002567 ^ 0x491ae79;
        int languageKey = ~-1603391120 & languageBase | ~languageBase & 0xa06e3170;
        int languageSeed = DispatchKey.value();
        LANGUAGE_PATH = NameDecoder.decode("", (short) (~languageKey & languageSeed | ~languageSeed & languageKey));
        int seriesKey = (0x2b76279c | 0x5e012152) & (~729163676 | ~1577132370) ^ 0x8a88ea0d;
        int seriesSeed = SaltSource.value();
        SERIES_PATH = ValueDecoder.decode("", (short) (~seriesKey & seriesSeed | ~seriesSeed & seriesKey));
        int titleShiftSeed = ShiftSource.value();
        int titleBase = (0x5fff2765 | 0x6731dfed) & (~1610557285 | ~1731321837);
        int titleKey = (titleShiftSeed | titleBase) & (~titleShiftSeed | ~titleBase);
        int titleMix = MixSource.value();
        TITLE_PATH = KeyDecoder.decode("", (short) (~titleKey & titleMix | ~titleMix & titleKey));
        int typeKey = ~397027085 & 0x6fc0d004 | ~1874907140 & 0x17aa270d;
        short typeShift = (short) (ShiftSource.value() ^ (typeKey | 0x786ac144) & (~typeKey | ~2020262212));
        short typeOffset = (short) (ShiftSource.value() ^ (0x6558a2c1 ^ 0x6558980c));
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeIndex = 0;
        while (typeCursor.hasNext()) {
            int ch = typeCursor.next();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int keyOffset = transform.keyOffset(ch);
            // TYPE_PATH: each code is keyOffset + typeShift + index + typeOffset. The two (a & b)
            // + (a | b) forms are plain additions, and the loop adds typeOffset.
            int base = (typeShift & typeIndex) + (typeShift | typeIndex);
            int sum = (base & keyOffset) + (base | keyOffset);
            int carry = typeOffset;
            while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
            }
            typeCodes[typeIndex] = transform.mapChar(sum);
            typeIndex++;
        }
        TYPE_PATH = new String(typeCodes, 0, typeIndex);
    }
}
