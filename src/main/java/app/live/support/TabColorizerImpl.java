/*
 * Supplies tab indicator colors by cycling through a color array. Also provides a static helper
 * that calls a named static method by reflection. The helper first looks for a parameterless
 * method. Failing that, it resolves a one-parameter form whose parameter type name is assembled at
 * run time, fetches the argument from a static provider method found the same way, and passes it
 * in. Lookup failures end the call silently, while a method's own exceptions are unwrapped and
 * rethrown unchecked.
 */
package app.live.support;

import android.content.Context;

import com.cyterex.barclayslive.app.live.ui.generic.SlidingTabLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TabColorizerImpl implements SlidingTabLayout.TabColorizer {
    /**
     * Must be set and non-empty before any color is requested, since it is indexed modulo its
     * length.
     */
    public int[] colors;

    @Override
    public Object dispatch(int request, Object... args) {
        return handle(request, args);
    }
    private Object handle(int request, Object... args) {
        // request codes are matched modulo the shared switch key
        switch (request % (0x83c49a4c ^ SwitchKey.value())) {

            case 466: {
                final int position = (int) args [0];
                // Cycles the array; for example, with 3 colors, position 4 gets colors[1].
                // Positions must be non-negative.
                return this.colors[position %this.colors.length];
            }

        }
        return null;
    }

    // Calls a static method by name; if it has no parameterless form, the one-parameter
    // form is called with a Context obtained from a static provider method.
    public static void invokeStatic(String className, String methodName) {
        try {
            Class<?> target;
            try {
                // An unknown class ends the call without error.
                target = Class.forName(className);
            } catch (Exception ignored) {
                return;
            }
            Method method;
            boolean needsContext = false;
            try {
                // Tries the parameterless form first; NoSuchMethodException switches to the
                // context-argument path.
                method = target.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException missing) {
                needsContext = true;
                int maskSeed = ~718171065 & 0x1260cd14 | ~308333844 & 0x2ace6bb9;
                int mask = (maskSeed | 0xc7513c69) & (~maskSeed | ~-950977431);
                int strideSeed = ~2048951591 & 0x64e37516 | ~1692628246 & 0x7a208527;
                int strideMask = ~-516136526 & strideSeed | ~strideSeed & 0xe13c61b2;
                int mixKey = MixKey.value();
                // Both short values come from constants mixed with MixKey and are cut to 16 bits.
                short offset = (short) (~mask & mixKey | ~mixKey & mask);
                int mixKey2 = MixKey.value();
                short stride = (short) ((mixKey2 | strideMask) & (~mixKey2 | ~strideMask));
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int value = mapper.toValue(codePoint);
                    int scaled = index * stride;
                    // This expression equals offset XOR (index * stride).
                    int sum = ~offset & scaled | ~scaled & offset;
                    // adds value to sum bit by bit
                    while (value != 0) {
                        int partial = sum ^ value;
                        value = (sum & value) << 1;
                        sum = partial;
                    }
                    // Example of the loop above: sum 5 and value 3 give 6 carry 2, then 4 carry 4,
                    // then 0 carry 8, then 8 carry 0, so the result is 8.
                    codes[index] = mapper.fromValue(sum);
                    index++;
                }
                String parameterTypeName = new String(codes, 0, index);
                try {
                    method = target.getDeclaredMethod(methodName, Class.forName(parameterTypeName));
                } catch (Exception ignored) {
                    return;
                }
            } catch (Exception ignored) {
                return;
            }
            if (needsContext) {
                Object[] callArgs;
                try {
                    callArgs = new Object[1];
                } catch (Exception ignored) {
                    return;
                }
                int classKey = 0x5097cb78 ^ 0x53981079 ^ 0xfcf01bc8;
                int seed = SeedKey.value();
                // The provider class name is decoded with a key that mixes SeedKey with a
                // constant.
                String providerClassName = StringDecoder.decode("", (short) ((seed | classKey) & (~seed | ~classKey)));
                Class<?> provider;
                Class<?>[] noTypes;
                Object[] noArgs;
                try {
                    provider = Class.forName(providerClassName);
                    noTypes = new Class<?>[0];
                    noArgs = new Object[0];
                } catch (Exception ignored) {
                    return;
                }
                int nameKey = ~-478117537 & 0x1c7f317b | ~478097787 & 0xe380815f;
                int switchKey = SwitchKey.value();
                // This expression equals nameKey XOR the SwitchKey value.
                short nameOffset = (short) (~nameKey & switchKey | ~switchKey & nameKey);
                int[] nameCodes = new int["".length()];
                CodePointReader nameReader = new CodePointReader("");
                int nameIndex = 0;
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    int value = mapper.toValue(codePoint);
                    int doubled = (nameOffset & nameOffset) + (nameOffset | nameOffset);
                    // (a & b) + (a | b) equals a + b, so each code point is raised by twice
                    // nameOffset plus its index.
                    nameCodes[nameIndex] = mapper.fromValue((doubled & nameIndex) + (doubled | nameIndex) + value);
                    nameIndex++;
                }
                String providerMethodName = new String(nameCodes, 0, nameIndex);
                try {
                    Method providerMethod = provider.getDeclaredMethod(providerMethodName, noTypes);
                    Object context;
                    try {
                        // Makes a non-public provider method callable.
                        providerMethod.setAccessible(true);
                        context = providerMethod.invoke(null, noArgs);
                    } catch (InvocationTargetException e) {
                        // An unwrapped cause that is an Exception is then caught below and
                        // ignored; an Error escapes to the outer handler.
                        throw e.getCause();
                    }
                    // The provider must return a Context. Any other type raises
                    // ClassCastException, which the handler below ignores.
                    callArgs[0] = (Context) context;
                    method.invoke(null, callArgs);
                } catch (InvocationTargetException e) {
                    // Exceptions thrown inside the target method are unwrapped and rethrown.
                    throw e.getTargetException();
                } catch (Exception ignored) {
                    // other failures are ignored
                }
            } else {
                try {
                    method.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                } catch (Exception ignored) {
                    // other failures are ignored
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable from the paths above leaves the method unchanged, without being
            // declared.
            throw rethrow(thrown);
        }
    }

    /**
     * The result is unboxed, so this request code must reach the color case.
     */
    @Override
    public final int getIndicatorColor(int position) {return (int) handle(246917,position);}

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown as-is. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
