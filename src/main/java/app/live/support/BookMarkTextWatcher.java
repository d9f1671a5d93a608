/*
 * Filters bookmarks as the user types. onTextChanged sends its arguments through a keyed
 * dispatcher. The text-change case posts a SearchFilterTask to the fragment's UI thread when the
 * trimmed text is empty or at least three characters long. Ids that match no case go to the
 * parent's dispatcher. A static helper compares two JSON arrays item by item through
 * TileFeedsTouchListener.jsonEquals.
 */
package app.live.support;

import com.cyterex.barclayslive.app.live.fragment.ce.BookMarksFragment;
import com.cyterex.barclayslive.app.live.ui.generic.DefaultTextWatcher;

import org.json.JSONArray;
import org.json.JSONException;

public class BookMarkTextWatcher extends DefaultTextWatcher {

    public final BookMarksFragment fragment;

    public BookMarkTextWatcher(BookMarksFragment fragment) {
        this.fragment = fragment;
    }

    private Object onBookMarkTextChanged(int methodId, Object... args) {
        // The divisor is built from RuntimeKey at call time, so the case reached depends on that
        // key as well as the id. The default branch forwards this reduced id, not the original
        // one.
        int reducedId = methodId % (0x83c49a4c ^ RuntimeKey.get());
        switch (reducedId) {
            case 4124 /* BookMarkTextWatcher.onTextChanged*/ -> {
                CharSequence charSequence = (CharSequence) args[0];
                int start = (int) args[1];
                int before = (int) args[2];
                int count = (int) args[3];
                // The trimmed length gates the search: "ab" starts nothing, while "abc" filters.
                // Blank or all-space text also posts a task. A detached fragment, whose activity
                // is null, skips the post.
                if (charSequence != null &&
                        (charSequence.toString().trim().length() >= 3 || charSequence.toString().trim().isEmpty())
                        && fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new SearchFilterTask(this, charSequence));
                }
            }
            default -> {
                return super.dispatch(reducedId, args);
            }
        }
        return null;
    }

    @Override
    public Object dispatch(int methodId, Object... args) {
        return onBookMarkTextChanged(methodId, args);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        onBookMarkTextChanged(352762, charSequence, start, before, count);
    }


    /**
     * Returns a Boolean only for the case labelled 4; any other reduced id gives null, so callers
     * must cast the result. Two nulls count as equal. One null, different lengths, or a
     * JSONException while reading items count as unequal.
     */
    static public Object jsonArraysEqual(int methodId, Object... args) {
        switch (methodId % (0x83c49a4c ^ RuntimeKey.get())) {
            case 4 -> {
                JSONArray arr1 = (JSONArray) args[0];
                JSONArray arr2 = (JSONArray) args[1];

                if (arr1 == null && arr2 == null) {
                    return true;
                }
                if (arr1 == null || arr2 == null) {
                    return false;
                }
                if (arr1.length() != arr2.length()) {
                    return false;
                }
                try {
                    for (int i = 0; i < arr1.length(); i++) {
                        Object item1 = arr1.get(i);
                        Object item2 = arr2.get(i);

                        if (!(boolean) TileFeedsTouchListener.jsonEquals(114211, item1, item2)) {
                            return false;
                        }
                    }
                } catch (JSONException e) {
                    return false;
                }
                return true;
            }
        }
        return null;
    }

}
