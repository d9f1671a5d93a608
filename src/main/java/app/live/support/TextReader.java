package app.live.support;

import android.widget.EditText;

// Text of an EditText, or "" when it holds none.
public class TextReader {
    public static String textOrEmpty(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString();
    }
}
