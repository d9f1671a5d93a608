package app.live.support;

import android.widget.EditText;

// Length of an EditText's text without surrounding blanks.
public class TextLengths {
    public static int trimmedTextLength(EditText editText) {
        return editText.getText().toString().trim().length();
    }
}
