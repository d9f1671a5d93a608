/*
 * Switches the navigation pager between its two pages when the header is clicked and sets the
 * header's arrow to match. It also has a static helper that reflectively reads a static field and
 * returns its value.
 */
package app.live.support;

import android.view.View;

import com.cyterex.barclayslive.app.live.activity.NavigationActivity;
import com.cyterex.barclayslive.app.live.ui.navigation.NavigationDrawerHeader;

import java.lang.reflect.Field;

public class NavigationToggleListener implements View.OnClickListener {
    public final NavigationDrawerHeader header;
    public final NavigationActivity activity;

    public NavigationToggleListener(NavigationActivity activity, NavigationDrawerHeader header) {
        this.activity = activity;
        this.header = header;
    }

    private Object handle(int code, Object... args) {
        switch (code % (0x83c49a4c ^ DispatchSeed.get())) {
            case 3390: {
                // (current + 1) % 2 turns 0 into 1 and 1 into 0; an item of 2 or more also lands
                // on 0 or 1, for example 3 gives 0.
                activity.mNavigationViewPager.setCurrentItem((this.activity.mNavigationViewPager.getCurrentItem() + 1) % 2);
                // The item is read back after it is set, so the arrow shows expanded exactly when
                // the pager is off page 0.
                header.setArrowExpanded(this.activity.mNavigationViewPager.getCurrentItem() != 0);
                return null;
            }
            default:
                return null;
        }
    }

    // Reads a static field of a class whose names are decoded at runtime.
    public static StaticInstance getStaticInstance() {
        // The class name is built by shifting each code point down by this seed plus its position;
        // the field name comes from StringDecoder using a second seed and a mask mixed with
        // CipherSeed.
        short seed = (short) (LookupSeed.get() ^ ((~599327166 & 0x61604f7e | ~1633701758 & 0x23b901be) ^ 0xbd268834));
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index));
            index++;
        }
        String className = new String(codes, 0, index);
        int mask = 0x4ba88ff1 ^ 0x4ba8a88d;
        short fieldSeed = (short) (CipherSeed.get() ^ ((0x6c00a697 | 0x41da19f1) & (~1811981975 | ~1104812529) ^ 0x2dda9083));
        int cipherKey = CipherSeed.get();
        String fieldName = StringDecoder.decode("", fieldSeed, (short) (mask ^ cipherKey));
        Object value = null;
        try {
            // Any failure while loading the class or finding and reading the field is swallowed,
            // so callers get null instead of an exception.
            Class<?> holderClass = Class.forName(className);
            Field field;
            if (0 != 0) {
                field = holderClass.getField(fieldName);
            } else {
                field = holderClass.getDeclaredField(fieldName);
            }
            // setAccessible lets a non-public field be read, and get(null) works only for a static
            // field.
            field.setAccessible(true);
            value = field.get(null);
        } catch (Throwable e) {
        }
        // The cast happens outside the try, so a value of another type throws ClassCastException
        // here.
        return (StaticInstance) value;
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void onClick(View v) {
        handle(213775, v);
    }
}
