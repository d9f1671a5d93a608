package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EmployeeToggleListener2
implements View.OnClickListener {
    public final LoginActivity activity;

    public EmployeeToggleListener2(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    private Object onToggleClick(int code, Object ... args) {
        switch (code % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            default: {
                return null;
            }
            case 3390: 
        }
        View view = (View)args[0];
        LoginActivity._$$Nest$mtoggleEmployeeButtons(this.activity);
        return null;
    }

    // Looks up a static no-argument method by decoded class and method names and invokes it.
    public static void runReflectively() throws Throwable {
        int maskSeed = HashMixer.nextInt();
        int classMask = ~-806961072 & maskSeed | ~maskSeed & 0xcfe6c050;
        int stepSeed = HashMixer.nextInt();
        int mixSeed = KeyMixer.nextInt();
        short classKey = (short) ((mixSeed | classMask) & (~mixSeed | ~classMask));
        short classStep = (short) (KeyMixer.nextInt() ^ (~-806951285 & stepSeed | ~stepSeed & 0xcfe6e68b));
        int[] classCodes = new int["".length()];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toInt(codePoint);
            int offset = classLength * classStep;
            classCodes[classLength] = codec.fromInt(((offset | classKey) & (~offset | ~classKey)) + value);
            // Adds one to classLength bit by bit.
            int carry = 1;
            while (carry != 0) {
                int sum = classLength ^ carry;
                carry = (classLength & carry) << 1;
                classLength = sum;
            }
        }
        Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
        Class[] parameterTypes = new Class[0];
        Object[] arguments = new Object[0];
        int methodMaskBase = (0x333b75a9 | 0x17f04144) & (~859534761 | ~401621316);
        int methodMask = (methodMaskBase | 0x24cb656c) & (~methodMaskBase | ~617309548);
        int methodSeed = HashMixer.nextInt();
        short methodKey = (short) ((methodSeed | methodMask) & (~methodSeed | ~methodMask));
        int[] methodCodes = new int["".length()];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toInt(codePoint);
            short[] table = KeyTable.values;
            short tableKey = table[methodLength % table.length];
            int shifted = (methodKey & methodLength) + (methodKey | methodLength);
            methodCodes[methodLength] = codec.fromInt(value - ((tableKey | shifted) & (~tableKey | ~shifted)));
            methodLength++;
        }
        Method method = targetClass.getDeclaredMethod(new String(methodCodes, 0, methodLength), parameterTypes);
        try {
            method.setAccessible(true);
            method.invoke(null, arguments);
            return;
        }
        catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getCause();
        }
    }

    public Object dispatch(int code, Object ... args) {
        return this.onToggleClick(code, args);
    }

    @Override
    public void onClick(View view) {
        this.onToggleClick(321973, view);
    }
}
