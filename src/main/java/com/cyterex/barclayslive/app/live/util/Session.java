/*
 * Keeps an Android app's per-user session state in SharedPreferences: sign-in tokens, identifiers,
 * flags, timestamps, tutorial marks and consent choices. The getters and setters from
 * setRegistrationTime to getRefreshToken each pass a fixed op code to dispatchRead. dispatchRead
 * reduces the code modulo a divisor built from MersenneTwister.nextInt() and either runs one of
 * its own cases or hands the reduced value to dispatchWrite, which reduces it again; a value that
 * lands on no case yields null. Preference keys, file names and messages are built at run time by
 * the decoder classes or by CharCursor/CodeTransform loops: the KEY_ constants once when the class
 * loads, the others on every call. Many cases call getPreferences() without a null check, and that
 * call is itself dispatched, so they rely on whatever it returns; consent choices live in a
 * separate "consent" file.
 */
package com.cyterex.barclayslive.app.live.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyterex.barclayslive.app.live.offline.SettingsPreferences;
import com.cyterex.barclayslive.app.live.ui.tutorial.TutorialModal;
import com.cyterex.barclayslive.sdk.net.ConnectionConfiguration;
import com.cyterex.barclayslive.sdk.net.Environment;
import com.cyterex.barclayslive.sdk.tenant.TenantConfig;
import com.cyterex.barclayslive.sdk.tenant.TenantParser;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.barclayslive.secure.SecureSharedPreferences;

import app.live.support.AlphaDecoder;
import support.AlphaSeed;
import app.live.support.BetaDecoder;
import support.BetaSeed;
import app.live.support.CharCursor;
import app.live.support.CodeTransform;
import support.DeltaDecoder;
import app.live.support.DeltaSeed;
import app.live.support.EpsilonDecoder;
import support.EpsilonSeed;
import app.live.support.EtaDecoder;
import support.EtaSeed;
import app.live.support.GammaDecoder;
import support.GammaSeed;
import app.live.support.IotaDecoder;
import app.live.support.KappaDecoder;
import app.live.support.LambdaDecoder;
import app.live.support.MersenneTwister;
import app.live.support.MuDecoder;
import app.live.support.NuDecoder;
import app.live.support.OmicronDecoder;
import app.live.support.PiDecoder;
import support.RhoDecoder;
import app.live.support.ShortLookup;
import support.SigmaDecoder;
import app.live.support.ThetaDecoder;
import support.ValueResolver;
import app.live.support.XiDecoder;
import app.live.support.ZetaDecoder;
import support.ZetaSeed;

import java.util.Calendar;

public class Session {
    /**
     * The KEY_ constants are static final, so the static block below must assign each of them
     * exactly once. Each value is whatever its decode call or decode loop produced at class load,
     * and the value stays fixed for the life of the process.
     */
    public static final String KEY_01;
    public static final String KEY_02;
    public static final String KEY_03;
    public static final String KEY_04;
    public static final String KEY_05;
    public static final String KEY_06;
    public static final String KEY_07;
    /**
     * Not final, so the static block can give it a first value and assign it again later. Case 1
     * of dispatchWrite reads it as the tag it passes to BLog.dispatchLog.
     */
    public static String logTag;
    public static final String KEY_08;
    public static final String KEY_09;
    public static final String KEY_10;
    public static final String KEY_11;
    public static final String KEY_12;
    public static final String KEY_13;
    public static final String KEY_14;
    public static final String KEY_15;
    public static final String KEY_16;
    public static final String KEY_17;
    public static final String KEY_18;
    public static final String KEY_19;
    public static final String KEY_20;
    public static final String KEY_21;
    public static final String KEY_22;
    public static final String KEY_23;
    public static final String KEY_24;
    public static final String KEY_25;
    public static final String KEY_26;
    public static final String KEY_27;
    public static final String KEY_28;
    public static final String KEY_29;
    public static final String KEY_30;
    public static final String KEY_31;
    public static final String KEY_32;
    public static final String KEY_33;
    public static final String KEY_34;
    public static final String KEY_35;
    public static final String KEY_36;
    public static final String KEY_37;
    public static final String KEY_38;
    public static final String KEY_39;
    public static final String KEY_40;
    public static final String KEY_41;
    public static final String KEY_42;
    public static final String KEY_43;
    public static final String KEY_44;
    public static final String KEY_45;
    public static final String KEY_46;
    public static final String KEY_47;
    public static final String KEY_48;
    public static final String KEY_49;
    public static final String KEY_50;
    /**
     * Set from the application context rather than the Context passed in, so a long-lived Session
     * does not keep an Activity alive. The constructor throws NullPointerException if it is given
     * a null context.
     */
    public final Context appContext;

    // Preference keys are decoded when the class loads.
    static {
        // The field gets its final value later in this block from NuDecoder. Until then it holds
        // this first value.
        logTag = "";
        // Each short seed here is a 32-bit value XORed with a constant and then cast to short, so
        // only the low 16 bits survive. For example, 0x12345678 ^ 0xfffff8f2 has low bits 0x5678 ^
        // 0xf8f2 = 0xae8a, which as a short is -20854. The sixteen high one bits in the constant
        // only flip bits that the cast throws away.
        KEY_01 = AlphaDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xfffff8f2));
        // Both seeds are computed before the loop starts and stay fixed while it runs. Only the
        // position count and the per-character offset change from one character to the next.
        short seed = (short) (MersenneTwister.nextInt() ^ 0xffff92c3);
        short seed1 = (short) (MersenneTwister.nextInt() ^ 0xffffa96e);
        // The code-point buffer is sized to the source length. The loop writes one entry per
        // character it reads, and new String(codes, 0, count) below uses only the filled prefix.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        // Per character, CodeTransform.forIndex(ch) picks a transform, keyOffset(ch) gives an
        // offset, and mapChar turns the combined value into the output code point. Because count
        // is part of the formula, the same source character at two positions gives two different
        // results.
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The shorts are promoted to int before the arithmetic, so nothing wraps here. With
            // seed 10, seed1 4, count 2 and an offset of 100, mapChar receives 10 + 2 + 100 - 4 =
            // 108.
            codes[count] = transform.mapChar(seed + count + transform.keyOffset(ch) - seed1);
            count++;
        }
        // The String(int[], int, int) constructor reads the ints as Unicode code points and throws
        // IllegalArgumentException for an invalid one. Such an exception would abort class
        // initialisation, and every later use of Session would then fail.
        KEY_02 = new String(codes, 0, count);
        // These decoder calls take their seed from a Seed class's value() instead of from
        // MersenneTwister. The XOR-and-cast step is the same: only the low 16 bits reach the
        // decoder.
        KEY_03 = BetaDecoder.decode("", (short) (AlphaSeed.value() ^ 0x786f));
        KEY_04 = GammaDecoder.decode("", (short) (BetaSeed.value() ^ 0x773));
        KEY_05 = DeltaDecoder.decode("", (short) (GammaSeed.value() ^ 0xffffbf7b));
        // The two-seed decoders (Lambda, Mu, Nu, Xi, Omicron, Pi, Rho, Sigma) take two shorts. In
        // this block, both shorts for a call come from the same source, here two successive
        // MersenneTwister.nextInt() calls.
        KEY_06 = LambdaDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xfffff1e3), (short) (MersenneTwister.nextInt() ^ 0xffffa5cd));
        KEY_07 = MuDecoder.decode("",
                (short) (AlphaSeed.value() ^ 0x5af6), (short) (AlphaSeed.value() ^ 0x21f1));
        // logTag gets its final value here, so any BLog call made from dispatchWrite after class
        // load uses this decoded tag.
        logTag = NuDecoder.decode("", (short) (DeltaSeed.value() ^ 0x948), (short) (DeltaSeed.value() ^ 0x4ee7));
        KEY_08 = EpsilonDecoder.decode("", (short) (BetaSeed.value() ^ 0x5fc6));
        KEY_09 = ZetaDecoder.decode("", (short) (DeltaSeed.value() ^ 0x77b0));
        KEY_10 = XiDecoder.decode("", (short) (EtaSeed.value() ^ 0xffffb698), (short) (EtaSeed.value() ^ 0xffff8ca4));
        // The two seeds come from the same AlphaSeed.value() source and are made different only by
        // the two XOR constants.
        short seed2 = (short) (AlphaSeed.value() ^ 0x29);
        short seed3 = (short) (AlphaSeed.value() ^ 0x188d);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int offset = transform.keyOffset(ch);
            // ShortLookup.table is shared by every table-based loop in this class. Indexing it
            // with count % table.length cycles through it: with a table of length 4, positions 0
            // to 5 use entries 0, 1, 2, 3, 0, 1.
            short[] table = ShortLookup.table;
            // Because * and + bind tighter than ^, this reads as offset - (table[i] ^ ((count1 *
            // seed3) + seed2)). Adding parentheses differently would change every character of the
            // result.
            codes1[count1] = transform.mapChar(offset - (table[count1 % table.length] ^ count1 * seed3 + seed2));
            count1++;
        }
        KEY_11 = new String(codes1, 0, count1);
        KEY_12 = EtaDecoder.decode("", (short) (BetaSeed.value() ^ 0xa20));
        KEY_13 = ThetaDecoder.decode("", (short) (DeltaSeed.value() ^ 0x696a));
        // Here the position shifts the value down and seed5 shifts it back up: the value passed on
        // is offset - seed4 - count2 + seed5.
        short seed4 = (short) (EpsilonSeed.value() ^ 0xffff8b13);
        short seed5 = (short) (EpsilonSeed.value() ^ 0xffffbaf0);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // With seed4 7, seed5 2, count2 3 and an offset of 50, the argument is 50 - 10 + 2 =
            // 42.
            codes2[count2] = transform.mapChar(transform.keyOffset(ch) - (seed4 + count2) + seed5);
            count2++;
        }
        KEY_14 = new String(codes2, 0, count2);
        KEY_15 = OmicronDecoder.decode("", (short) (EpsilonSeed.value() ^ 0xffffff0d),
                (short) (EpsilonSeed.value() ^ 0xffffc512));
        short seed6 = (short) (GammaSeed.value() ^ 0xffffb9b0);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int offset = transform.keyOffset(ch);
            short[] table = ShortLookup.table;
            // This groups as offset - (table[i] ^ (seed6 + count3)), so the position is added to
            // the seed before the XOR, not after it.
            codes3[count3] = transform.mapChar(offset - (table[count3 % table.length] ^ seed6 + count3));
            count3++;
        }
        KEY_16 = new String(codes3, 0, count3);
        KEY_17 = IotaDecoder.decode("", (short) (ZetaSeed.value() ^ 0xffffcb66));
        KEY_18 = AlphaDecoder.decode("", (short) (BetaSeed.value() ^ 0x7204));
        short seed7 = (short) (AlphaSeed.value() ^ 0x4dd2);
        short seed8 = (short) (AlphaSeed.value() ^ 0x54b3);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int count4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Same formula as the KEY_02 loop, with its own pair of AlphaSeed-derived seeds.
            codes4[count4] = transform.mapChar(seed7 + count4 + transform.keyOffset(ch) - seed8);
            count4++;
        }
        KEY_19 = new String(codes4, 0, count4);
        short seed9 = (short) (AlphaSeed.value() ^ 0x1b71);
        int[] codes5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int count5 = 0;
        while (cursor5.hasNext()) {
            int ch = cursor5.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The seed is subtracted twice: with seed9 3 and count5 1, the value is offset - 7.
            codes5[count5] = transform.mapChar(transform.keyOffset(ch) - (seed9 + seed9 + count5));
            count5++;
        }
        KEY_20 = new String(codes5, 0, count5);
        short seed10 = (short) (BetaSeed.value() ^ 0x493d);
        int[] codes6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int count6 = 0;
        while (cursor6.hasNext()) {
            int ch = cursor6.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The same shape with the seed tripled: with seed10 2 and count6 4, the value is
            // offset - 10.
            codes6[count6] = transform.mapChar(transform.keyOffset(ch) - (seed10 + seed10 + seed10 + count6));
            count6++;
        }
        KEY_21 = new String(codes6, 0, count6);
        KEY_22 = DeltaDecoder.decode("", (short) (ZetaSeed.value() ^ 0xffffd6f7));
        KEY_23 = LambdaDecoder.decode("", (short) (EpsilonSeed.value() ^ 0xfffffcc5), (short) (EpsilonSeed.value() ^ 0xffff8958));
        KEY_24 = MuDecoder.decode("", (short) (DeltaSeed.value() ^ 0x14c), (short) (DeltaSeed.value() ^ 0x3ae7));
        KEY_25 = NuDecoder.decode("", (short) (GammaSeed.value() ^ 0xffff8995), (short) (GammaSeed.value() ^ 0xffffdfc2));
        short seed11 = (short) (DeltaSeed.value() ^ 0x1ea1);
        int[] codes7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int count7 = 0;
        while (cursor7.hasNext()) {
            int ch = cursor7.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int offset = transform.keyOffset(ch);
            short[] table = ShortLookup.table;
            // The table term is added to the offset here instead of subtracted. It groups as
            // table[i] ^ (2*seed11 + count7).
            codes7[count7] = transform.mapChar((table[count7 % table.length] ^ seed11 + seed11 + count7) + offset);
            count7++;
        }
        KEY_26 = new String(codes7, 0, count7);
        KEY_27 = ZetaDecoder.decode("", (short) (BetaSeed.value() ^ 0x5c4a));
        short seed12 = (short) (EtaSeed.value() ^ 0xffff8092);
        short seed13 = (short) (EtaSeed.value() ^ 0xffffa0ed);
        int[] codes8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int count8 = 0;
        while (cursor8.hasNext()) {
            int ch = cursor8.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int offset = transform.keyOffset(ch);
            short[] table = ShortLookup.table;
            // This groups as table[i] ^ ((seed12 + seed12) + count8 * seed13), so the position is
            // scaled by seed13 before it enters the XOR.
            codes8[count8] = transform.mapChar((table[count8 % table.length] ^ seed12 + seed12 + count8 * seed13) + offset);
            count8++;
        }
        KEY_28 = new String(codes8, 0, count8);
        short seed14 = (short) (AlphaSeed.value() ^ 0x758e);
        short seed15 = (short) (AlphaSeed.value() ^ 0x369d);
        int[] codes9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int count9 = 0;
        while (cursor9.hasNext()) {
            int ch = cursor9.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int offset = transform.keyOffset(ch);
            short[] table = ShortLookup.table;
            // Same grouping as the KEY_11 loop: offset - (table[i] ^ (count9 * seed15 + seed14)).
            codes9[count9] = transform.mapChar(offset - (table[count9 % table.length] ^ count9 * seed15 + seed14));
            count9++;
        }
        KEY_29 = new String(codes9, 0, count9);
        KEY_30 = EtaDecoder.decode("", (short) (EpsilonSeed.value() ^ 0xffff9ffe));
        short seed16 = (short) (EtaSeed.value() ^ 0xffff97ed);
        int[] codes10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int count10 = 0;
        while (cursor10.hasNext()) {
            int ch = cursor10.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The parentheses make the XOR run first. With seed16 6, position 0 adds 6, position 1
            // adds 7 and position 2 adds 4.
            codes10[count10] = transform.mapChar((seed16 ^ count10) + transform.keyOffset(ch));
            count10++;
        }
        KEY_31 = new String(codes10, 0, count10);
        short seed17 = (short) (MersenneTwister.nextInt() ^ 0xfffffec0);
        short seed18 = (short) (MersenneTwister.nextInt() ^ 0xffffd3be);
        int[] codes11 = new int[""
                .length()];
        CharCursor cursor11 = new CharCursor("");
        int count11 = 0;
        while (cursor11.hasNext()) {
            int ch = cursor11.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Uses the same formula as the KEY_14 loop, but with two MersenneTwister-derived
            // seeds.
            codes11[count11] = transform.mapChar(transform.keyOffset(ch) - (seed17 + count11) + seed18);
            count11++;
        }
        KEY_32 = new String(codes11, 0, count11);
        short seed19 = (short) (BetaSeed.value() ^ 0x463a);
        short seed20 = (short) (BetaSeed.value() ^ 0x7dc5);
        int[] codes12 = new int["".length()];
        CharCursor cursor12 = new CharCursor("");
        int count12 = 0;
        while (cursor12.hasNext()) {
            int ch = cursor12.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // This groups as (count12 * seed20) ^ seed19, so at position 0 the product is 0 and
            // only seed19 is added to the offset.
            codes12[count12] = transform.mapChar((count12 * seed20 ^ seed19) + transform.keyOffset(ch));
            count12++;
        }
        KEY_33 = new String(codes12, 0, count12);
        KEY_34 = KappaDecoder.decode("", (short) (ZetaSeed.value() ^ 0xffffe2b2));
        KEY_35 = IotaDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffff89be));
        short seed21 = (short) (GammaSeed.value() ^ 0xffffa50a);
        int[] codes13 = new int[""
                .length()];
        CharCursor cursor13 = new CharCursor("");
        int count13 = 0;
        while (cursor13.hasNext()) {
            int ch = cursor13.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The position is XORed into the seed and then subtracted. With seed21 5, position 3
            // subtracts 5 ^ 3 = 6.
            codes13[count13] = transform.mapChar(transform.keyOffset(ch) - (seed21 ^ count13));
            count13++;
        }
        KEY_36 = new String(codes13, 0, count13);
        KEY_37 = PiDecoder.decode("", (short) (BetaSeed.value() ^ 0x2814), (short) (BetaSeed.value() ^ 0x648e));
        KEY_38 = BetaDecoder.decode("", (short) (ZetaSeed.value() ^ 0xffffc096));
        KEY_39 = GammaDecoder.decode("", (short) (ZetaSeed.value() ^ 0xffffc29b));
        KEY_40 = DeltaDecoder.decode("", (short) (AlphaSeed.value() ^ 0x30de));
        short seed22 = (short) (AlphaSeed.value() ^ 0x55c);
        short seed23 = (short) (AlphaSeed.value() ^ 0x7368);
        int[] codes14 = new int[""
                .length()];
        CharCursor cursor14 = new CharCursor("");
        int count14 = 0;
        while (cursor14.hasNext()) {
            int ch = cursor14.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Both seeds are added here, where the similar loops subtract one of them: the value
            // is offset + seed22 + seed23 + count14.
            codes14[count14] = transform.mapChar(seed22 + count14 + transform.keyOffset(ch) + seed23);
            count14++;
        }
        KEY_41 = new String(codes14, 0, count14);
        KEY_42 = MuDecoder.decode("",
                (short) (DeltaSeed.value() ^ 0x3699), (short) (DeltaSeed.value() ^ 0x3d6a));
        short seed24 = (short) (ZetaSeed.value() ^ 0xffff9b57);
        short seed25 = (short) (ZetaSeed.value() ^ 0xffff8c1b);
        int[] codes15 = new int["".length()];
        CharCursor cursor15 = new CharCursor("");
        int count15 = 0;
        while (cursor15.hasNext()) {
            int ch = cursor15.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Subtracts (count15 * seed25) ^ seed24. Multiplication binds tighter than XOR, so the
            // product is formed first.
            codes15[count15] = transform.mapChar(transform.keyOffset(ch) - (count15 * seed25 ^ seed24));
            count15++;
        }
        KEY_43 = new String(codes15, 0, count15);
        KEY_44 = EpsilonDecoder.decode("", (short) (GammaSeed.value() ^ 0xffffe811));
        KEY_45 = ZetaDecoder.decode("",
                (short) (EtaSeed.value() ^ 0xffffcfe2));
        short seed26 = (short) (MersenneTwister.nextInt() ^ 0xfffff217);
        short seed27 = (short) (MersenneTwister.nextInt() ^ 0xffffc340);
        int[] codes16 = new int["".length()];
        CharCursor cursor16 = new CharCursor("");
        int count16 = 0;
        while (cursor16.hasNext()) {
            int ch = cursor16.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            int offset = transform.keyOffset(ch);
            short[] table = ShortLookup.table;
            // Same grouping as the KEY_28 loop, but with MersenneTwister-derived seeds in place of
            // EtaSeed ones.
            codes16[count16] = transform.mapChar((table[count16 % table.length] ^ seed26 + seed26 + count16 * seed27) + offset);
            count16++;
        }
        KEY_46 = new String(codes16, 0, count16);
        KEY_47 = RhoDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffca25),
                (short) (MersenneTwister.nextInt() ^ 0xffffdd54));
        short seed28 = (short) (MersenneTwister.nextInt() ^ 0xffff9975);
        int[] codes17 = new int["".length()];
        CharCursor cursor17 = new CharCursor("");
        int count17 = 0;
        while (cursor17.hasNext()) {
            int ch = cursor17.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // The simplest form in this block: each code point is offset + seed28 + position.
            codes17[count17] = transform.mapChar(seed28 + count17 + transform.keyOffset(ch));
            count17++;
        }
        KEY_48 = new String(codes17, 0, count17);
        short seed29 = (short) (ZetaSeed.value() ^ 0xffff9294);
        int[] codes18 = new int["".length()];
        CharCursor cursor18 = new CharCursor("");
        int count18 = 0;
        while (cursor18.hasNext()) {
            int ch = cursor18.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Same XOR-with-position form as the KEY_31 loop, seeded from ZetaSeed.
            codes18[count18] = transform.mapChar((seed29 ^ count18) + transform.keyOffset(ch));
            count18++;
        }
        KEY_49 = new String(codes18, 0, count18);
        short seed30 = (short) (ZetaSeed.value() ^ 0xffffd782);
        short seed31 = (short) (ZetaSeed.value() ^ 0xfffff3c8);
        int[] codes19 = new int["".length()];
        CharCursor cursor19 = new CharCursor("");
        int count19 = 0;
        while (cursor19.hasNext()) {
            int ch = cursor19.nextChar();
            CodeTransform transform = CodeTransform.forIndex(ch);
            // Same form as the KEY_14 and KEY_32 loops: offset - (seed30 + count19) + seed31.
            codes19[count19] = transform.mapChar(transform.keyOffset(ch) - (seed30 + count19) + seed31);
            count19++;
        }
        KEY_50 = new String(codes19, 0, count19);
    }

    /**
     * Requires a non-null context. The Session keeps only the application context, which the
     * user-specific preferences, the consent file and SecureSharedPreferences are all opened from.
     */
    public Session(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Runs the case chosen by op and returns its result as an Object. Cases that only write return
     * null, and the public wrapper that called it casts the Object to its own return type.
     */
    private Object dispatchWrite(int op, Object... args) {
        Object result = null;
        // Java's % takes its sign from the left operand. So a non-negative op always gives a
        // remainder from 0 up to one less than the divisor's magnitude, whatever the divisor's
        // sign: 17 % -5 is 2. A divisor of zero would make this throw ArithmeticException.
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 1:
                {
                    // With no preferences this case stops at once and returns null, so nothing is
                    // removed and nothing is logged.
                    if (getPreferences() == null) {
                        break;
                    }
                    // Each removal uses its own editor and its own apply(). apply() updates the
                    // in-memory map at once and writes to disk in the background, so later reads
                    // in this call already see the key gone.
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (ZetaSeed.value() ^ 0xffffa08b);
                    short seed1 = (short) (ZetaSeed.value() ^ 0xffffe3ce);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar((count * seed1 ^ seed) + transform.keyOffset(ch));
                        count++;
                    }
                    editor.remove(new String(codes, 0, count)).apply();
                    SharedPreferences.Editor editor1 = getPreferences().edit();
                    short seed2 = (short) (DeltaSeed.value() ^ 0x1f4d);
                    int[] codes1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int ch = cursor1.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes1[count1] = transform.mapChar(offset - (table[count1 % table.length] ^ seed2 + count1));
                        count1++;
                    }
                    editor1.remove(new String(codes1, 0, count1)).apply();
                    // This check runs after the first two removals, so isRememberMeEnabled reads
                    // the preferences as those removals left them. The two keys below are removed
                    // only when it returns false.
                    if (!isRememberMeEnabled()) {
                        // The decode arguments are part of the removal, so this key is rebuilt
                        // from its seed on every call and never cached.
                        getPreferences().edit().remove(IotaDecoder.decode("", (short) (GammaSeed.value() ^ 0xffffa25d))).apply();
                        getPreferences().edit().remove(AlphaDecoder.decode("", (short) (EtaSeed.value() ^ 0xffffb0f1))).apply();
                    }
                    SharedPreferences.Editor editor2 = getPreferences().edit();
                    short seed3 = (short) (GammaSeed.value() ^ 0xffffb7c5);
                    short seed4 = (short) (GammaSeed.value() ^ 0xffffdc72);
                    int[] codes2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int count2 = 0;
                    while (cursor2.hasNext()) {
                        int ch = cursor2.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes2[count2] = transform.mapChar(seed3 + count2 + transform.keyOffset(ch) - seed4);
                        count2++;
                    }
                    editor2.remove(new String(codes2, 0, count2)).apply();
                    SharedPreferences.Editor editor3 = getPreferences().edit();
                    short seed5 = (short) (GammaSeed.value() ^ 0xffffa380);
                    int[] codes3 = new int["".length()];
                    CharCursor cursor3 = new CharCursor("");
                    int count3 = 0;
                    while (cursor3.hasNext()) {
                        int ch = cursor3.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes3[count3] = transform.mapChar(transform.keyOffset(ch) - (seed5 + seed5 + count3));
                        count3++;
                    }
                    editor3.remove(new String(codes3, 0, count3)).apply();
                    // Here and in the removals below, decoder calls and inline decode loops are
                    // mixed freely. The order matters only in that each key is removed through a
                    // fresh getPreferences() call.
                    getPreferences().edit().remove(GammaDecoder.decode("", (short) (AlphaSeed.value() ^ 0x13b7))).apply();
                    getPreferences().edit()
                            .remove(DeltaDecoder.decode("",
                            (short) (EpsilonSeed.value() ^ 0xffffae92))).apply();
                    SharedPreferences.Editor editor4 = getPreferences().edit();
                    short seed6 = (short) (EpsilonSeed.value() ^ 0xffff94ed);
                    short seed7 = (short) (EpsilonSeed.value() ^ 0xffffe363);
                    int[] codes4 = new int[""
                            .length()];
                    CharCursor cursor4 = new CharCursor("");
                    int count4 = 0;
                    while (cursor4.hasNext()) {
                        int ch = cursor4.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes4[count4] = transform.mapChar(seed6 + count4 + transform.keyOffset(ch) + seed7);
                        count4++;
                    }
                    editor4.remove(new String(codes4, 0, count4)).apply();
                    getPreferences().edit()
                            .remove(MuDecoder.decode("", (short) (EpsilonSeed.value() ^ 0xffffcb5b),
                            (short) (EpsilonSeed.value() ^ 0xffffcd40))).apply();
                    SharedPreferences.Editor editor5 = getPreferences().edit();
                    short seed8 = (short) (AlphaSeed.value() ^ 0x1cf2);
                    short seed9 = (short) (AlphaSeed.value() ^ 0x4e7e);
                    int[] codes5 = new int["".length()];
                    CharCursor cursor5 = new CharCursor("");
                    int count5 = 0;
                    while (cursor5.hasNext()) {
                        int ch = cursor5.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes5[count5] = transform.mapChar(transform.keyOffset(ch) - (count5 * seed9 ^ seed8));
                        count5++;
                    }
                    editor5.remove(new String(codes5, 0, count5)).apply();
                    SharedPreferences.Editor editor6 = getPreferences().edit();
                    short seed10 = (short) (ZetaSeed.value() ^ 0xffff9bc2);
                    int[] codes6 = new int["".length()];
                    CharCursor cursor6 = new CharCursor("");
                    int count6 = 0;
                    while (cursor6.hasNext()) {
                        int ch = cursor6.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes6[count6] = transform.mapChar((table[count6 % table.length] ^ seed10 + seed10 + count6) + offset);
                        count6++;
                    }
                    editor6.remove(new String(codes6, 0, count6)).apply();
                    SharedPreferences.Editor editor7 = getPreferences().edit();
                    short seed11 = (short) (EtaSeed.value() ^ 0xffffe81b);
                    int[] codes7 = new int["".length()];
                    CharCursor cursor7 = new CharCursor("");
                    int count7 = 0;
                    while (cursor7.hasNext()) {
                        int ch = cursor7.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes7[count7] = transform.mapChar(transform.keyOffset(ch) - (seed11 + count7));
                        count7++;
                    }
                    editor7.remove(new String(codes7, 0, count7)).apply();
                    // The two MersenneTwister.nextInt() calls are evaluated left to right, as Java
                    // requires for arguments, so the first becomes the first short passed to
                    // XiDecoder.
                    getPreferences().edit()
                            .remove(XiDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffd982),
                            (short) (MersenneTwister.nextInt() ^ 0xffffb556))).apply();
                    SharedPreferences.Editor editor8 = getPreferences().edit();
                    short seed12 = (short) (EpsilonSeed.value() ^ 0xffffd792);
                    short seed13 = (short) (EpsilonSeed.value() ^ 0xffffd78e);
                    int[] codes8 = new int["".length()];
                    CharCursor cursor8 = new CharCursor("");
                    int count8 = 0;
                    while (cursor8.hasNext()) {
                        int ch = cursor8.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes8[count8] = transform.mapChar(offset - (table[count8 % table.length] ^ count8 * seed13 + seed12));
                        count8++;
                    }
                    editor8.remove(new String(codes8, 0, count8)).apply();
                    String tag = Session.logTag;
                    Object[] logArgs = new Object[0];
                    // The message is logged with an empty argument array and the tag held in
                    // logTag. The case then breaks with result still null.
                    BLog.dispatchLog(444823, tag, EtaDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffd287)), logArgs);
                    break;
                }
            case 2:
                // getUserId() is evaluated twice and getEnvironment() once. The comparison ignores
                // case, so an id that differs from the environment identifier only in letter case
                // counts as no mismatch.
                result = getUserId() != null && !getUserId().equalsIgnoreCase(getEnvironment().getIdentifier());
                break;
            case 3:
                {
                    SharedPreferences preferences = getPreferences();
                    // The && short-circuits, so a null preferences object gives false without
                    // reading the key. A missing key also gives false.
                    result = preferences != null
                            && preferences.getBoolean(ThetaDecoder.decode("",
                            (short) (EtaSeed.value() ^ 0xffffc85b)), false);
                    break;
                }
            case 4:
                {
                    SharedPreferences preferences = getPreferences();
                    // flag starts false and becomes true only when preferences exist and the
                    // stored boolean is true. As a result, this case always returns a non-null
                    // Boolean.
                    boolean flag = false;
                    if (preferences != null) {
                        short seed = (short) (AlphaSeed.value() ^ 0x5222);
                        short seed1 = (short) (AlphaSeed.value() ^ 0x5c5f);
                        int[] codes = new int[""
                                .length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed + count) + seed1);
                            count++;
                        }
                        if (preferences.getBoolean(new String(codes, 0, count), false)) {
                            flag = true;
                        }
                    }
                    result = flag;
                    break;
                }
            case 5:
                {
                    SharedPreferences preferences = getPreferences();
                    // The flag is true only when a positive long is stored. A missing key reads as
                    // 0 and gives false, and so does a zero or negative value.
                    result = preferences != null
                            && preferences.getLong(OmicronDecoder.decode("",
                            (short) (ZetaSeed.value() ^ 0xfffffb9a), (short) (ZetaSeed.value() ^ 0xffffc8d9)), 0L) > 0L;
                    break;
                }
            case 6:
                {
                    SharedPreferences preferences = getPreferences();
                    // time stays 0 when there are no preferences. getPreferences() is then called
                    // a second time for the actual read.
                    long time = 0L;
                    if (preferences != null) {
                        SharedPreferences preferences1 = getPreferences();
                        short seed = (short) (MersenneTwister.nextInt() ^ 0xffffadbd);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            int offset = transform.keyOffset(ch);
                            short[] table = ShortLookup.table;
                            codes[count] = transform.mapChar(offset - (table[count % table.length] ^ seed + count));
                            count++;
                        }
                        time = preferences1.getLong(new String(codes, 0, count), 0L);
                    }
                    result = time;
                    break;
                }
            case 7:
                {
                    // The secret comes from SecretsUtil.dispatchSecrets with the application
                    // context. Without it, no SecureSharedPreferences is opened and null is
                    // returned.
                    String secret = (String) SecretsUtil.dispatchSecrets(156289, this.appContext);
                    if (secret == null) {
                        result = null;
                        break;
                    }
                    Context context = this.appContext;
                    short seed = (short) (ZetaSeed.value() ^ 0xffffe1f0);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(seed + seed + count + transform.keyOffset(ch));
                        count++;
                    }
                    // The encrypted store is opened from the application context, a decoded name
                    // and the secret. The result is cast before it is stored in result, so a wrong
                    // type fails here rather than in the caller.
                    result = (SecureSharedPreferences) SecureSharedPreferences.dispatchStatic(198369, context, new String(codes, 0, count), secret);
                    break;
                }
            case 8:
                // There is no null check on getPreferences() here, so a null preferences object
                // throws NullPointerException, unlike the guarded cases.
                result = getPreferences().getString(AlphaDecoder.decode("", (short) (DeltaSeed.value() ^ 0x7a3c)), null);
                break;
            case 9:
                {
                    Environment environment = getEnvironment();
                    // getEnvironment() is called here and again for each envKey, so the
                    // environment lookup runs three times in total. The getUserName() result goes
                    // straight into the configuration.
                    String userName = getUserName();
                    String stored = getPreferences()
                            .getString(PiDecoder.decode("",
                            (short) (GammaSeed.value() ^ 0xfffff1fc), (short) (GammaSeed.value() ^ 0xffffd348)), null);
                    String envKey = getEnvironment().key;
                    SharedPreferences preferences = getPreferences();
                    short seed = (short) (BetaSeed.value() ^ 0x4170);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed + seed + count));
                        count++;
                    }
                    // ValueResolver.dispatch receives a stored string, the environment key and a
                    // second stored string read with a decoded key. Its result is the
                    // configuration's first value, and any of the inputs may be null when keys are
                    // missing.
                    String first = (String) ValueResolver.dispatch(462849, stored, envKey, preferences.getString(new String(codes, 0, count), null));
                    SharedPreferences preferences1 = getPreferences();
                    short seed1 = (short) (EpsilonSeed.value() ^ 0xffffa9df);
                    int[] codes1 = new int[""
                            .length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int ch = cursor1.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes1[count1] = transform.mapChar(transform.keyOffset(ch) - (seed1 + seed1 + seed1 + count1));
                        count1++;
                    }
                    String stored1 = preferences1.getString(new String(codes1, 0, count1), null);
                    String envKey1 = getEnvironment().key;
                    SharedPreferences preferences2 = getPreferences();
                    short seed2 = (short) (DeltaSeed.value() ^ 0x5f60);
                    int[] codes2 = new int[""
                            .length()];
                    CharCursor cursor2 = new CharCursor("");
                    int count2 = 0;
                    while (cursor2.hasNext()) {
                        int ch = cursor2.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes2[count2] = transform.mapChar(seed2 + seed2 + seed2 + count2 + transform.keyOffset(ch));
                        count2++;
                    }
                    // The second value is resolved the same way, from two other stored strings and
                    // the environment key read again.
                    String second = (String) ValueResolver.dispatch(462849, stored1, envKey1,
                            preferences2.getString(new String(codes2, 0, count2), null));
                    // The ConnectionConfiguration is built from the environment, the user name and
                    // the two resolved values, in that order.
                    result = new ConnectionConfiguration(environment, userName, first, second);
                    break;
                }
            case 10:
                // The environment comes from EnvUtil.handleEnvironment with the application
                // context and is cast to Environment here.
                result = (Environment) EnvUtil.handleEnvironment(396729, this.appContext);
                break;
            case 11:
                result = getPreferences()
                        .getString(LambdaDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xfffff072),
                        (short) (MersenneTwister.nextInt() ^ 0xffffda8d)), null);
                break;
            case 12:
                {
                    // TextUtils.isEmpty treats null and "" alike, so a missing identifier and an
                    // empty one both fall through to the exception below.
                    if (!TextUtils.isEmpty(getUserIdentifier())) {
                        Context context = this.appContext;
                        String prefix = MuDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffc295), (short) (MersenneTwister.nextInt() ^ 0xffffbc65));
                        // Mode 0 is Context.MODE_PRIVATE. The file name joins a decoded prefix
                        // with getUserSuffix(), so each user suffix gets its own preferences file.
                        result = context.getSharedPreferences(prefix + getUserSuffix(), 0);
                        break;
                    }
                    short seed = (short) (MersenneTwister.nextInt() ^ 0xffffb676);
                    short seed1 = (short) (MersenneTwister.nextInt() ^ 0xfffff1fd);
                    int[] codes = new int[""
                            .length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(transform.keyOffset(ch) - (count * seed1 ^ seed));
                        count++;
                    }
                    String message = new String(codes, 0, count);
                    // Without a user identifier the caller gets an IllegalStateException with a
                    // decoded message, not null. shouldResetConsent relies on catching this kind
                    // of exception.
                    throw new IllegalStateException(message);
                }
            case 13:
                result = getPreferences().getString(EpsilonDecoder.decode("", (short) (EpsilonSeed.value() ^ 0xffffea8e)), null);
                break;
            case 14:
                {
                    SharedPreferences preferences = getPreferences();
                    short seed = (short) (GammaSeed.value() ^ 0xffffd038);
                    int[] codes = new int[""
                            .length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed + count));
                        count++;
                    }
                    // Unguarded read: a null preferences object throws NullPointerException, and a
                    // missing key returns null.
                    result = preferences.getString(new String(codes, 0, count), null);
                    break;
                }
            case 15:
                {
                    SharedPreferences preferences = getPreferences();
                    short seed = (short) (ZetaSeed.value() ^ 0xffffcdfc);
                    short seed1 = (short) (ZetaSeed.value() ^ 0xffffb856);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[count] = transform.mapChar((table[count % table.length] ^ seed + seed + count * seed1) + offset);
                        count++;
                    }
                    result = preferences.getString(new String(codes, 0, count), null);
                    break;
                }
            case 16:
                // The user identifier is passed on as args[0] of a fresh dispatchRead call, and
                // its result is cast to String. A null identifier is passed through as is.
                result = (String) dispatchRead(348703, getUserIdentifier());
                break;
            case 17:
                result = getPreferences()
                        .getString(RhoDecoder.decode("", (short) (EpsilonSeed.value() ^ 0xffffeb9a),
                        (short) (EpsilonSeed.value() ^ 0xffff8b91)), null);
                break;
            case 18:
                {
                    SharedPreferences preferences = getPreferences();
                    long time = 0L;
                    if (preferences != null) {
                        short seed = (short) (BetaSeed.value() ^ 0x53e3);
                        int[] codes = new int[""
                                .length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[count] = transform.mapChar(seed + count + transform.keyOffset(ch));
                            count++;
                        }
                        // time is the stored long, or 0 if the key is missing or there are no
                        // preferences.
                        time = preferences.getLong(new String(codes, 0, count), 0L);
                    }
                    long expiry = 0L;
                    // When no time is stored, the expiry stays 0. getExpiryTime() then returns 0,
                    // and case 34 treats 0 as already past.
                    if (time > 0L) {
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(time);
                        // Calendar.add on DAY_OF_MONTH counts calendar days in the default time
                        // zone. A stored 1,000,000,000,000 ms plus 30 days gives 1,002,592,000,000
                        // ms when no daylight-saving change falls in between. A missing day count
                        // adds 0.
                        instance.add(Calendar.DAY_OF_MONTH,
                                getPreferences()
                                .getInt(ThetaDecoder.decode("",
                                (short) (EpsilonSeed.value() ^ 0xffffa54f)), 0));
                        expiry = instance.getTimeInMillis();
                    }
                    result = expiry;
                    break;
                }
            case 19:
                {
                    SharedPreferences preferences = getPreferences();
                    result = null;
                    // result is cleared to null before the guard, so a missing preferences object
                    // returns null. A missing key also returns null.
                    if (preferences == null) {
                        break;
                    }
                    result = getPreferences()
                            .getString(SigmaDecoder.decode("",
                            (short) (EpsilonSeed.value() ^ 0xfffff2c3), (short) (EpsilonSeed.value() ^ 0xffffc3c8)), null);
                    break;
                }
            case 20:
                {
                    SharedPreferences preferences = getPreferences();
                    result = null;
                    if (preferences == null) {
                        break;
                    }
                    result = getPreferences()
                            .getString(OmicronDecoder.decode("",
                            (short) (GammaSeed.value() ^ 0xffffe709), (short) (GammaSeed.value() ^ 0xfffff116)), null);
                    break;
                }
            case 21:
                {
                    String token = getPreferences()
                            .getString(KappaDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffcc35)), null);
                    result = token;
                    // result is assigned before the check, but the throw discards it. So callers
                    // receive either a non-empty token or an IllegalStateException, never null or
                    // "".
                    if (TextUtils.isEmpty(token)) {
                        String message = IotaDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xffffffa7));
                        throw new IllegalStateException(message);
                    }
                    break;
                }
            case 22:
                // A new SettingsPreferences wrapper is built on every call around the dispatched
                // settings preferences. No instance is kept.
                result = new SettingsPreferences(getSettingsPreferences());
                break;
            case 23:
                {
                    SharedPreferences preferences = getPreferences();
                    result = null;
                    if (preferences == null) {
                        break;
                    }
                    short seed = (short) (EpsilonSeed.value() ^ 0xffffc79d);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed ^ count));
                        count++;
                    }
                    result = preferences.getString(new String(codes, 0, count), null);
                    break;
                }
            case 24:
                {
                    SharedPreferences preferences = getPreferences();
                    result = null;
                    if (preferences == null) {
                        break;
                    }
                    short seed = (short) (ZetaSeed.value() ^ 0xffff96e6);
                    short seed1 = (short) (ZetaSeed.value() ^ 0xffffa82a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(seed + count + transform.keyOffset(ch) - seed1);
                        count++;
                    }
                    result = preferences.getString(new String(codes, 0, count), null);
                    break;
                }
            case 25:
                {
                    SharedPreferences preferences = getPreferences();
                    short seed = (short) (MersenneTwister.nextInt() ^ 0xffffe48d);
                    int[] codes = new int[""
                            .length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed + seed + count));
                        count++;
                    }
                    // The stored string is handed to TenantParser.convertTenantConfig, and the
                    // result is cast to TenantConfig. A missing key passes null to the parser.
                    result = (TenantConfig) TenantParser.convertTenantConfig(282521, preferences.getString(new String(codes, 0, count), null));
                    break;
                }
            case 26:
                // Unlike the other string reads, the default here is the empty string, so a
                // missing key never yields null.
                result = getPreferences().getString(GammaDecoder.decode("", (short) (AlphaSeed.value() ^ 0x7c16)), "");
                break;
            case 27:
                {
                    SharedPreferences preferences = getPreferences();
                    result = null;
                    if (preferences == null) {
                        break;
                    }
                    String stored = preferences.getString(DeltaDecoder.decode("",
                            (short) (ZetaSeed.value() ^ 0xffffc7ba)), null);
                    // A value stored under the first key wins. Only when that key is absent does
                    // the lookup go on to a second, separately named preferences file.
                    if (stored != null) {
                        result = stored;
                        break;
                    }
                    // Mode 0 is Context.MODE_PRIVATE. This fallback file is opened from the
                    // application context by name, independently of getPreferences().
                    SharedPreferences sharedPreferences = this.appContext.getSharedPreferences(LambdaDecoder.decode("",
                            (short) (DeltaSeed.value() ^ 0x5c7b), (short) (DeltaSeed.value() ^ 0x692b)), 0);
                    short seed = (short) (GammaSeed.value() ^ 0xffffefec);
                    short seed1 = (short) (GammaSeed.value() ^ 0xffffefd0);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        // Both seeds are subtracted here: the value is offset - seed - count -
                        // seed1.
                        codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed + count) - seed1);
                        count++;
                    }
                    result = sharedPreferences.getString(new String(codes, 0, count), null);
                    break;
                }
            case 28:
                {
                    SharedPreferences preferences = getPreferences();
                    String key = NuDecoder.decode("", (short) (EpsilonSeed.value() ^ 0xffff9c11),
                            (short) (EpsilonSeed.value() ^ 0xffff90e7));
                    short seed = (short) (AlphaSeed.value() ^ 0x692f);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[count] = transform.mapChar((table[count % table.length] ^ seed + seed + count) + offset);
                        count++;
                    }
                    // The decoded default is returned when the key is missing, so this read gives
                    // null only if null is stored.
                    result = preferences.getString(key, new String(codes, 0, count));
                    break;
                }
            case 29:
                {
                    SharedPreferences preferences = getPreferences();
                    // Unlike case 27, a null preferences object does not end this case. It skips
                    // to the fallback file below, and a stored null value does the same.
                    if (preferences != null) {
                        short seed = (short) (AlphaSeed.value() ^ 0x37b2);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed + count));
                            count++;
                        }
                        result = preferences.getString(new String(codes, 0, count), null);
                        if (result != null) {
                            break;
                        }
                    }
                    SharedPreferences sharedPreferences = this.appContext.getSharedPreferences(XiDecoder.decode("",
                            (short) (GammaSeed.value() ^ 0xffffde83), (short) (GammaSeed.value() ^ 0xffffe5fa)), 0);
                    short seed = (short) (MersenneTwister.nextInt() ^ 0xfffff398);
                    short seed1 = (short) (MersenneTwister.nextInt() ^ 0xfffff2d0);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[count] = transform.mapChar(offset - (table[count % table.length] ^ count * seed1 + seed));
                        count++;
                    }
                    result = sharedPreferences.getString(new String(codes, 0, count), null);
                    break;
                }
            case 30:
                {
                    SharedPreferences preferences = getPreferences();
                    short seed = (short) (GammaSeed.value() ^ 0xffffc623);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(seed + count + transform.keyOffset(ch));
                        count++;
                    }
                    // Unguarded boolean read with default false. A stored value of another type
                    // makes getBoolean throw ClassCastException.
                    result = preferences.getBoolean(new String(codes, 0, count), false);
                    break;
                }
            case 31:
                {
                    // args[0] must be a TutorialModal.Tutorial. A missing argument throws
                    // ArrayIndexOutOfBoundsException, and another type throws ClassCastException.
                    TutorialModal.Tutorial tutorial = (TutorialModal.Tutorial) args[0];
                    // Tutorial flags are stored under the enum constant's name().
                    // setTutorialComplete(false) removes keys by that same name.
                    result = getPreferences().getBoolean(tutorial.name(), false);
                    break;
                }
            case 32:
                {
                    SharedPreferences preferences = getPreferences();
                    boolean flag = false;
                    if (preferences != null) {
                        short seed = (short) (AlphaSeed.value() ^ 0x405b);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[count] = transform.mapChar((seed ^ count) + transform.keyOffset(ch));
                            count++;
                        }
                        if (preferences.getBoolean(new String(codes, 0, count), false)) {
                            flag = true;
                        }
                    }
                    result = flag;
                    break;
                }
            case 33:
                {
                    boolean flag;
                    try {
                        SharedPreferences preferences = getPreferences();
                        short seed = (short) (GammaSeed.value() ^ 0xffffe328);
                        short seed1 = (short) (GammaSeed.value() ^ 0xfffff546);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed + count) + seed1);
                            count++;
                        }
                        String key = new String(codes, 0, count);
                        // The default is true, so a missing key reads as set. Only a stored false
                        // gives false.
                        flag = preferences.getBoolean(key, true);
                    } catch (ClassCastException e) {
                        flag = false;
                        SharedPreferences.Editor editor = getPreferences().edit();
                        short seed = (short) (DeltaSeed.value() ^ 0x116e);
                        short seed1 = (short) (DeltaSeed.value() ^ 0x5b20);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[count] = transform.mapChar((count * seed1 ^ seed) + transform.keyOffset(ch));
                            count++;
                        }
                        editor.putBoolean(new String(codes, 0, count), false).apply();
                    }
                    result = flag;
                    break;
                }
            case 34:
                // Compares getExpiryTime() with the current time. When no registration time is
                // stored, the expiry is 0 and this is always true.
                result = getExpiryTime() < System.currentTimeMillis();
                break;
            case 35:
                {
                    SharedPreferences preferences = getPreferences();
                    short seed = (short) (EtaSeed.value() ^ 0xffffd748);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[count] = transform.mapChar(offset - (table[count % table.length] ^ seed + count));
                        count++;
                    }
                    result = preferences.getBoolean(new String(codes, 0, count), false);
                    break;
                }
            case 36:
                result = getUserName() != null && getPreferences()
                        .getLong(IotaDecoder.decode("", (short) (GammaSeed.value() ^ 0xffffaf59)),
                        Long.MIN_VALUE) > System.currentTimeMillis();
                break;
            case 37:
                {
                    boolean flag;
                    if (getPreferences() != null) {
                        flag = getPreferences()
                                .getBoolean(AlphaDecoder.decode("",
                                (short) (DeltaSeed.value() ^ 0x2c2)), false);
                    } else {
                        Context context = this.appContext;
                        short seed = (short) (BetaSeed.value() ^ 0x3a12);
                        short seed1 = (short) (BetaSeed.value() ^ 0x4463);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[count] = transform.mapChar(seed + count + transform.keyOffset(ch) - seed1);
                            count++;
                        }
                        flag = context.getSharedPreferences(new String(codes, 0, count), 0)
                                .getBoolean(BetaDecoder.decode("", (short) (AlphaSeed.value() ^ 0x2cbb)),
                                false);
                    }
                    result = flag;
                    break;
                }
            case 38:
                {
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (EtaSeed.value() ^ 0xffffdec7);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed + seed + seed + count));
                        count++;
                    }
                    // Always writes true. This case takes no arguments, so any args passed in are
                    // ignored.
                    editor.putBoolean(new String(codes, 0, count), true).apply();
                    break;
                }
            case 39:
                {
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (MersenneTwister.nextInt() ^ 0xffffcacf);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(seed + seed + seed + count + transform.keyOffset(ch));
                        count++;
                    }
                    // Writes true under a key in the user's preferences and then under a key in a
                    // second named file, each with its own apply().
                    editor.putBoolean(new String(codes, 0, count), true).apply();
                    this.appContext.getSharedPreferences(LambdaDecoder.decode("", (short) (DeltaSeed.value() ^ 0x1c4a),
                            (short) (DeltaSeed.value() ^ 0x7a46)), 0).edit()
                            .putBoolean(MuDecoder.decode("", (short) (EtaSeed.value() ^ 0xfffff5b8),
                            (short) (EtaSeed.value() ^ 0xffffb1d9)), true).apply();
                    break;
                }
            case 40:
                {
                    TutorialModal.Tutorial tutorial = (TutorialModal.Tutorial) args[0];
                    // Marks the tutorial by its enum name(), the same key that case 31 reads.
                    getPreferences().edit().putBoolean(tutorial.name(), true).apply();
                    break;
                }
            case 41:
                {
                    // Unboxing args[0] throws NullPointerException for a null Boolean and
                    // ClassCastException for any other type.
                    boolean booleanValue = (Boolean) args[0];
                    getPreferences().edit()
                            .putBoolean(NuDecoder.decode("",
                            (short) (DeltaSeed.value() ^ 0x7939), (short) (DeltaSeed.value() ^ 0x5ed8)), booleanValue).apply();
                    break;
                }
            case 42:
                {
                    boolean booleanValue = (Boolean) args[0];
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (EpsilonSeed.value() ^ 0xffffaa39);
                    int[] codes = new int[""
                            .length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[count] = transform.mapChar((table[count % table.length] ^ seed + seed + count) + offset);
                        count++;
                    }
                    editor.putBoolean(new String(codes, 0, count), booleanValue).apply();
                    break;
                }
            case 43:
                {
                    boolean booleanValue = (Boolean) args[0];
                    getPreferences().edit()
                            .putBoolean(ZetaDecoder.decode("",
                            (short) (EtaSeed.value() ^ 0xffffc075)), booleanValue).apply();
                    break;
                }
            case 44:
                {
                    boolean booleanValue = (Boolean) args[0];
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (DeltaSeed.value() ^ 0x4dc2);
                    short seed1 = (short) (DeltaSeed.value() ^ 0x508c);
                    int[] codes = new int[""
                            .length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[count] = transform.mapChar((table[count % table.length] ^ seed + seed + count * seed1) + offset);
                        count++;
                    }
                    editor.putBoolean(new String(codes, 0, count), booleanValue).apply();
                    break;
                }
            case 45:
                {
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (AlphaSeed.value() ^ 0x5f50);
                    short seed1 = (short) (AlphaSeed.value() ^ 0x7c3f);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[count] = transform.mapChar(offset - (table[count % table.length] ^ count * seed1 + seed));
                        count++;
                    }
                    // Writes false whatever arguments are passed; nothing from args is read.
                    editor.putBoolean(new String(codes, 0, count), false).apply();
                    break;
                }
            case 46:
                {
                    boolean booleanValue = (Boolean) args[0];
                    getPreferences().edit()
                            .putBoolean(EtaDecoder.decode("", (short) (EtaSeed.value() ^ 0xfffffce5)),
                            booleanValue).apply();
                    break;
                }
            case 47:
                {
                    boolean booleanValue = (Boolean) args[0];
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (ZetaSeed.value() ^ 0xfffff443);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar((seed ^ count) + transform.keyOffset(ch));
                        count++;
                    }
                    editor.putBoolean(new String(codes, 0, count), booleanValue).apply();
                    break;
                }
            case 48:
                {
                    // The Long stays boxed until putLong unboxes it, so a null argument throws
                    // NullPointerException at that call.
                    Long time = (Long) args[0];
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (GammaSeed.value() ^ 0xffffd994);
                    short seed1 = (short) (GammaSeed.value() ^ 0xffffad5c);
                    int[] codes = new int[""
                            .length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed + count) + seed1);
                        count++;
                    }
                    editor.putLong(new String(codes, 0, count), time).apply();
                    break;
                }
            case 49:
                {
                    Long time = (Long) args[0];
                    getPreferences().edit()
                            .putLong(OmicronDecoder.decode("",
                            (short) (DeltaSeed.value() ^ 0x4d1f), (short) (DeltaSeed.value() ^ 0x174d)), time).apply();
                    break;
                }
            case 50:
                {
                    String value = (String) args[0];
                    // putString with a null value removes the key on Android, so passing null
                    // clears the stored value.
                    getPreferences().edit().putString(KappaDecoder.decode("", (short) (AlphaSeed.value() ^ 0x1332)), value)
                            .apply();
                    break;
                }
            default:
                // An index with no case returns null directly. Public wrappers that unbox it to
                // boolean or long then throw NullPointerException.
                return null;
        }
        return result;
    }

    // Operation codes are reduced modulo a runtime-derived divisor to select a case.
    private Object dispatchRead(int op, Object... args) {
        // Cases that write leave result null, and their wrappers are void.
        Object result = null;
        // The reduced index, not op, is what the default branch passes to dispatchWrite.
        // dispatchWrite divides it again by a divisor built from a new MersenneTwister.nextInt()
        // call.
        int index = op % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (index) {
            case 51:
                {
                    // Cases 51 to 57 share one shape: unbox a Boolean, or an Integer in case 54,
                    // from args[0], build a key, and write it with apply().
                    boolean booleanValue = (Boolean) args[0];
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (BetaSeed.value() ^ 0x1460);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(seed + seed + count + transform.keyOffset(ch));
                        count++;
                    }
                    editor.putBoolean(new String(codes, 0, count), booleanValue).apply();
                    break;
                }
            case 52:
                {
                    String value = (String) args[0];
                    getPreferences().edit().putString(AlphaDecoder.decode("", (short) (EpsilonSeed.value() ^ 0xffffd3cd)), value).apply();
                    break;
                }
            case 53:
                {
                    boolean booleanValue = (Boolean) args[0];
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (GammaSeed.value() ^ 0xfffffa3f);
                    short seed1 = (short) (GammaSeed.value() ^ 0xfffffc6a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(seed + count + transform.keyOffset(ch) - seed1);
                        count++;
                    }
                    editor.putBoolean(new String(codes, 0, count), booleanValue).apply();
                    break;
                }
            case 54:
                {
                    // putInt unboxes the Integer, so a null value throws NullPointerException.
                    Integer value = (Integer) args[0];
                    getPreferences().edit()
                            .putInt(BetaDecoder.decode("", (short) (BetaSeed.value() ^ 0x6b1)),
                            value).apply();
                    break;
                }
            case 55:
                {
                    boolean booleanValue = (Boolean) args[0];
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (AlphaSeed.value() ^ 0x41f);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed + seed + seed + count));
                        count++;
                    }
                    editor.putBoolean(new String(codes, 0, count), booleanValue).apply();
                    break;
                }
            case 56:
                {
                    boolean booleanValue = (Boolean) args[0];
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (EpsilonSeed.value() ^ 0xffff8823);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(seed + seed + seed + count + transform.keyOffset(ch));
                        count++;
                    }
                    editor.putBoolean(new String(codes, 0, count), booleanValue).apply();
                    break;
                }
            case 57:
                {
                    boolean booleanValue = (Boolean) args[0];
                    getPreferences().edit()
                            .putBoolean(LambdaDecoder.decode("", (short) (EtaSeed.value() ^ 0xffffe11f),
                            (short) (EtaSeed.value() ^ 0xffff955a)), booleanValue).apply();
                    break;
                }
            case 58:
                // The default is true here, so with preferences present a missing key reads as
                // enabled. With no preferences the && gives false.
                result = getPreferences() != null && getPreferences()
                        .getBoolean(MuDecoder.decode("",
                        (short) (MersenneTwister.nextInt() ^ 0xffff9e7d), (short) (MersenneTwister.nextInt() ^ 0xffff91ee)), true);
                break;
            case 59:
                {
                    SharedPreferences preferences = getPreferences();
                    boolean flag = false;
                    if (preferences != null) {
                        short seed = (short) (ZetaSeed.value() ^ 0xffffe34f);
                        short seed1 = (short) (ZetaSeed.value() ^ 0xffffaafa);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int count = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CodeTransform transform = CodeTransform.forIndex(ch);
                            codes[count] = transform.mapChar(transform.keyOffset(ch) - (count * seed1 ^ seed));
                            count++;
                        }
                        if (preferences.getBoolean(new String(codes, 0, count), false)) {
                            flag = true;
                        }
                    }
                    result = flag;
                    break;
                }
            case 60:
                {
                    String value = (String) args[0];
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (DeltaSeed.value() ^ 0x10ee);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        int offset = transform.keyOffset(ch);
                        short[] table = ShortLookup.table;
                        codes[count] = transform.mapChar((table[count % table.length] ^ seed + seed + count) + offset);
                        count++;
                    }
                    // commit() writes synchronously and returns a success boolean, which is
                    // ignored here. The write is finished before the method returns, unlike the
                    // apply() writes elsewhere.
                    editor.putString(new String(codes, 0, count), value).commit();
                    break;
                }
            case 61:
                {
                    String value = (String) args[0];
                    SharedPreferences.Editor editor = getPreferences().edit();
                    short seed = (short) (AlphaSeed.value() ^ 0x61d6);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(ch);
                        codes[count] = transform.mapChar(transform.keyOffset(ch) - (seed + count));
                        count++;
                    }
                    // Also uses commit(), so the value is on disk before the caller goes on.
                    editor.putString(new String(codes, 0, count), value).commit();
                    break;
                }
            case 62:
                // Unlike case 2, this uses equals, so letter case counts. A stored last id of "Ab"
                // differs from an identifier "ab".
                result = getLastUserId() != null && !getLastUserId().equals(getUserIdentifier());
                break;
            case 65:
                {
                    String value = (String) args[0];
                    // Returns the hex form of String.hashCode(), or null for null. "abc" hashes to
                    // 96354, giving "17862". A negative hash prints as its 8-digit
                    // two's-complement form.
                    result = value == null ? null : Integer.toHexString(value.hashCode());
                    break;
                }
            default:
                // Anything not handled above, including indices 63 and 64, goes to dispatchWrite
                // with the same args.
                return dispatchWrite(index, args);
        }
        return result;
    }

    /**
     * The op code is passed on as it stands. The Long is the only argument, so a case that unboxes
     * it fails on null.
     */
    public void setRegistrationTime(Long time) {
        dispatchRead(246500, time);
    }

    public boolean isExpired() {
        // The (Boolean) cast followed by unboxing to boolean throws NullPointerException if the
        // case reached leaves result null.
        return (Boolean) dispatchRead(366705);
    }

    public long getExpiryTime() {
        // Needs the case reached to produce a Long. Unboxing a null result throws
        // NullPointerException.
        return (Long) dispatchRead(294557);
    }

    public void setSessionToken(String token) {
        // The token becomes args[0]. A case that writes it with putString removes the key when the
        // token is null.
        dispatchRead(264534, token);
    }

    public boolean isOnboarded() {
        // Unboxing requires a non-null Boolean from the case reached.
        return (Boolean) dispatchRead(348675);
    }

    /**
     * Gives callers the same routing as the typed wrappers: any op code and any arguments go
     * straight to dispatchRead, and the raw Object comes back uncast.
     */
    public Object dispatch(int op, Object... args) {
        return dispatchRead(op, args);
    }

    public Boolean getRememberedFlag() {
        // Returns the boxed Boolean, so a null result reaches the caller instead of throwing.
        return (Boolean) dispatchRead(102217);
    }

    public String getTenantName() {
        // The cast checks only the type; a null result is returned as null.
        return (String) dispatchRead(192367);
    }

    public String getLastUserId() {
        // Case 62 calls this through the dispatcher and treats a null return as no previous user.
        return (String) dispatchRead(12046);
    }

    public void setRememberMeEnabled(boolean enabled) {
        // The boolean is boxed into args[0], and the case reached unboxes it again.
        dispatchRead(360715, enabled);
    }

    public String getLastLoginName() {
        return (String) dispatchRead(156313);
    }

    public void setAccessToken(String token) {
        // The token becomes args[0]. A null value removes the key through putString.
        dispatchRead(547053, token);
    }

    public boolean isUserIdentifierChanged() {
        // The unboxed result means a null from the dispatcher throws NullPointerException.
        return (Boolean) dispatchRead(234491);
    }

    public ConnectionConfiguration getConnectionConfiguration() {
        // Returns whatever object the case reached builds. Nothing is cached, so each call reads
        // the preferences again.
        return (ConnectionConfiguration) dispatchRead(42086);
    }

    public boolean isTutorialShown(TutorialModal.Tutorial tutorial) {
        // The tutorial enum is passed as args[0]. The case that reads it requires a Tutorial and
        // reads args[0] without a null check.
        return (Boolean) dispatchRead(402768, tutorial);
    }

    public Environment getEnvironment() {
        // The result is cast to Environment. Several cases call this more than once in a single
        // operation.
        return (Environment) dispatchRead(66131);
    }

    public String getCustomerId() {
        // Returns a string read through the dispatcher, or null when the key is missing.
        return (String) dispatchRead(342644);
    }

    public String getUserSuffix() {
        // describe() and the per-user preferences file name both use this value.
        return (String) dispatchRead(480896);
    }

    public SharedPreferences getPreferences() {
        // Many cases call this without a null check, so a null return makes them throw
        // NullPointerException. The cases with guards return null or false instead.
        return (SharedPreferences) dispatchRead(48095);
    }

    public void clearSession() {
        // Runs its case and throws away the result. Any removals made through apply() are visible
        // in memory before this returns.
        dispatchRead(306562);
    }

    public boolean isUserIdMismatch() {
        // Op code 2 is still reduced modulo the runtime divisor before a case is chosen.
        return (Boolean) dispatchRead(2);
    }

    public void setSessionActive(boolean active) {
        // Boxed into args[0]. isSessionActive reads its flag directly with the decode arguments
        // used in case 43.
        dispatchRead(12065, active);
    }

    public String getSessionToken() {
        // The result is cast to String. A case that throws, such as the empty-token check in case
        // 21, passes its exception on to the caller.
        return (String) dispatchRead(132263);
    }

    public void markOnboarded() {
        // Takes no arguments, so the case reached must not read args.
        dispatchRead(258512);
    }

    public boolean isDeviceTrusted() {
        // Unboxing requires a non-null Boolean.
        return (Boolean) dispatchRead(462851);
    }

    public void setRememberMe(boolean enabled) {
        // setOpenInApp forwards to this method.
        dispatchRead(432843, enabled);
    }

    public String getUserId() {
        // Case 2 calls this through the dispatcher twice in one check.
        return (String) dispatchRead(162320);
    }

    public String getAccessToken() {
        // Returns null when no value is stored, unless the case reached supplies a default.
        return (String) dispatchRead(450833);
    }

    public void setAutoLoginEnabled(boolean enabled) {
        // The flag is boxed into args[0].
        dispatchRead(222453, enabled);
    }

    public boolean isLoginValid() {
        // isLoggedIn forwards here, so both give the same answer.
        return (Boolean) dispatchRead(18069);
    }

    public boolean hasRegistrationTime() {
        // Unboxing requires a non-null Boolean. The positive-long check in case 5 always returns
        // one when its preferences exist.
        return (Boolean) dispatchRead(571050);
    }

    public void setLastUserId(String id) {
        // The id becomes args[0]. commit() is used by cases 60 and 61 for string writes.
        dispatchRead(60171, id);
    }

    public String getServerUrl() {
        return (String) dispatchRead(438817);
    }

    public void setValidityDays(Integer days) {
        // The Integer is passed boxed. putInt unboxes it, so null throws NullPointerException.
        dispatchRead(60164, days);
    }

    public boolean isFirstRun() {
        // Unboxing requires a non-null Boolean.
        return (Boolean) dispatchRead(60143);
    }

    public void setDeviceTrusted(boolean trusted) {
        dispatchRead(96218, trusted);
    }

    public String getCustomerName() {
        return (String) dispatchRead(294559);
    }

    public void setLastActiveTime(Long time) {
        // setLastInteractionTime and refresh both route through this method.
        dispatchRead(210433, time);
    }

    public long getLastActiveTime() {
        // Case 6 returns 0 when nothing is stored or there are no preferences.
        return (Long) dispatchRead(42083);
    }

    public String getLocale() {
        return (String) dispatchRead(114237);
    }

    public void setFirstRun(boolean firstRun) {
        dispatchRead(492958, firstRun);
    }

    public boolean isRegistered() {
        // Unboxing requires a non-null Boolean.
        return (Boolean) dispatchRead(432795);
    }

    public boolean isAutoLoginEnabled() {
        return (Boolean) dispatchRead(6069);
    }

    public SharedPreferences getSettingsPreferences() {
        // Case 22 wraps this value in a new SettingsPreferences.
        return (SharedPreferences) dispatchRead(498925);
    }

    public void markTutorialComplete() {
        // setTutorialComplete(true) calls this method.
        dispatchRead(84192);
    }

    public TenantConfig getTenantConfig() {
        // The case reached parses a stored string, so a missing or malformed value depends on
        // TenantParser's handling.
        return (TenantConfig) dispatchRead(258498);
    }

    public boolean isRememberMeEnabled() {
        // Case 1 calls this partway through its removals to decide whether two more keys are
        // removed.
        return (Boolean) dispatchRead(96235);
    }

    public SettingsPreferences getSettings() {
        // shouldResetConsent calls this and treats an IllegalStateException from it as "no reset".
        return (SettingsPreferences) dispatchRead(126253);
    }

    public Boolean getBiometricEnabled() {
        // Returns the boxed Boolean, so null passes through to the caller.
        return (Boolean) dispatchRead(168343);
    }

    public void setRegistered(boolean registered) {
        dispatchRead(258514, registered);
    }

    public String getUserName() {
        // Case 9 calls this to build the connection configuration, and getUserKey returns the same
        // value.
        return (String) dispatchRead(180349);
    }

    public void setBiometricEnabled(boolean enabled) {
        dispatchRead(426825, enabled);
    }

    public String getDeviceId() {
        return (String) dispatchRead(216407);
    }

    public String getUserIdentifier() {
        // Case 12 throws when this returns null or "", and case 62 compares it with the last user
        // id.
        return (String) dispatchRead(48117);
    }

    public void setOnboarded(boolean onboarded) {
        dispatchRead(96233, onboarded);
    }

    public void markTutorialShown(TutorialModal.Tutorial tutorial) {
        // The tutorial is passed as args[0] and stored under its enum name().
        dispatchRead(468898, tutorial);
    }

    public boolean isLocked() {
        return (Boolean) dispatchRead(6043);
    }

    public void setLocked(boolean locked) {
        dispatchRead(336663, locked);
    }

    public void clearLoginAttempts() {
        // Takes no arguments, so the case reached must not read args.
        dispatchRead(318628);
    }

    public void setPinSet(boolean set) {
        dispatchRead(204427, set);
    }

    public String getAccountNumber() {
        return (String) dispatchRead(312598);
    }

    public void setUserId(String id) {
        dispatchRead(210445, id);
    }

    public String getRefreshToken() {
        return (String) dispatchRead(198376);
    }

    // Settings and consent members under the names that their callers use; the consent choices
    // are kept in their own preferences file, so that they hold before a sign-in and after a restart.

    public boolean isLoggedIn() {
        // Forwards to isLoginValid(), so both return the same result.
        return isLoginValid();
    }

    public void setLastInteractionTime(long time) {
        // The primitive long is boxed into a Long and passed on as args[0].
        setLastActiveTime(time);
    }

    public void setOpenInApp(boolean openInApp) {
        // Forwards the flag to setRememberMe unchanged.
        setRememberMe(openInApp);
    }

    public void setTutorialComplete(boolean complete) {
        // Passing true sets a flag through markTutorialComplete. Passing false clears the
        // per-tutorial name() keys below instead.
        if (complete) {
            markTutorialComplete();
            return;
        }
        // Each tutorial key is removed with its own editor and apply(), so once the loop ends,
        // every key named by a Tutorial value is gone from memory.
        for (TutorialModal.Tutorial tutorial : TutorialModal.Tutorial.values()) {
            getPreferences().edit().remove(tutorial.name()).apply();
        }
    }

    public boolean isNewUser() {
        // Forwards to isUserIdentifierChanged(), so the two return the same value.
        return isUserIdentifierChanged();
    }

    // true once after a consent reset was asked for in the settings
    public boolean shouldResetConsent() {
        SharedPreferences prefs;
        try {
            // getSettings() can throw IllegalStateException, for example while there is no user
            // identifier. The method then returns false instead of passing the exception on.
            prefs = getSettings().prefs;
        } catch (IllegalStateException e) {
            return false;
        }
        boolean reset = prefs.getBoolean("consent_reset", false);
        // Clearing the flag after reading it means only the first call after a reset request
        // returns true, and later calls return false.
        if (reset) {
            prefs.edit().putBoolean("consent_reset", false).apply();
        }
        return reset;
    }

    public SharedPreferences getConsentPreferences() {
        // A fixed file opened in private mode, independent of the user's preferences. It can
        // therefore be read and written before any user identifier exists.
        return appContext.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public void setConsentTimestamp(long time) {
        // The consent setters below each write one key with their own apply(), so no group of them
        // is applied together as a unit.
        getConsentPreferences().edit().putLong("timestamp", time).apply();
    }

    public void setGeneralConsent(boolean given) {
        getConsentPreferences().edit().putBoolean("general", given).apply();
    }

    public void setGeneralConsentDeclinedAt(long time) {
        getConsentPreferences().edit().putLong("general_declined_at", time).apply();
    }

    public void setStorageConsent(boolean given) {
        getConsentPreferences().edit().putBoolean("storage", given).apply();
    }

    public void setPerformanceConsent(boolean given) {
        getConsentPreferences().edit().putBoolean("performance", given).apply();
    }

    public void setTargetingConsent(boolean given) {
        getConsentPreferences().edit().putBoolean("targeting", given).apply();
    }

    // functional cookies: the storage group, which offline storage needs
    public boolean hasFunctionalConsent() {
        // The default false means no storage consent until it has been recorded explicitly.
        return getConsentPreferences().getBoolean("storage", false);
    }

    public boolean hasFullConsent() {
        // Reads the "general" flag written by setGeneralConsent. Missing counts as not given.
        return getConsentPreferences().getBoolean("general", false);
    }

    // the priority of the cookie policy that the consent was given to
    public void setLoginAttempts(Integer priority) {
        // The Integer is unboxed by putInt, so a null priority throws NullPointerException.
        getConsentPreferences().edit().putInt("policy_priority", priority).apply();
    }

    // Members of the sign-in, cookie and offline callers. A setter writes under the key that its
    // getter reads; the flags that nothing stores are kept for the session's lifetime.

    public boolean loading;
    /**
     * A plain field that is neither persisted nor volatile; setServerStatus writes it.
     */
    public boolean serverStatus;
    /**
     * Created once per Session. As an inner class, its reads and writes go through this Session's
     * getPreferences().
     */
    public final OfflineState offlineState = new OfflineState();

    /** The offline sync state that the consent choices turn on and off. */
    public class OfflineState {
        public void setSuspended(boolean suspended) {
            // The flag is stored in the user's preferences under a fixed key, not in the consent
            // file, so a user-specific preferences file holds it per user.
            getPreferences().edit().putBoolean("offline_suspended", suspended).apply();
        }

        public boolean isSuspended() {
            // Returns false while the key is missing.
            return getPreferences().getBoolean("offline_suspended", false);
        }
    }

    public void setDeviceId(String id) {
        // The decode arguments match those in case 11 of dispatchWrite, which reads a string with
        // getString.
        getPreferences().edit().putString(LambdaDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0xfffff072),
                (short) (MersenneTwister.nextInt() ^ 0xffffda8d)), id).apply();
    }

    public void setRefreshToken(String token) {
        // The decode arguments match those in case 13 of dispatchWrite, which reads a string with
        // getString.
        getPreferences().edit().putString(EpsilonDecoder.decode("", (short) (EpsilonSeed.value() ^ 0xffffea8e)), token).apply();
    }

    public void setUserName(String name) {
        // The decode arguments match those in case 19 of dispatchWrite, the guarded read.
        getPreferences().edit().putString(SigmaDecoder.decode("", (short) (EpsilonSeed.value() ^ 0xfffff2c3),
                (short) (EpsilonSeed.value() ^ 0xffffc3c8)), name).apply();
    }

    // the user's cookie value, stored by setUserName
    public String getUserKey() {
        // Returns getUserName() unchanged, including null.
        return getUserName();
    }

    public boolean isSessionActive() {
        // The decode arguments match those in case 43 of dispatchWrite, which writes this flag. A
        // missing key reads as false.
        return getPreferences().getBoolean(ZetaDecoder.decode("", (short) (EtaSeed.value() ^ 0xffffc075)), false);
    }

    public boolean isActive() {
        // Forwards to isSessionActive().
        return isSessionActive();
    }

    public void setActive(boolean active) {
        // Forwards to setSessionActive().
        setSessionActive(active);
    }

    public void stop() {
        // Only clears the active flag; tokens and other stored values stay in place.
        setSessionActive(false);
    }

    public void refresh() {
        // Stamps the current wall-clock time in milliseconds as the last active time.
        setLastActiveTime(System.currentTimeMillis());
    }

    public void clearTutorials() {
        // Calls setTutorialComplete(false), so every Tutorial name() key is removed.
        setTutorialComplete(false);
    }

    // the terms-of-use token kept while the terms wait for acceptance
    public void clearTokens() {
        // The key is decoded with ClippingCommentSaveListener2.decodeString and a SeedGenerator
        // seed, which no other member here uses.
        getPreferences().edit().remove(app.live.support.ClippingCommentSaveListener2.decodeString("",
                (short) (app.live.support.SeedGenerator.getSeedInt() ^ 0x520e))).apply();
    }

    public void setLoading(boolean loading) {
        // A plain field write, nothing is persisted, so the value resets when a new Session is
        // created.
        this.loading = loading;
    }

    public void setServerStatus(boolean status) {
        // Not persisted: a new Session starts with false.
        this.serverStatus = status;
    }

    public OfflineState getOfflineState() {
        // Returns the single OfflineState created with this Session.
        return offlineState;
    }

    public void setOfflineSyncEnabled(boolean enabled) {
        // Stored under a fixed key in the user's preferences with apply().
        getPreferences().edit().putBoolean("offline_sync", enabled).apply();
    }

    public String describe() {
        // getSimpleName() gives the runtime class name, so a subclass shows its own name. With a
        // suffix "7f", the result is "Session[7f]".
        return getClass().getSimpleName() + "[" + getUserSuffix() + "]";
    }
}
