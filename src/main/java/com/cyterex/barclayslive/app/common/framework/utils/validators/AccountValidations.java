/*
 * Gathers the length limits, shared Android input filters and private checks used on account entry
 * forms. The private checks for addresses, card numbers and name prefixes are reached only through
 * dispatch. Dispatch picks a check by the remainder of an operation code and returns its result
 * boxed as Object, so callers must cast it. The address and card checks compare text against
 * regexes held in ValidationConstants. The prefix check rebuilds a table of 24 strings on every
 * call before it compares.
 */
package com.cyterex.barclayslive.app.common.framework.utils.validators;

import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;

import com.cyterex.barclayslive.app.common.framework.enums.ValidationConstants;

import app.live.support.NameInputFilter;
import app.live.support.SeedGenerator;
import app.live.support.DigitsOnlyFilter;
import app.live.support.MersenneTwister;
import app.live.support.RandomSeeds;
import app.live.support.RandomGenerator;
import app.live.support.ShortLookup;
import app.live.support.SettingsToggleListener;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.TrackingRunnable;
import app.live.support.CodeTransform;
import app.live.support.GroupedDigitFilter;
import app.live.support.CharCursor;
import app.live.support.RandomLong;
import app.live.support.NavigationServiceInitializer;
import app.live.support.TermsDialogClickListener;
import app.live.support.FavPickErrorListener5;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.SeedStore;
import app.live.support.RandomGenerator2;
import app.live.support.DigitsNameFilter;
import app.live.support.TextCodec;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.AuthHeaderInterceptor;
import app.live.support.DigitsOnlyInputFilter;

import java.util.regex.Pattern;

public final class AccountValidations {
    /**
     * Length and limit constants. Only nameLength feeds a filter below (nameFilter). The account
     * number, sort code and address filters use their own literals, so editing a constant here
     * does not resize those filters.
     */
    public static final int accountNumberLength = 8;
    public static final int nameLength = 24;
    public static final int addressLength = 24;
    public static final int sortCodeLength = 8;
    public static final int maxAmount = 928;
    public static final char hyphen = '-';
    public static final char dot = '.';
    public static final char apostrophe = '\'';

    /**
     * Filter instances shared by every view they are attached to. The fields are static but not
     * final, so reassigning one changes what any later reader attaches.
     */
    public static InputFilter digitsOnlyFilter = new DigitsOnlyInputFilter();
    public static InputFilter alphaFilter = new DigitsOnlyFilter();
    public static InputFilter alphanumericFilter = new DigitsNameFilter();
    public static InputFilter uppercaseFilter = new NameInputFilter();
    public static InputFilter noSpecialCharsFilter = new GroupedDigitFilter();
    /**
     * LengthFilter stops the text from growing past the given count of chars. The card filter's 19
     * leaves room for three non-digit chars beside the 16 digits isValidCardNumber requires.
     */
    public static InputFilter accountNumberFilter = new InputFilter.LengthFilter(8);
    public static InputFilter sortCodeFilter = new InputFilter.LengthFilter(8);
    public static InputFilter cardNumberFilter = new InputFilter.LengthFilter(19);
    public static InputFilter nameFilter = new InputFilter.LengthFilter(nameLength);
    public static InputFilter addressFilter = new InputFilter.LengthFilter(24);

    // Runs the validation routine selected by the operation code.
    public static Object dispatch(int operation, Object... args) {
        // The case comes from the remainder of operation divided by a value built from
        // MersenneTwister.nextInt(). A zero divisor throws ArithmeticException. Java's % keeps the
        // dividend's sign, so a negative operation never reaches cases 3 to 7 and returns null.
        // Cases 3 to 6 return a Boolean and case 7 returns an Integer. A wrong argument type
        // throws ClassCastException.
        switch (operation % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                return isValidAddress((String) args[0]);
            case 4:
                return matchesCardPattern((String) args[0]);
            case 5:
                return hasBlockedPrefix((String) args[0]);
            case 6:
                return isValidCardNumber((EditText) args[0]);
            case 7:
                return sumDigits((Integer) args[0]);
            default:
                return null;
        }
    }

    // Checks whether the text starts with one of the decoded blocked prefixes.
    private static boolean hasBlockedPrefix(final String name) {
        // Stays false and is returned only when no entry in blockedNames is a prefix of name.
        final boolean valid = false;
        // All 24 slots, 0 to 23, are filled exactly once below, either by an inline loop or by a
        // helper's decodeString, transformText, decryptLiteral, decode or decrypt.
        final String[] blockedNames = new String[24];
        {
            // Each inline block walks the source text code point by code point with CharCursor. It
            // maps each point through its CodeTransform, shifts the value by an offset made from
            // the keys and the position count, and maps it back. Here * binds tighter than ^, so
            // the offset is (count * key2) ^ key1.
            short key1 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffa367);
            short key2 = (short) (RandomGenerator2.initSeedInt() ^ 0xffffb7c7);
            // Sized by the source's char count. A string never holds more code points than chars,
            // so count cannot run past the end, and new String keeps only the first count entries.
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                codes[count] = transform.fromValue(transform.toValue(codePoint) - (count * key2 ^ key1));
                count++;
            }
            blockedNames[0] = new String(codes, 0, count);
        }
        // Each helper takes the source text plus one or two short keys. Every key is recomputed
        // from its generator's current value on each call.
        blockedNames[1] = ClippingCommentSaveListener2.decodeString("", (short) (RandomLong.nextInt() ^ 0xffff86b1));
        blockedNames[2] = SettingsToggleListener.transformText("", (short) (RandomGenerator2.initSeedInt() ^ 0xfffff416));
        {
            short key1 = (short) (RandomGenerator2.initSeedInt() ^ 0xfffff7c7);
            short key2 = (short) (RandomGenerator2.initSeedInt() ^ 0xffff8aa8);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                int value = transform.toValue(codePoint);
                short[] table = ShortLookup.table;
                // + binds tighter than ^, so the table entry, cycled by count % table.length, is
                // XORed with (key1 + key1 + count * key2) before value is added.
                codes[count] = transform.fromValue((table[count % table.length] ^ key1 + key1 + count * key2) + value);
                count++;
            }
            blockedNames[3] = new String(codes, 0, count);
        }
        blockedNames[4] = TermsDialogClickListener.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffeb48), (short) (RandomGenerator2.initSeedInt() ^ 0xffffbfe8));
        {
            short key = (short) (SeedGenerator.getSeedInt() ^ 0x18ed);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                // The offset grows by one per position: key + count.
                codes[count] = transform.fromValue(key + count + transform.toValue(codePoint));
                count++;
            }
            blockedNames[5] = new String(codes, 0, count);
        }
        {
            short key = (short) (MersenneTwister.nextInt() ^ 0xffff9e11);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                codes[count] = transform.fromValue((key ^ count) + transform.toValue(codePoint));
                count++;
            }
            blockedNames[6] = new String(codes, 0, count);
        }
        blockedNames[7] = EventsErrorListener3.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffff8abb), (short) (RandomSeeds.nextSeed() ^ 0xffffd9d8));
        blockedNames[8] = NavigationServiceInitializer.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffac49), (short) (RandomSeeds.nextSeed() ^ 0xffffd4d8));
        blockedNames[9] = SubscriptionSuccessListener.decryptLiteral("", (short) (MersenneTwister.nextInt() ^ 0xfffff676));
        {
            short key = (short) (MersenneTwister.nextInt() ^ 0xffffce29);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                codes[count] = transform.fromValue(key + key + count + transform.toValue(codePoint));
                count++;
            }
            blockedNames[10] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomGenerator2.initSeedInt() ^ 0xffffa359);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                codes[count] = transform.fromValue(transform.toValue(codePoint) - (key ^ count));
                count++;
            }
            blockedNames[11] = new String(codes, 0, count);
        }
        blockedNames[12] = TextCodec.decode("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffcfd3), (short) (RandomGenerator2.initSeedInt() ^ 0xffffd2ba));
        {
            short key = (short) (SeedStore.getCachedInt() ^ 0xffffe185);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + key + count));
                count++;
            }
            blockedNames[13] = new String(codes, 0, count);
        }
        blockedNames[14] = FavPickErrorListener5.decodeString("", (short) (RandomGenerator2.initSeedInt() ^ 0xffffc7ef));
        {
            short key = (short) (RandomGenerator.nextInt2() ^ 0x2c0a);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                codes[count] = transform.fromValue(key + key + key + count + transform.toValue(codePoint));
                count++;
            }
            blockedNames[15] = new String(codes, 0, count);
        }
        blockedNames[16] = AuthHeaderInterceptor.decrypt("", (short) (SeedGenerator.getSeedInt() ^ 0x58cb), (short) (SeedGenerator.getSeedInt() ^ 0x2ce5));
        blockedNames[17] = TrackingRunnable.decrypt("", (short) (RandomGenerator.nextInt2() ^ 0x59d), (short) (RandomGenerator.nextInt2() ^ 0x23d));
        {
            short key1 = (short) (HashMixer.seed() ^ 0x3664);
            short key2 = (short) (HashMixer.seed() ^ 0x74ac);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                codes[count] = transform.fromValue(transform.toValue(codePoint) - (count * key2 ^ key1));
                count++;
            }
            blockedNames[18] = new String(codes, 0, count);
        }
        {
            short key = (short) (HashMixer.seed() ^ 0x7ebf);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                int value = transform.toValue(codePoint);
                short[] table = ShortLookup.table;
                codes[count] = transform.fromValue((table[count % table.length] ^ key + key + count) + value);
                count++;
            }
            blockedNames[19] = new String(codes, 0, count);
        }
        blockedNames[20] = SettingsToggleListener.transformText("", (short) (MersenneTwister.nextInt() ^ 0xffffcfc1));
        {
            short key1 = (short) (SeedStore.getCachedInt() ^ 0xffffd4ce);
            short key2 = (short) (SeedStore.getCachedInt() ^ 0xffffe573);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                int value = transform.toValue(codePoint);
                short[] table = ShortLookup.table;
                codes[count] = transform.fromValue((table[count % table.length] ^ key1 + key1 + count * key2) + value);
                count++;
            }
            blockedNames[21] = new String(codes, 0, count);
        }
        {
            short key1 = (short) (SeedStore.getCachedInt() ^ 0xffff90ae);
            short key2 = (short) (SeedStore.getCachedInt() ^ 0xffff9f4f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                int value = transform.toValue(codePoint);
                short[] table = ShortLookup.table;
                // Here the offset is subtracted. Because + binds tighter than ^, it is table entry
                // ^ (count * key2 + key1).
                codes[count] = transform.fromValue(value - (table[count % table.length] ^ count * key2 + key1));
                count++;
            }
            blockedNames[22] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator.getSeedInt() ^ 0x33a7);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodeTransform transform = CodeTransform.forCodePoint(codePoint);
                codes[count] = transform.fromValue(key + count + transform.toValue(codePoint));
                count++;
            }
            blockedNames[23] = new String(codes, 0, count);
        }
        // Returns true at the first entry that name starts with, so the order of the entries does
        // not change the result. A null name throws NullPointerException here.
        for (int i = 0; i < blockedNames.length; i++) {
            if (name.startsWith(blockedNames[i])) {
                return true;
            }
        }
        return valid;
    }

    private static boolean matchesCardPattern(String name) {
        // String.matches needs the whole text to fit the regex, not just part of it. Null gives
        // false.
        return name != null && name.matches(ValidationConstants.CARD_NUMBER.regex);
    }

    /**
     * Replaces a value of 10 or more by the sum of its decimal digits in a single pass, without
     * repeating. For example, 987 gives 9+8+7 = 24, not 6. Values below 10, including zero and
     * every negative value, come back unchanged.
     */
    private static int sumDigits(int value) {
        int initial = value;
        if (initial >= 10) {
            int newValue = 0;
            while (initial > 0) {
                newValue += initial % 10;
                initial /= 10;
            }
            value = newValue;
        }
        return value;
    }

    /**
     * Null gives false. Otherwise the whole address must match the ADDRESS regex.
     */
    private static boolean isValidAddress(String address) {
        return address != null && address.matches(ValidationConstants.ADDRESS.regex);
    }

    private static boolean isValidCardNumber(EditText id) {
        // Keeps only the digit chars of the field, so spaces or hyphens typed between groups drop
        // out. For example, "1234 5678 9012 3456" becomes sixteen digits.
        StringBuffer sb = new StringBuffer();
        Editable st = id.getText();
        if (st.length() > 0) {
            for (int i = 0; i < st.length(); ++i) {
                if (Character.isDigit(st.charAt(i))) {
                    sb.append(st.charAt(i));
                }
            }
        }
        sb.trimToSize();

        // The digits must match the card number pattern as well as count sixteen.
        Pattern pattern = Pattern.compile(ValidationConstants.CARD_NUMBER.regex);

        boolean matched = pattern.matcher(sb).matches();

        // Both rules must hold. A 15-digit or 17-digit string fails even when the regex accepts
        // it.
        if (sb.length() != 16 || !matched) {
            return false;
        }
        return true;
    }
}
