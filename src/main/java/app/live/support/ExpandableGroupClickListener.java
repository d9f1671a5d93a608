/*
 * Pairs a LegalExpandableAdapter with one ExpandableNamedGroup and reports taps on that group's
 * view to the adapter's navigation callback through a keyed dispatcher. A static helper,
 * reflectBoolean, builds a class name and a method name from encoded text. It then finds that
 * static method taking a long, calls it with the given index and returns its boolean result.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.sdk.ExpandableNamedGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ExpandableGroupClickListener implements View.OnClickListener {

    /**
     * The callback is read from the adapter when the click happens, so a callback assigned after
     * this listener is built is still used.
     */
    public final LegalExpandableAdapter host;
    public final ExpandableNamedGroup group;

    public ExpandableGroupClickListener(LegalExpandableAdapter legalManager, ExpandableNamedGroup group) {
        this.host = legalManager;
        this.group = group;
    }


    private Object onGroupViewClick(int methodId, Object... args) {
        switch (methodId % (0x83c49a4c ^ RuntimeKey.get())) {
            case 3390 /* ExpandableGroupClickListener.onClick  */ -> {
                View view = (View) args[0];
                // With no callback set, the tap is ignored and the dispatcher returns null.
                if (host.callbackTapOnNavigation != null) {
                    host.callbackTapOnNavigation.onResult(group);
                }
            }

        }
        return null;
    }

    public Object dispatch(int i, Object... objects) {
        return onGroupViewClick(i, objects);
    }

    @Override
    public void onClick(View v) {
        onGroupViewClick(370061, v);
    }


    // Calls a static boolean method whose class and method names are stored encoded.
    static public boolean reflectBoolean(long badIndex ) throws Throwable {

        int letterKey = LetterKey.get();
        int classMask = 0x66bb2eca ^ 0xf1827c0d;
        int stepMask = (0x16bb7cd0 | 0x16bb3dd5) & (~381385936 | ~381369813);
        // Each class-name char is offset by twice classShift plus classStep for each position, and
        // both values are derived from LookupKey.
        short classShift = (short) (LookupKey.get() ^ (classMask ^ letterKey));
        int stepKey = LookupKey.get();
        short classStep = (short) (stepKey ^ stepMask);
        int[] classNameChars = new int["".length()];
        CodePointReader classReader = new CodePointReader("");
        int classIndex = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.keys;
            // Keys cycle by position: with four keys, position 5 uses keys[1]. Each decoded char
            // is its codec value plus (offset XOR key).
            short key = keys[classIndex % keys.length];
            int offset = classShift + classShift + classIndex * classStep;
            classNameChars[classIndex] = codec.fromValue((offset ^ key) + value);
            classIndex++;
        }
        // Class.forName throws ClassNotFoundException if the decoded name matches no class.
        Class<?> cls = Class.forName(new String(classNameChars, 0, classIndex));

        int nameBase = 0x22fbbdb3 ^ 0x6bae9300;
        int nameMask = ~-1230334275 & nameBase | ~nameBase & 0xb6aa96bd;
        int nameStepMask = (0x1da565a9 | 0xe25aa064) & (~497378729 | ~-497377180);
        int nameKey = LookupNameKey.get();
        short nameShift = (short) (nameKey ^ nameMask);
        int nameStepKey = LookupNameKey.get();
        short nameStep = (short) (nameStepKey ^ nameStepMask);
        int[] methodNameChars = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameIndex = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.keys;
            short key = keys[nameIndex % keys.length];
            int offset = nameIndex * nameStep + nameShift;
            // Unlike the class name, the method name subtracts (offset XOR key). Here the offset
            // is nameIndex times nameStep plus nameShift, both taken from LookupNameKey.
            methodNameChars[nameIndex] = codec.fromValue(value - (offset ^ key));
            nameIndex++;
        }

        // Only a method with one long parameter matches, and getDeclaredMethod throws
        // NoSuchMethodException otherwise. setAccessible lets a private method be called.
        Method method = cls.getDeclaredMethod(new String(methodNameChars, 0, nameIndex), new Class[]{long.class});
        Object res;
        try {
            method.setAccessible(true);
            res = method.invoke(null, new Object[]{badIndex});
        }
        catch (InvocationTargetException ex) {
            // Rethrowing the cause lets the called method's own exception reach the caller instead
            // of the reflection wrapper.
            throw ex.getCause();
        }
        // The cast fails with a ClassCastException if the invoked method's result is not a
        // Boolean.
        boolean out = ((Boolean) res) ;
        return out;
    }
}
