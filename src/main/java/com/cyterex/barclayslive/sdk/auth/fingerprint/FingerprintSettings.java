/*
 * Wraps one SharedPreferences file, opened in the constructor under a name built from seeded code
 * points, and answers fingerprint-related queries about it. Each public method passes a fixed code
 * to handle. handle reduces that code modulo a base mixed with MersenneTwister.nextInt() and picks
 * a string read, an enrolment check, a domain lookup or a counter reset. Preference key names come
 * from decode calls at each use. The five static PREF_KEY strings are built once at class
 * initialisation with the same kinds of seeded transforms.
 */
package com.cyterex.barclayslive.sdk.auth.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyterex.barclayslive.sdk.auth.AuthEngine;

import app.live.support.CharCursor;
import app.live.support.ClippingCommentSaveListener2;
import app.live.support.CodeTransform;
import app.live.support.EventsErrorListener3;
import app.live.support.HashMixer;
import app.live.support.HelpSectionsLoadListener;
import app.live.support.MersenneTwister;
import app.live.support.PrefKeyDecoder;
import app.live.support.RandomGenerator;
import app.live.support.RandomGenerator2;
import app.live.support.RandomLong;
import app.live.support.RandomSeeds;
import support.RecyclerItemClickListener;
import app.live.support.SeedGenerator;
import app.live.support.SeedStore;
import app.live.support.ShortLookup;
import support.ShortcutsErrorListener;
import app.live.support.SubscriptionSuccessListener;
import app.live.support.TermsDialogClickListener;
import app.live.support.TextCodec;

public final class FingerprintSettings {
    public static final String PREF_KEY_A;
    public static final String PREF_KEY_B;
    public static final String PREF_KEY_C;
    public static final String PREF_KEY_D;
    public static final String PREF_KEY_E;
    public final SharedPreferences prefs;
    /**
     * Refers to the same object as prefs; both are assigned from one getSharedPreferences call.
     */
    public final SharedPreferences preferences;

    // Selects the preference operation from the call code modulo the dispatch base.
    private Object handle(int i, Object... args) {
        Object result = null;
        // Unmatched remainders fall to the default branch and return null, which the typed
        // wrappers then cast or unbox.
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                // Reads a stored string, empty when absent, and passes it to
                // AuthEngine.Domain.dispatchStatic with code 12026 to get the domain value.
                result = (AuthEngine.Domain) AuthEngine.Domain.dispatchStatic(12026,
                        this.prefs.getString(PrefKeyDecoder.decode("", (short) (HashMixer.seed() ^ 0x1f1f)), ""));
                break;
            case 2:
                result = this.prefs.getString(EventsErrorListener3.decodeString("", (short) (RandomGenerator.nextInt2() ^ 0x14af), (short) (RandomGenerator.nextInt2() ^ 0x57dc)), "");
                break;
            case 3:
                result = this.prefs.getString(ShortcutsErrorListener.decodeString("", (short) (RandomSeeds.nextSeed() ^ 0xffffdfb2),
                        (short) (RandomSeeds.nextSeed() ^ 0xffffe98e)), "");
                break;
            case 4:
                {
                    boolean enrolled;
                    // Enrolment needs three keys to be present: this one and the two checked
                    // below. Any missing key short-circuits to false, and only presence is tested,
                    // never the stored values.
                    if (this.prefs.contains(SubscriptionSuccessListener.decryptLiteral("", (short) (RandomSeeds.nextSeed() ^ 0xffffdcd1)))) {
                        SharedPreferences preferences = this.prefs;
                        short seed = (short) (HashMixer.seed() ^ 0xc47);
                        int[] chars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int codePoint = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(codePoint);
                            // Twice the seed plus the index plus the input value; seed 4, index 1
                            // and input 30 give 8 + 1 + 30 = 39.
                            chars[length] = transform.stringify(seed + seed + length + transform.restChar(codePoint));
                            length++;
                        }
                        if (preferences.contains(new String(chars, 0, length))
                                && this.prefs.contains(RecyclerItemClickListener.transformText("", (short) (HashMixer.seed() ^ 0x4ad)))) {
                            enrolled = true;
                        } else {
                            enrolled = false;
                        }
                    } else {
                        enrolled = false;
                    }
                    result = enrolled;
                    break;
                }
            case 5:
                // Writes zero under the decoded key. apply updates memory at once and writes to
                // disk asynchronously, so a later read in this process sees 0 right away.
                this.prefs.edit()
                        .putInt(TextCodec.decode("", (short) (RandomLong.nextInt() ^ 0xffffa959),
                        (short) (RandomLong.nextInt() ^ 0xffff9c0b)), 0).apply();
                break;
            default:
                return null;
        }
        return result;
    }

    public Object dispatch(int i, Object... args) {
        return handle(i, args);
    }

    public FingerprintSettings(Context context) {
        short seed = (short) (SeedGenerator.getSeedInt() ^ 0x1d71);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            chars[length] = transform.stringify(seed + length + transform.restChar(codePoint));
            length++;
        }
        // Mode 0 is Context.MODE_PRIVATE, so only this app's user id can access the file.
        this.prefs = context.getSharedPreferences(new String(chars, 0, length), 0);
        this.preferences = prefs;
    }

    public void resetAttempts() {
        // The value returned by handle is discarded.
        handle(348643, new Object[0]);
    }

    public boolean isEnrolled() {
        // Unboxing means a null from the default branch would throw NullPointerException.
        return ((Boolean) handle(246455, new Object[0])).booleanValue();
    }

    public String getStoredKey() {
        return (String) handle(288530, new Object[0]);
    }

    public String getStoredToken() {
        return (String) handle(450828, new Object[0]);
    }

    public AuthEngine.Domain getDomain() {
        return (AuthEngine.Domain) handle(516947, new Object[0]);
    }

    static {
        int seedA = MersenneTwister.nextInt();
        int seedB = RandomGenerator.nextInt2();
        // The constant appears once in hex and once complemented in decimal as the same value, so
        // (x | K) & (~x | ~K) here equals seedB ^ 0x68c6a514.
        int maskA = (seedB | 0x68c6a514) & (~seedB | ~1757848852);
        // (~K & seedA) | (~seedA & K) is likewise seedA ^ 0x7c3b7604, which is then XORed with the
        // RandomGenerator2 value.
        short keySeedA = (short) (RandomGenerator2.initSeedInt() ^ (~2084271620 & seedA | ~seedA & 0x7c3b7604));
        int offsetBaseA = RandomGenerator2.initSeedInt();
        // The offset argument uses the same pattern, so it is offsetBaseA ^ maskA cast to short.
        PREF_KEY_A = HelpSectionsLoadListener.decryptString("", keySeedA, (short) (~maskA & offsetBaseA | ~offsetBaseA & maskA));
        int maskB = MersenneTwister.nextInt() ^ 0x7c3b0626;
        PREF_KEY_B = ClippingCommentSaveListener2.decodeString("", (short) (SeedStore.getCachedInt() ^ maskB));
        int maskC = 0x762f27b5 ^ 0x762f43b5;
        int baseC = RandomGenerator.nextInt2();
        // maskC folds from two literals, and this pattern makes seedC equal to baseC ^ maskC.
        short seedC = (short) ((baseC | maskC) & (~baseC | ~maskC));
        int[] charsC = new int["".length()];
        CharCursor cursorC = new CharCursor("");
        int lengthC = 0;
        while (cursorC.hasNext()) {
            int codePoint = cursorC.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            // (a & b) + (a | b) equals a + b, so this subtracts seedC + lengthC; at index 2 with
            // seedC 6 it subtracts 8.
            charsC[lengthC] = transform.stringify(transform.restChar(codePoint) - ((seedC & lengthC) + (seedC | lengthC)));
            // By the same identity this is lengthC + 1; for lengthC 2, (2 & 1) + (2 | 1) = 0 + 3 =
            // 3.
            lengthC = (lengthC & 1) + (lengthC | 1);
        }
        PREF_KEY_C = new String(charsC, 0, lengthC);
        int baseD = SeedGenerator.getSeedInt();
        int stepBaseD = SeedGenerator.getSeedInt();
        // The operand pairs again match in hex and decimal, so maskSeedD is 0x14c1df99 ^
        // 0x2c0f05aa and stepMaskD is stepBaseD ^ maskSeedD.
        int maskSeedD = (0x14c1df99 | 0x2c0f05aa) & (~348250009 | ~739181994);
        int stepMaskD = (stepBaseD | maskSeedD) & (~stepBaseD | ~maskSeedD);
        // XOR binds looser than &, so baseD ^ 0x38cef61f is formed first and then XORed with the
        // RandomSeeds value.
        short seedD = (short) (RandomSeeds.nextSeed() ^ (baseD | 0x38cef61f) & (~baseD | ~953087519));
        int stepSourceD = RandomSeeds.nextSeed();
        short stepD = (short) ((stepSourceD | stepMaskD) & (~stepSourceD | ~stepMaskD));
        int[] charsD = new int["".length()];
        CharCursor cursorD = new CharCursor("");
        int lengthD = 0;
        while (cursorD.hasNext()) {
            int codePoint = cursorD.nextChar();
            CodeTransform transform = CodeTransform.forIndex(codePoint);
            int charValue = transform.restChar(codePoint);
            short[] table = ShortLookup.table;
            short tableValue = table[lengthD % table.length];
            int sum = seedD + seedD;
            int carry = lengthD * stepD;
            // Adds carry to sum using only bitwise operations.
            while (carry != 0) {
                int partial = sum ^ carry;
                // Each round shifts the carry bits left, so carry reaches zero within 32 rounds,
                // and overflow wraps just as with plain +.
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int mixed = tableValue ^ sum;
            // (mixed & charValue) + (mixed | charValue) equals mixed + charValue, where mixed is
            // the table entry at lengthD % table.length XORed with 2 * seedD + lengthD * stepD.
            charsD[lengthD] = transform.stringify((mixed & charValue) + (mixed | charValue));
            lengthD++;
        }
        PREF_KEY_D = new String(charsD, 0, lengthD);
        // The parenthesised term uses only literals, so seedMaskE is the cached SeedStore value
        // XORed with a fixed constant; offsetMaskE likewise XORs with a two-literal constant.
        int seedMaskE = SeedStore.getCachedInt() ^ (~494729134 & 0xb5a989e | ~190486686 & 0x1d7cf7ae);
        int offsetMaskE = SeedGenerator.getSeedInt() ^ (0x64f7e690 ^ 0x5c394b37);
        PREF_KEY_E = TermsDialogClickListener.decodeString("", (short) (RandomLong.nextInt() ^ seedMaskE), (short) (RandomLong.nextInt() ^ offsetMaskE));
    }
}
