/*
 * Reacts to a tap on a feed row by flipping the node's expanded flag and telling the shared
 * adapter to redraw, so the list shows the node in its new state. Both onClick and dispatch go
 * through handle, which divides op by a divisor built at runtime and acts only on one remainder.
 * The static method builds a class name and a method name one character at a time from seeded
 * values, then finds that static no-argument method by reflection and calls it.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.ui.generic.AutoSuggestListAdapter;
import com.cyterex.barclayslive.sdk.watch.feeds.FeedNode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import support.KeyProviderE;

/**
 * Toggles a feed node's expanded state and refreshes the list.
 */
public class FeedNodeClickListener implements View.OnClickListener {
    public final AutoSuggestListAdapter adapter;
    public final FeedNode node;

    public FeedNodeClickListener(AutoSuggestListAdapter adapter, FeedNode node) {
        this.adapter = adapter;
        this.node = node;
    }

    /**
     * Work is chosen by the remainder of op against 0x83c49a4c XOR KeyProvider.nextInt(). Only a
     * remainder of 3390 does anything, and every other value returns null. In Java a negative op
     * gives a remainder of zero or below, so it never matches, and a zero divisor would throw
     * ArithmeticException.
     */
    private Object handle(int op, Object... args) {
        switch (op % (0x83c49a4c ^ KeyProvider.nextInt())) {
            case 3390: {
                View view = (View) args[0];
                // Flipping rather than setting makes repeated taps alternate between expanded and
                // collapsed, and notifyDataSetChanged follows so that bound rows pick up the new
                // flag.
                node.expanded = !node.expanded;
                adapter.notifyDataSetChanged();
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Invokes a static no-argument method whose class and method names are decoded at runtime.
     */
    public static void invokeHiddenMethod() throws Throwable {
        int classMask = 0x1f99b30c ^ 0xe0662c6b;
        int classSeedSource = MaskSource.nextInt();
        // (a | b) & (~a | ~b) equals a ^ b, so the seed is the low 16 bits of the source XOR the
        // mask.
        short classSeed = (short) ((classSeedSource | classMask) & (~classSeedSource | ~classMask));
        int[] classChars = new int["".length()];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            // (s & s) + (s | s) equals 2 * s. The loop below adds the position to it, using XOR
            // for the sum and a shifted AND for the carry: shift 5 at position 3 gives 8.
            int shift = (classSeed & classSeed) + (classSeed | classSeed);
            int carry = classLength;
            while (carry != 0) {
                int sum = shift ^ carry;
                carry = (shift & carry) << 1;
                shift = sum;
            }
            classChars[classLength] = codec.fromValue(value - shift);
            // (n & 1) + (n | 1) is n + 1 for every n: 4 gives 0 + 5, and 5 gives 1 + 5.
            classLength = (classLength & 1) + (classLength | 1);
        }
        Class<?> cls = Class.forName(new String(classChars, 0, classLength));
        Class[] parameterTypes = new Class[0];
        Object[] arguments = new Object[0];
        // & binds tighter than ^, and the bracketed pair is a XOR b again, so the mask is
        // Counter.nextInt() XOR the two constants XORed together.
        int methodMask = Counter.nextInt() ^ (0x231e3c07 | 0x9794d3d1) & (~589184007 | ~-1751854127);
        int methodSeedSource = KeyProviderE.getSeedInt();
        short methodSeed = (short) (~methodMask & methodSeedSource | ~methodSeedSource & methodMask);
        int[] methodChars = new int["".length()];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            // Three times the seed, to which the loop adds the position, as in the class-name
            // loop.
            int shift = methodSeed + methodSeed + methodSeed;
            int carry = methodLength;
            while (carry != 0) {
                int sum = shift ^ carry;
                carry = (shift & carry) << 1;
                shift = sum;
            }
            methodChars[methodLength] = codec.fromValue(value - shift);
            methodLength = (methodLength & 1) + (methodLength | 1);
        }
        // getDeclaredMethod finds only methods declared on cls itself, of any access, so
        // setAccessible is needed for a private one. The null receiver on the next call works only
        // if the method is static.
        Method declaredMethod = cls.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
        try {
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(null, arguments);
        } catch (InvocationTargetException e) {
            // The wrapper is unwrapped, so the caller sees the invoked method's own exception.
            throw e.getCause();
        }
    }

    /**
     * Gives other code access to handle with any op. When the case matches, args[0] must be a
     * View.
     */
    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

    @Override
    public void onClick(View view) {
        // The toggle runs only if 460226 leaves remainder 3390 against the runtime divisor.
        handle(460226, view);
    }
}
