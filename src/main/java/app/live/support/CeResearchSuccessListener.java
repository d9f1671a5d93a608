/*
 * Takes the result of a research menu request, stores the returned item list on a
 * CeResearchFragment and fills its menu, then tells the menu manager's listener the items are
 * loaded. onSuccess and dispatch share one private switch on a reduced code. A separate static
 * helper builds a class name and a method name one character at a time and calls that static
 * method reflectively.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.CeResearchFragment;
import com.cyterex.barclayslive.sdk.SuccessListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Success listener for research menu requests.
 */
public class CeResearchSuccessListener implements SuccessListener {

    /**
     * The fragment whose request, item and menu fields are overwritten on each successful
     * callback.
     */
    public final CeResearchFragment fragment;

    public CeResearchSuccessListener(CeResearchFragment fragment) {
        this.fragment = fragment;
    }

    private Object dispatchResult(int code, Object... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 5879: // onSuccess
                // args[0] is the result passed to onSuccess. It must be a List, or the cast throws
                // ClassCastException.
                List items = (List) args[0];
                fragment.refreshState();
                // The request reference is dropped once its result arrives, and the list is kept
                // on the fragment as menuItems.
                fragment.menuRequest = null;
                fragment.menuItems = items;
                CeResearchFragment.populateMenuItems(fragment, items);
                // The loaded callback is skipped when no listener is registered on the menu
                // manager.
                if (fragment.menuManager.listener != null) {
                    fragment.menuManager.listener.onLoaded(items);
                }
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return dispatchResult(code, args);
    }

    // Obfuscation: Executes a static method resolved via decoded class name and method name.
    public static void invokeDecodedStatic() throws Throwable {
        {
            int seed = RandomGenerator2.initSeedInt();
            int m0 = ~-884827017 & 0x1d8e8218 | ~495878680 & 0xcb429c77;
            int j1 = (0x65dada39 | 0x728918a6) & (~1708841529 | ~1921587366) ^ 0xe8ac4d8a;
            // The expression ~m0 & seed | ~seed & m0 equals m0 ^ seed, so a0 is the next seed
            // xored with that value, cut to 16 bits.
            short a0 = (short) (RandomSeeds.nextSeed() ^ (~m0 & seed | ~seed & m0));
            int j0 = RandomSeeds.nextSeed();
            short a1 = (short) (~j1 & j0 | ~j0 & j1);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int raw = cursor.nextChar();
                CodeTransform transform = CodeTransform.forIndex(raw);
                // Each character is the CodeTransform key offset minus (a0 + i), plus a1, mapped
                // back to a character.
                chars[i] = transform.mapChar((transform.keyOffset(raw) - (a0 + i)) + a1);
                // (i & 1) + (i | 1) equals i + 1. For i = 4 it is 0 + 5 = 5.
                i = (i & 1) + (i | 1);
            }
            Class<?> cls = Class.forName(new String(chars, 0, i));
            Class<?>[] paramTypes = new Class[0];
            Object[] params = new Object[0];
            int l0 = (0x401f7b1f | 0x1dd8ef8e) & (~1075804959 | ~500756366);
            short b0 = (short) (RandomLong.nextInt() ^ (0x3208eb5d | 0xcdf74328) & (~839445341 | ~-839433432));
            short b1 = (short) (RandomLong.nextInt() ^ (~-1573360560 & l0 | ~l0 & 0xa2386c50));
            int[] chars2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int j = 0;
            while (cursor2.hasNext()) {
                int raw2 = cursor2.nextChar();
                CodeTransform transform2 = CodeTransform.forIndex(raw2);
                chars2[j] = transform2.mapChar((b1 * j ^ b0) + transform2.keyOffset(raw2));
                j = (j & 1) + (j | 1);
            }
            Method method = cls.getDeclaredMethod(new String(chars2, 0, j), paramTypes);
            try {
                method.setAccessible(true);
                // A null receiver is passed, so the resolved method must be static. An exception
                // thrown inside it is unwrapped from InvocationTargetException and rethrown as is.
                method.invoke(null, params);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    @Override
    public void onSuccess(Object result, JSONObject jsonObject) {
        // Only the result in args[0] is read; the JSON in args[1] is ignored.
        dispatchResult(498781, result, jsonObject);
    }
}
