/*
 * Sets up an instance from a type code by choosing one of three preset argument sets and passing
 * it, through reflection, to a method of this object whose class and name are built at run time.
 * Each case computes width, height and two offsets from constants mixed with seed and random
 * calls, and fixes an int array. It then fills matching parameter-type and argument arrays and
 * invokes the method found with getDeclaredMethod. setLayout stores such a set and derives
 * halfWidth from the width, and getValues returns a copy of the stored array. Any other type code
 * throws IllegalArgumentException.
 */
package app.live.support;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Holds a set of layout values chosen by a type code when constructed.
 */
public class ReflectiveDispatcher {
    /**
     * These fields are public and mutable; only setLayout keeps halfWidth equal to width / 2, so
     * assigning width directly leaves halfWidth stale.
     */
    public int width, halfWidth, height;
    public int offsetX, offsetY;
    /**
     * Stays null until a layout is set; until then getValues throws NullPointerException.
     */
    public int[] values;

    /**
     * Declares Throwable because the cause of an InvocationTargetException from the reflective
     * call is rethrown unchanged; ClassNotFoundException, NoSuchMethodException and
     * IllegalAccessException from the lookup also propagate as they are.
     */
    public ReflectiveDispatcher(int type) throws Throwable {
        switch (type) {
            case 1: {
                int width = ~138512258 & 0x8418786 | ~138512262 & 0x8418782;
                int height = ~215063850 & 0xcd19d3e | ~215063870 & 0xcd19d2a;
                int offsetX = 0x7274877e ^ 0x52cec8a1 ^ 0x20ba4fd8;
                int seed = MersenneTwister.nextInt();
                int offsetY = (seed | 0x83c48d35) & (~seed | ~-2084270795);
                // Case 1 carries a single extra value; cases 2 and 3 carry two.
                int[] values = {8};
                // The class name comes from LiteralDecoder with a key mixed from
                // RandomSeeds.nextSeed(), so the lookup depends on that call's result;
                // Class.forName throws ClassNotFoundException if no class by that name loads.
                Class<?> clazz = Class.forName(LiteralDecoder.decode("",
                        (short) (RandomSeeds.nextSeed() ^ (0x691c649 | 0x691e666) & (~110216777 | ~110224998))));
                // Slots 0 and 1 are int; the other three entries (two more int types and one
                // int[]) go at indices computed at run time, and an index outside the array's
                // length throws ArrayIndexOutOfBoundsException.
                Class[] paramTypes = new Class[~884703708 & 0x34bb81d9 | ~884703705 & 0x34bb81dc];
                paramTypes[0] = int.class;
                paramTypes[1] = int.class;
                int cached = SeedStore.getCachedInt();
                paramTypes[~-371612013 & cached | ~cached & 0xe9d9a693] = int.class;
                paramTypes[RandomGenerator.nextInt2() ^ (0x210f337 ^ 0xb4d12a39)] = int.class;
                paramTypes[HashMixer.seed() ^ 0xc7311ca5] = int[].class;
                int seedValue = SeedGenerator.getSeedInt();
                // The argument array mirrors the parameter types: width and height sit at 0 and 1,
                // then offsetX, offsetY and the values array sit at computed indices. Each boxed
                // Integer must land on an int slot and the array on the int[] slot, or invoke
                // rejects the call.
                Object[] args = new Object[~-1265985546 & seedValue | ~seedValue & 0xb48a97f6];
                args[0] = width;
                args[1] = height;
                int randomValue = RandomLong.nextInt();
                int mask = ~-1334782849 & 0x2749b275 | ~659141237 & 0xb070d47f;
                args[~mask & randomValue | ~randomValue & mask] = offsetX;
                int mask2 = 0x3a690c13 ^ 0x310bd28a;
                args[(mask2 | 0xb62de9a) & (~mask2 | ~191028890)] = offsetY;
                args[~1735552552 & 0x67726e2c | ~1735552556 & 0x67726e28] = values;
                int nameKey = MersenneTwister.nextInt() ^ (~-843465990 & 0x4e7d0035 | ~1316814901 & 0xcdb9bafa);
                int nameSeed = RandomLong.nextInt();
                // getDeclaredMethod finds methods declared on that class itself, private ones
                // included, but not inherited ones, and throws NoSuchMethodException if the name
                // or parameter list does not match.
                Method method = clazz.getDeclaredMethod(
                        SymbolDecoder.decode("", (short) (~nameKey & nameSeed | ~nameSeed & nameKey)), paramTypes);
                try {
                    // setAccessible(true) lets invoke reach a non-public method; invoke also needs
                    // this object to be an instance of the looked-up class, or it throws
                    // IllegalArgumentException.
                    method.setAccessible(true);
                    method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so callers see the exception that the invoked
                    // method threw itself.
                    throw e.getCause();
                }
                break;
            }
            case 2: {
                int seed = MersenneTwister.nextInt();
                int widthMask = ~-760329078 & 0x516ac1bb | ~1365950907 & 0xd2ae4c8a;
                int width = (seed | widthMask) & (~seed | ~widthMask);
                int height = 0x70e1b0e7 ^ 0x70e1b0f2;
                int cached = SeedStore.getCachedInt();
                int offsetX = ~-371612007 & cached | ~cached & 0xe9d9a699;
                int offsetMask = 0x2f001e30 ^ 0x4b1d049f;
                int offsetY = (offsetMask | 0x641d1aac) & (~offsetMask | ~1679628972);
                int[] values = {9, 12};

                int mixed = ~2117312749 & 0x583fb6ff | ~1480570623 & 0x7e33a0ed;
                int classMask = (mixed | 0x260c591d) & (~mixed | ~638343453);
                short shift = (short) (HashMixer.seed() ^ (0xa0dd84c ^ 0xa0d8d20));
                int seed2 = HashMixer.seed();
                short offset = (short) (~classMask & seed2 | ~seed2 & classMask);
                int[] classChars = new int["".length()];
                CharStream classStream = new CharStream("");
                int classLength = 0;
                // Case 2 builds both names locally: each source character is decoded by the codec
                // for its kind, shifted by an amount that changes with its position, and
                // re-encoded, so the output has at most as many characters as the source.
                while (classStream.hasNext()) {
                    int c = classStream.next();
                    CharCodec codec = CharCodec.of(c);
                    int code = codec.decode(c);
                    // For the class name the result is code minus (shift plus position), plus
                    // offset; for example, code 100, shift 3, position 2 and offset 1 give 100 - 5
                    // + 1 = 96.
                    classChars[classLength] = codec.encode(code - (shift + classLength) + offset);
                    classLength++;
                }
                // Only the first classLength entries of classChars hold characters, so the String
                // is built from that range alone.
                Class<?> clazz = Class.forName(new String(classChars, 0, classLength));
                Class[] paramTypes = new Class[~1135495572 & 0x43ae4991 | ~1135495569 & 0x43ae4994];
                paramTypes[0] = int.class;
                paramTypes[1] = int.class;
                int seed3 = HashMixer.seed();
                int typeMask = ~-1059344097 & 0x7eaadbc | ~132820412 & 0xc0dbb11f;
                paramTypes[~typeMask & seed3 | ~seed3 & typeMask] = int.class;
                int seed4 = RandomGenerator2.initSeedInt();
                int typeMask2 = 0x79367d74 ^ 0x500591d8;
                paramTypes[(seed4 | typeMask2) & (~seed4 | ~typeMask2)] = int.class;
                paramTypes[(0x6a074d60 | 0x32e0a4a) & (~1778863456 | ~53348938) ^ 0x6929472e] = int[].class;
                Object[] args = new Object[~758411115 & 0x2d346f6e | ~758411118 & 0x2d346f6b];
                args[0] = width;
                args[1] = height;
                args[(0x6d783f2c | 0x6d783f2e) & (~1836597036 | ~1836597038)] = offsetX;
                int argMask = 0x3ffe66fa ^ 0x600f368d;
                args[~1609650292 & argMask | ~argMask & 0x5ff15074] = offsetY;
                args[RandomGenerator2.initSeedInt() ^ (~443534864 & 0x335c22bb | ~861676219 & 0x1a6fce10)] = values;

                int seed5 = SeedGenerator.getSeedInt();
                int baseMask = (seed5 | 0xb48a86a3) & (~seed5 | ~-1265989981);
                int seed6 = MersenneTwister.nextInt();
                int stepKey = ~-679999794 & 0x54bcacbf | ~1421651135 & 0xd77806ce;
                int stepMask = (seed6 | stepKey) & (~seed6 | ~stepKey);
                int seed7 = RandomLong.nextInt();
                short base = (short) (~baseMask & seed7 | ~seed7 & baseMask);
                int seed8 = RandomLong.nextInt();
                short step = (short) ((seed8 | stepMask) & (~seed8 | ~stepMask));
                int[] nameChars = new int["".length()];
                CharStream nameStream = new CharStream("");
                int nameLength = 0;
                while (nameStream.hasNext()) {
                    int c = nameStream.next();
                    CharCodec codec = CharCodec.of(c);
                    int code = codec.decode(c);
                    // Here the position is multiplied by step and XORed with base before the code
                    // is added; with step 2, base 5 and position 3 this gives 6 ^ 5 = 3, which is
                    // then added to the code.
                    nameChars[nameLength] = codec.encode((nameLength * step ^ base) + code);
                    nameLength++;
                }
                Method method = clazz.getDeclaredMethod(new String(nameChars, 0, nameLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                break;
            }
            // Case 3 takes its class name from NameDecoder, builds its method name locally and
            // creates its int array inline.
            case 3: {
                int width = MersenneTwister.nextInt() ^ (~-1911439178 & 0xdd54d89 | ~232082825 & 0x8e11c0b6);
                int seed = RandomGenerator.nextInt2();
                int height = ~-1228809964 & seed | ~seed & 0xb6c1d914;
                int offsetX = (0x7a677a26 | 0x7a677a2e) & (~2053601830 | ~2053601838);
                int cached = SeedStore.getCachedInt();
                int offsetY = (cached | 0xe9d9a692) & (~cached | ~-371612014);
                int seedValue = SeedGenerator.getSeedInt();
                int classKey = 0x505f7660 ^ 0x1b2a69fe;
                int classMask = ~classKey & seedValue | ~seedValue & classKey;
                int cached2 = SeedStore.getCachedInt();
                Class<?> clazz = Class.forName(NameDecoder.decode("",
                        (short) ((cached2 | classMask) & (~cached2 | ~classMask))));
                Class[] paramTypes = new Class[SeedStore.getCachedInt() ^ 0xe9d9a694];
                paramTypes[0] = int.class;
                paramTypes[1] = int.class;
                int typeMask = (0x3744c3ea | 0x64032877) & (~927253482 | ~1677928567);
                paramTypes[(typeMask | 0x5347eb9f) & (~typeMask | ~1397222303)] = int.class;
                paramTypes[(~172200899 & 0x2859d1f1 | ~676975089 & 0xa4393c3) ^ 0x221a4231] = int.class;
                int seed2 = MersenneTwister.nextInt();
                paramTypes[(seed2 | 0x83c48d33) & (~seed2 | ~-2084270797)] = int[].class;
                int seed3 = RandomSeeds.nextSeed();
                int countMask = 0x729c2791 ^ 0x428510a6;
                Object[] args = new Object[~countMask & seed3 | ~seed3 & countMask];
                args[0] = width;
                args[1] = height;
                args[RandomLong.nextInt() ^ (~-621847023 & 0x4dd6381b | ~1305884699 & 0xdaef5e11)] = offsetX;
                int argMask = ~1994102203 & 0x7bc0bd6e | ~2076228974 & 0x76db95bb;
                args[(argMask | 0xd1b28d6) & (~argMask | ~219883734)] = offsetY;
                args[~2023510989 & 0x789c53c9 | ~2023510985 & 0x789c53cd] = new int[]{12, 16};

                int cached3 = SeedStore.getCachedInt();
                int shiftKey = 0x58b4e330 ^ 0xb16d56ed;
                short shift = (short) (HashMixer.seed() ^ (~shiftKey & cached3 | ~cached3 & shiftKey));
                int[] nameChars = new int["".length()];
                CharStream nameStream = new CharStream("");
                int nameLength = 0;
                while (nameStream.hasNext()) {
                    int c = nameStream.next();
                    CharCodec codec = CharCodec.of(c);
                    int code = codec.decode(c);
                    // The key is shift XOR position, so with shift 4 the positions 0 to 3 add 4,
                    // 5, 6 and 7 to their codes.
                    int key = shift ^ nameLength;
                    nameChars[nameLength] = codec.encode(key + code);
                    nameLength++;
                }
                Method method = clazz.getDeclaredMethod(new String(nameChars, 0, nameLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                break;
            }
            // Any type code other than 1, 2 or 3 ends here, before any field is set.
            default: {
                int hash0 = (0x1bb0f795 | 0x5eaf9166) & (~464582549 | ~1588564326);
                int hash1 = (hash0 | 0xbae0ba61) & (~hash0 | ~-1159677343);
                int hash2 = RandomGenerator2.initSeedInt() ^ (~-1795554425 & 0x42366d52 | ~1110863186 & 0x94fa0387);
                int cached = SeedStore.getCachedInt();
                int cached2 = SeedStore.getCachedInt();
                String message = TermsDialogClickListener.decodeString("",
                        (short) (~hash1 & cached | ~cached & hash1),
                        (short) ((cached2 | hash2) & (~cached2 | ~hash2)));
                throw new IllegalArgumentException(message);
            }
        }
    }

    /**
     * Sets all of the layout attributes at once.
     */
    private void setLayout(int w, int val2, int val3, int val4, int... val5) {
        width = w;
        // Integer division truncates toward zero: width 7 gives 3 and width -7 gives -3.
        halfWidth = w / 2;
        height = val2;
        offsetX = val3;
        offsetY = val4;
        // Keeps the varargs array itself; when a caller passes an existing int[], later changes to
        // that array show through values.
        values = val5;
    }

    /**
     * Return a defensive copy of the internal collection of values associated with this entry.
     */
    public int[] getValues() {
        // Because a copy is returned, changes to the returned array never alter values; the call
        // throws NullPointerException while values is still null.
        return Arrays.copyOf(values, values.length);
    }
}
