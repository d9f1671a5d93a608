/*
 * An AsyncTask that writes decoded text into the shared search EditText held by SequenceCounter
 * and returns the field's contents afterwards. doInBackground casts its parameters to String[] and
 * calls fillField, which does not read them. The two short keys given to
 * FavPickErrorListener5.decodeString are mixed from RandomGenerator2, RandomGenerator and
 * MersenneTwister values.
 */
package app.live.support;

import android.os.AsyncTask;
import android.widget.EditText;

import com.cyterex.live.R;

public class TextFieldTask extends AsyncTask {
	/**
	 * These statics hold R.integer resource ids, not the integer values configured for them.
	 */
	public static int matchParent = R.integer.match_parent;
	public static int wrapContent = R.integer.wrap_content;
	public static int menuItemIndicatorBoundEnd = R.integer.menu_item_indicator_bound_end;
	public static int defaultCircleIndicatorOrientation = R.integer.default_circle_indicator_orientation;
	public static int feedbackWidth = R.integer.feedback_width;
	public static int socketTimeoutMillis = R.integer.CONFIG_SOCKET_TIMEOUT_MILLIS;
	public static int feedbackHeight = R.integer.feedback_height;
	public static int menuItemIndicatorBoundStart = R.integer.menu_item_indicator_bound_start;
	public static int devServerPort = R.integer.react_native_dev_server_port;
	public static int connectionTimeoutMillis = R.integer.CONFIG_CONNECTION_TIMEOUT_MILLIS;
	public static int biographyPreviewLines = R.integer.analyst_biography_preview_lines;
	public static int biographyMaxLines = R.integer.analyst_biography_max_lines;

    @Override
    public Object doInBackground(Object... o) {
        return this.fillField((String[]) o);
    }

    public String fillField(String... str) {
        EditText searchTextField = SequenceCounter.editText;
        int seed = RandomGenerator2.initSeedInt();
        // (seed | K) & (~seed | ~K) equals seed ^ K, and both constants are the same bit pattern,
        // so e is seed xored with 0xd6cc5a43.
        int e = (seed | 0xd6cc5a43) & (~seed | ~-691250621);
        int seed2 = RandomGenerator.nextInt2();
        int f = ~1775397053 & 0x114d258 | ~18141784 & 0x69d268bd;
        int seed3 = MersenneTwister.nextInt();
        // The first key reduces by the same identity to seed3 ^ e. The second is
        // MersenneTwister.nextInt() xored with seed2 ^ f, because (~f & seed2 | ~seed2 & f) is an
        // xor.
        searchTextField.setText(FavPickErrorListener5.decodeString("", (short) ((seed3 | e) & (~seed3 | ~e)),
                (short) (MersenneTwister.nextInt() ^ (~f & seed2 | ~seed2 & f))));
        // The result is read back from the field, so it reflects the field's text after setText.
        return SequenceCounter.editText.getText().toString();
    }
}
