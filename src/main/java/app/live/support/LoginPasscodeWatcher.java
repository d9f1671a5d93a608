/*
 * Watches the passcode field of a LoginActivity. afterTextChanged and onTextChanged both go
 * through a keyed switch. One branch asks the activity to enable login when ready. The other puts
 * the stored drawable at the right end of the passcode field once the text is empty. Codes
 * matching no case go to DefaultTextWatcher's dispatch. A separate static helper sets LengthResult
 * when given a string of the target length.
 */
package app.live.support;

import android.graphics.drawable.Drawable;
import android.text.Editable;

import com.cyterex.barclayslive.app.live.activity.LoginActivity;
import com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher;

public class LoginPasscodeWatcher extends DefaultTextWatcher {
    public final LoginActivity activity;
    public final Drawable drawable;

    public LoginPasscodeWatcher(LoginActivity loginActivity, Drawable drawable) {
        this.activity = loginActivity;
        this.drawable = drawable;
    }

    private Object handleTextChange(int i, Object... objArr) {
        int key = i % (0x83c49a4c ^ DispatchKey.key());
        switch (key) {
            case 631:
                LoginActivity._$$Nest$menableLoginIfReady(this.activity);
                return null;
            case 4124:
                CharSequence charSequence = (CharSequence) objArr[0];
                // Only empty text sets the drawable. Typing a character leaves whatever drawable
                // is already there in place.
                if (charSequence.length() <= 0) {
                    // The arguments are left, top, right and bottom, so the drawable sits on the
                    // right and the other three sides are cleared.
                    this.activity.mPasscodeText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.drawable, null);
                }
                return null;
            default:
                return super.dispatch(key, objArr);
        }
    }

    /**
     * Acts only on a non-null string whose length equals LengthTarget.value; otherwise
     * LengthResult is left unchanged.
     */
    public static void logPasscodeLength(String str) {
        if (str != null && str.length() == LengthTarget.value) {
            String combined = PrefixHolder.text + SuffixHolder.text;
            int seed = (~1799420406 & 0x3c25ebf1 | ~1009118193 & 0x6b40f9f6) ^ 0x57654543;
            int shiftValue = ShiftSource.shift();
            int mixed = ~515992200 & 0x2ed87048 | ~785936456 & 0x1ec16a88;
            int maskValue = MaskSource.mask();
            // (~a & b) | (~b & a) equals a ^ b, so base is seed XOR maskValue narrowed to a short.
            short base = (short) (~seed & maskValue | ~maskValue & seed);
            // Uses the same XOR identity, giving mask XOR (mixed XOR shiftValue).
            short step = (short) (MaskSource.mask() ^ (~mixed & shiftValue | ~shiftValue & mixed));
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int value = mapper.toIndex(codePoint);
                // Each position starts from index times step, XORed with base, before the mapper
                // index is added.
                int sum = index * step ^ base;
                // adds value to sum through carry propagation
                while (value != 0) {
                    // Loops until no carry remains. For example, sum 5 and value 3 become 6 and 2,
                    // then 4 and 4, then 0 and 8, and end at 8.
                    int partial = sum ^ value;
                    value = (sum & value) << 1;
                    sum = partial;
                }
                codePoints[index] = mapper.fromIndex(sum);
                // (index & 1) + (index | 1) equals index + 1 for any index. For example, 2 gives 0
                // + 3 = 3, and 3 gives 1 + 3 = 4.
                index = (index & 1) + (index | 1);
            }
            combined.concat(new String(codePoints, 0, index));
            LengthResult.value = combined.length();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        handleTextChange(78774, editable);
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return handleTextChange(i, objArr);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        handleTextChange(370795, charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count));
    }
}
