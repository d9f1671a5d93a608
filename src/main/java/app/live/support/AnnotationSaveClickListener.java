/*
 * Handles the save button of an annotation pop-up and formats timestamps for display. Every entry
 * point passes a numeric code and its arguments into a switch keyed on the code's remainder by a
 * seed-derived divisor. On a click, the text from the edit field goes to the pop-up's saved
 * listener, and then the pop-up is closed. The static formatter builds two date patterns at
 * runtime and picks one by comparing the given time with the current date.
 */
package app.live.support;

import android.view.View;
import android.widget.EditText;

import com.cyterex.barclayslive.app.live.ui.html.AnnotationPopUp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AnnotationSaveClickListener implements View.OnClickListener {
	public final AnnotationPopUp popUp;
	public final EditText editText;

	public AnnotationSaveClickListener(AnnotationPopUp popUp, EditText editText) {
		this.popUp = popUp;
		this.editText = editText;
	}

	/**
	 * Runs the branch chosen by the remainder, and any other code returns null. The save branch
	 * acts only when the pop-up has a saved listener and the text is non-empty, so a blank entry
	 * leaves the pop-up open.
	 */
	private Object handleSave(int i, Object... objArr) {
		switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
			case 3390: {
				View v = (View) objArr[0];
				if (popUp.savedListener != null && editText.getText().toString().length() > 0) {
					popUp.savedListener.onSave(editText.getText().toString());
					// The pop-up is dismissed only after the listener has received the text, and
					// only on that path.
					popUp.dismiss();
				}
				return null;
			}
			default:
				return null;
		}
	}

    /**
     * Expects objArr[0] to be a Long of epoch milliseconds; a null or a different type fails on
     * the cast or the unboxing. A code that reaches no branch returns null.
     */
    public static Object formatDate(int i, Object... objArr) {
        switch (i % (0x83c49a4c ^ SwitchSeed.value())) {
            case 2: {
                long j = (Long) objArr[0];
                Date date = new Date(j);
                short s = (short) (KeySeed.value() ^ 0x422f);
                short s1 = (short) (KeySeed.value() ^ 0xe47);
                // decode the obfuscated pattern
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Each code point is shifted by an offset built from its position and the two
                    // seed-derived shorts.
                    codes[count] = codec.encode((count * s1 ^ s) + codec.decode(codePoint));
                    count++;
                }
                String str = new String(codes, 0, count);
                Locale locale = Locale.getDefault();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str, locale);
                String str2 = TextDecoder.decode("", (short) (ShiftSeed.value() ^ 0x1b1e));
                Locale locale2 = Locale.getDefault();
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(str2, locale2);
                // instance holds the current time and instance2 the given time, both in the
                // default time zone. Matching year, month and day of year means the time falls on
                // today.
                Calendar instance = Calendar.getInstance();
                Calendar instance2 = Calendar.getInstance();
                instance2.setTime(date);
                // same year, month and day of year: use the second format
                return instance.get(Calendar.YEAR) == instance2.get(Calendar.YEAR) && instance.get(Calendar.MONTH) == instance2.get(Calendar.MONTH)
                        && instance.get(Calendar.DAY_OF_YEAR) == instance2.get(Calendar.DAY_OF_YEAR) ? simpleDateFormat2.format(date) : simpleDateFormat.format(date);
            }
            default:
                return null;
        }
    }

	/**
	 * Public entry that lets callers reach the same branches with a code of their own.
	 */
	public Object dispatch(int i, Object... objArr) {
		return handleSave(i, objArr);
	}

	@Override
	public void onClick(View v) {
		// The view travels as objArr[0], which is where the branch reads it from.
		handleSave(460226, v);
	}
}
