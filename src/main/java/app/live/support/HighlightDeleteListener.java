/*
 * Handles the server reply to deleting one highlight in a publication viewer. onFragmentSuccess
 * enters handleDeleteResult, where case 3 casts the result to Boolean and re-dispatches. Case 1
 * always restores the toolbar. On failure it then logs the response and cancels loading. On
 * success it shows a toast, removes the highlight from the annotation pop-up, closes the pop-up
 * once it is empty, and asks the fragment to fetch again. Codes matching neither case go to
 * FragmentSuccessListener's dispatch.
 */
package app.live.support;

import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cyterex.barclayslive.app.live.fragment.ViewPublicationFragment;
import com.cyterex.barclayslive.app.live.ui.html.AnnotationListPopUp;
import com.cyterex.barclayslive.app.live.util.FragmentSuccessListener;
import com.cyterex.barclayslive.sdk.publication.Highlight;
import com.cyterex.barclayslive.sdk.util.BLog;
import com.cyterex.live.R;

import org.json.JSONObject;

public class HighlightDeleteListener extends FragmentSuccessListener {
    public final HighlightDeleteCallback host;
    public final Highlight highlight;

    /**
     * Returns null unless the remainder is 8. Otherwise returns the length of the field's text
     * after trim(), or 0 for a null field; for example, "  ab " gives 2.
     */
    public static Object trimmedTextLength(int i, Object... args) {
        switch (i % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 8:
                EditText field = (EditText) args[0];
                return Integer.valueOf(field != null ? field.getText().toString().trim().length() : 0);
            default:
                return null;
        }
    }

    public HighlightDeleteListener(HighlightDeleteCallback host, String tag, Fragment fragment, Highlight highlight) {
        super(tag, fragment);
        this.host = host;
        this.highlight = highlight;
    }

    private Object handleDeleteResult(int i, Object... args) {
        // The remainder is computed once, and for unmatched codes it is this remainder, not the
        // original code, that reaches super.dispatch.
        int i2 = i % (0x83c49a4c ^ MersenneTwister.nextInt());
        switch (i2) {
            case 1: {
                Boolean success = (Boolean) args[0];
                JSONObject response = (JSONObject) args[1];
                host.fragment.setupToolbar();
                // Unboxing the Boolean here throws NullPointerException if case 3 passed a null
                // result.
                if (!success) {
                    String tag = ViewPublicationFragment.logTag;
                    short base = (short) (SeedGenerator.getSeedInt() ^ 0x6337);
                    short step = (short) (SeedGenerator.getSeedInt() ^ 0x468f);
                    // Decode the embedded log message
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.nextChar();
                        CodeTransform transform = CodeTransform.forIndex(c);
                        int offset = transform.keyOffset(c);
                        short[] table = ShortLookup.table;
                        // Because + binds tighter than ^, the ShortLookup entry is XORed with
                        // (index * step + base) before being subtracted from the character's key
                        // offset. The result then goes through mapChar.
                        codes[index] = transform.mapChar(offset - (table[index % table.length] ^ index * step + base));
                        index++;
                    }
                    BLog.logVerbose(tag, new String(codes, 0, index), response);
                    host.fragment.cancelLoading();
                    break;
                }
                ViewPublicationFragment fragment = host.fragment;
                Highlight highlight = this.highlight;
                fragment.showToast(R.string.ha_delete_success, Toast.LENGTH_SHORT);
                AnnotationListPopUp popUp = fragment.annotationPopUp;
                // The Highlight given to the constructor is taken out of the pop-up's list, and
                // the adapter redraws from the shortened data.
                popUp.highlights.remove(highlight);
                popUp.adapter.notifyDataSetChanged();
                // When the last highlight is gone, the pop-up is closed rather than left showing
                // an empty list.
                if (fragment.annotationPopUp.highlights.size() == 0) {
                    fragment.annotationPopUp.dismiss();
                }
                fragment.dispatch(499125); // case 212 of both viewers: fetch the highlights again
                break;
            }
            case 3: {
                Object result = args[0];
                JSONObject response = (JSONObject) args[1];
                // A result that is not a Boolean throws ClassCastException here, before case 1
                // runs.
                dispatch(60111, (Boolean) result, response);
                break;
            }
            default:
                return super.dispatch(i2, args);
        }
        return null;
    }

    @Override
    public Object dispatch(int i, Object... args) {
        return handleDeleteResult(i, args);
    }

    @Override
    public void onFragmentSuccess(Object success, JSONObject response) {
        handleDeleteResult(348641, success, response);
    }
}
