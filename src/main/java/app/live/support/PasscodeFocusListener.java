package app.live.support;

import support.TextCipher;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Updates the passcode field's masking and icon on focus change.
 */
public class PasscodeFocusListener implements View.OnFocusChangeListener {
    public final LoginActivity activity;
    public final InputMethodManager inputMethodManager;
    public final Drawable activeIcon;
    public final Drawable inactiveIcon;

    // Writes an int array as XML elements; a null array is written as a single empty element.
    public static Object serializeIntArray(int i, Object... a) throws IOException {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 2:
                int[] values = (int[]) a[0];
                String name = (String) a[1];
                XmlSerializer xmlSerializer = (XmlSerializer) a[2];
                if (values == null) {
                    String tag = TextCodec.decode("E\u0014XH", (short) (SeedPool.nextInt() ^ 0xffff9b4a));
                    xmlSerializer.startTag(null, tag);
                    xmlSerializer.endTag(null, tag);
                } else {
                    short key = (short) (SeedStore.nextInt() ^ 0xffffec65);
                    int[] decoded = new int["BFK\u00036FE3J".length()];
                    CodePointReader reader = new CodePointReader("BFK\u00036FE3J");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forChar(codePoint);
                        decoded[count] = mapper.fromCode(key + key + count + mapper.toCode(codePoint));
                        count++;
                    }
                    String arrayTag = new String(decoded, 0, count);
                    xmlSerializer.startTag(null, arrayTag);
                    if (name != null) {
                        xmlSerializer.attribute(null, TextCipher.decode("(\u001a%\u001c", (short) (SeedBank.nextInt() ^ 0x13dd)), name);
                    }
                    int length = values.length;
                    xmlSerializer.attribute(null,
                            TextScrambler.decode("U[R", (short) (SeedCache.nextInt() ^ 0xffff9124), (short) (SeedCache.nextInt() ^ 0xffff8eea)),
                            Integer.toString(length));
                    for (int index = 0; index < length; index++) {
                        String childTag = TextMask.decode("-9+4", (short) (SeedBank.nextInt() ^ 0x7c78));
                        xmlSerializer.startTag(null, childTag);
                        String childValue = Integer.toString(values[index]);
                        xmlSerializer.attribute(null, TextShift.decode("aMYcT", (short) (SeedBank.nextInt() ^ 0x4ac9)), childValue);
                        xmlSerializer.endTag(null, childTag);
                    }
                    xmlSerializer.endTag(null, arrayTag);
                }
                return null;
            default:
                return null;
        }
    }

    public PasscodeFocusListener(LoginActivity activity, InputMethodManager inputMethodManager,
                                 Drawable activeIcon, Drawable inactiveIcon) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.activeIcon = activeIcon;
        this.inactiveIcon = inactiveIcon;
    }


    private Object updatePasscodeIcon(int i, Object... a) {
        switch (i % (0x83c49a4c ^ SeedSource.nextInt())) {
            case 3593:
                View view = (View) a[0];
                if ((Boolean) a[1]) {
                    this.activity.mPasscodeText.post(new PasscodeKeyboardRunnable(this));
                    this.activity.mPasscodeText.setTransformationMethod(new PasswordTransformationMethod());
                    this.activity.mPasscodeText.setCompoundDrawablesWithIntrinsicBounds(null, null, activeIcon, null);
                } else {
                    this.activity.mPasscodeText.setCompoundDrawablesWithIntrinsicBounds(null, null, inactiveIcon, null);
                }
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... a) {
        return updatePasscodeIcon(i, a);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        updatePasscodeIcon(316165, view, hasFocus);
    }
}
