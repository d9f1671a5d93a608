/*
 * Fills 49 public static final string fields once, while the class is being initialized, so
 * callers read finished strings and never run the decoding themselves. Each field gets its own
 * block. Some blocks pass a literal plus one or two short keys to a Decoder class. The rest decode
 * inline: they derive a key, and sometimes a step, from Seed values mixed with constants, then
 * shift every code point by an amount set by that key, its position and at times a ShiftTable
 * entry. Blocks share only these Seed values and the table, and they run top to bottom.
 */
package com.cyterex.barclayslive.sdk.search;

import app.live.support.CharReader;
import app.live.support.CharShifter;
import obfuscation.DecoderAlpha;
import obfuscation.DecoderBeta;
import obfuscation.DecoderDelta;
import obfuscation.DecoderEpsilon;
import obfuscation.DecoderEta;
import obfuscation.DecoderGamma;
import obfuscation.DecoderIota;
import obfuscation.DecoderKappa;
import obfuscation.DecoderLambda;
import obfuscation.DecoderMu;
import obfuscation.DecoderNu;
import obfuscation.DecoderOmicron;
import obfuscation.DecoderTheta;
import obfuscation.DecoderXi;
import obfuscation.DecoderZeta;
import obfuscation.SeedAlpha;
import obfuscation.SeedBeta;
import obfuscation.SeedDelta;
import obfuscation.SeedEpsilon;
import obfuscation.SeedEta;
import obfuscation.SeedGamma;
import obfuscation.SeedTheta;
import obfuscation.SeedZeta;
import app.live.support.ShiftTable;

/**
 * Holds constants only, with no instance members. Every field is final and must be assigned
 * exactly once inside the static initializer, which the compiler enforces, so a new field needs a
 * block that assigns it on every path.
 */
public class JSONSearchKeys {

    /**
     * Like every searchKey field, it is not a compile-time constant because it is assigned in the
     * static initializer, so reading it from another class first triggers this class's
     * initialization.
     */
    public static final String searchKey01;

    public static final String searchKey02;

    public static final String searchKey03;

    public static final String searchKey04;

    public static final String searchKey05;

    public static final String searchKey06;

    public static final String searchKey07;

    public static final String searchKey08;

    public static final String searchKey09;

    public static final String searchKey10;

    public static final String searchKey11;

    public static final String searchKey12;

    public static final String searchKey13;

    public static final String searchKey14;

    public static final String searchKey15;

    public static final String searchKey16;

    public static final String searchKey17;

    public static final String searchKey18;

    public static final String searchKey19;

    public static final String searchKey20;

    public static final String searchKey21;

    public static final String searchKey22;

    public static final String searchKey23;

    public static final String searchKey24;

    public static final String searchKey25;

    public static final String searchKey26;

    public static final String searchKey27;

    public static final String searchKey28;

    public static final String searchKey29;

    public static final String searchKey30;

    public static final String searchKey31;

    public static final String searchKey32;

    public static final String searchKey33;

    public static final String searchKey34;

    public static final String searchKey35;

    public static final String searchKey36;

    public static final String searchKey37;

    public static final String searchKey38;

    public static final String searchKey39;

    public static final String searchKey40;

    public static final String searchKey41;

    public static final String searchKey42;

    public static final String searchKey43;

    public static final String searchKey44;

    public static final String searchKey45;

    public static final String searchKey46;

    public static final String searchKey47;

    public static final String searchKey48;

    public static final String searchKey49;

    // Each key is decoded from an obfuscated literal when the class is loaded.
    static {
        {
            // The masks here are written as (a | b) & (~a | ~b) or ~a & b | ~b & a, and both equal
            // a ^ b. For a = 6 and b = 3 the first gives 7 & ~2 = 5, which is 6 ^ 3, so this mask
            // is just a fixed int.
            int mask = (0x7a15d0d2 | 0x85ea78be) & (~2048250066 | ~-2048231234);
            int alphaSeed = SeedAlpha.value();
            int constant = 0x7f41a633 ^ 0xb0a72dfc;
            // otherMask is the SeedAlpha value xor the folded constant, so it changes whenever
            // that seed does.
            int otherMask = (alphaSeed | constant) & (~alphaSeed | ~constant);
            int seed = SeedEta.value();
            int otherSeed = SeedEta.value();
            // Both short arguments are xors written bitwise: seed ^ mask and otherSeed ^
            // otherMask. The (short) casts keep only the low 16 bits, so 0x12345 becomes 0x2345.
            // An unchecked exception from any decode aborts class initialization and surfaces as
            // ExceptionInInitializerError.
            searchKey01 = DecoderAlpha.decode("", (short) (~mask & seed | ~seed & mask), (short) ((otherSeed | otherMask) & (~otherSeed | ~otherMask)));
        }
        {
            // The key is a SeedEta value xor a folded constant. It is cut to 16 bits, then
            // sign-extended back to int wherever it takes part in the arithmetic below.
            short key = (short) (SeedEta.value() ^ (0x101f2cc6 ^ 0xefe0bf2f));
            // The output array is sized by the literal's char count. Only the first index slots
            // are written, and new String copies just those, so any spare slots are ignored.
            int[] codes = new int["".length()];
            // The reader walks the same literal that sized the array. The two must stay the same
            // string, or the array bound and the input no longer match.
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // (key & index) + (key | index) equals key + index, so each value moves up by the
                // key plus its position. With key 10 at index 2, a toValue result of 100 becomes
                // 112 before fromValue turns it back into a code point.
                codes[index] = shifter.fromValue((key & index) + (key | index) + shifter.toValue(codePoint));
                // (index & 1) + (index | 1) is index + 1: index 4 gives 0 + 5 = 5, and index 5
                // gives 1 + 5 = 6. index serves as both the write slot and the final length.
                index = (index & 1) + (index | 1);
            }
            searchKey02 = new String(codes, 0, index);
        }
        {
            int seed = SeedEpsilon.value();
            // The parenthesised part is seed ^ constant, and the key xors that with a second
            // SeedEpsilon.value() result.
            short key = (short) (SeedEpsilon.value() ^ (seed | 0x4b752b1c) & (~seed | ~1265969948));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                int shifted = key ^ index;
                // shifted starts as key ^ index, and this loop adds value to it using xor for the
                // sum and a shifted and for the carry. For 5 and 3 it steps through 6 with carry
                // 2, then 4 with carry 4, then 0 with carry 8, and ends at 8.
                while (value != 0) {
                    int sum = shifted ^ value;
                    value = (shifted & value) << 1;
                    shifted = sum;
                }
                codes[index] = shifter.fromValue(shifted);
                // The plain increment here computes the same index + 1 as the bitwise forms used
                // elsewhere.
                index++;
            }
            searchKey03 = new String(codes, 0, index);
        }
        {
            int mask = SeedZeta.value() ^ (0x20c8f940 | 0x36eeffb2) & (~550041920 | ~921632690);
            int seed = SeedGamma.value();
            int constant = 0x30bfbc9a ^ 0x79818f0a;
            // key is SeedEpsilon ^ mask and step is SeedEpsilon ^ (seed ^ constant). Both are
            // truncated to short, so only their signed low 16 bits take part.
            short key = (short) (SeedEpsilon.value() ^ mask);
            short step = (short) (SeedEpsilon.value() ^ (~constant & seed | ~seed & constant));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // key + index is subtracted here and step is added in the next statement, so the
                // net change is step − key − index. With key 7, step 2 and index 3, value 50
                // becomes 42.
                int shifted = shifter.toValue(codePoint) - ((key & index) + (key | index));
                codes[index] = shifter.fromValue((shifted & step) + (shifted | step));
                index = (index & 1) + (index | 1);
            }
            searchKey04 = new String(codes, 0, index);
        }
        {
            int mask = SeedTheta.value() ^ (0x1bd66a0b | 0xdce7017f) & (~467036683 | ~-588840577);
            int zetaSeed = SeedZeta.value();
            int otherMask = ~-371620525 & zetaSeed | ~zetaSeed & 0xe9d98553;
            int seed = SeedDelta.value();
            // key is seed ^ mask and step is otherSeed ^ otherMask. Both seeds come from separate
            // SeedDelta.value() calls, and otherMask mixes in SeedZeta.
            short key = (short) ((seed | mask) & (~seed | ~mask));
            int otherSeed = SeedDelta.value();
            short step = (short) ((otherSeed | otherMask) & (~otherSeed | ~otherMask));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                // offset grows by step per position in int arithmetic, so a large index times step
                // wraps around silently instead of failing.
                int offset = index * step;
                // The value gains (index * step) ^ key. At index 0 the offset is 0, so the first
                // code point moves by the key alone.
                codes[index] = shifter.fromValue(((offset | key) & (~offset | ~key)) + value);
                // This carry loop adds 1 to index bit by bit. From index 3 it goes to sum 2 with
                // carry 2, then sum 0 with carry 4, then sum 4 with carry 0, ending at 4.
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            searchKey05 = new String(codes, 0, index);
        }
        {
            int seed = SeedAlpha.value();
            int mask = ~-1775595639 & 0x59cc6c63 | ~1506569315 & 0x962a8f89;
            // The single short is SeedEta ^ (seed ^ mask) with seed taken from SeedAlpha, so
            // DecoderBeta receives a value built from two different seeds.
            searchKey06 = DecoderBeta.decode("", (short) (SeedEta.value() ^ (~mask & seed | ~seed & mask)));
        }
        {
            int mask = SeedBeta.value() ^ (0x4dc7f9ce | 0x31fc8ec4) & (~1304951246 | ~838635204);
            int seed = SeedGamma.value();
            // DecoderGamma gets one short, seed ^ mask, where mask already folds in a SeedBeta
            // value.
            searchKey07 = DecoderGamma.decode("", (short) (~mask & seed | ~seed & mask));
        }
        {
            int gammaSeed = SeedGamma.value();
            int mask = (gammaSeed | 0xb6c1853d) & (~gammaSeed | ~-1228831427);
            int seed = SeedDelta.value();
            // mask is the SeedGamma value xor a constant, and the key passed on is that mask xor a
            // SeedDelta value.
            searchKey08 = DecoderDelta.decode("", (short) (~mask & seed | ~seed & mask));
        }
        {
            int betaSeed = SeedBeta.value();
            int mask = SeedEta.value() ^ (0x5a0a430e | 0x7339e715) & (~1510621966 | ~1933174549);
            short key = (short) (SeedDelta.value() ^ (betaSeed | 0x83c4eea2) & (~betaSeed | ~-2084245854));
            int seed = SeedDelta.value();
            // DecoderEpsilon takes two shorts. The first is built from SeedDelta and SeedBeta; the
            // second is another SeedDelta value xor a mask derived from SeedEta.
            searchKey09 = DecoderEpsilon.decode("", key, (short) ((seed | mask) & (~seed | ~mask)));
        }
        {
            int mask = 0x60a0bb20 ^ 0x9f5f19ce;
            int seed = SeedGamma.value();
            short key = (short) ((seed | mask) & (~seed | ~mask));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // (key & key) + (key | key) is key + key, so each value loses 2 * key + index.
                // With key 4 at index 1, value 20 becomes 11.
                codes[index] = shifter.fromValue(shifter.toValue(codePoint) - ((key & key) + (key | key) + index));
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            searchKey10 = new String(codes, 0, index);
        }
        {
            int mask = SeedGamma.value() ^ (0x48335f59 ^ 0x10d4832);
            int seed = SeedEta.value();
            short key = (short) ((seed | mask) & (~seed | ~mask));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                // tripled is 3 * key, and the value then loses tripled + index. Key 4 at index 2
                // takes value 30 down to 16.
                int tripled = (key & key) + (key | key) + key;
                codes[index] = shifter.fromValue(value - ((tripled & index) + (tripled | index)));
                index = (index & 1) + (index | 1);
            }
            searchKey11 = new String(codes, 0, index);
        }
        {
            int baseMask = ~2026081853 & 0x76f5d31 | ~124738865 & 0x78c38e3d;
            // Both masks here are pure constants, so the key handed to DecoderZeta varies only
            // with the SeedBeta value.
            int mask = ~-2142030056 & baseMask | ~baseMask & 0x80533718;
            int seed = SeedBeta.value();
            searchKey12 = DecoderZeta.decode("", (short) ((seed | mask) & (~seed | ~mask)));
        }
        {
            int mask = SeedDelta.value() ^ (~2100012674 & 0x15ed70ad | ~367882413 & 0x7d2ba682);
            int baseMask = (0x24db0477 | 0x357918bf) & (~618333303 | ~897128639);
            int otherMask = ~-295830827 & baseMask | ~baseMask & 0xee5dfad5;
            int seed = SeedGamma.value();
            int otherSeed = SeedGamma.value();
            // DecoderEta receives seed ^ mask and otherSeed ^ otherMask, each from its own
            // SeedGamma call; mask also carries a SeedDelta value.
            searchKey13 = DecoderEta.decode("", (short) ((seed | mask) & (~seed | ~mask)), (short) (~otherMask & otherSeed | ~otherSeed & otherMask));
        }
        {
            int zetaSeed = SeedZeta.value();
            int mask = (zetaSeed | 0xe9d99368) & (~zetaSeed | ~-371616920);
            short key = (short) (SeedAlpha.value() ^ (0x271cf796 | 0x271ce409) & (~656209814 | ~656204809));
            int seed = SeedAlpha.value();
            // Both shorts start from SeedAlpha. The second is also xored with a mask derived from
            // SeedZeta.
            searchKey14 = DecoderTheta.decode("", key, (short) (~mask & seed | ~seed & mask));
        }
        {
            int mask = SeedTheta.value() ^ 0x38cee576;
            int otherMask = SeedGamma.value() ^ (~1908144092 & 0x38858061 | ~948273249 & 0x71bbf7dc);
            int seed = SeedGamma.value();
            short key = (short) ((seed | mask) & (~seed | ~mask));
            // step is a SeedGamma value xor otherMask, and otherMask already contains another
            // SeedGamma value and a constant.
            short step = (short) (SeedGamma.value() ^ otherMask);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                int offset = index * step;
                // The value loses key ^ (index * step). Each field's shift rule is tied to its own
                // literal, so changing one formula or constant alters only that field's string.
                codes[index] = shifter.fromValue(value - (~key & offset | ~offset & key));
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            searchKey15 = new String(codes, 0, index);
        }
        {
            int mask = 0x76c662b7 ^ 0x8939efd0;
            int seed = SeedBeta.value();
            // The mask is a folded constant, so the key depends only on SeedBeta.
            searchKey16 = DecoderIota.decode("", (short) (~mask & seed | ~seed & mask));
        }
        {
            int baseMask = 0x78565d0 ^ 0x28514915;
            int mask = (baseMask | 0x2fd400a0) & (~baseMask | ~802422944);
            int seed = SeedDelta.value();
            short key = (short) ((seed | mask) & (~seed | ~mask));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // Each value loses key + index, the reverse of the blocks that add it. With key 5,
                // value 70 becomes 65 at index 0 and 64 at index 1.
                codes[index] = shifter.fromValue(shifter.toValue(codePoint) - (key + index));
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            searchKey17 = new String(codes, 0, index);
        }
        {
            int seed = SeedEta.value();
            int mask = 0x17eca4c0 ^ 0x3edf4a0f;
            // Both shorts start from SeedAlpha. The first also mixes in a SeedEta value; the
            // second adds only a folded constant.
            searchKey18 = DecoderKappa.decode("", (short) (SeedAlpha.value() ^ (~mask & seed | ~seed & mask)),
                    (short) (SeedAlpha.value() ^ (0x73000b11 ^ 0x73007a17)));
        }
        {
            int baseMask = (0x2fe92310 | 0x70b68ee4) & (~803808016 | ~1891012324);
            int mask = SeedGamma.value() ^ (0xa36e164 ^ 0x4308cfa6);
            short key = (short) (SeedZeta.value() ^ (~-1600105433 & baseMask | ~baseMask & 0xa0a05427));
            int seed = SeedZeta.value();
            // step is seed ^ mask, where mask mixes in a SeedGamma value. key is a SeedZeta value
            // xor a chain of constants.
            short step = (short) (~mask & seed | ~seed & mask);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                // index % table.length cycles through the table, so positions past its end reuse
                // entries from the start. This requires a non-empty table.
                short[] table = ShiftTable.VALUES;
                // Because + binds tighter than ^, the amount subtracted is entry ^ (index * step +
                // key), not (entry ^ index * step) + key. Regrouping this expression would change
                // every decoded code point.
                codes[index] = shifter.fromValue(value - (table[index % table.length] ^ index * step + key));
                index = (index & 1) + (index | 1);
            }
            searchKey19 = new String(codes, 0, index);
        }
        {
            short key = (short) (SeedZeta.value() ^ (0x6b97db5d | 0x946852f7) & (~1805114205 | ~-1805102345));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // Adds key + index to each value. Key 3 at index 4 takes value 60 to 67.
                codes[index] = shifter.fromValue(key + index + shifter.toValue(codePoint));
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            searchKey20 = new String(codes, 0, index);
        }
        {
            int mask = ~2121166461 & 0xd6638d | ~14050189 & 0x7e6e6e7d;
            // key is SeedAlpha xor a constant built in two stages; mask is itself a folded
            // constant.
            short key = (short) (SeedAlpha.value() ^ (~2126020213 & mask | ~mask & 0x7eb87e75));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                // shifted starts as index ^ key, and the loop below adds the value, so each code
                // point moves by key ^ index. With key 6 at index 3 the offset is 5.
                int shifted = ~index & key | ~key & index;
                while (value != 0) {
                    int sum = shifted ^ value;
                    value = (shifted & value) << 1;
                    shifted = sum;
                }
                codes[index] = shifter.fromValue(shifted);
                index = (index & 1) + (index | 1);
            }
            searchKey21 = new String(codes, 0, index);
        }
        {
            int mask = (~889610263 & 0x3fcfeed3 | ~1070591699 & 0x35066017) ^ 0xf5361319;
            int alphaSeed = SeedAlpha.value();
            int seed = SeedEta.value();
            short key = (short) ((seed | mask) & (~seed | ~mask));
            // step mixes a second SeedEta value with the SeedAlpha value, while key is SeedEta xor
            // a mask made only of constants.
            short step = (short) (SeedEta.value() ^ (alphaSeed | 0xcfe6a741) & (~alphaSeed | ~-806967487));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // The net change is step − (key + index). Key 8, step 3 and index 2 turn 40 into
                // 33.
                codes[index] = shifter.fromValue(shifter.toValue(codePoint) - (key + index) + step);
                index++;
            }
            searchKey22 = new String(codes, 0, index);
        }
        {
            int alphaSeed = SeedAlpha.value();
            int mask = (alphaSeed | 0x301954f8) & (~alphaSeed | ~806966520);
            int deltaSeed = SeedDelta.value();
            int otherMask = (deltaSeed | 0x97396d58) & (~deltaSeed | ~-1757844136);
            int seed = SeedAlpha.value();
            short key = (short) ((seed | mask) & (~seed | ~mask));
            int otherSeed = SeedAlpha.value();
            // key and step each xor their own SeedAlpha call with a mask that already contains a
            // SeedAlpha or SeedDelta value.
            short step = (short) ((otherSeed | otherMask) & (~otherSeed | ~otherMask));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                int offset = index * step;
                // The value gains (index * step) ^ key, and index moves by a plain increment.
                codes[index] = shifter.fromValue(((offset | key) & (~offset | ~key)) + value);
                index++;
            }
            searchKey23 = new String(codes, 0, index);
        }
        {
            int seed = SeedZeta.value();
            short key = (short) (SeedEta.value() ^ (seed | 0x162672aa) & (~seed | ~371618474));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                short[] table = ShiftTable.VALUES;
                // tableValue is sign-extended from short when xored with the int offset, so a
                // negative entry sets all the high bits of the result.
                short tableValue = table[index % table.length];
                int offset = key + index;
                // Subtracts tableValue ^ (key + index). With key 2, index 1 and entry 4, the
                // amount is 4 ^ 3 = 7, so value 50 becomes 43.
                codes[index] = shifter.fromValue(value - ((tableValue | offset) & (~tableValue | ~offset)));
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            searchKey24 = new String(codes, 0, index);
        }
        {
            int baseMask = 0x2a82334a ^ 0x1050f595;
            int mask = ~-986882517 & baseMask | ~baseMask & 0xc52d5e2b;
            int seed = SeedZeta.value();
            short key = (short) ((seed | mask) & (~seed | ~mask));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                // The loop adds key to itself, so doubled ends as 2 * key, and the value then
                // gains 2 * key + index. Key 5 at index 1 moves 40 to 51.
                int doubled = key;
                int addend = key;
                while (addend != 0) {
                    int sum = doubled ^ addend;
                    addend = (doubled & addend) << 1;
                    doubled = sum;
                }
                codes[index] = shifter.fromValue((doubled & index) + (doubled | index) + value);
                index++;
            }
            searchKey25 = new String(codes, 0, index);
        }
        {
            int seed = SeedDelta.value();
            int mask = (0x19482190 | 0x8e7106bd) & (~424157584 | ~-1905195331);
            // key mixes SeedTheta with a SeedDelta value and a folded constant.
            short key = (short) (SeedTheta.value() ^ (~mask & seed | ~seed & mask));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // The value drops by key ^ index. Key 12 at index 5 subtracts 9.
                codes[index] = shifter.fromValue(shifter.toValue(codePoint) - ((key | index) & (~key | ~index)));
                index++;
            }
            searchKey26 = new String(codes, 0, index);
        }
        {
            int baseMask = (0x46e03912 | 0x6b1a23a2) & (~1189099794 | ~1796875170);
            int mask = ~-771389711 & baseMask | ~baseMask & 0xd20586f1;
            int otherMask = 0x1055542e ^ 0x14e008cc;
            int seed = SeedEpsilon.value();
            // DecoderEpsilon also serves searchKey09 with two shorts. The second here is a fresh
            // SeedEpsilon value xor (otherMask ^ constant).
            searchKey27 = DecoderEpsilon.decode("", (short) (~mask & seed | ~seed & mask),
                    (short) (SeedEpsilon.value() ^ (otherMask | 0xfb4ae276) & (~otherMask | ~-78978442)));
        }
        {
            int mask = SeedAlpha.value() ^ 0xcfe6c70b;
            int seed = SeedEpsilon.value();
            // mask is SeedAlpha xor a constant, and the key is that mask xor a SeedEpsilon value.
            searchKey28 = DecoderLambda.decode("", (short) (~mask & seed | ~seed & mask));
        }
        {
            int mask = SeedDelta.value() ^ 0x97390994;
            // The key is SeedAlpha ^ (SeedDelta ^ constant), passed straight to DecoderMu.
            searchKey29 = DecoderMu.decode("",
                    (short) (SeedAlpha.value() ^ mask));
        }
        {
            int thetaSeed = SeedTheta.value();
            int mask = (thetaSeed | 0x38cef425) & (~thetaSeed | ~953087013);
            int seed = SeedEpsilon.value();
            // DecoderZeta also serves searchKey12, here with a key built from SeedTheta and
            // SeedEpsilon.
            searchKey30 = DecoderZeta.decode("", (short) (~mask & seed | ~seed & mask));
        }
        {
            int mask = 0x591c4afe ^ 0x591c2e14;
            int otherMask = ~882677850 & 0x349cf19e | ~882700702 & 0x349c985a;
            int seed = SeedDelta.value();
            int otherSeed = SeedDelta.value();
            // Both masks are folded constants, so each short is simply a SeedDelta value xor a
            // fixed number.
            searchKey31 = DecoderEta.decode("", (short) ((seed | mask) & (~seed | ~mask)),
                    (short) ((otherSeed | otherMask) & (~otherSeed | ~otherMask)));
        }
        {
            // In Java & binds tighter than ^, so this mask is the folded and-expression xored with
            // the last constant.
            int mask = (0x22b82b80 | 0x53a15a3e) & (~582495104 | ~1403083326) ^ 0x8ee68291;
            int otherMask = (0x39e3d82c | 0xc61c5195) & (~971233324 | ~-971222635);
            int seed = SeedBeta.value();
            short key = (short) ((seed | mask) & (~seed | ~mask));
            int otherSeed = SeedBeta.value();
            short step = (short) ((otherSeed | otherMask) & (~otherSeed | ~otherMask));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // Subtracts key + index and then step. Key 3, step 2 and index 1 take 30 to 24.
                codes[index] = shifter.fromValue(shifter.toValue(codePoint) - (key + index) - step);
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            searchKey32 = new String(codes, 0, index);
        }
        {
            int baseMask = (0x5e88c8f7 | 0x4f99f004) & (~1586022647 | ~1335488516);
            int mask = (baseMask | 0x11110e16) & (~baseMask | ~286330390);
            int seed = SeedAlpha.value();
            short key = (short) ((seed | mask) & (~seed | ~mask));
            // The inner parentheses apply the xor with the last constant to the whole folded
            // expression before SeedAlpha is mixed in.
            short step = (short) (SeedAlpha.value() ^ ((0x7fdc3093 | 0x76216828) & (~2145136787 | ~1981900840) ^ 0x9fd67fa));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                int offset = index * step;
                // The value drops by (index * step) ^ key, the subtracting form of the rule that
                // searchKey23 and searchKey41 apply by adding.
                codes[index] = shifter.fromValue(value - ((offset | key) & (~offset | ~key)));
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            searchKey33 = new String(codes, 0, index);
        }
        {
            int seed = SeedEta.value();
            // DecoderIota, shared with searchKey16, gets SeedEpsilon ^ (SeedEta ^ constant).
            searchKey34 = DecoderIota.decode("", (short) (SeedEpsilon.value() ^ (seed | 0xd6cc5604) & (~seed | ~-691251708)));
        }
        {
            int alphaSeed = SeedAlpha.value();
            int mask = ~806955698 & alphaSeed | ~alphaSeed & 0x30192ab2;
            int seed = SeedTheta.value();
            // DecoderNu gets SeedTheta ^ mask, where mask already holds a SeedAlpha value.
            searchKey35 = DecoderNu.decode("", (short) (~mask & seed | ~seed & mask));
        }
        {
            int baseMask = ~1422654594 & 0x36f1b752 | ~921810770 & 0x54cbfc82;
            int alphaSeed = SeedAlpha.value();
            int constant = 0x251ba4aa ^ 0x1502a2c6;
            int mask = (alphaSeed | constant) & (~alphaSeed | ~constant);
            short key = (short) (SeedAlpha.value() ^ (baseMask | 0x623a035c) & (~baseMask | ~1647969116));
            int seed = SeedAlpha.value();
            // key comes from SeedAlpha and a two-stage constant. step comes from another SeedAlpha
            // call xor mask, which holds a third.
            short step = (short) ((seed | mask) & (~seed | ~mask));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                short[] table = ShiftTable.VALUES;
                short tableValue = table[index % table.length];
                // offset is 2 * key + index * step; it is xored with the table entry and then
                // added to the value. With key 1, step 2, index 3 and entry 5, offset is 8, 8 ^ 5
                // is 13, and value 20 becomes 33.
                int offset = (key & key) + (key | key) + index * step;
                int shifted = ~offset & tableValue | ~tableValue & offset;
                codes[index] = shifter.fromValue((shifted & value) + (shifted | value));
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            searchKey36 = new String(codes, 0, index);
        }
        {
            int betaSeed = SeedBeta.value();
            int baseMask = (0x5af78481 | 0xd9333ef3) & (~1526170753 | ~-650952973);
            int mask = ~baseMask & betaSeed | ~betaSeed & baseMask;
            short key = (short) (SeedTheta.value() ^ (0x2f7a459a | 0x2f7a2e50) & (~796542362 | ~796536400));
            int seed = SeedTheta.value();
            // DecoderAlpha, also used for searchKey01, gets two shorts built from SeedTheta and
            // SeedBeta.
            searchKey37 = DecoderAlpha.decode("", key, (short) (~mask & seed | ~seed & mask));
        }
        // This one is not in a block because it needs no temporaries; its key is SeedAlpha xor a
        // folded constant.
        searchKey38 = DecoderXi.decode("", (short) (SeedAlpha.value() ^ (~1704637543 & 0x659abcd1 | ~1704639697 & 0x659ab467)));
        {
            // The trailing ^ inside the outer parentheses folds into a single constant before
            // SeedGamma is applied.
            short key = (short) (SeedGamma.value() ^ ((0x3f195aaa | 0x5889ddf9) & (~1058626218 | ~1485430265) ^ 0x986f1021));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                int shifted = key ^ index;
                // (shifted & value) + (shifted | value) is shifted + value, so the value gains key
                // ^ index.
                codes[index] = shifter.fromValue((shifted & value) + (shifted | value));
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            searchKey39 = new String(codes, 0, index);
        }
        {
            int mask = (~257006398 & 0x72c27f9e | ~1925349278 & 0xf519b3e) ^ 0x826c0c16;
            // otherMask is SeedEpsilon xor a constant; the second short passed on is otherMask xor
            // a SeedZeta value.
            int otherMask = SeedEpsilon.value() ^ 0x4b7550ab;
            int seed = SeedZeta.value();
            int otherSeed = SeedZeta.value();
            searchKey40 = DecoderOmicron.decode("", (short) ((seed | mask) & (~seed | ~mask)),
                    (short) (~otherMask & otherSeed | ~otherSeed & otherMask));
        }
        {
            int baseMask = ~1165566218 & 0x67a7fa0f | ~1739061775 & 0x4579210a;
            int mask = (baseMask | 0xdd2127db) & (~baseMask | ~-585029669);
            int otherMask = SeedEta.value() ^ 0xd6cc5f74;
            int seed = SeedEta.value();
            short key = (short) ((seed | mask) & (~seed | ~mask));
            // step equals SeedEta ^ otherMask, and otherMask is itself a SeedEta value xor a
            // constant.
            short step = (short) (SeedEta.value() ^ otherMask);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                int offset = index * step;
                // Adds (index * step) ^ key and then advances index with the carry loop, the same
                // rule as searchKey05 with different keys.
                codes[index] = shifter.fromValue(((offset | key) & (~offset | ~key)) + value);
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            searchKey41 = new String(codes, 0, index);
        }
        {
            int thetaSeed = SeedTheta.value();
            int mask = ~953086214 & thetaSeed | ~thetaSeed & 0x38cef106;
            int seed = SeedBeta.value();
            short key = (short) (~mask & seed | ~seed & mask);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                short[] table = ShiftTable.VALUES;
                short tableValue = table[index % table.length];
                // offset starts as key, and the loop adds index to it without using +, giving key
                // + index.
                int offset = key;
                int addend = index;
                while (addend != 0) {
                    int sum = offset ^ addend;
                    addend = (offset & addend) << 1;
                    offset = sum;
                }
                // Subtracts offset ^ tableValue. Key 4 at index 2 with entry 1 gives 6 ^ 1 = 7, so
                // 40 becomes 33.
                codes[index] = shifter.fromValue(value - (~offset & tableValue | ~tableValue & offset));
                index++;
            }
            searchKey42 = new String(codes, 0, index);
        }
        {
            int alphaSeed = SeedAlpha.value();
            int baseMask = (0x51602e3d | 0x6179721d) & (~1365257789 | ~1635349021);
            int mask = ~baseMask & alphaSeed | ~alphaSeed & baseMask;
            int seed = SeedAlpha.value();
            // DecoderGamma, shared with searchKey07, gets a key that depends on two SeedAlpha
            // calls and a constant.
            searchKey43 = DecoderGamma.decode("", (short) ((seed | mask) & (~seed | ~mask)));
        }
        {
            int mask = SeedAlpha.value() ^ 0x30192dea;
            int seed = SeedAlpha.value();
            // mask and seed both come from SeedAlpha, so the key is their xor combined with a
            // constant.
            searchKey44 = DecoderDelta.decode("", (short) (~mask & seed | ~seed & mask));
        }
        {
            int etaSeed = SeedEta.value();
            int mask = (0x1b483b9c | 0x327b9971) & (~457718684 | ~846961009);
            int deltaSeed = SeedDelta.value();
            int baseMask = ~-1878953195 & 0x7387a35 | ~121141813 & 0x90017315;
            int otherMask = ~baseMask & deltaSeed | ~deltaSeed & baseMask;
            short key = (short) (SeedAlpha.value() ^ (~mask & etaSeed | ~etaSeed & mask));
            int seed = SeedAlpha.value();
            // step mixes SeedAlpha with otherMask, which holds a SeedDelta value; key mixes
            // SeedAlpha with a SeedEta value.
            short step = (short) (~otherMask & seed | ~seed & otherMask);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                int shifted = key;
                int addend = index;
                // Two add loops run back to back: the first builds key + index, the second adds
                // the value, and step is then subtracted. Key 2, step 1 and index 3 take value 10
                // to 14.
                while (addend != 0) {
                    int sum = shifted ^ addend;
                    addend = (shifted & addend) << 1;
                    shifted = sum;
                }
                while (value != 0) {
                    int sum = shifted ^ value;
                    value = (shifted & value) << 1;
                    shifted = sum;
                }
                codes[index] = shifter.fromValue(shifted - step);
                index++;
            }
            searchKey45 = new String(codes, 0, index);
        }
        {
            int baseMask = (0x1a74ff16 | 0x572308df) & (~443875094 | ~1461913823);
            int mask = (baseMask | 0xb2a81504) & (~baseMask | ~-1297607420);
            int seed = SeedEpsilon.value();
            short key = (short) (~mask & seed | ~seed & mask);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // The value drops by 2 * key + index, the same rule as searchKey10, while index
                // advances by the (index & 1) + (index | 1) form.
                codes[index] = shifter.fromValue(shifter.toValue(codePoint) - ((key & key) + (key | key) + index));
                index = (index & 1) + (index | 1);
            }
            searchKey46 = new String(codes, 0, index);
        }
        // DecoderMu, shared with searchKey29, is called directly with SeedEta xor a folded
        // constant.
        searchKey47 = DecoderMu.decode("", (short) (SeedEta.value() ^ (~-160453318 & 0x99007fe | ~160434174 & 0xf66fad3a)));
        {
            int seed = SeedAlpha.value();
            short key = (short) (SeedEta.value() ^ (seed | 0xcfe69b77) & (~seed | ~-806970505));
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                // shifted starts at 3 * key, recomputed every pass though it does not depend on
                // index; the loops then add index and the value. Key 2 at index 1 takes value 5 to
                // 12.
                int shifted = (key & key) + (key | key) + key;
                int addend = index;
                while (addend != 0) {
                    int sum = shifted ^ addend;
                    addend = (shifted & addend) << 1;
                    shifted = sum;
                }
                while (value != 0) {
                    int sum = shifted ^ value;
                    value = (shifted & value) << 1;
                    shifted = sum;
                }
                codes[index] = shifter.fromValue(shifted);
                index = (index & 1) + (index | 1);
            }
            searchKey48 = new String(codes, 0, index);
        }
        {
            int mask = 0xa3f7b8f ^ 0xf5c0e104;
            int baseMask = (0x29e92391 | 0x4e49d036) & (~703144849 | ~1313460278);
            int otherMask = ~-1738573938 & baseMask | ~baseMask & 0x985f778e;
            int seed = SeedBeta.value();
            short key = (short) (~mask & seed | ~seed & mask);
            int otherSeed = SeedBeta.value();
            // key and step are each a SeedBeta value xor a mask made only of constants.
            short step = (short) (~otherMask & otherSeed | ~otherSeed & otherMask);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                int value = shifter.toValue(codePoint);
                // The value is raised by key + index + step: this expression gives key + index,
                // one loop adds the value and the next adds step. Key 3, step 4 and index 2 take
                // 10 to 19.
                int shifted = (key & index) + (key | index);
                while (value != 0) {
                    int sum = shifted ^ value;
                    value = (shifted & value) << 1;
                    shifted = sum;
                }
                int addend = step;
                while (addend != 0) {
                    int sum = shifted ^ addend;
                    addend = (shifted & addend) << 1;
                    shifted = sum;
                }
                codes[index] = shifter.fromValue(shifted);
                int carry = 1;
                while (carry != 0) {
                    int sum = index ^ carry;
                    carry = (index & carry) << 1;
                    index = sum;
                }
            }
            // After this last assignment every field is set, so class initialization completes and
            // the constants become readable.
            searchKey49 = new String(codes, 0, index);
        }
    }
}
