/*
 * Pads byte data up to a whole block and strips that padding again, with each pad byte holding the
 * pad length. decodeRange invokes a static method found by reflection with the block size, then
 * fills up to the next multiple of that size. computeHash reads the last byte, checks the pad run
 * and returns the unpadded length. transform looks up a byte[] method by reflection, invokes it on
 * this object and truncates the input to the length it returns.
 */
package app.live.support;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class PaddingCodec implements ByteCodec
{

    @Override
    public byte[] decodeRange(final byte[] input, final int offset, final int range)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        int classMask = ~1889960787 & 0x218b870e | ~562792206 & 0x70a68353;
        Class<?> targetClass = Class.forName(TextDecoder.decode("",
                (short) (RandomGenerator.nextInt2() ^ (0x36e5da35 | 0x36e58542) & (~921033269 | ~921011522)),
                (short) (RandomGenerator.nextInt2() ^ (classMask | 0x512d48a4) & (~classMask | ~1361922212))));
        Method targetMethod = targetClass.getDeclaredMethod(LabelDecoder.decode("",
                (short) (RandomGenerator.nextInt2() ^ (0x82a2f90 | 0x82a3371) & (~136982416 | ~136983409))),
                int.class);
        // Exceptions thrown inside the reflected method arrive wrapped in
        // InvocationTargetException. The cause is rethrown as it is, so callers see the real
        // failure.
        try {
            targetMethod.setAccessible(true);
            targetMethod.invoke(null, range);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getCause());
        }

        // Example with offset 13 and range 8: remainder 5, padding 3, result 16, and bytes 13 to
        // 15 become 3. An offset already on a block boundary, such as 16, still gains a full block
        // of eight bytes valued 8, so padding is never empty. range must be positive, because zero
        // makes the modulo throw ArithmeticException.
        int remainder = offset % range;
        int padding = range - remainder;
        int result = padding + offset;
        byte[] data = input;
        // The array is resized to exactly offset plus padding, which truncates or zero-extends it.
        // When it already has that length, the caller's own array is filled in place.
        if (data.length != result) {
            data = Arrays.copyOf(data, result);
        }
        // The cast keeps only the low eight bits, so computeHash can recover a pad length only
        // when it is at most 255.
        Arrays.fill(data, offset, data.length, (byte)padding);
        return data;
    }

    @Override
    public int computeHash(final byte[] key) {
        // Example: a 16-byte key ending in 3, 3, 3 gives last 3, checks the two bytes before the
        // final one, and returns 13. A mismatch throws IllegalArgumentException. An empty key, or
        // a last value larger than the key, throws ArrayIndexOutOfBoundsException. A final byte of
        // 0 or 1 skips the check.
        final int last = key[key.length -1] & 0xFF;
        for (int i=1; i<last; i++) {
            if (key[key.length-1-i] != (byte)last) {
                throw new IllegalArgumentException();
            }
        }
        return key.length - last;
    }

    @Override
    public byte[] transform(final byte[] input)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        int classMask = (0x41705a13 | 0xbe8f9a27) & (~1097882131 | ~-1097885145);
        int classSeed = RandomSeeds.nextSeed();
        Class<?> utilsClass = Class.forName(NameDecoder.decode("",
                (short) ((classSeed | classMask) & (~classSeed | ~classMask))));
        int offsetMask = ~1505503499 & 0x164b5354 | ~374035284 & 0x59bc290b;
        int shiftMask = MersenneTwister.nextInt() ^ 0x7c3b7a16;
        short offsetKey = (short) (RandomSeeds.nextSeed() ^ (~-1341602857 & offsetMask | ~offsetMask & 0xb008c3d7));
        int shiftSeed = RandomSeeds.nextSeed();
        short shiftKey = (short) ((shiftSeed | shiftMask) & (~shiftSeed | ~shiftMask));
        // decode the obfuscated method name
        int[] codes = new int["".length()];
        CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.codeOf(ch);
            // adds offsetKey and index bit by bit
            int sum = offsetKey;
            int carry = index;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            int shifted = code - sum;
            codes[index] = codec.charOf((shifted & shiftKey) + (shifted | shiftKey));
            index++;
        }
        // getMethod finds only public methods, including inherited ones, taking a single byte[].
        Method method = utilsClass.getMethod(new String(codes, 0, index),
                                           new Class<?>[] { byte[].class });
        Object[] params = new Object[]{
                input
        };
        Object result1;
        try {
            method.setAccessible(true);
            // The method is invoked on this codec with the input, and its result must be an
            // Integer. That value becomes the length of the returned copy, and a value longer than
            // the input zero-extends it.
            result1 = method.invoke(this, params);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getCause());
        }
        return Arrays.copyOf(input, ((Integer) result1).intValue());
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
        throw (E)e;
    }
}
