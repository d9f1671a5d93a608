package app.live.support;

import android.widget.EditText;

// Shared state of the search field: the field itself, the request sequence and the text upper-cased by UppercaseRunnable.
public class SequenceCounter {
    public static EditText editText;
    public static int sequence;
    public static String rawValue = "";
    public static String upperValue = "";
}
