/*
 * Wraps a block cipher so that each block is combined with a chaining buffer. The constructor
 * sizes the buffer to a length returned by a no-argument method on the wrapped cipher. encrypt and
 * decrypt move block data between the caller's arrays, the buffer, the wrapped cipher and a static
 * helper. reset restores the buffer from the saved initial block. Every class and method involved
 * is looked up by a name built at run time and called through java.lang.reflect. Each call on an
 * instance updates buffer, so calls must come in stream order and must not overlap.
 */
package app.live.support;

import com.cyterex.barclayslive.app.common.framework.utils.validators.PhoneNumberValidator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Wraps another {@link BlockCipher2} and keeps a block-sized buffer that is mixed into each block.
 * The wrapped cipher and the helper methods are reached through reflection.
 */
public class ReflectiveBlockCipher implements BlockCipher2 {
    /**
     * The wrapped cipher is the receiver of the reflective block calls in encrypt and decrypt and
     * of the no-argument call in reset.
     */
    public final BlockCipher2 cipher;

    /**
     * Holds the chaining state, and its length is the block size. encrypt overwrites it with the
     * block's input bytes, and decrypt leaves in it what the wrapped cipher produced in place.
     */
    public final byte[] buffer;

    /**
     * Snapshot taken at construction. This class only reads it afterwards, in reset.
     */
    public final byte[] initialBlock;

    /**
     * A null argument leaves the current static value in place, so this can only replace a
     * validator, never clear one.
     */
    public static void setValidator(PhoneNumberValidator validator) {
        if (null != validator) {
            BookMarkPicksParser.phoneNumberValidator = validator;
        }
    }

    /**
     * raw supplies the starting block. Arrays.copyOf drops any bytes past the block length and
     * pads a shorter array with zero bytes. Whatever the reflective lookup or call throws,
     * including the target method's own exception, leaves the constructor.
     */
    public ReflectiveBlockCipher(byte[] raw, BlockCipher2 cipherInstance) throws Throwable {
        cipher = cipherInstance;

        // The class and method names come from decoder helpers fed with key values mixed with
        // random-generator outputs. If a produced name does not resolve, Class.forName or
        // getMethod throws ClassNotFoundException or NoSuchMethodException.
        int classMask = (0x1134850a | 0x5c6ffdc2) & (~288654602 | ~1550843330);
        int classKey1 = (classMask | 0xb2a4b2f1) & (~classMask | ~-1297829135);
        int classKey2 = 0x54b2d72d ^ 0xab4d6fff;
        int rand1 = RandomGenerator2.initSeedInt();
        int rand2 = RandomGenerator2.initSeedInt();
        Class<?> c = Class.forName(EventsErrorListener3.decodeString("", (short) ((rand1 | classKey1) & (~rand1 | ~classKey1)),
                (short) ((rand2 | classKey2) & (~rand2 | ~classKey2))));
        Class<?>[] ptypes = new Class[0];
        Object[] args = new Object[0];
        int methodKey1 = MersenneTwister.nextInt() ^ 0x7c3b003d;
        int rand3 = MersenneTwister.nextInt();
        int methodMask = (0x7daef6be | 0x195c1c9) & (~2108618430 | ~26591689);
        int methodKey2 = ~methodMask & rand3 | ~rand3 & methodMask;
        short methodKey = (short) (MersenneTwister.nextInt() ^ methodKey1);
        int rand4 = MersenneTwister.nextInt();
        Method m = c.getMethod(NavigationServiceInitializer.decodeString("", methodKey, (short) ((rand4 | methodKey2) & (~rand4 | ~methodKey2))), ptypes);
        int len;
        try {
            // setAccessible lets invoke succeed even when the method's declaring class is not
            // public.
            m.setAccessible(true);
            // The block length comes from the wrapped cipher itself. A null result would fail on
            // unboxing with NullPointerException.
            len = (Integer) m.invoke(cipherInstance, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers see the target method's own exception, not
            // InvocationTargetException.
            throw e.getCause();
        }
        // copy of the initial block, sized to the wrapped cipher's block size
        buffer = Arrays.copyOf(raw, len);
        // A separate array, so later writes to buffer do not change the block that reset goes back
        // to.
        initialBlock = buffer.clone();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int encrypt(byte[] finput, int inputOffset, byte[] output, int outputOffset)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Processes one block. The wrapped cipher writes its result from finput into output, a
        // static helper then combines output with buffer over l bytes, and the saved input block
        // becomes the next buffer. Example with an 8-byte block:
        // finput[inputOffset..inputOffset+7] is copied aside, processed into output, and finally
        // stored in buffer[0..7] for the next call.
        try {
            final int nCopied;

            int rand1 = SeedGenerator.getSeedInt();
            int classMask = ~-759160462 & 0x1d268774 | ~489064308 & 0xd2c02172;
            int classKey = ~classMask & rand1 | ~rand1 & classMask;
            int rand2 = RandomLong.nextInt();
            Class<?> c = Class.forName(SubscriptionSuccessListener.decryptLiteral("", (short) ((rand2 | classKey) & (~rand2 | ~classKey))));
            Class<?>[] ptypes = new Class[0];
            Object[] args = new Object[0];
            int methodMask = 0x572fb9d6 ^ 0x26509600 ^ 0x717f06d5;
            int rand3 = SeedGenerator.getSeedInt();
            short methodKey = (short) (~methodMask & rand3 | ~rand3 & methodMask);
            // The array is sized by the source length in chars, which is never less than its
            // number of code points, so index cannot run past the end.
            int[] methodName = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                // Each code point is shifted through GlyphMapper by twice methodKey plus its
                // position, so successive characters get shifts that grow by one.
                methodName[index] = mapper.fromOffset(methodKey + methodKey + index + mapper.toOffset(codePoint));
                index++;
            }
            Method m = c.getMethod(new String(methodName, 0, index), ptypes);
            int l;
            try {
                m.setAccessible(true);
                // The no-argument method is invoked on this wrapper, not on the wrapped cipher,
                // and its Integer result is the byte count for this block.
                l = (Integer) m.invoke(ReflectiveBlockCipher.this, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // nCopied and l hold the same count. l goes to the combining helper, and nCopied
            // bounds the plaintext copy and the return value. If finput holds fewer than
            // inputOffset + nCopied bytes, copyOfRange pads the copy with zeros instead of
            // throwing.
            nCopied = l;
            // the plaintext, kept before an in-place encryption overwrites it
            byte[] plain = Arrays.copyOfRange(finput, inputOffset, inputOffset + nCopied);

            short classKey1 = (short) (KeySeed.nextInt() ^ (0x2b10c633 ^ 0x2b10fea2));
            int[] className1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int index1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                className1[index1] = mapper.fromOffset(mapper.toOffset(codePoint) - (classKey1 ^ index1));
                index1++;
            }
            Class<?> c1 = Class.forName(new String(className1, 0, index1));
            Class<?>[] ptypes1 = new Class[4];
            ptypes1[0] = byte[].class;
            ptypes1[1] = int.class;
            ptypes1[2] = byte[].class;
            ptypes1[3] = int.class;
            Object[] args1 = new Object[4];
            args1[0] = finput;
            args1[1] = inputOffset;
            args1[2] = output;
            args1[3] = outputOffset;
            int nameMask = 0x3863d79b ^ 0x43858122;
            int nameKey = (0x5acb424b | 0xa5349c80) & (~1523270219 | ~-1523278720);
            short nameKey1 = (short) (RandomGenerator2.initSeedInt() ^ (nameMask | 0x8419f1df) & (~nameMask | ~-2078674465));
            int rand4 = RandomGenerator2.initSeedInt();
            Method m1 = c1.getMethod(TextCodec.decode("", nameKey1, (short) ((rand4 | nameKey) & (~rand4 | ~nameKey))), ptypes1);
            try {
                m1.setAccessible(true);
                // The caller's arrays and offsets pass straight through with no bounds check here,
                // so an array that is too short fails inside the wrapped cipher.
                m1.invoke(cipher, args1);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // tgt aliases buffer and is not a copy. The helper therefore sees the previous call's
            // stored block, or the initial block after construction or reset.
            byte[] tgt = buffer;
            int classMask2 = ~1640511517 & 0x1e25c922 | ~505792802 & 0x61c8381d;
            int classKey2 = (classMask2 | 0x80124493) & (~classMask2 | ~-2146286445);
            int rand5 = MersenneTwister.nextInt();
            Class<?> c2 = Class.forName(ClippingsLoader.decodeString("", (short) (~classKey2 & rand5 | ~rand5 & classKey2)));
            Class<?>[] ptypes2 = new Class[5];
            ptypes2[0] = byte[].class;
            ptypes2[1] = int.class;
            ptypes2[2] = byte[].class;
            ptypes2[3] = int.class;
            ptypes2[4] = int.class;
            // Argument order is output, outputOffset, buffer, 0, l. The first l bytes of buffer
            // are paired with the l bytes just produced at outputOffset.
            Object[] args2 = new Object[5];
            args2[0] = output;
            args2[1] = outputOffset;
            args2[2] = tgt;
            args2[3] = 0;
            args2[4] = l;

            int methodKey2 = (0x64ec509a | 0x9b13bfc0) & (~1693208730 | ~-1693204544);
            int rand6 = RandomLong.nextInt();
            // getDeclaredMethod finds the helper even if it is not public. invoke with a null
            // receiver works only because the helper is static; an instance method would throw
            // NullPointerException.
            Method m2 = c2.getDeclaredMethod(HelpSectionsLoadListener.decryptString("", (short) (~methodKey2 & rand6 | ~rand6 & methodKey2)), ptypes2);
            try {
                m2.setAccessible(true);
                m2.invoke(null, args2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // This store has to come after the helper call, which still reads the previous state
            // through tgt. Moving it earlier would combine each block with its own input.
            System.arraycopy(plain, 0, buffer, 0, nCopied);

            return nCopied;
        } catch (Throwable thrown) {
            // Every throwable, including an unwrapped cause, is rethrown as it is. The declared
            // checked exceptions are only some of what can escape.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getBlockSize() {
        // Fixed by the length the wrapped cipher reported at construction, since buffer is final
        // and is never resized.
        return buffer.length;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            // back to the initial block
            System.arraycopy(initialBlock, 0, buffer, 0, buffer.length);
            // After buffer is restored, a no-argument method of the wrapped cipher is invoked. If
            // that lookup or call fails, buffer has already been put back.
            int classMask = (0x77b7aefa | 0x77b7ddd3) & (~2008526586 | ~2008538579);
            int classKey = SeedProvider.nextInt() ^ 0x973909c6;
            int rand1 = SeedGenerator.getSeedInt();
            Class<?> c3 = Class.forName(DeleteClippingsListener.decodeString("", (short) (~classMask & rand1 | ~rand1 & classMask), (short) (SeedGenerator.getSeedInt() ^ classKey)));
            Class<?>[] ptypes3 = new Class[0];
            Object[] args3 = new Object[0];
            int rand2 = RandomSeeds.nextSeed();
            int methodMask = 0x790c692c ^ 0x3032368a;
            int methodKey = ~methodMask & rand2 | ~rand2 & methodMask;
            int rand3 = RandomLong.nextInt();
            int rand4 = MersenneTwister.nextInt();
            Method m3 = c3.getMethod(TermsDialogClickListener.decodeString("", (short) ((rand4 | methodKey) & (~rand4 | ~methodKey)),
                    (short) (MersenneTwister.nextInt() ^ (rand3 | 0x4b756800) & (~rand3 | ~1265985536))), ptypes3);
            try {
                m3.setAccessible(true);
                m3.invoke(cipher, args3);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int decrypt(final byte[] input, final int inputOffset,
                       final byte[] output,
                       final int outputOffset) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Handles one block in the opposite arrangement to encrypt. A static helper first combines
        // buffer with the input block, the wrapped cipher then processes buffer in place, and the
        // result is copied to output. Unlike encrypt, buffer ends up holding the wrapped cipher's
        // output, not the block's input.
        try {
            int nCopied;

            int classMask = ~1742799638 & 0x1651ab96 | ~374451094 & 0x67e10316;
            int classKey = (classMask | 0x8e4f3214) & (~classMask | ~-1907412460);
            int rand1 = MersenneTwister.nextInt();
            short k = (short) (~classKey & rand1 | ~rand1 & classKey);
            int[] className = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                int offset = mapper.toOffset(codePoint);
                // Each code point is shifted by three times k plus its position before being
                // mapped back.
                className[index] = mapper.fromOffset(k + k + k + index + offset);
                index++;
            }
            Class<?> c = Class.forName(new String(className, 0, index));
            Class<?>[] ptypes = new Class[0];
            Object[] args = new Object[0];
            int methodMask = 0x1a88df7f ^ 0x27a1dd9c;
            int methodKey1 = (methodMask | 0xc2d6b9cb) & (~methodMask | ~-1026115125);
            int methodKey2 = 0x4e61ca4f ^ 0x27539851 ^ 0x96cdc168;
            int rand2 = RandomSeeds.nextSeed();
            int rand3 = RandomSeeds.nextSeed();
            Method m = c.getMethod(LiteralDecoder.decode("", (short) ((rand2 | methodKey1) & (~rand2 | ~methodKey1)),
                    (short) (~methodKey2 & rand3 | ~rand3 & methodKey2)), ptypes);
            try {
                m.setAccessible(true);
                // nCopied counts the bytes read from input, combined, and finally written to
                // output.
                nCopied = (Integer) m.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // src aliases buffer, so the helper works directly on the chaining state at offset 0.
            byte[] src = buffer;
            int classMask1 = 0xe5d9505 ^ 0x4d67a123;
            int classKey1 = ~-1127902739 & classMask1 | ~classMask1 & 0xbcc591ed;
            int classMask2 = 0xb3f1728 ^ 0x73b5ccbb;
            int rand4 = RandomSeeds.nextSeed();
            short k1 = (short) ((rand4 | classKey1) & (~rand4 | ~classKey1));
            short k2 = (short) (RandomSeeds.nextSeed() ^ (classMask2 | 0x87756c15) & (~classMask2 | ~-2022347755));
            int[] className1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int index1 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                // The shift subtracts k1 plus the position and then k2, so later characters move
                // further back.
                className1[index1] = mapper.fromOffset(mapper.toOffset(codePoint) - (k1 + index1) - k2);
                index1++;
            }
            Class<?> c1 = Class.forName(new String(className1, 0, index1));
            Class<?>[] ptypes1 = new Class[5];
            ptypes1[0] = byte[].class;
            ptypes1[1] = int.class;
            ptypes1[2] = byte[].class;
            ptypes1[3] = int.class;
            ptypes1[4] = int.class;
            Object[] args1 = new Object[5];
            args1[0] = src;
            args1[1] = 0;
            args1[2] = input;
            args1[3] = inputOffset;
            args1[4] = nCopied;
            int methodKey3 = 0x70c92d3f ^ 0x6c162de3 ^ 0x1cdf24a1;
            short k3 = (short) (SeedGenerator.getSeedInt() ^ (0x6696df14 ^ 0x6696d9cc));
            int rand5 = SeedGenerator.getSeedInt();
            // Found with getDeclaredMethod and invoked with a null receiver, so this helper must
            // be static, like the one in encrypt.
            Method m1 = c1.getDeclaredMethod(SymbolDecoder.decode("", k3, (short) ((rand5 | methodKey3) & (~rand5 | ~methodKey3))), ptypes1);
            try {
                m1.setAccessible(true);
                m1.invoke(null, args1);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            byte[] block = buffer;
            int classKey2 = 0x5c4c8632 ^ 0xa3b35ef3;
            int rand6 = RandomGenerator2.initSeedInt();
            short k4 = (short) (~classKey2 & rand6 | ~rand6 & classKey2);
            int[] className2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                int offset = mapper.toOffset(codePoint);
                short[] shifts = ShiftTable.values;
                // The + operators bind tighter than ^, so the table entry is XORed with k4 + k4 +
                // index2. index2 % shifts.length cycles through the table; with four entries,
                // position 5 uses entry 1.
                int shift = shifts[index2 % shifts.length] ^ k4 + k4 + index2;
                className2[index2] = mapper.fromOffset(shift + offset);
                index2++;
            }
            Class<?> c2 = Class.forName(new String(className2, 0, index2));
            Class<?>[] ptypes2 = new Class[4];
            ptypes2[0] = byte[].class;
            ptypes2[1] = int.class;
            ptypes2[2] = byte[].class;
            ptypes2[3] = int.class;
            Object[] args2 = new Object[4];
            // Source and destination are the same array at offset 0, so the wrapped cipher
            // transforms the state in place and its output must fit within the block length.
            args2[0] = block;
            args2[1] = 0;
            args2[2] = block;
            args2[3] = 0;
            int methodKey4 = (0xc1f82ce | 0x17f8071d) & (~203391694 | ~402130717) ^ 0xe4183b46;
            int rand7 = RandomLong.nextInt();
            Method m2 = c2.getMethod(NameDecoder.decode("", (short) (~methodKey4 & rand7 | ~rand7 & methodKey4)), ptypes2);
            try {
                m2.setAccessible(true);
                m2.invoke(cipher, args2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // output needs room for outputOffset + nCopied bytes, and nCopied may not exceed
            // buffer.length, or arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(buffer, 0, output, outputOffset, nCopied);
            return nCopied;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased, so no check happens at run time
        // and the original throwable propagates. The RuntimeException return type only lets
        // callers write throw sneakyThrow(...) where the compiler needs a throw.
        throw (T) thrown;
    }
}
