/*
 * Click listener for a logout window whose only action is to dismiss logoutDialogView. When the
 * class is loaded, its static initializer decodes a class name and a field name and sets that
 * static field to null through reflection, ignoring any failure. blendColors mixes two colours
 * channel by channel, and dispatch code 3390 routes to onClick.
 */
package app.live.support;

import android.graphics.Color;
import android.view.View;

import com.cyterex.barclayslive.app.live.ui.login.LogoutWindowView;

import java.lang.reflect.Field;

public class LogoutWindowClickListener implements View.OnClickListener {
    public static MessengerClient sharedHelper;
    public final LogoutWindowView logoutView;
    public final LogoutWindowView logoutDialogView;

    // Clears a static field that is looked up by name.
    static {
        int mask = HashMixer.seed() ^ (0x286a41b7 ^ 0x10a4d135);
        // Key for the class-name decoder, built from HashMixer, RandomLong and a fixed mask.
        short encryptionKey = (short) (RandomLong.nextInt() ^ mask);
        int[] classNameChars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int currentChar = cursor.nextChar();
            CodeTransform transform = CodeTransform.forIndex(currentChar);
            int keyOffset = transform.keyOffset(currentChar);
            // Both bracket terms equal the key, so this is 3 * key; a key of 4 gives 4 + 4 + 4 =
            // 12.
            int tripledKey = (encryptionKey & encryptionKey) + (encryptionKey | encryptionKey) + encryptionKey;
            // (t & i) + (t | i) = t + i, so each char is shifted back by the tripled key plus its
            // position.
            classNameChars[index] = transform.mapChar(keyOffset - ((tripledKey & index) + (tripledKey | index)));
            index = (index & 1) + (index | 1);
        }
        String className = new String(classNameChars, 0, index);
        int firstMask = 0x407bbf9a ^ 0x31c500ce;
        int secondMask = (firstMask | 0x8e4116be) & (~firstMask | ~-1908336962);
        int seed = RandomSeeds.nextSeed();
        // (~m & s) | (~s & m) is m ^ s, the XOR of the mask and the seed.
        String fieldName = SubscriptionNavigationListener.decodeLabel("", (short) (~secondMask & seed | ~seed & secondMask));
        try {
            Class<?> clazz = Class.forName(className);
            Field field;
            // The test is false, so getDeclaredField is always used; it finds fields of any access
            // level declared on that class itself, not inherited ones.
            if (0 != 0) {
                field = clazz.getField(fieldName);
            } else {
                field = clazz.getDeclaredField(fieldName);
            }
            // setAccessible lets the write go through even when the field is private; passing null
            // as the target works only for a static field.
            field.setAccessible(true);
            field.set(null, null);
        } catch (Throwable e) {}
    }

    public LogoutWindowClickListener(LogoutWindowView logoutView, LogoutWindowView logoutDialogView) {
        this.logoutView = logoutView;
        this.logoutDialogView = logoutDialogView;
    }

    @Override
    public void onClick(View v) {
        logoutDialogView.dismiss();
    }

    /**
     * Case 3 expects a boxed Integer, Integer and Float. ratio weights color1: red 200 and 100
     * with ratio 0.25 give 50 + 75 = 125. The int casts truncate, alpha is dropped because
     * Color.rgb returns an opaque colour, and other remainders return null.
     */
    public static Object blendColors(int index, Object... params) {
        switch (index % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3: {
                int color1 = (int) params[0];
                int color2 = (int) params[1];
                float ratio = (float) params[2];
                float inverseRatio = 1.0f - ratio;

                int red = (int) ((Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio));
                int green = (int) ((Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio));
                int blue = (int) ((Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio));

                return Color.rgb(red, green, blue);
            }
            default:
                return null;
        }
    }

    public Object dispatch(int method, Object... params) {
        switch (method % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3390:
                onClick((View) params[0]);
                return null;
            default:
                return null;
        }
    }
}
